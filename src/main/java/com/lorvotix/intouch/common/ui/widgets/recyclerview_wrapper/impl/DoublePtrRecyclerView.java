/*
 * A RecyclerView whose vertical scroll check, with a LinearLayoutManager and an adapter, is
 * reversed: a negative direction is refused once the last item is fully visible, and any other
 * direction once the first is. Other layout managers or a missing adapter fall back to
 * RecyclerView's own check.
 */
package com.lorvotix.intouch.common.ui.widgets.recyclerview_wrapper.impl;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class DoublePtrRecyclerView extends RecyclerView {
    public DoublePtrRecyclerView(Context context) {
        super(context);
    }

    public DoublePtrRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DoublePtrRecyclerView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Stays true unless one of the end-of-list checks below clears it.
        boolean innerPerform = true;
        if(!(getLayoutManager() instanceof LinearLayoutManager) || getAdapter() == null){
            return super.canScrollVertically(direction);
        }else {
            LinearLayoutManager llm = (LinearLayoutManager) getLayoutManager();
            if (direction < 0) {
                if (llm == null) {
                    innerPerform = super.canScrollVertically(direction);
                } else {
                    // With an empty adapter, count - 1 is -1, and the -1 returned when no item is
                    // fully visible meets it, so a negative direction is refused.
                    int last = llm.findLastCompletelyVisibleItemPosition();
                    if(getAdapter() != null) {
                        if (last >= (getAdapter().getItemCount() - 1)) innerPerform = false;
                    }else{
                        innerPerform = super.canScrollVertically(direction);
                    }
                }
            } else {
                if (llm == null) {
                    innerPerform = super.canScrollVertically(direction);
                } else {
                    int first = llm.findFirstCompletelyVisibleItemPosition();
                    // The check first <= 0 also catches -1, returned when no item is fully
                    // visible, such as a single item taller than the view, so a positive direction
                    // is refused then too.
                    if (first <= 0) innerPerform = false;
                }
            }
        }
        return innerPerform;
    }



}
