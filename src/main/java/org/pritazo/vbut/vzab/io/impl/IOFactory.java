package org.pritazo.vbut.vzab.io.impl;

import org.pritazo.vbut.vzab.io.IPlayerIO;
import org.pritazo.vbut.vzab.io.IReader;
import org.pritazo.vbut.vzab.io.IWriter;

/**
 * Creates the objects that read and write the program's files.
 */
public class IOFactory {

    public static IReader newReader() {
        return new Reader();
    }

    public static IWriter newWriter() {
        return new Writer();
    }

    public static IPlayerIO newPlayerIO() {
        return new PlayerIO();
    }
}
