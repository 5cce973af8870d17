/*
 * Finds the avatar, nickname and name views in the row by id and assigns them to the holder's
 * fields. Construction fails if any of them is missing or has the wrong type. unbind nulls those
 * fields and drops its target, so a second call throws IllegalStateException. Subclass bindings
 * clear their own fields before calling this unbind.
 */
package com.lorvotix.intouch.common.ui.adapters.holders.base;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvotix.intouch.R;

public class BaseUserHolder_ViewBinding implements Unbinder {

    private BaseUserHolder target;

    public BaseUserHolder_ViewBinding(BaseUserHolder target, View source) {
        this.target = target;

        target.draweeAvatar = Utils.findRequiredViewAsType(source, R.id.draweeAvatar, "field 'draweeAvatar'", SimpleDraweeView.class);
        target.textUserNickName = Utils.findRequiredViewAsType(source, R.id.text_user_nick_name, "field 'textUserNickName'", TextView.class);
        target.textUserName = Utils.findRequiredViewAsType(source, R.id.text_user_name, "field 'textUserName'", TextView.class);
    }

    @Override
    public void unbind() {
        BaseUserHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before the fields are cleared, so any repeat call fails the null
        // check above.
        this.target = null;

        target.draweeAvatar = null;
        target.textUserNickName = null;
        target.textUserName = null;
    }
}
