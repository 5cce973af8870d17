/*
 * Callbacks that report the current redo and undo counts when they change.
 */
package com.lorvotix.intouch.features.cameramodule.editor.drawing;

public interface PathRedoUndoCountChangeListener {

    void onRedoCountChanged(int count);

    void onUndoCountChanged(int count);

}
