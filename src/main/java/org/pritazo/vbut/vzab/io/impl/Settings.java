/*
 * Immutable holder for the main window's position and the three message flags, filled either from
 * the settings file by Reader.readSettings or with Reader's defaults.
 */
package org.pritazo.vbut.vzab.io.impl;

import org.pritazo.vbut.vzab.io.ISettings;

/**
 * Settings as read from the settings file or given as defaults.
 */
class Settings implements ISettings {
    /**
     * Window position from the mainWindowX and mainWindowY keys.
     */
    private final int myMainWindowX;
    private final int myMainWindowY;
    /**
     * Whether the win, die and grayed-area messages are shown; these map to the keys of the same
     * names.
     */
    private final boolean myWinMessageShow;
    private final boolean myDieMessageShow;
    private final boolean myGrayMessageShow;

    Settings(int mainWindowX, int mainWindowY, boolean isWinMessageShow, boolean isDieMessageShow,
        boolean isGrayMessageShow) {
        myMainWindowX = mainWindowX;
        myMainWindowY = mainWindowY;
        myWinMessageShow = isWinMessageShow;
        myDieMessageShow = isDieMessageShow;
        myGrayMessageShow = isGrayMessageShow;
    }

    public int getMainWindowX() {
        return myMainWindowX;
    }

    public int getMainWindowY() {
        return myMainWindowY;
    }

    public boolean isWinMessageShow() {
        return myWinMessageShow;
    }

    public boolean isDieMessageShow() {
        return myDieMessageShow;
    }

    public boolean isGrayMessageShow() {
        return myGrayMessageShow;
    }
}
