// Replacement for the support RenderScript (android.support.v8.renderscript, not served; its
// native compute runtime can't run on the JVM):
// the context the other classes are created in; it holds nothing,
// the work is done in Java by ScriptIntrinsicBlur.
package android.support.v8.renderscript;

import android.content.Context;

public class RenderScript {
    private RenderScript() {
    }

    public static RenderScript create(Context context) {
        return new RenderScript();
    }

    public void destroy() {
    }
}
