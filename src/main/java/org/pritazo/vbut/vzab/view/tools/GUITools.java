/*
 * Static Swing layout helpers and conversions between java.awt.Color and VZabColor.
 */
package org.pritazo.vbut.vzab.view.tools;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JComponent;

import org.pritazo.vbut.vzab.VZabColor;

public class GUITools {

	/**
	 * Sets left and right margins to 12 on each button, keeping the top and bottom insets.
	 */
	public static void createRecommendedMargin(JButton[] buttons) {
		for (JButton b : buttons) {
			Insets margin = b.getMargin();
			margin.left = 12;
			margin.right = 12;
			b.setMargin(margin);
		}
	}

	public static void makeSameSize(JComponent[] arr) {
		// Needs at least one element; the widest preferred size, first on ties, is applied whole
		// to all, so widths 80 and 120 give every component the 120-wide one's height too.
		Dimension maxSize = arr[0].getPreferredSize();
		for (int i = 1; i < arr.length; ++i) {
			Dimension size = arr[i].getPreferredSize();
			if (maxSize.width < size.width) {
				maxSize = size;
			}
		}
		for (int i = 0; i < arr.length; ++i) {
			arr[i].setPreferredSize(maxSize);
			arr[i].setMinimumSize(maxSize);
			arr[i].setMaximumSize(maxSize);
		}
	}

	public static void fixComponentHeight(JComponent c) {
		Dimension dim = c.getPreferredSize();
		// Caps the maximum height at the preferred height while keeping the maximum width, so
		// layouts stretch the component only horizontally.
		dim.width = c.getMaximumSize().width;
		c.setMaximumSize(dim);
	}
	
	public static Color getAWTColor(VZabColor vzc) {
		return new Color(vzc.getRed(), vzc.getGreen(), vzc.getBlue());
	}
	
	public static Color getAWTColor(VZabColor vzc, int transparency) {
		return new Color(vzc.getRed(), vzc.getGreen(), vzc.getBlue(), transparency);
	}
	
	public static VZabColor getVZabColor(Color c) {
		return new VZabColor(c.getRed(), c.getGreen(), c.getBlue());
	}
	
}
