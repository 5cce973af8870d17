/*
 * Tells a listener that a content item has finished loading and what media type it was.
 */
package com.lorvotix.intouch.features.event_translation.ui.views;

import com.lorvotix.intouch.common.models.enums.MediaType;

public interface TranslationItemContentLoadingCallback {
    void onContentItemLoaded(MediaType contentType);
}
