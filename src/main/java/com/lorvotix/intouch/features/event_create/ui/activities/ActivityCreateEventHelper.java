/*
 * Hosts a multi-step editor for creating or editing an event, showing one step fragment at a time
 * in a single activity and acting as the view for a PresenterCreateEvent. The caller picks the
 * first step through StartParams. From then on, currentFragment records which step is on screen,
 * and the toolbar back and apply handlers switch on that code to decide what to save or which step
 * to return to. Each show method sets the step code, creates the step fragment when needed, swaps
 * it in and sets the toolbar title. The location step also drives a toolbar search widget, and the
 * place picked there is fed back into that fragment.
 */
package com.lorvotix.intouch.features.event_create.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.location.places.Place;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.activities.BaseActivity;
import com.lorvotix.intouch.common.ui.adapters.autocomplete.AdapterPlacesAutocomplete;
import com.lorvotix.intouch.common.ui.transitions.TransitionHelper;
import com.lorvotix.intouch.common.ui.widgets.WidgetMapAutocomplete;
import com.lorvotix.intouch.features.event_create.presenter.PresenterCreateEvent;
import com.lorvotix.intouch.features.event_create.ui.fragments.FragmentAgeRating;
import com.lorvotix.intouch.features.event_create.ui.fragments.FragmentCreateEventDatePicker;
import com.lorvotix.intouch.features.event_create.ui.fragments.FragmentCreateEventSearchableMap;
import com.lorvotix.intouch.features.event_create.ui.fragments.FragmentEnterEventSize;
import com.lorvotix.intouch.features.event_create.ui.fragments.FragmentEnterLinkToTickets;
import com.lorvotix.intouch.features.event_create.ui.fragments.FragmentEnterPhones;
import com.lorvotix.intouch.features.event_create.ui.fragments.FragmentEnterPrivacyStatus;
import com.lorvotix.intouch.features.event_create.ui.fragments.FragmentWriteEventDescription;
import com.lorvotix.intouch.features.event_create.ui.fragments.FragmentWriteTitle;
import com.lorvotix.intouch.features.upsupported_version.ui.ActivityUnsupportedVersion;
import com.lorvotix.intouch.utils.ColorUtils;
import com.lorvotix.intouch.utils.KeyboardHelper;
import com.lorvotix.intouch.utils.WidgetUtils;

public class ActivityCreateEventHelper extends BaseActivity implements PresenterCreateEvent.View {

    @BindView(R.id.toolbar_button_search) View buttonSearch;
    @BindView(R.id.widget_autocomplete) WidgetMapAutocomplete widgetAutocomplete;
    @BindView(R.id.toolbar_button_apply) ImageView buttonApply;

    /**
     * Step fragments are kept after first use, so a non-null field also tells onBackPressed that
     * the user has already visited that step.
     */
    private FragmentCreateEventDatePicker fragmentDateTime;
    private FragmentCreateEventSearchableMap fragmentLocation;
    private FragmentEnterLinkToTickets fragmentLinkToTicket;
    private FragmentAgeRating fragmentAgeRating;
    private FragmentWriteEventDescription fragmentDescription;
    private FragmentWriteTitle fragmentWriteTitle;
    private FragmentEnterPrivacyStatus fragmentPrivacyStatus;
    private FragmentEnterEventSize fragmentEventSize;
    private FragmentEnterPhones fragmentPhones;
    /**
     * Attached to this activity in onCreate; each apply click reports the current step code to it.
     */
    private PresenterCreateEvent presenter = new PresenterCreateEvent();

    /**
     * Step code of the fragment on screen: 1 title, 2 date and time, 3 location, 4 description, 5
     * age rating, 6 privacy status, 7 event size, 8 ticket link, 9 phones.
     */
    private int currentFragment;
    private StartParams startParams;

