/*
 * Shows a progress row with a status message and an indicator image. The search users adapter
 * binds it with each wrapper's search message.
 */
package com.lorvotix.intouch.features.discover.ui.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.adapters.holders.base.BaseHolder;
import com.lorvotix.intouch.utils.AnimatorHelper;

public class HolderProgressBar extends BaseHolder<String> {

    @BindView(R.id.text_info_message) TextView textInfoMessage;
    @BindView(R.id.progressbar_progress_rect) ImageView progressView;

    private HolderProgressBar(View itemView) {
        super(itemView);
        // Views are bound in the constructor, so the factory returns a holder ready for bindData.
        ButterKnife.bind(this, itemView);
    }

    public void bindData(String data) {
        textInfoMessage.setText(data);
        // Called on every bind, so each time the row shows a message its indicator drawable is
        // asked to start again.
        AnimatorHelper.startIfAnimatable(progressView.getDrawable());
    }

    public static HolderProgressBar createHolder(ViewGroup parent) {
        return new HolderProgressBar(LayoutInflater.from(parent.getContext()).inflate(2130968762, parent, false));
    }
}
