// Replacement for the support RenderScript (android.support.v8.renderscript, not served; its
// native compute runtime can't run on the JVM):
// a blur of an input allocation into an output one. RenderScript's
// blur is a Gaussian whose sigma follows the radius (0.4 r + 0.6); the replacement approximates it
// with three successive box blurs sized for that sigma, run over rows then columns, each channel
// (alpha too) on its own, edges clamped.
package android.support.v8.renderscript;

public class ScriptIntrinsicBlur {
    private float radius = 5f;
    private Allocation input;

    private ScriptIntrinsicBlur() {
    }

    public static ScriptIntrinsicBlur create(RenderScript rs, Element e) {
        if (e.getBytesSize() != 4) {
            throw new IllegalArgumentException("Unsupported element type.");
        }
        return new ScriptIntrinsicBlur();
    }

    /**
     * Must be in (0, 25], as RenderScript demands.
     */
    public void setRadius(float radius) {
        if (radius <= 0 || radius > 25) {
            throw new IllegalArgumentException("Radius out of range (0 < r <= 25).");
        }
        this.radius = radius;
    }

    public void setInput(Allocation input) {
        this.input = input;
    }

    public void forEach(Allocation output) {
        if (input == null) {
            throw new IllegalStateException("Input not set");
        }
        if (output.width != input.width || output.height != input.height) {
            throw new IllegalArgumentException("Input and output sizes differ");
        }
        int w = input.width;
        int h = input.height;
        int[] src = input.pixels.clone();
        int[] tmp = new int[src.length];
        for (int box : boxesForGauss(0.4 * radius + 0.6, 3)) {
            int r = (box - 1) / 2;
            if (r <= 0) continue;
            blurRows(src, tmp, w, h, r);
            blurColumns(tmp, src, w, h, r);
        }
        System.arraycopy(src, 0, output.pixels, 0, src.length);
    }

    public void destroy() {
    }

    /**
     * Widths of n box blurs whose sum approximates a Gaussian of the given sigma.
     */
    private static int[] boxesForGauss(double sigma, int n) {
        double wIdeal = Math.sqrt(12 * sigma * sigma / n + 1);
        int wl = (int) Math.floor(wIdeal);
        if (wl % 2 == 0) wl--;
        int wu = wl + 2;
        double mIdeal = (12 * sigma * sigma - n * wl * wl - 4 * n * wl - 3 * n) / (-4 * wl - 4);
        long m = Math.round(mIdeal);
        int[] sizes = new int[n];
        for (int i = 0; i < n; i++) sizes[i] = i < m ? wl : wu;
        return sizes;
    }

    private static void blurRows(int[] src, int[] dst, int w, int h, int r) {
        int[] sums = new int[4];
        for (int y = 0; y < h; y++) {
            int row = y * w;
            java.util.Arrays.fill(sums, 0);
            for (int i = -r; i <= r; i++) add(sums, src[row + clamp(i, w)], 1);
            for (int x = 0; x < w; x++) {
                dst[row + x] = average(sums, 2 * r + 1);
                add(sums, src[row + clamp(x + r + 1, w)], 1);
                add(sums, src[row + clamp(x - r, w)], -1);
            }
        }
    }

    private static void blurColumns(int[] src, int[] dst, int w, int h, int r) {
        int[] sums = new int[4];
        for (int x = 0; x < w; x++) {
            java.util.Arrays.fill(sums, 0);
            for (int i = -r; i <= r; i++) add(sums, src[clamp(i, h) * w + x], 1);
            for (int y = 0; y < h; y++) {
                dst[y * w + x] = average(sums, 2 * r + 1);
                add(sums, src[clamp(y + r + 1, h) * w + x], 1);
                add(sums, src[clamp(y - r, h) * w + x], -1);
            }
        }
    }

    private static int clamp(int i, int size) {
        return i < 0 ? 0 : (i >= size ? size - 1 : i);
    }

    private static void add(int[] sums, int argb, int sign) {
        sums[0] += sign * ((argb >>> 24) & 0xff);
        sums[1] += sign * ((argb >> 16) & 0xff);
        sums[2] += sign * ((argb >> 8) & 0xff);
        sums[3] += sign * (argb & 0xff);
    }

    private static int average(int[] sums, int count) {
        int half = count / 2;
        return ((sums[0] + half) / count) << 24
                | ((sums[1] + half) / count) << 16
                | ((sums[2] + half) / count) << 8
                | ((sums[3] + half) / count);
    }
}
