/*
 * Stored settings: main window position and whether win, die and gray messages are shown.
 */
package org.pritazo.vbut.vzab.io;

public interface ISettings {

    public int getMainWindowX();

    public int getMainWindowY();

    public boolean isWinMessageShow();

    public boolean isDieMessageShow();

    public boolean isGrayMessageShow();
}
