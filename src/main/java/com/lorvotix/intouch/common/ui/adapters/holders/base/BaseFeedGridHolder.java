/*
 * Base holder for a feed grid card. The labeled image and two text views are bound by annotation
 * through BaseHolder's constructor. The reveal frame and text container are looked up by id
 * afterwards. The casts throw ClassCastException if the layout uses other view types, and
 * findViewById returns null when an id is absent.
 */
package com.lorvotix.intouch.common.ui.adapters.holders.base;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.realm.event.ModelEvent;
import com.lorvotix.intouch.common.ui.widgets.drawee.LabeledDraweeView;
import com.lorvotix.intouch.common.ui.widgets.layouts.RevealFrameLayout;

/**
 * Base holder for Feed grid item
 */

public abstract class BaseFeedGridHolder extends BaseHolder<ModelEvent> {

    @BindView(R.id.card_contents)
    public LabeledDraweeView draweeImage;
    @BindView(R.id.text_event_up)
    public TextView textName;
    @BindView(R.id.text_event_down)
    public TextView textDescription;
    public LinearLayout textHolder;
    public final RevealFrameLayout revealLayout;

    public BaseFeedGridHolder(View itemView) {
        super(itemView);
        revealLayout = (RevealFrameLayout) itemView.findViewById(R.id.reveal_frame);
        textHolder= (LinearLayout) itemView.findViewById(R.id.layout_text_holder);
    }
}