    /**
     * Packs the start parameters under the "EXTRA_PARAMS" key, which onCreate reads back with
     * getParcelableExtra.
     */
    public static Intent createIntent(Context callingContext, StartParams data) {
        return new Intent(callingContext, ActivityCreateEventHelper.class)
                .putExtra("EXTRA_PARAMS", data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window animation style and navigation bar color are set before super.onCreate runs.
        getWindow().setWindowAnimations(android.R.style.Animation_Activity);
        updateNavigationBarColor(ColorUtils.navBar(this));
        super.onCreate(savedInstanceState);
        presenter.attachView(this);
        WidgetUtils.visible(findViewById(R.id.toolbar_button_back));
        // The opening step comes from StartParams.startFragment, which uses the same codes as
        // currentFragment. The opening step passes 0 for both enter and exit, whereas back
        // navigation passes non-zero values.
        startParams = getIntent().getParcelableExtra("EXTRA_PARAMS");
        switch (startParams.startFragment) {
            case 1:
                showTitleFragment(0, 0);
                break;
            case 2:
                showDateTimeFragment(0, 0);
                break;
            case 3:
                showLocationFragment(0, 0);
                break;
            case 4:
                showDescriptionFragment(0, 0);
                break;
            case 5:
                showAgeRatingFragment(0, 0);
                break;
            case 6:
                showPrivacyStatusFragment(0, 0);
                break;
            case 7:
                showEventSizeFragment(0, 0);
                break;
            case 8:
                showLinkToTicketFragment(0, 0);
                break;
            case 9:
                showPhonesFragment(0, 0);
                break;
            // Any code outside 1 to 9 falls back to the title step.
            default:
                showTitleFragment(0, 0);
                break;
        }
    }

    @Override
    public void showDescriptionFragment(int enter, int exit) {
        currentFragment = 4;
        // The fragment is created once, and the same instance is shown again on later visits to
        // this step.
        if (fragmentDescription == null) {
            fragmentDescription = FragmentWriteEventDescription.makeFragment();
        }
        showFragment(fragmentDescription, enter, exit);
        setToolbarTitle((R.string.create_event_list_item_description_title));
    }

    @Override
    public void showTitleFragment(int enter, int exit) {
        KeyboardHelper.hideSoftKeyboard(this);
        currentFragment = 1;
        if (fragmentWriteTitle == null) {
            fragmentWriteTitle = FragmentWriteTitle.makeFragment();
        }
        showFragment(fragmentWriteTitle, enter, exit);
        setToolbarTitle((R.string.create_event_list_item_name_title));
    }

    @Override
    public void showDateTimeFragment(int enter, int exit) {
        KeyboardHelper.hideSoftKeyboard(getCurrentFocus());
        currentFragment = 2;
        if (fragmentDateTime == null) {
            fragmentDateTime = FragmentCreateEventDatePicker.makeFragment();
        }
        showFragment(fragmentDateTime, enter, exit);
        setToolbarTitle((R.string.create_event_list_item_date_time_title));
    }

    @Override
    public void showLinkToTicketFragment(int enter, int exit) {
        currentFragment = 8;
        if (fragmentLinkToTicket == null) {
            // The ticket fragment reports through this callback whether its input can be applied.
            // The apply button is enabled or disabled to match and tinted with the action color or
            // the light grey color.
            fragmentLinkToTicket = FragmentEnterLinkToTickets.makeFragment(enabled -> {
                buttonApply.setEnabled(enabled);
                buttonApply.setColorFilter(ContextCompat.getColor(this, enabled ? R.color.toolbar_text_and_actions_color : R.color.light_grey_text_color));
            });
        }
        showFragment(fragmentLinkToTicket, enter, exit);
        setToolbarTitle((R.string.create_event_list_item_tickets_title));
    }

    @Override
    public void setResultAndFinish() {
        KeyboardHelper.hideSoftKeyboard(getCurrentFocus());
        super.onBackPressed();
    }

    @Override
    public void showLocationFragment(int enter, int exit) {
        KeyboardHelper.hideSoftKeyboard(this);
        currentFragment = 3;
        // Unlike the other steps, a new location fragment is made on every visit, replacing the
        // earlier instance.
        fragmentLocation = FragmentCreateEventSearchableMap.makeFragment();
        showFragment(fragmentLocation, enter, exit);
        if (buttonSearch != null) {
            buttonSearch.setVisibility(View.VISIBLE);
            // Pressing search switches the toolbar into search mode: the autocomplete widget
            // appears while the search button and toolbar title are hidden. beginDelayedTransition
            // is called before the visibility changes so the transition can capture the starting
            // layout.
            buttonSearch.setOnClickListener(v -> {
                TransitionManager.beginDelayedTransition((ViewGroup) widgetAutocomplete.getParent(),
                        TransitionHelper.createFor(new AutoTransition(), widgetAutocomplete,
                                buttonSearch, toolbarTitle));
                WidgetUtils.visible(widgetAutocomplete);
                WidgetUtils.gone(v, toolbarTitle);
            });
        }
        // The autocomplete listeners are attached again on each visit to the location step.
        initAutocompleteText();
        setToolbarTitle((R.string.create_event_list_item_location_title));
    }

    @Override
    public void showAgeRatingFragment(int enter, int exit) {
        KeyboardHelper.hideSoftKeyboard(this);
        currentFragment = 5;
        if (fragmentAgeRating == null) {
            fragmentAgeRating = FragmentAgeRating.makeFragment();
        }
        showFragment(fragmentAgeRating, enter, exit);
        setToolbarTitle((R.string.create_event_list_item_age_rating_title));
    }

    @Override
    public void showPrivacyStatusFragment(int enter, int exit) {
        KeyboardHelper.hideSoftKeyboard(getCurrentFocus());
        currentFragment = 6;
        if (fragmentPrivacyStatus == null) {
            fragmentPrivacyStatus = FragmentEnterPrivacyStatus.makeFragment();
        }
        showFragment(fragmentPrivacyStatus, enter, exit);
        setToolbarTitle((R.string.create_event_list_item_privacy_status_title));
    }

    @Override
    public void showEventSizeFragment(int enter, int exit) {
        KeyboardHelper.hideSoftKeyboard(getCurrentFocus());
        currentFragment = 7;
        if (fragmentEventSize == null) {
            fragmentEventSize = FragmentEnterEventSize.makeFragment();
        }
        showFragment(fragmentEventSize, enter, exit);
        setToolbarTitle((R.string.create_event_list_item_size_title));
    }

    @Override
    public void showPhonesFragment(int enter, int exit) {
        currentFragment = 9;
        if (fragmentPhones == null) {
            fragmentPhones = FragmentEnterPhones.makeFragment();
        }
        showFragment(fragmentPhones, enter, exit);
        setToolbarTitle((R.string.create_event_list_item_contact_phone_title));
    }

    /**
     * Wires the autocomplete widget: the placeId of a picked suggestion is looked up through
     * locationBean, and the resulting Place is passed to the location fragment by
     * onNewPlaceSelected.
     */
    private void initAutocompleteText() {
        widgetAutocomplete.initAutocompleteText(locationBean, (parent, view, position, id) -> {
            AdapterPlacesAutocomplete adapter = (AdapterPlacesAutocomplete) parent.getAdapter();
            String placeId = adapter.getItem(position).placeId.toString();
            locationBean.getPlaceById(placeId).subscribe(place -> onNewPlaceSelected(place),
                    throwable -> {
                    });
        });
        // Clearing an already empty field closes search mode and hides the keyboard; clearing
        // non-empty text leaves the widget open.
        widgetAutocomplete.setClearButtonClickListener(text -> {
            if (TextUtils.isEmpty(text)) {
                KeyboardHelper.hideSoftKeyboard(widgetAutocomplete);
                cancelAutocompleteWidget();
            }
        });
    }

    @Override
    protected int getScreenTypeForWindowAnimation() {
        return 17;
    }

    /**
     * Back first closes the search widget if it is open. Otherwise it walks back through the step
     * order: title, date and time, location, phones, description, age rating, privacy status,
     * event size, ticket link. It goes to the previous step only when that step's fragment exists,
     * and closes the screen when it does not. For example, opening directly at age rating (code 5)
     * and pressing back finds no description fragment, so the screen finishes.
     */
    @Override
    public void onBackPressed() {
        if (widgetAutocomplete.getVisibility() == View.VISIBLE) {
            cancelAutocompleteWidget();
        } else {
            switch (currentFragment) {
                case 1:
                    setResultAndFinish();
                    break;
                case 2:
                    if (fragmentWriteTitle != null) {
                        showTitleFragment(2131034133, 2131034138);
                    } else {
                        setResultAndFinish();
                    }
                    break;
                case 3:
                    // The location fragment sees the press first. Only when
                    // shouldHandleBackButtonPressed returns true does the activity move to date
                    // and time or close; otherwise the press does nothing here.
                    if (fragmentLocation.shouldHandleBackButtonPressed()) {
                        if (fragmentDateTime != null) {
                            showDateTimeFragment(2131034133, 2131034138);
                        } else {
                            setResultAndFinish();
                        }
                    }
                    break;
                case 4:
                    if (fragmentPhones != null) {
                        showPhonesFragment(2131034133, 2131034138);
                    } else {
                        setResultAndFinish();
                    }
                    break;
                case 5:
                    if (fragmentDescription != null) {
                        showDescriptionFragment(2131034133, 2131034138);
                    } else {
                        setResultAndFinish();
                    }
                    break;
                case 6:
                    if (fragmentAgeRating != null) {
                        showAgeRatingFragment(2131034133, 2131034138);
                    } else {
                        setResultAndFinish();
                    }
                    break;
                case 7:
                    if (fragmentPrivacyStatus != null) {
                        showPrivacyStatusFragment(2131034133, 2131034138);
                    } else {
                        setResultAndFinish();
                    }
                    break;
                case 8:
                    if (fragmentEventSize != null) {
                        showEventSizeFragment(2131034133, 2131034138);
                    } else {
                        setResultAndFinish();
                    }
                    break;
                case 9:
                    // From phones, back returns to location, which builds a fresh location
                    // fragment.
                    if (fragmentLocation != null) {
                        showLocationFragment(2131034133, 2131034138);
                    } else {
                        setResultAndFinish();
                    }

            }
        }
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_create_event;
    }

    /**
     * Reverses the search button's transition over 150 milliseconds, hiding the widget and
     * restoring the title and search button.
     */
    private void cancelAutocompleteWidget() {
        TransitionManager.beginDelayedTransition((ViewGroup) widgetAutocomplete.getParent(),
                TransitionHelper.createFor(new AutoTransition(), widgetAutocomplete,
                        toolbarTitle, buttonSearch).setDuration(150));
        WidgetUtils.gone(widgetAutocomplete);
        WidgetUtils.visible(toolbarTitle, buttonSearch);
    }

    /**
     * Forwards a place from autocomplete to the location fragment; the call is ignored while no
     * location fragment has been made.
     */
    final void onNewPlaceSelected(Place place) {
        if (fragmentLocation != null) {
            fragmentLocation.onNewPlaceSelected(place);
        }
    }

    /**
     * Closes the screen from any step without saving the current one.
     */
    @OnClick(R.id.toolbar_button_back)
    void onButtonBackClicked() {
        KeyboardHelper.hideSoftKeyboard(getCurrentFocus());
        setResultAndFinish();
    }

    /**
     * Saves the current step's fragment, then reports the step code to the presenter.
     */
    @OnClick(R.id.toolbar_button_apply)
    void onApplyButtonClicked() {
        boolean isDividerVisible = true;
        // Search mode is dismissed whatever step is on screen.
        WidgetUtils.gone(buttonSearch, widgetAutocomplete);
        // When an existing event is being edited, the divider flag passed to the presenter is
        // false; when creating, it stays true.
        if (startParams.forEdit) {
            isDividerVisible = false;
        }
        // Location (code 3) has no save call here. Only steps 1, 2 and 4 to 9 save, and each is
        // skipped if its fragment is null.
        switch (currentFragment) {
            case 1:
                if (fragmentWriteTitle != null) {
                    fragmentWriteTitle.save();
                }
                break;
            case 2:
                if (fragmentDateTime != null) {
                    fragmentDateTime.saveDates();
                }
                break;
            case 4:
                if (fragmentDescription != null) {
                    fragmentDescription.saveDescription();
                }
                break;
            case 5:
                if (fragmentAgeRating != null) {
                    fragmentAgeRating.saveAgeRating();
                }
                break;
            case 6:
                if (fragmentPrivacyStatus != null) {
                    fragmentPrivacyStatus.saveStatus();
                }
                break;
            case 7:
                if (fragmentEventSize != null) {
                    fragmentEventSize.saveEventSize();
                }
                break;
            case 8:
                if (fragmentLinkToTicket != null) {
                    fragmentLinkToTicket.saveTicketsData();
                }
                break;
            case 9:
                if (fragmentPhones != null) {
                    fragmentPhones.savePhones();
                }
            default:
                break;
        }
        presenter.onClickApply(currentFragment, isDividerVisible);
    }

    /**
     * Permission results are also passed on to the location fragment, after the base handling.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (fragmentLocation != null) {
            fragmentLocation.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onTokenExpired() {
    }

    @Override
    public void onBlocked() {
    }

    /**
     * Replaces this screen with the unsupported version screen, after flowControl.noAnimationFor
     * is applied to this activity.
     */
    @Override
    public void unsupportedAppVersion() {
        flowControl.noAnimationFor(this);
        startActivity(ActivityUnsupportedVersion.createIntent(this));
        finish();
    }

    /**
     * Lets a step fragment tell the activity whether the apply action should be enabled.
     */
    public interface OnActionButtonStateChanged {

        void onChanged(boolean enabled);

    }

    /**
     * Launch settings: whether an existing event is being edited, and which step code opens first.
     */
    public static final class StartParams implements Parcelable {

        public static final Creator<StartParams> CREATOR = new Creator<StartParams>() {
            @Override
            public StartParams createFromParcel(Parcel in) {
                return new StartParams(in);
            }

            @Override
            public StartParams[] newArray(int size) {
                return new StartParams[size];
            }
        };

        public boolean forEdit;
        /**
         * Defaults to the title step when built with the public constructor.
         */
        public int startFragment = 1;

        /**
         * Reads fields in the same order writeToParcel writes them: the edit flag as one byte,
         * where non-zero means true, then the step code.
         */
        protected StartParams(Parcel in) {
            forEdit = in.readByte() != 0;
            startFragment = in.readInt();
        }

        public StartParams(boolean forEdit) {
            this.forEdit = forEdit;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte((byte) (forEdit ? 1 : 0));
            dest.writeInt(startFragment);
        }

    }

}
