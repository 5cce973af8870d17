/*
 * Row holder for a list section title. createHolder inflates list_section_view without attaching
 * it to the parent, leaving attachment to RecyclerView. bindData writes the given string into the
 * bound text view.
 */
package com.lorvotix.intouch.common.ui.adapters.holders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.adapters.holders.base.BaseHolder;

public class HolderListSection extends BaseHolder<String> {

    @BindView(R.id.text_section_name)
    protected TextView textSectionName;

    public HolderListSection(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindData(String text) {
        textSectionName.setText(text);
    }

    public static HolderListSection createHolder(ViewGroup parent){
        return new HolderListSection(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_section_view, parent, false));
    }
}
