package com.danikula.videocache.file;

/**
 * Listen for file delete event.
 */
public interface FileDeleteListener {
    /**
     * Called with the name of a file that was deleted.
     */
    void onFileDeleted(String fileName);
}
