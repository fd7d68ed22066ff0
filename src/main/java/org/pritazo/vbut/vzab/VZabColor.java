/*
 * An immutable RGB color packed into one int as 0xRRGGBB, with named constants, hex parsing and
 * formatting, and equality by channel. Every constructor masks the value to 24 bits, so alpha and
 * out-of-range bits are dropped.
 */
package org.pritazo.vbut.vzab;

public class VZabColor {
    
    public static final VZabColor WHITE = new VZabColor(255, 255, 255);
    public static final VZabColor LIGHT_GRAY = new VZabColor(192, 192, 192);
    public static final VZabColor GRAY = new VZabColor(128, 128, 128);
    public static final VZabColor DARK_GRAY = new VZabColor(64, 64, 64);
    public static final VZabColor BLACK = new VZabColor(0, 0, 0);
    public static final VZabColor RED = new VZabColor(255, 0, 0);
    public static final VZabColor PINK = new VZabColor(255, 175, 175);
    public static final VZabColor ORANGE = new VZabColor(255, 200, 0);
    public static final VZabColor YELLOW = new VZabColor(255, 255, 0);
    public static final VZabColor GREEN = new VZabColor(0, 255, 0);
    public static final VZabColor MAGENTA = new VZabColor(255, 0, 255);
    public static final VZabColor CYAN = new VZabColor(0, 255, 255);
    public static final VZabColor BLUE = new VZabColor(0, 0, 255);

    /**
     * Red sits in bits 16-23, green in bits 8-15 and blue in bits 0-7; the top byte is always
     * zero.
     */
    private final int myRGB;
    public VZabColor(int r, int g, int b) {
        // Each component is masked to 8 bits, so 256 becomes 0 and -1 becomes 255. For example,
        // (255,200,0) packs to 0xFFC800.
        myRGB = ((r&0xff)<<16)|((g&0xff)<<8)|(b&0xff);
    }

    public VZabColor(int argb) {
        // The alpha byte is discarded, so 0x80FF0000 and 0xFFFF0000 give the same red.
        myRGB = argb & 0xffffff;
    }

    public VZabColor(String value, int radix) {
        // Unparseable text throws NumberFormatException. For example, "ff0000" with radix 16 gives
        // red.
        myRGB = Integer.parseInt(value, radix) & 0xffffff;
    }
    
    public int getBlue() {
        return myRGB & 0xff;
    }

    public int getGreen() {
        return (myRGB >>> 8) & 0xff;
    }

    public int getRed() {
        return (myRGB >>> 16) & 0xff;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (false == o instanceof VZabColor) {
            return false;
        }
        VZabColor vzabColor = (VZabColor) o;
        return ((vzabColor.getRed() == this.getRed())
                && (vzabColor.getGreen() == this.getGreen())
                && (vzabColor.getBlue() == this.getBlue()));
    }

    public String toString() {
        return "[r=" + this.getRed() + ",g=" + this.getGreen() + ",b=" + this.getBlue() + "]";
    }

    public String toHexString() {
        // Each channel is written as two lowercase hex digits with no leading '#', so ORANGE gives
        // "ffc800".
        return String.format("%1$02x%2$02x%3$02x", this.getRed(), this.getGreen(), this.getBlue());
    }
    
}
