/*
 * Shows one hashtag row with its text and an optional usage count. The constructor binds the
 * views, and bindData fills them from a ModelHashTag.
 */
package com.lorvotix.intouch.features.discover.ui.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.tags.ModelHashTag;
import com.lorvotix.intouch.common.ui.adapters.holders.base.BaseHolder;

public class HolderDiscoverHashTag extends BaseHolder<ModelHashTag> {
    @BindView(R.id.text_holder_discover_hashtag) TextView textHashtag;
    @BindView(R.id.text_holder_discover_hashtag_count) TextView textCount;

    private HolderDiscoverHashTag(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindData(ModelHashTag data) {
        textHashtag.setText(data.realmGet$hashTagText());
        // A null formatted count hides the count view. Otherwise the count is set and the view
        // made visible again, because a recycled holder may still be hidden from an earlier tag.
        if (data.realmGet$formattedTagCount() == null) {
            textCount.setVisibility(View.GONE);
        } else {
            textCount.setText(data.realmGet$formattedTagCount());
            textCount.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inflates unattached; the parent supplies only the context and layout params.
     */
    public static HolderDiscoverHashTag createHolder(ViewGroup parent) {
        return new HolderDiscoverHashTag(LayoutInflater.from(parent.getContext())
                                                       .inflate(2130968739, parent, false));
    }
}
