/*
 * Callbacks for a profile update and for showing or hiding the about-info input.
 */
package com.lorvotix.intouch.features.profile_edit.ui.views;

public interface ContainerEditProfile {
    void onProfileUpdated();

    void showEnterAboutInfoView();

    void hideEnterAboutInfoView();
}
