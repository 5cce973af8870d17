package com.lorvotix.intouch.features.cameramodule.editor.drawing;

import android.graphics.Path;

import java.io.Serializable;

/**
 * Path that records whether any quad segment has been added since creation or the last reset.
 */
public class SerializablePath extends Path implements Serializable {

    /**
     * A newly created path has no content. It is marked as having real content once a quad
     * segment is added, and loses that mark again on reset or rewind.
     */
    private boolean hasContent;

    SerializablePath() {
        super();
    }

    /**
     * The flag is not copied, so a copy starts without content even if the source had segments.
     */
    SerializablePath(final SerializablePath path) {
        super(path);
    }

    @Override
    public void reset() {
        super.reset();
        hasContent = false;
    }

    @Override
    public void rewind() {
        super.rewind();
        hasContent = false;
    }

    @Override
    public void quadTo(float x1, float y1, float x2, float y2) {
        super.quadTo(x1, y1, x2, y2);
        // Only quadTo sets the flag. Lines and moves added any other way leave it unchanged.
        hasContent = true;
    }

    public boolean hasContent() {
        return hasContent;
    }
}
