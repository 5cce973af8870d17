/*
 * Finds the connect button in the row view and assigns it to the holder after the parent binding
 * has filled the avatar and text fields. unbind clears the button, then hands off to the parent's
 * unbind.
 */
package com.lorvotix.intouch.common.ui.adapters.holders.base;

import android.view.View;

import butterknife.internal.Utils;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.widgets.CheckableImageButton;

public class BaseSocialFriendHolder_ViewBinding extends BaseUserHolder_ViewBinding {

    private BaseSocialFriendHolder target;

    public BaseSocialFriendHolder_ViewBinding(BaseSocialFriendHolder target, View source) {
        super(target, source);
        this.target = target;

        // Throws at construction if the layout has no button_connect or it is not a
        // CheckableImageButton.
        target.buttonConnect = Utils.findRequiredViewAsType(source, R.id.button_connect, "field 'buttonConnect'", CheckableImageButton.class);
    }

    @Override
    public void unbind() {
        BaseSocialFriendHolder target = this.target;
        // A second unbind fails fast instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.buttonConnect = null;

        super.unbind();
    }
}
