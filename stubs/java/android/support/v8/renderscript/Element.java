// Replacement for the support RenderScript (android.support.v8.renderscript, not served; its
// native compute runtime can't run on the JVM):
// the type of one cell of an allocation; only U8_4 (a pixel of four
// 8-bit channels, as an ARGB_8888 bitmap's) is used.
package android.support.v8.renderscript;

public class Element {
    private final int bytesPerCell;

    private Element(int bytesPerCell) {
        this.bytesPerCell = bytesPerCell;
    }

    public static Element U8_4(RenderScript rs) {
        return new Element(4);
    }

    public int getBytesSize() {
        return bytesPerCell;
    }
}
