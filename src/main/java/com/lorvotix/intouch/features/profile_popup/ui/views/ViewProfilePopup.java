/*
 * Contract for a popup that previews one user's profile: showWith takes the user's uuid with an
 * anchor view and a target view, onProfileLoaded receives the loaded ModelUser, and hide and
 * isVisible close the popup and report whether it is showing.
 */
package com.lorvotix.intouch.features.profile_popup.ui.views;

import android.view.View;

import com.lorvotix.intouch.common.models.realm.user.ModelUser;
import com.lorvotix.intouch.common.presenter.views.BaseLceView;
import com.lorvotix.intouch.features.profile_popup.ui.widgets.WidgetProfilePreview;

public interface ViewProfilePopup extends BaseLceView {
    boolean isVisible();

    void showWith(String userUuid, View anchor, View targetView);

    void hide();

    void onProfileLoaded(ModelUser modelUser);

    void setProfilePreviewWidgetCallback(WidgetProfilePreview.ProfilePreviewWidgetCallback callback);
}
