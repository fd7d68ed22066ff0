/*
 * Loads an image icon from the classpath, throwing VZabException when the resource cannot be
 * found.
 */
package org.pritazo.vbut.vzab.io;

import java.net.URL;

import javax.swing.ImageIcon;

import org.pritazo.vbut.vzab.VZabException;

public class IOTools {

    public static ImageIcon loadIcon(String path) {
        // A leading slash makes getResource resolve from the classpath root instead of this
        // class's package. An empty path throws StringIndexOutOfBoundsException here.
        if (path.charAt(0) != '/') {
            path = "/" + path;
        }
        URL url = IOTools.class.getResource(path);
        if (url != null) {
            ImageIcon icon = new ImageIcon(url);
            if (icon != null) {
                return icon;
            }
            throw new VZabException("Cant load image \"" + url + "\"");
        } 
        throw new VZabException("Can not load image \"" + path + "\"");
    }
}
