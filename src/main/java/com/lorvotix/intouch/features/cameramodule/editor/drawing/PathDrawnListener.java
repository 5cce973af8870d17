/*
 * Callbacks for when a path starts and when a new path is drawn.
 */
package com.lorvotix.intouch.features.cameramodule.editor.drawing;

public interface PathDrawnListener {

    void onNewPathDrawn();

    void onPathStart();

}
