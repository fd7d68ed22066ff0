package org.pritazo.vbut.vzab.view;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter that shows directories and the files with one extension.
 */
public class ExtensionFileFilter extends FileFilter {

    private final String myExtension;
    private final String myDescription;

    /**
     * @param extension extension without the dot, e.g. "vzg"
     * @param description text shown in the chooser's filter box
     */
    public ExtensionFileFilter(String extension, String description) {
        myExtension = "." + extension.toLowerCase();
        myDescription = description;
    }

    /** Accepts directories and files whose name ends with the extension. */
    @Override
    public boolean accept(File file) {
        return file.isDirectory() || file.getName().toLowerCase().endsWith(myExtension);
    }

    @Override
    public String getDescription() {
        return myDescription;
    }
}
