/*
 * Immutable snapshot of a profile screen's state. The constructor is private, so it is built only
 * through three factories. data carries a profile and its events, error carries only a message,
 * and loading carries only the flag. Fields left out are null, and isLoading is true only for
 * loading.
 */
package com.lorvotix.intouch.features.profile_show.presenter;

import android.support.annotation.Nullable;

import com.lorvotix.intouch.common.models.realm.event.ModelEvent;
import com.lorvotix.intouch.common.models.realm.user.ModelUser;

import io.realm.OrderedRealmCollection;

public class ProfileViewState {
    public final ModelUser profile;
    public final OrderedRealmCollection<ModelEvent> events;
    public final boolean isLoading;
    public final String errorMessage;

    private ProfileViewState(@Nullable ModelUser profile,
                             @Nullable OrderedRealmCollection<ModelEvent> events,
                             boolean isLoading,
                             @Nullable String errorMessage) {
        this.profile = profile;
        this.events = events;
        this.isLoading = isLoading;
        this.errorMessage = errorMessage;
    }

    public static ProfileViewState data(ModelUser profile,
                                        OrderedRealmCollection<ModelEvent> events) {
        return new ProfileViewState(profile, events, false, null);
    }

    public static ProfileViewState error(String errorMessage) {
        return new ProfileViewState(null, null, false, errorMessage);
    }

    public static ProfileViewState loading() {
        return new ProfileViewState(null, null, true, null);
    }
}
