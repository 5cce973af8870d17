/*
 * Fills and clears the four annotated view fields of HolderActivityDetails: the constructor finds
 * each view by id in the source view and casts it to the field's type, and unbind sets the fields
 * back to null.
 */
package com.lorvotix.intouch.features.activities.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.widgets.WidgetActivityDetailsUsers;
import com.lorvotix.intouch.common.ui.widgets.drawee.LabeledDraweeView;
import com.lorvotix.intouch.common.ui.widgets.text.CustomFontTextView;

public class HolderActivityDetails_ViewBinding implements Unbinder {
    private HolderActivityDetails target;

    public HolderActivityDetails_ViewBinding(HolderActivityDetails target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field name if the view is missing or has
        // the wrong type.
        target.widgetUsers = Utils.findRequiredViewAsType(source, R.id.widget_activity_details_users, "field 'widgetUsers'", WidgetActivityDetailsUsers.class);
        target.draweeEventImage = Utils.findRequiredViewAsType(source, R.id.drawee_user_avatar, "field 'draweeEventImage'", LabeledDraweeView.class);
        target.textMessage = Utils.findRequiredViewAsType(source, R.id.text_message, "field 'textMessage'", TextView.class);
        target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", CustomFontTextView.class);
    }

    @Override
    public void unbind() {
        HolderActivityDetails target = this.target;
        // A second unbind throws, because the first call clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.widgetUsers = null;
        target.draweeEventImage = null;
        target.textMessage = null;
        target.textTime = null;
    }
}
