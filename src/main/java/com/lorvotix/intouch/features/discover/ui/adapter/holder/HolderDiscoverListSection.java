/*
 * Shows a section header row whose only content is the text passed to bindData. The search users
 * adapter uses it for both of its section types.
 */
package com.lorvotix.intouch.features.discover.ui.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.adapters.holders.base.BaseHolder;

public class HolderDiscoverListSection extends BaseHolder<String> {
    @BindView(R.id.text_discover_list_section_header) TextView textHeader;

    private HolderDiscoverListSection(View itemView) {
        super(itemView);
    }

    public void bindData(String data) {
        textHeader.setText(data);
    }

    /**
     * Inflates unattached so RecyclerView can attach the row itself.
     */
    public static HolderDiscoverListSection createHolder(ViewGroup parent) {
        return new HolderDiscoverListSection(LayoutInflater.from(parent.getContext())
                                                          .inflate(2130968740, parent, false));
    }
}
