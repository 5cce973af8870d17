/*
 * RecyclerView subclass with only the XML-inflation constructor, adding no behavior of its own.
 */
package com.lorvotix.intouch.features.cameramodule.editor.emoji;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class EmojiRecyclerView extends RecyclerView {

    public EmojiRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
