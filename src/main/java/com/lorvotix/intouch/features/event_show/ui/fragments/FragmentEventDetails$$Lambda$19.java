/*
 * Adapts a FragmentEventDetails to a support PopupMenu item-click listener. Each selected MenuItem
 * goes to _lambda$onEventMenuButtonClicked$18, whose boolean tells the menu whether the click was
 * handled.
 */
package com.lorvotix.intouch.features.event_show.ui.fragments;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

final class FragmentEventDetails$$Lambda$19 implements PopupMenu.OnMenuItemClickListener {
    private final FragmentEventDetails arg$1;

    private FragmentEventDetails$$Lambda$19(FragmentEventDetails fragmentEventDetails) {
        this.arg$1 = fragmentEventDetails;
    }

    public static PopupMenu.OnMenuItemClickListener lambdaFactory$(FragmentEventDetails fragmentEventDetails) {
        return new FragmentEventDetails$$Lambda$19(fragmentEventDetails);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        return this.arg$1._lambda$onEventMenuButtonClicked$18(menuItem);
    }
}
