/*
 * Drives the step-by-step event creation screen: when a step is applied, it decides which input
 * step to show next or whether to finish. attachView loads the pending, not-yet-created event from
 * daoEvent into data, and onClickApply reads that event through chooseFragment, so attachView must
 * run before any apply. chooseFragment checks the required fields in a fixed order, starting after
 * the focused step. onClickApply then shows the fragment for the step it returns, using one fixed
 * enter and exit animation pair. Otherwise it tells the view to finish, either because no field is
 * missing or because the form was not filled correctly.
 */
package com.lorvotix.intouch.features.event_create.presenter;

import android.text.TextUtils;

import com.lorvotix.intouch.common.models.enums.EventSize;
import com.lorvotix.intouch.common.models.realm.event.ModelCreateEventData;
import com.lorvotix.intouch.common.presenter.base.BaseLcePresenter;
import com.lorvotix.intouch.common.presenter.views.BaseLceView;

public class PresenterCreateEvent extends BaseLcePresenter<PresenterCreateEvent.View> {

    /**
     * The event draft being filled in. It is assigned only in attachView, and this presenter only
     * reads it.
     */
    private ModelCreateEventData data;

    @Override
    public void attachView(View view) {
        super.attachView(view);
        // Fetched again on every attach. The date picker presenter writes its timestamps into the
        // event it gets from the same getNotCreatedEvent call.
        data = daoEvent.getNotCreatedEvent();
    }

    /**
     * focusedFragment is the number of the step just applied, with the same numbering as the
     * switch below: 1 title, 2 dates, 3 location, 4 description, 5 age rating, 6 privacy, 7 size,
     * 8 ticket link, 9 phones.
     */
    public void onClickApply(int focusedFragment, boolean isFormFilledCorrectly) {
        int nextFragment = chooseFragment(focusedFragment, data);

        // A result of -1 finishes even when isFormFilledCorrectly is false. Each numbered case
        // instead finishes when it is false and navigates only when it is true. Every view call is
        // guarded by hasViewAttached, so a detached view is skipped without error.
        switch (nextFragment) {
            case -1:
                if (hasViewAttached()) {
                    getView().setResultAndFinish();
                }
                break;
            case 1:
                if (isFormFilledCorrectly) {
                    if (hasViewAttached()) {
                        // Every show call in this switch passes the same enter and exit animation
                        // ids.
                        getView().showTitleFragment(2131034134, 2131034137);
                    }
                } else {
                    if (hasViewAttached()) {
                        getView().setResultAndFinish();
                    }
                }
                break;
            case 2:
                if (isFormFilledCorrectly) {
                    if (hasViewAttached()) {
                        getView().showDateTimeFragment(2131034134, 2131034137);
                    }
                } else {
                    if (hasViewAttached()) {
                        getView().setResultAndFinish();
                    }
                }
                break;
            case 3:
                if (isFormFilledCorrectly) {
                    if (hasViewAttached()) {
                        getView().showLocationFragment(2131034134, 2131034137);
                    }
                } else {
                    if (hasViewAttached()) {
                        getView().setResultAndFinish();
                    }
                }
                break;
            case 4:
                if (isFormFilledCorrectly) {
                    if (hasViewAttached()) {
                        getView().showDescriptionFragment(2131034134, 2131034137);
                    }
                } else {
                    if (hasViewAttached()) {
                        getView().setResultAndFinish();
                    }
                }
                break;
            case 5:
                if (isFormFilledCorrectly) {
                    if (hasViewAttached()) {
                        getView().showAgeRatingFragment(2131034134, 2131034137);
                    }
                } else {
                    if (hasViewAttached()) {
                        getView().setResultAndFinish();
                    }
                }
                break;
            case 6:
                if (isFormFilledCorrectly) {
                    if (hasViewAttached()) {
                        getView().showPrivacyStatusFragment(2131034134, 2131034137);
                    }
                } else {
                    if (hasViewAttached()) {
                        getView().setResultAndFinish();
                    }
                }
                break;
            case 7:
                if (isFormFilledCorrectly) {
                    if (hasViewAttached()) {
                        getView().showEventSizeFragment(2131034134, 2131034137);
                    }
                } else {
                    if (hasViewAttached()) {
                        getView().setResultAndFinish();
                    }
                }
                break;
            case 8:
                if (isFormFilledCorrectly) {
                    if (hasViewAttached()) {
                        getView().showLinkToTicketFragment(2131034134, 2131034137);
                    }
                } else {
                    if (hasViewAttached()) {
                        getView().setResultAndFinish();
                    }
                }
                break;
            case 9:
                if (isFormFilledCorrectly) {
                    if (hasViewAttached()) {
                        getView().showPhonesFragment(2131034134, 2131034137);
                    }
                } else {
                    if (hasViewAttached()) {
                        getView().setResultAndFinish();
                    }
                }
                break;
        }
    }

    // Returns the first step after the focused one whose data is still missing, or -1 if none is.
    private int chooseFragment(int focusedFragment, ModelCreateEventData c) {
        // The result stays -1 when no check below sets a step. That includes focused steps 7 and 8
        // and any number not listed.
        int neededFragment = -1;

        // A check that passes has no break, so control falls into the next case and the scan
        // continues down the step order until a check fails. Example: focused step 1 with both
        // timestamps set, a geo title, latitude and longitude present, but an empty description
        // passes two checks and returns 4.
        switch (focusedFragment) {
            case 1:
                if (c.getStartDateTimestamp() == null || c.getEndDateTimestamp() == null) {
                    neededFragment = 2;
                    break;
                }
            case 2:
                if (TextUtils.isEmpty(c.getGeoTitle()) || c.getLatitude() == null || c.getLongitude() == null) {
                    neededFragment = 3;
                    break;
                }
            case 3:
            // Focused step 9 joins the scan at the description check and skips the date and
            // location checks.
            case 9:
                if (TextUtils.isEmpty(c.getDescription())) {
                    neededFragment = 4;
                    break;
                }
            case 4:
                // -1 marks an age rating that has not been chosen; privacy status below uses the
                // same sentinel.
                if (c.getAgeRating() == -1) {
                    neededFragment = 5;
                    break;
                }
            case 5:
                if (c.getPrivacyStatus() == -1) {
                    neededFragment = 6;
                    break;
                }
            case 6:
                // EventSize.UNKNOWN is the unset value for the size step.
                if (c.getEventSize() == EventSize.UNKNOWN) {
                    neededFragment = 7;
                    break;
                }
            case 7:
                // no further required step, neededFragment stays -1.
            case 8:
                // no further required step, neededFragment stays -1.
        }

        return neededFragment;
    }

    /**
     * Each show method receives the enter and exit animation ids for its fragment transition;
     * setResultAndFinish ends the creation flow.
     */
    public interface View extends BaseLceView {
        void setResultAndFinish();

        void showTitleFragment(int animationEnter, int animationExit);

        void showDateTimeFragment(int animationEnter, int animationExit);

        void showLocationFragment(int animationEnter, int animationExit);

        void showDescriptionFragment(int animationEnter, int animationExit);

        void showAgeRatingFragment(int animationEnter, int animationExit);

        void showPrivacyStatusFragment(int animationEnter, int animationExit);

        void showEventSizeFragment(int animationEnter, int animationExit);

        void showLinkToTicketFragment(int animationEnter, int animationExit);

        void showPhonesFragment(int animationEnter, int animationExit);
    }
}
