/*
 * Finds the delete item in the source layout and stores it in the BottomSheetMessageActions
 * target. unbind clears that reference again, and the binding can be unbound once.
 */
package com.lorvotix.intouch.features.comments.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;

public class BottomSheetMessageActions_ViewBinding implements Unbinder {
    private BottomSheetMessageActions target;

    @UiThread
    public BottomSheetMessageActions_ViewBinding(BottomSheetMessageActions target, View source) {
        this.target = target;

        target.itemDelete = Utils.findRequiredViewAsType(source, R.id.item_delete, "field 'itemDelete'", ViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BottomSheetMessageActions target = this.target;
        // A second unbind throws, because the next line clears target after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemDelete = null;
    }
}
