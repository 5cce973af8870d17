package com.lorvotix.intouch.features.main_content;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.model.LatLng;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.ModelGeoServiceGeoData;
import com.lorvotix.intouch.common.models.enums.ComplainReason;
import com.lorvotix.intouch.common.models.realm.event.ModelEvent;
import com.lorvotix.intouch.common.models.realm.user.ModelUser;
import com.lorvotix.intouch.common.presenter.base.Presenter;
import com.lorvotix.intouch.common.ui.fragments.base.BaseFragment;
import com.lorvotix.intouch.common.ui.fragments.base.BaseSocialNetworkFragment;
import com.lorvotix.intouch.features.activities.ui.fragments.FragmentActivities;
import com.lorvotix.intouch.features.activities.ui.fragments.FragmentLastActiveUsers;
import com.lorvotix.intouch.features.activities.ui.fragments.FragmentNewAddedContent;
import com.lorvotix.intouch.features.activities.ui.fragments.FragmentUsersWhoLikedMedia;
import com.lorvotix.intouch.features.cameramodule.camera.ui.activity.ActivityCamera;
import com.lorvotix.intouch.features.cameramodule.camera.ui.activity.CameraViewParams;
import com.lorvotix.intouch.features.comments.ui.fragments.FragmentShowEventComments;
import com.lorvotix.intouch.features.discover.ui.fragments.FragmentDiscoverSearch;
import com.lorvotix.intouch.features.discover.ui.fragments.FragmentDiscoverSearchEventsByHashTags;
import com.lorvotix.intouch.features.event_available.ui.fragments.FragmentAvailableEvents;
import com.lorvotix.intouch.features.event_create.ui.fragments.FragmentCreateEvent;
import com.lorvotix.intouch.features.event_create.ui.fragments.FragmentPopupAfterCreate;
import com.lorvotix.intouch.features.event_feed.ui.fragments.FragmentFeedSearch;
import com.lorvotix.intouch.features.event_feed.ui.fragments.FragmentShowFeedList;
import com.lorvotix.intouch.features.event_live.ui.fragments.FragmentLive;
import com.lorvotix.intouch.features.event_members.ui.fragments.FragmentEventMembers;
import com.lorvotix.intouch.features.event_show.ui.activities.ActivityShowEventLocation;
import com.lorvotix.intouch.features.event_show.ui.activities.TicketsInfoActivity;
import com.lorvotix.intouch.features.event_show.ui.dialog.DialogComplainTo;
import com.lorvotix.intouch.features.event_show.ui.fragments.FragmentEventDetails;
import com.lorvotix.intouch.features.invitations.ui.fragments.FragmentInvitations;
import com.lorvotix.intouch.features.invitations.ui.fragments.FragmentInviteFriends;
import com.lorvotix.intouch.features.invitations.ui.fragments.FragmentInviteFriendsAfterEventWasCreated;
import com.lorvotix.intouch.features.location_popup.ui.fragments.DialogLocationPopup;
import com.lorvotix.intouch.features.main_content.presenter.PresenterMainContent;
import com.lorvotix.intouch.features.profile_edit.ui.activities.ActivityEditProfile;
import com.lorvotix.intouch.features.profile_edit.ui.fragments.FragmentSelectFriendsFromSocialNetwork;
import com.lorvotix.intouch.features.profile_popup.ui.views.ViewProfilePopup;
import com.lorvotix.intouch.features.profile_popup.ui.widgets.WidgetProfilePreview;
import com.lorvotix.intouch.features.profile_show.ui.fragments.FragmentMyProfile;
import com.lorvotix.intouch.features.profile_show.ui.fragments.FragmentOtherUserProfile;
import com.lorvotix.intouch.features.profile_show.ui.fragments.FragmentProfileMyEvents;
import com.lorvotix.intouch.features.profile_show.ui.fragments.FragmentProfileOtherUserEvents;
import com.lorvotix.intouch.features.settings.ui.fragments.FragmentSettings;
import com.lorvotix.intouch.features.settings.ui.fragments.FragmentSettingsAccounts;
import com.lorvotix.intouch.features.settings.ui.fragments.FragmentSettingsConnectSocials;
import com.lorvotix.intouch.features.settings.ui.fragments.FragmentSettingsLanguageSelection;
import com.lorvotix.intouch.features.start.ActivityStart;
import com.lorvotix.intouch.features.subscriptions_subscribers.ui.fragments.FragmentFollowingsFollowers;
import com.lorvotix.intouch.features.upsupported_version.ui.ActivityUnsupportedVersion;
import com.lorvotix.intouch.utils.CommonUtils;
import com.lorvotix.intouch.utils.FlowControl;
import com.lorvotix.intouch.utils.KeyboardHelper;
import com.lorvotix.intouch.utils.RevealAnimationParams;
import com.lorvotix.intouch.utils.SharedViewData;
import com.lorvotix.intouch.utils.WidgetUtils;
import com.lorvotix.sdk.social.base.SocialType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the fragments' navigation container, the content-ready hook that closes the drawer, the
 * location popup holder and the profile preview widget's callback. Every screen change it performs
 * goes through the currentFragment id check, so a repeated call for the screen already shown does
 * nothing.
 */
@SuppressLint("NewApi")
public class ActivityMainContent extends BaseMainContentMenuActivity implements BaseFragment.ContentReadyListener, DialogLocationPopup.ActivityHolder, ContainerMainContent, WidgetProfilePreview.ProfilePreviewWidgetCallback {
    /**
     * The window in which a second back press at the root closes the screen, 2 seconds or 2000 ms,
     * checked by shouldExitFromScreen.
     */
    private static final long DOUBLE_CLICK_INTERVAL_MILLIS = TimeUnit.SECONDS.toMillis(2);

    /**
     * Serves as the anchor view for the "press back to exit" snackbar. Fragments themselves are
     * placed into R.id.container_content by id.
     */
    @BindView(R.id.container_content)
    View fragmentContainer;

    /**
     * The profile preview popup: a back press hides it before anything else happens, and
     * onOpenProfileButtonClicked hides it before opening the full profile.
     */
    @BindView(R.id.widget_profile_preview)
    ViewProfilePopup widgetProfilePreview;

    /**
     * Created together with the activity, attached in onCreate and returned by getPresenter, so
     * the base activity works with this same instance.
     */
    private final PresenterMainContent presenter = new PresenterMainContent();

    /**
     * Stays null until showMyProfile first runs, then becomes true when prefs hold a guest uuid
     * and false otherwise; after that it is not recomputed.
     */
    private Boolean loginedAsOtherUser;
    private String anotherUserUuid;
    /**
     * Cached own profile, filled by the presenter's onMyProfileLoaded or lazily by
     * ensureMyProfile. showProfile and showProfilePopupPreview compare a user uuid against it to
     * choose between the own-profile and other-user paths.
     */
    private ModelUser myProfile;

    /**
     * Navigation id of the screen now shown, with -1 meaning none, so the next show call always
     * proceeds. After a back press it is restored from the previous fragment's
     * getFragmentNavigationId. Some ids are shared by several screens, for example 72 by both
     * comments screens and 54 by all follower and following lists.
     */
    private int currentFragment = -1;
    /**
     * Time of the last root back press that did not exit. Starting at 0 means the first press
     * compares a large difference against 2000 ms and therefore only records its time.
     */
    private long lastExitOrLogOutClickTimestamp;
    /**
     * The most recently shown city popup. onResume skips starting city tracking while it is
     * visible.
     */
    private DialogLocationPopup dialogLocationPopup;

    public static Intent createIntent(Context callingContext) {
        return new Intent(callingContext, ActivityMainContent.class);
    }

    /**
     * With params, stores them under the extra key named for BaseMainContentMenuActivity and sets
     * FLAG_ACTIVITY_BROUGHT_TO_FRONT. With null params the result is a plain intent with no
     * extras.
     */
    public static Intent createIntent(Context callingContext, OpeningParams params) {
        Intent intent = createIntent(callingContext);
        if (params != null) {
            intent.putExtra("BaseMainContentMenuActivity.EXTRA_PARAMS", params);
            intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        } else {
            intent = createIntent(callingContext);
        }
        return intent;
    }

    /**
     * Event details opened from id 91 or 45 are committed without animation and without a back
     * stack entry; 45 is the id showPopupAfterEventWasCreated assigns to its own popup.
     */
    private static boolean shouldNotAddEventDetailsTransactionToBackStack(int from) {
        return from == 91 || from == 45;
    }

    /**
     * Only the from-id 10, the id showFeed assigns to the feed, produces an event cover without
     * rounded corners.
     */
    private static boolean coverHasRoundingCorners(int from) {
        return from != 10;
    }

    /**
     * The class name serves both as the fragment tag and as the back stack entry name, which is
     * what lets getPreviousFragment find a fragment from a back stack entry. A null object gives a
     * null name.
     */
    private static String getBackStackName(Object object) {
        return object != null ? object.getClass().getName() : null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns off the activity transition animation for this screen before anything else is
        // shown.
        flowControl.noAnimationFor(this);
        // The presenter is attached before any callback can reach it, because navigation methods
        // such as onAllFriendsWasInvitedAfterEventCreation and ensureMyProfile query it.
        presenter.attachView(this);
        // Registers this activity so the preview's open-profile and report buttons reach
        // onOpenProfileButtonClicked and onUserReportButtonClicked.
        widgetProfilePreview.setProfilePreviewWidgetCallback(this);
    }

    /**
     * Fragments that received setContentReadyListener(this) call this once their content is shown,
     * so a choice made from the drawer ends with the drawer closed. Only the drawer-level show
     * methods register this listener.
     */
    @Override
    public void onContentReady() {
        closeDrawerMenu();
    }

    @Override
    public void onMyProfileLoaded(ModelUser myProfile) {
        this.myProfile = myProfile;
    }

    /**
     * A drawer-level entry (id 0): the caller chooses the enter and exit animations, while the pop
     * animations are fixed to fragment_in_to_out and fragment_out_to_in.
     */
    @Override
    public void showLiveEvents(int animEnter, int animExit) {
        if (currentFragment != 0) {
            currentFragment = 0;
            hideSoftKeyboard();
            BaseFragment oldFragment = currentVisibleFragment;
            currentVisibleFragment = FragmentLive.makeFragment();
            currentVisibleFragment.setContentReadyListener(this);
            replaceFragment(oldFragment, currentVisibleFragment, animEnter, animExit, R.anim.fragment_in_to_out, R.anim.fragment_out_to_in, true);
        }
    }

    /**
     * Same pattern as showLiveEvents for the feed (id 10), and it also highlights the feed drawer
     * item.
     */
    @Override
    public void showFeed(int animEnter, int animExit) {
        if (currentFragment != 10) {
            currentFragment = 10;
            hideSoftKeyboard();
            BaseFragment oldFragment = currentVisibleFragment;
            currentVisibleFragment = FragmentShowFeedList.makeFragment();
            currentVisibleFragment.setContentReadyListener(this);
            replaceFragment(oldFragment, currentVisibleFragment, animEnter, animExit, R.anim.fragment_in_to_out, R.anim.fragment_out_to_in, true);
            selectMenuItem(R.id.menu_item_feed);
        }
    }

    /**
     * A variant driven by the source id. flowControl.setupAnimFor(from, 10) must run before
     * enter(), exit(), popEnter() and popExit() are read, because those getters return the four
     * animations it computed. Unlike the other showFeed, this one registers no content-ready
     * listener and selects no drawer item.
     */
    @Override
    public void showFeed(int from) {
        if (currentFragment != 10) {
            currentFragment = 10;
            hideSoftKeyboard();
            BaseFragment oldFragment = currentVisibleFragment;
            currentVisibleFragment = FragmentShowFeedList.makeFragment();
            currentVisibleFragment.setContentReadyListener(this);
            flowControl.setupAnimFor(from, 10);
            replaceFragment(oldFragment, currentVisibleFragment, flowControl.enter(), flowControl.exit(), flowControl.popEnter(), flowControl.popExit(), true);
        }
    }

    /**
     * The filtered feed (id 18) is not a drawer screen, so the drawer selection is cleared and
     * filterFor is handed to the fragment.
     */
    @Override
    public void showFilteredFeed(int filterFor, int from) {
        if (currentFragment != 18) {
            currentFragment = 18;
            hideSoftKeyboard();
            deselectMenu();
            BaseFragment oldFragment = currentVisibleFragment;
            currentVisibleFragment = FragmentFeedSearch.makeFragment(filterFor);
            flowControl.setupAnimFor(from, 18);
            replaceFragment(oldFragment, currentVisibleFragment, flowControl.enter(), flowControl.exit(), flowControl.popEnter(), flowControl.popExit(), true);
        }
    }

    /**
     * Drawer-level available events screen (id 20), with caller-chosen enter and exit animations
     * and fixed pop animations.
     */
    @Override
    public void showAvailableEvents(int animEnter, int animExit) {
        if (currentFragment != 20) {
            currentFragment = 20;
            hideSoftKeyboard();
            BaseFragment oldFragment = currentVisibleFragment;
            currentVisibleFragment = FragmentAvailableEvents.makeFragment();
            currentVisibleFragment.setContentReadyListener(this);
            replaceFragment(oldFragment, currentVisibleFragment, animEnter, animExit, R.anim.fragment_in_to_out, R.anim.fragment_out_to_in, true);
        }
    }

    /**
     * Drawer-level activities screen (id 30), built the same way as showAvailableEvents.
     */
    @Override
    public void showActivities(int animEnter, int animExit) {
        if (currentFragment != 30) {
            currentFragment = 30;
            hideSoftKeyboard();
            BaseFragment oldFragment = currentVisibleFragment;
            currentVisibleFragment = FragmentActivities.makeFragment();
            currentVisibleFragment.setContentReadyListener(this);
            replaceFragment(oldFragment, currentVisibleFragment, animEnter, animExit, R.anim.fragment_in_to_out, R.anim.fragment_out_to_in, true);
        }
    }

    /**
     * Last active users (id 31). The animations are computed from the source id before the old
     * fragment is captured.
     */
    @Override
    public void showActiveUsersList(List<String> userIds, int from) {
        if (currentFragment != 31) {
            currentFragment = 31;
            hideSoftKeyboard();
            deselectMenu();
            flowControl.setupAnimFor(from, 31);
            BaseFragment oldFragment = currentVisibleFragment;
            currentVisibleFragment = FragmentLastActiveUsers.makeFragment(userIds);
            replaceFragment(oldFragment, currentVisibleFragment, flowControl.enter(), flowControl.exit(), flowControl.popEnter(), flowControl.popExit(), true);
        }
    }

    /**
     * New content for an event (id 32). prepareForChangeContent hides the keyboard and clears the
     * drawer selection.
     */
    @Override
    public void showNewContent(String eventUuid, String ids, int from) {
        if (currentFragment != 32) {
            currentFragment = 32;
            prepareForChangeContent();
            flowControl.setupAnimFor(from, 32);
            BaseFragment oldFragment = currentVisibleFragment;
            currentVisibleFragment = FragmentNewAddedContent.makeFragment(eventUuid, ids);
            replaceFragment(oldFragment, currentVisibleFragment, flowControl.enter(), flowControl.exit(), flowControl.popEnter(), flowControl.popExit(), true);
        }
    }

    /**
     * Resetting id 70 to -1 lets the showEventDetails call below run even when event details were
     * current. With an empty back stack, event details are pushed first and the content on top of
     * them, so back returns to the event. With entries already on the stack, only the content is
     * pushed.
     */
    @Override
    public void showLikedPhotoFromNotification(String eventUuid, String contentUuid) {
        if (currentFragment == 70) {
            currentFragment = -1;
        }
        if (fragmentsInBackStack() == 0) {
            showEventDetails(null, null, eventUuid, null, 124);
        }
        showNewContent(eventUuid, contentUuid, 124);
    }

    /**
     * Incoming invitations (id 21), animated from the given source id.
     */
    @Override
    public void showInboxInvitations(int from) {
        if (currentFragment != 21) {
            currentFragment = 21;
            prepareForChangeContent();
            flowControl.setupAnimFor(from, 21);
            BaseFragment oldFragment = currentVisibleFragment;
            currentVisibleFragment = FragmentInvitations.makeFragment();
            replaceFragment(oldFragment, currentVisibleFragment, flowControl.enter(), flowControl.exit(), flowControl.popEnter(), flowControl.popExit(), true);
        }
    }

    /**
     * Drawer-level create-event screen (id 40). A non-null eventUuid is passed on to the fragment;
     * showCreateEventView shares id 40 and passes null.
     */
    @Override
    public void showCreateEvent(int animEnter, int animExit, String eventUuid) {
        if (currentFragment != 40) {
            currentFragment = 40;
            hideSoftKeyboard();
            BaseFragment oldFragment = currentVisibleFragment;
            currentVisibleFragment = FragmentCreateEvent.makeFragment(eventUuid);
            currentVisibleFragment.setContentReadyListener(this);
            replaceFragment(oldFragment, currentVisibleFragment, animEnter, animExit, R.anim.fragment_in_to_out, R.anim.fragment_out_to_in, true);
        }
    }

    /**
     * Own profile from the drawer (id 50). It also computes loginedAsOtherUser once, from whether
     * prefs hold a guest uuid.
     */
    @Override
    public void showMyProfile(int animEnter, int animExit) {
        if (currentFragment != 50) {
            currentFragment = 50;
            hideSoftKeyboard();
            if (loginedAsOtherUser == null) {
                anotherUserUuid = prefsUtils.getGuestUuid();
                loginedAsOtherUser = anotherUserUuid != null;
            }
            BaseFragment oldFragment = currentVisibleFragment;
            currentVisibleFragment = FragmentMyProfile.makeFragment();
            currentVisibleFragment.setContentReadyListener(this);
            replaceFragment(oldFragment, currentVisibleFragment, animEnter, animExit, R.anim.fragment_in_to_out, R.anim.fragment_out_to_in, true);
        }
    }

    /**
     * Drawer-level settings screen (id 60).
     */
    @Override
    public void showSettings(int animEnter, int animExit) {
        if (currentFragment != 60) {
            currentFragment = 60;
            hideSoftKeyboard();
            BaseFragment oldFragment = currentVisibleFragment;
            currentVisibleFragment = FragmentSettings.makeFragment();
            currentVisibleFragment.setContentReadyListener(this);
            replaceFragment(oldFragment, currentVisibleFragment, animEnter, animExit, R.anim.fragment_in_to_out, R.anim.fragment_out_to_in, true);
        }
    }

    /**
     * Event details are pushed first with from-id 122, which is not 91 or 45, so they get a back
     * stack entry. The comments (id 72) are then pushed on top with no enter or exit animation,
     * and the pop animations come from setupAnimFor(70, 72), so back animates from comments to
     * details.
     */
    @Override
    public void showEventCommentsFromNotification(String eventUuid, String commentUuid) {
        showEventDetails(null, null, eventUuid, null, 122);
        if (currentFragment != 72) {
            currentFragment = 72;
            prepareForChangeContent();
            flowControl.setupAnimFor(70, 72);
            BaseFragment oldFragment = currentVisibleFragment;
            currentVisibleFragment = FragmentShowEventComments.makeFragment(eventUuid, null, null, commentUuid);
            replaceFragment(oldFragment, currentVisibleFragment, 0, 0, flowControl.popEnter(), flowControl.popExit(), true);
        }
    }

    /**
     * Same two-step path as showEventCommentsFromNotification, using id 73 and passing the media's
     * resourceUuid to the comments fragment.
     */
    @Override
    public void showMediaCommentsFromNotification(String eventUuid, String commentUuid, String resourceUuid) {
        showEventDetails(null, null, eventUuid, null, 122);
        if (currentFragment != 73) {
            currentFragment = 73;
            prepareForChangeContent();
            flowControl.setupAnimFor(70, 73);
            BaseFragment oldFragment = currentVisibleFragment;
            currentVisibleFragment = FragmentShowEventComments.makeFragment(eventUuid, resourceUuid, null, commentUuid);
            replaceFragment(oldFragment, currentVisibleFragment, 0, 0, flowControl.popEnter(), flowControl.popExit(), true);
        }
    }

    /**
     * Settings accounts (id 61). The animations are always computed as a move from settings (60)
     * to 61, whatever from is.
     */
    @Override
    public void showAccounts(int from) {
        if (currentFragment != 61) {
            currentFragment = 61;
            prepareForChangeContent();
            flowControl.setupAnimFor(60, 61);
            BaseFragment oldFragment = currentVisibleFragment;
            currentVisibleFragment = FragmentSettingsAccounts.makeFragment();
            replaceFragment(oldFragment, currentVisibleFragment, flowControl.enter(), flowControl.exit(), flowControl.popEnter(), flowControl.popExit(), true);
        }
    }

    /**
     * Connect-social-networks settings (id 64), animated as a move from settings (60).
     */
    @Override
    public void connectSocialNetwork() {
        if (currentFragment != 64) {
            currentFragment = 64;
            prepareForChangeContent();
            flowControl.setupAnimFor(60, 64);
            BaseFragment oldFragment = currentVisibleFragment;
            currentVisibleFragment = FragmentSettingsConnectSocials.makeFragment();
            replaceFragment(oldFragment, currentVisibleFragment, flowControl.enter(), flowControl.exit(), flowControl.popEnter(), flowControl.popExit(), true);
        }
    }

    /**
     * Friend selection for one social network (id 66), animated as a move from settings. The
     * fragment receives the social type and null as its second argument.
     */
    @Override
    public void showSocialNetworkFriendsSelectionView(SocialType socialType) {
        if (currentFragment != 66) {
            currentFragment = 66;
            prepareForChangeContent();
            flowControl.setupAnimFor(60, 66);
            BaseFragment oldFragment = currentVisibleFragment;
            currentVisibleFragment = FragmentSelectFriendsFromSocialNetwork.makeFragment(socialType, null);
            replaceFragment(oldFragment, currentVisibleFragment, flowControl.enter(), flowControl.exit(), flowControl.popEnter(), flowControl.popExit(), true);
        }
    }

    /**
     * Language selection (id 68), animated from settings; onNewLocaleWasChosen recreates the
     * activity once a language is picked.
     */
    @Override
    public void showLocaleSelection(int from) {
        if (currentFragment != 68) {
            currentFragment = 68;
            prepareForChangeContent();
            flowControl.setupAnimFor(60, 68);
            BaseFragment oldFragment = currentVisibleFragment;
            currentVisibleFragment = FragmentSettingsLanguageSelection.makeFragment();
            replaceFragment(oldFragment, currentVisibleFragment, flowControl.enter(), flowControl.exit(), flowControl.popEnter(), flowControl.popExit(), true);
        }
    }

    /**
     * After an event is created, shows the invite-friends-after-creation screen (id 90), animated
     * as a move from create event (40). showInviteFriends shares id 90.
     */
    @Override
    public void onEventCreated(String eventUuid) {
        if (currentFragment != 90) {
            currentFragment = 90;
            prepareForChangeContent();
            flowControl.setupAnimFor(40, 90);
            BaseFragment oldFragment = currentVisibleFragment;
            currentVisibleFragment = FragmentInviteFriendsAfterEventWasCreated.makeFragment(eventUuid);
            replaceFragment(oldFragment, currentVisibleFragment, flowControl.enter(), flowControl.exit(), flowControl.popEnter(), flowControl.popExit(), true);
        }
    }

    @Override
    public void editProfile(int from) {
        // The reveal starts from the screen centre, for example (540, 960) on a 1080x1920 display,
        // because both values use integer division by 2.
        RevealAnimationParams params = new RevealAnimationParams(getResources().getDisplayMetrics().widthPixels / 2, getResources().getDisplayMetrics().heightPixels / 2);
        params.startColor = Color.WHITE;
        editProfile(params);
    }

    /**
     * Shows the fill-profile popup only when prefs allow the recommendation, the presenter returns
     * a non-null, non-empty list of fields to fill, and the event is public. In every other case
     * it opens event details with the same from-id.
     */
    @Override
    public void onAllFriendsWasInvitedAfterEventCreation(String eventUuid, int from) {
        if (prefsUtils.canShowFillProfileRecommendation()) {
            ArrayList<String> fields = presenter.getShouldFillField();
            if (fields != null && !fields.isEmpty() && presenter.publicEvent(eventUuid)) {
                showPopupAfterEventWasCreated(eventUuid, from);
            } else {
                showEventDetails(null, null, eventUuid, null, from);
            }
        } else {
            showEventDetails(null, null, eventUuid, null, from);
        }
    }

    /**
     * The popup (id 45) goes through replaceFragment with a null old fragment, so it replaces
     * everything in the container and gets no back stack entry. Only its exit and pop-exit use the
     * popup animations, and event details opened from id 45 also skip the back stack.
     */
    private void showPopupAfterEventWasCreated(String eventUuid, int from) {
        if (currentFragment != 45) {
            currentFragment = 45;
            prepareForChangeContent();
            flowControl.setupAnimFor(from, 45);
            currentVisibleFragment = FragmentPopupAfterCreate.makeFragment(eventUuid);
            replaceFragment(null, currentVisibleFragment, 0, R.anim.popup_fragment_in_to_out, 0, R.anim.popup_fragment_out_to_in, false);
        }
    }

    @Override
    public void onEventDeleted() {

    }

    /**
     * Hides the keyboard first so it does not stay over the drawer as it opens.
     */
    @Override
    public void onMenuButtonClicked() {
        KeyboardHelper.hideSoftKeyboard(this);
        drawerLayout.toggleDrawer();
    }

    @Override
    public void showEventDetails(View sharedElement, String currentCoverUri, String eventUuid, String eventTitle, int from) {
        // Event details use id 70. The shared element's on-screen rect is taken whenever the
        // element is non-null, but its dimensions only when it is visible, so SharedViewData can
        // hold one or both as null.
        if (currentFragment != 70) {
            currentFragment = 70;
            prepareForChangeContent();
            BaseFragment oldFragment = currentVisibleFragment;
            Rect sharedElementPositionOnScreen = sharedElement != null ? WidgetUtils.getViewScreenPosition(sharedElement) : null;
            Rect viewDimensionRect = null;
            if (sharedElement != null && sharedElement.getVisibility() == View.VISIBLE) {
                viewDimensionRect = WidgetUtils.getViewDimensions(sharedElement);
            }
            currentVisibleFragment = FragmentEventDetails.makeFragment(
                    eventUuid,
                    eventTitle,
                    currentCoverUri,
                    new SharedViewData(sharedElementPositionOnScreen, viewDimensionRect),
                    coverHasRoundingCorners(from)
            );

            // From 91 or 45, both fragments get -1 animations and the transaction is left off the
            // back stack. For any other source, FlowControl sets the open and close animations on
            // the fragments themselves, which is why every transaction animation here is 0.
            if (shouldNotAddEventDetailsTransactionToBackStack(from)) {
                oldFragment.setAnimation(-1, -1);
                currentVisibleFragment.setAnimation(-1, -1);
                replaceFragment(oldFragment, currentVisibleFragment, 0, 0, 0, 0, false);
            } else {
                FlowControl.setupAnimationToOpenCloseEventDetails(oldFragment, currentVisibleFragment);
                replaceFragment(oldFragment, currentVisibleFragment, 0, 0, 0, 0, true);
            }
        }
    }

    /**
     * Opens event details with no shared element, title or cover, without rounded corners and with
     * no animation, as a back stack entry under id 70.
     */
    @Override
    public void showEventDetailsFromNotification(String eventUuid) {
        if (currentFragment != 70) {
            currentFragment = 70;
            prepareForChangeContent();
            BaseFragment oldFragment = currentVisibleFragment;
            currentVisibleFragment = FragmentEventDetails.makeFragment(
                    eventUuid,
                    null,
                    null,
                    null,
                    false
            );
            replaceFragment(oldFragment, currentVisibleFragment, 0, 0, 0, 0, true);
        }
    }

    @Override
    public void openCamera(CameraViewParams params, RevealAnimationParams revealParams, int from) {
        // Turns off this activity's transition before the camera activity is launched with its
        // view and reveal parameters.
        flowControl.noAnimationFor(this);
        startActivity(ActivityCamera.createIntent(this, params, revealParams));
    }

    /**
     * Event comments share id 72 with showCommentsForMedia, so while either comments screen is
     * current a call to the other is ignored. The title is passed to the fragment, but the media
     * uuid is not.
     */
    @Override
    public void showCommentsForEvent(String eventUuid, String eventTitle, String commentToScrollUuid, int from) {
        if (currentFragment != 72) {
            currentFragment = 72;
            prepareForChangeContent();
            flowControl.setupAnimFor(from, 72);
            BaseFragment oldFragment = currentVisibleFragment;
            currentVisibleFragment = FragmentShowEventComments.makeFragment(eventUuid, null, eventTitle, commentToScrollUuid);
            replaceFragment(oldFragment, currentVisibleFragment, flowControl.enter(), flowControl.exit(), flowControl.popEnter(), flowControl.popExit(), true);
        }
    }

    @Override
    public void showCommentsForMedia(String eventUuid, String mediaUuid, String commentToScrollUuid, int from) {
        if (currentFragment != 72) {
            currentFragment = 72;
            prepareForChangeContent();
            flowControl.setupAnimFor(from, 72);
            BaseFragment oldFragment = currentVisibleFragment;
            currentVisibleFragment = FragmentShowEventComments.makeFragment(eventUuid, mediaUuid, null, commentToScrollUuid);
            replaceFragment(oldFragment, currentVisibleFragment, flowControl.enter(), flowControl.exit(), flowControl.popEnter(), flowControl.popExit(), true);
        }
    }

    @Override
    public void writeComment(ModelEvent event, String commentToScrollUuid, int from) {
        // Uses the event's uuid and title, so event must be non-null.
        showCommentsForEvent(event.getUuid(), event.getTitle(), commentToScrollUuid, from);
    }

    /**
     * Users who liked a media item (id 33), with the event title passed along to the fragment.
     */
    @Override
    public void showUsersWhoLikedMedia(String eventUuid, String mediaUuid, String eventTitle, int from) {
        if (currentFragment != 33) {
            currentFragment = 33;
            prepareForChangeContent();
            flowControl.setupAnimFor(from, 33);
            BaseFragment oldFragment = currentVisibleFragment;
            currentVisibleFragment = FragmentUsersWhoLikedMedia.makeFragment(eventUuid, mediaUuid, eventTitle);
            replaceFragment(oldFragment, currentVisibleFragment, flowControl.enter(), flowControl.exit(), flowControl.popEnter(), flowControl.popExit(), true);
        }
    }

    @Override
    public void showLikedContent(String eventUuid, String contentId, int from) {
        // Goes through showNewContent and so shares its id 32 and its duplicate check.
        showNewContent(eventUuid, contentId, from);
    }

    @Override
    public void showSearch(View sharedView, int from) {
        // Discover search (id 11), animated from the given source id.
        if (currentFragment != 11) {
            currentFragment = 11;
            prepareForChangeContent();
            flowControl.setupAnimFor(from, 11);
            BaseFragment oldFragment = currentVisibleFragment;
            currentVisibleFragment = FragmentDiscoverSearch.makeFragment();
            replaceFragment(oldFragment, currentVisibleFragment, flowControl.enter(), flowControl.exit(), flowControl.popEnter(), flowControl.popExit(), true);
        }
    }

    /**
     * Create event from inside the content (id 40, shared with showCreateEvent), always for a new
     * event. It selects the create-event drawer item but registers no content-ready listener.
     */
    @Override
    public void showCreateEventView(int from) {
        if (currentFragment != 40) {
            currentFragment = 40;
            hideSoftKeyboard();
            BaseFragment oldFragment = currentVisibleFragment;
            selectMenuItem(R.id.menu_item_create_event);
            flowControl.setupAnimFor(from, 40);
            currentVisibleFragment = FragmentCreateEvent.makeFragment(null);
            replaceFragment(oldFragment, currentVisibleFragment, flowControl.enter(), flowControl.exit(), flowControl.popEnter(), flowControl.popExit(), true);
        }
    }

    @Override
    public void showEventMembers(String eventUuid, boolean isMyEvent, int from) {
        // An empty or null eventUuid makes the call do nothing and leaves currentFragment
        // unchanged.
        if (currentFragment != 80 && !TextUtils.isEmpty(eventUuid)) {
            currentFragment = 80;
            prepareForChangeContent();
            flowControl.setupAnimFor(from, 80);
            BaseFragment oldFragment = currentVisibleFragment;
            currentVisibleFragment = FragmentEventMembers.makeFragment(eventUuid, isMyEvent);
            replaceFragment(oldFragment, currentVisibleFragment, flowControl.enter(), flowControl.exit(), flowControl.popEnter(), flowControl.popExit(), true);
        }
    }

    @Override
    public void showInviteFriends(String eventUuid, int from) {
        // Invite friends for an existing event (id 90, shared with onEventCreated). The fragment
        // receives true as its second argument.
        if (currentFragment != 90) {
            currentFragment = 90;
            prepareForChangeContent();
            flowControl.setupAnimFor(from, 90);
            BaseFragment oldFragment = currentVisibleFragment;
            currentVisibleFragment = FragmentInviteFriends.makeFragment(eventUuid, true);
            replaceFragment(oldFragment, currentVisibleFragment, flowControl.enter(), flowControl.exit(), flowControl.popEnter(), flowControl.popExit(), true);
        }
    }

    @Override
    public void showEventLocation(View sharedElement, String locationName, double latitude, double longitude) {
        // When transitions are supported, the map screen scales up from the element's left edge at
        // half its height. For a 300x100 view that is a start point of (0, 50) and a 300x100 start
        // size.
        if (CommonUtils.isTransitionApiSupported(sharedElement)) {
            Bundle options = ActivityOptionsCompat.makeScaleUpAnimation(sharedElement, 0, sharedElement.getHeight() / 2, sharedElement.getWidth(), sharedElement.getHeight()).toBundle();
            startActivity(ActivityShowEventLocation.createIntent(this, locationName, new LatLng(latitude, longitude)), options);
        } else {
            startActivity(ActivityShowEventLocation.createIntent(this, locationName, new LatLng(latitude, longitude)));
        }
    }

    @Override
    public void showProfile(View sharedView, String userUuid, int from) {
        // Hides the keyboard even when no screen change follows.
        hideSoftKeyboard();
        // With no own profile available, ensureMyProfile has already logged out, so nothing is
        // shown.
        if (ensureMyProfile()) {
            BaseFragment oldFragment = currentVisibleFragment;
            // Own uuid leads to my profile (id 50) and selects the profile drawer item; any other
            // uuid leads to the other-user profile (id 51) and clears the selection. While 51 is
            // current, a request for a different user is ignored. Neither path goes through
            // replaceFragment: each replaces the whole container, always adds a back stack entry,
            // and takes its animations from FlowControl.setupAnimationToOpenCloseProfile on the
            // fragments.
            if (TextUtils.equals(myProfile.getUuid(), userUuid)) {
                if (currentFragment != 50) {
                    currentFragment = 50;
                    currentVisibleFragment = FragmentMyProfile.makeFragment();
                    String tag = getBackStackName(currentVisibleFragment);
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction().setAllowOptimization(true);
                    FlowControl.setupAnimationToOpenCloseProfile(oldFragment, currentVisibleFragment);
                    try {
                        // A failing commit is swallowed, and the menu line after it still runs.
                        ft.replace(R.id.container_content, currentVisibleFragment, tag).addToBackStack(tag).commit();
                    } catch (Exception e) {
                        // do nothing
                    }
                    selectMenuItem(R.id.menu_item_profile);
                }
            } else {
                if (currentFragment != 51) {
                    currentFragment = 51;
                    currentVisibleFragment = FragmentOtherUserProfile.makeFragment(userUuid);
                    String tag = getBackStackName(currentVisibleFragment);
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction().setAllowOptimization(true);
                    FlowControl.setupAnimationToOpenCloseProfile(oldFragment, currentVisibleFragment);
                    try {
                        ft.replace(R.id.container_content, currentVisibleFragment, tag).addToBackStack(tag).commit();
                    } catch (Exception e) {
                        // do nothing
                    }
                    deselectMenu();
                }
            }
        }
    }

    @Override
    public void onOpenProfileButtonClicked(View sharedView, String userUuid) {
        // Closes the preview first so it does not remain over the profile that is opening with
        // from-id 55.
        if (widgetProfilePreview.isVisible()) {
            widgetProfilePreview.hide();
        }
        showProfile(sharedView, userUuid, 55);
    }

    @Override
    public void showProfilePopupPreview(View content, View avatar, String userUuid) {
        hideSoftKeyboard();
        if (ensureMyProfile()) {
            // Tapping one's own avatar opens no popup; the visible fragment is told the popup is
            // hidden, the same signal it gets when a popup closes.
            if (TextUtils.equals(myProfile.getUuid(), userUuid)) {
                onProfilePreviewPopupWasHidden();
            } else {
                // The whole content root is handed to the preview as the view to blur. If it
                // cannot be found, no preview is shown.
                View toBlur = findViewById(android.R.id.content);
                if (toBlur != null) {
                    widgetProfilePreview.showWith(userUuid, toBlur, avatar);
                }
            }
        }
    }

    @Override
    public void showUserProfileFromNotification(String userUuid) {
        // Opens the profile with no shared view and from-id 123, going through the same
        // own-or-other choice as showProfile.
        showProfile(null, userUuid, 123);
    }

    @Override
    public void goBack() {
        // Goes through onBackPressed so the drawer, the preview and the visible fragment each get
        // to handle the press first.
        onBackPressed();
    }

    @Override
    public void showMyCreatedEvents() {
        // My created events (id 53, shared with showOtherUserCreatedEvent), animated as a move
        // from my profile (50).
        if (currentFragment != 53) {
            currentFragment = 53;
            prepareForChangeContent();
            flowControl.setupAnimFor(50, 53);
            BaseFragment oldFragment = currentVisibleFragment;
            currentVisibleFragment = FragmentProfileMyEvents.makeFragment();
            replaceFragment(oldFragment, currentVisibleFragment, flowControl.enter(), flowControl.exit(), flowControl.popEnter(), flowControl.popExit(), true);
        }
    }

    @Override
    public void showMyFollowers() {
        if (currentFragment != 54) {
            currentFragment = 54;
            prepareForChangeContent();
            flowControl.setupAnimFor(50, 54);
            BaseFragment oldFragment = currentVisibleFragment;
            // The follower and following lists share id 54 and differ only in the first argument:
            // showMyFollowers passes 1 and showMyFollowings passes 2. The own-list variants pass
            // null user uuid and nickname, where the other-user variants pass them.
            currentVisibleFragment = FragmentFollowingsFollowers.makeFragment(1, null, null);
            replaceFragment(oldFragment, currentVisibleFragment, flowControl.enter(), flowControl.exit(), flowControl.popEnter(), flowControl.popExit(), true);
        }
    }

    @Override
    public void showMyFollowings() {
        if (currentFragment != 54) {
            currentFragment = 54;
            prepareForChangeContent();
            flowControl.setupAnimFor(50, 54);
            BaseFragment oldFragment = currentVisibleFragment;
            currentVisibleFragment = FragmentFollowingsFollowers.makeFragment(2, null, null);
            replaceFragment(oldFragment, currentVisibleFragment, flowControl.enter(), flowControl.exit(), flowControl.popEnter(), flowControl.popExit(), true);
        }
    }

    @Override
    public void showOtherUserCreatedEvent(String userUuid, String nickname) {
        // Another user's created events, using id 53 and animated as a move from the other-user
        // profile (51).
        if (currentFragment != 53) {
            currentFragment = 53;
            prepareForChangeContent();
            flowControl.setupAnimFor(51, 53);
            BaseFragment oldFragment = currentVisibleFragment;
            currentVisibleFragment = FragmentProfileOtherUserEvents.makeFragment(userUuid, nickname);
            replaceFragment(oldFragment, currentVisibleFragment, flowControl.enter(), flowControl.exit(), flowControl.popEnter(), flowControl.popExit(), true);
        }
    }

    @Override
    public void showOtherUserFollowers(String userUuid, String nickname) {
        // Another user's followers: 1 as the first argument, animated from 51.
        if (currentFragment != 54) {
            currentFragment = 54;
            prepareForChangeContent();
            flowControl.setupAnimFor(51, 54);
            BaseFragment oldFragment = currentVisibleFragment;
            currentVisibleFragment = FragmentFollowingsFollowers.makeFragment(1, userUuid, nickname);
            replaceFragment(oldFragment, currentVisibleFragment, flowControl.enter(), flowControl.exit(), flowControl.popEnter(), flowControl.popExit(), true);
        }
    }

    @Override
    public void showOtherUserFollowings(String userUuid, String nickname) {
        // Another user's followings: 2 as the first argument, animated from 51.
        if (currentFragment != 54) {
            currentFragment = 54;
            prepareForChangeContent();
            flowControl.setupAnimFor(51, 54);
            BaseFragment oldFragment = currentVisibleFragment;
            currentVisibleFragment = FragmentFollowingsFollowers.makeFragment(2, userUuid, nickname);
            replaceFragment(oldFragment, currentVisibleFragment, flowControl.enter(), flowControl.exit(), flowControl.popEnter(), flowControl.popExit(), true);
        }
    }

    @Override
    public void onProfilePreviewPopupWasHidden() {
        // Passes the signal to the visible fragment, if there is one.
        if (currentVisibleFragment != null) {
            currentVisibleFragment.onProfilePreviewPopupWasHidden();
        }
    }

    @Override
    public void searchForInterests(String interest, int from) {
        // Goes through showEventsWithHashtags with no shared view, so it shares id 12 and its
        // duplicate check.
        showEventsWithHashtags(null, interest, from);
    }

    @Override
    public void showEventsWithHashtags(View sharedView, String hashTag, int from) {
        // Events matching a hashtag (id 12), with the hashtag passed to the fragment.
        if (currentFragment != 12) {
            currentFragment = 12;
            prepareForChangeContent();
            flowControl.setupAnimFor(from, 12);
            BaseFragment oldFragment = currentVisibleFragment;
            currentVisibleFragment = FragmentDiscoverSearchEventsByHashTags.makeFragment(hashTag);
            replaceFragment(oldFragment, currentVisibleFragment, flowControl.enter(), flowControl.exit(), flowControl.popEnter(), flowControl.popExit(), true);
        }
    }

    @Override
    public void onUserReportButtonClicked(final String userUuid) {
        // The complaint dialog gets type 2 for users, while onEventReportButtonClicked passes 1.
        // Once a reason is picked, the presenter sends the complaint and a snackbar on the content
        // root confirms it.
        DialogComplainTo dialog = DialogComplainTo.makeDialog(2, new DialogComplainTo.OnButtonClickListener() {
            @Override
            public void onComplainButtonClicked(ComplainReason reason) {
                presenter.complainToUser(userUuid, reason);
                snackBar(findViewById(android.R.id.content), R.string.profile_snackbar_user_was_complained_to, true);
            }
        });
        dialog.show(getSupportFragmentManager(), DialogComplainTo.class.getName());
    }

    @Override
    public void onEventReportButtonClicked(final String eventUuid) {
        // The complaint dialog gets type 1 for events. Both dialogs use the dialog class name as
        // their tag.
        DialogComplainTo dialogComplainToEvent = DialogComplainTo.makeDialog(1, new DialogComplainTo.OnButtonClickListener() {
            @Override
            public void onComplainButtonClicked(ComplainReason reason) {
                presenter.complainToEvent(eventUuid, reason);
                snackBar(findViewById(android.R.id.content), R.string.dialog_complain_to_event_snackbar_message, true);
            }
        });
        dialogComplainToEvent.show(getSupportFragmentManager(), DialogComplainTo.class.getName());
    }

    @Override
    public void shareEvent(String linkToEvent) {
        flowControl.noAnimationFor(this);
        // The share text is built from a string resource with the link inserted. The chooser is
        // shown only when CommonUtils returns an intent.
        Intent shareIntent = CommonUtils.createShareEventIntent(getApplicationContext(), getString(R.string.fragment_event_details_event_share_text, linkToEvent));
        if (shareIntent != null) {
            startActivity(Intent.createChooser(shareIntent, getString(R.string.fragment_event_details_share_event_chooser)));
        }
    }

    @Override
    public void buyTicket(String linkToTicketShop, String ticketInfo) {
        flowControl.noAnimationFor(this);
        Intent intent;
        // A null or blank ticketInfo together with a non-empty link opens the link in a browser.
        // Any other case opens the tickets info screen with both extras, for example info "   "
        // with link "x" goes to the browser, while non-blank info goes to the info screen even
        // with an empty link.
        if ((ticketInfo == null || ticketInfo.trim().isEmpty()) && !TextUtils.isEmpty(linkToTicketShop)) {
            intent = CommonUtils.createBrowseIntent(getApplicationContext(), linkToTicketShop);
        } else {
            intent = TicketsInfoActivity.createIntent(this);
            intent.putExtra("EXTRA_LINK", linkToTicketShop);
            intent.putExtra("EXTRA_INFO", ticketInfo);
        }
        // The browse intent can be null, and then nothing is started.
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void editProfile(RevealAnimationParams params) {
        flowControl.noAnimationFor(this);
        // Turns off this activity's transition and starts profile editing, passing false and the
        // reveal parameters.
        startActivity(ActivityEditProfile.createIntent(this, false, params));
    }

    private void checkGooglePlayServicesAvailable() {
        // Runs on every resume. If Play services are not in the SUCCESS state, the library's error
        // dialog is shown with request code 999, but only when the library returns one.
        int checkResult = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        if (checkResult != ConnectionResult.SUCCESS) {
            Dialog errorDialog = GoogleApiAvailability.getInstance().getErrorDialog(this, checkResult, 999);
            if (errorDialog != null) {
                errorDialog.show();
            }
        }
    }

    /**
     * Worked example: with the stored time at 10000 ms, a press at 11500 gives a difference of
     * 1500, which is below 2000, so it returns true. A press at 12500 instead gives 2500, which
     * stores 12500 and returns false. A press that returns true does not update the stored time.
     */
    private boolean shouldExitFromScreen() {
        long now = System.currentTimeMillis();
        boolean exit;
        if (now - lastExitOrLogOutClickTimestamp < DOUBLE_CLICK_INTERVAL_MILLIS) {
            exit = true;
        } else {
            lastExitOrLogOutClickTimestamp = now;
            exit = false;
        }
        return exit;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The social networks' sign-in screens answer this activity, which the shown fragment
        // (e.g. the settings' social networks) started them from; that fragment hears them.
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.container_content);
        if (shown instanceof BaseSocialNetworkFragment) {
            shown.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // An open drawer uses up the press by closing, and nothing else runs.
        if (drawerLayout.isOpen()) {
            drawerLayout.closeDrawer();
        } else if (shouldHandleBackButtonClicked()) {
            doOnBackPressed();
        }
    }

    /**
     * Package-private so the Runnable in shouldHandleBackButtonClicked can call it later. It is
     * also the path that completes a back press once the visible fragment has allowed it.
     */
    final void doOnBackPressed() {
        // The previous fragment is looked up before popBackStack, because the pop removes the top
        // entry and the second entry is only identifiable by its index while the top one still
        // exists. currentFragment then takes the restored fragment's navigation id, or -1 when
        // none is found, and the drawer selection follows it.
        if (fragmentsInBackStack() > 1) {
            List<Fragment> fragmentsInStack = getSupportFragmentManager().getFragments();
            if (!CommonUtils.isNullOrEmpty(fragmentsInStack)) {
                currentVisibleFragment = getPreviousFragment();
            }
            getSupportFragmentManager().popBackStack();
            if (currentVisibleFragment != null) {
                currentFragment = currentVisibleFragment.getFragmentNavigationId();
            } else {
                currentFragment = -1;
            }
            selectCorrectMenuItemIfRequired();
        } else if (shouldExitFromScreen()) {
            flowControl.noAnimationFor(ActivityMainContent.this);
            supportFinishAfterTransition();
        } else {
            snackBar(fragmentContainer, R.string.common_press_back_to_exit, true);
        }
    }

    private BaseFragment getPreviousFragment() {
        FragmentManager.BackStackEntry backStackEntry = getPreviousBackStackEntry();
        // Finds the fragment by the previous entry's name, which is its class-name tag, and casts
        // it to BaseFragment. Returns null when there is no such entry or no fragment with that
        // tag.
        return backStackEntry != null ? (BaseFragment) getSupportFragmentManager().findFragmentByTag(backStackEntry.getName()) : null;
    }

    private int fragmentsInBackStack() {
        return getSupportFragmentManager().getBackStackEntryCount();
    }

    /**
     * Takes the second entry from the top, for example index 1 when the count is 3. Returns null
     * when fewer than two entries exist.
     */
    private FragmentManager.BackStackEntry getPreviousBackStackEntry() {
        return (getSupportFragmentManager().getBackStackEntryCount() > 1) ?
                getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 2) : null;
    }

    /**
     * Returns true only when the preview is not visible and either no fragment is shown or the
     * visible fragment agrees to default handling. A visible preview is hidden and the press is
     * used up.
     */
    private boolean shouldHandleBackButtonClicked() {
        boolean shouldHandle = false;
        if (widgetProfilePreview != null && widgetProfilePreview.isVisible()) {
            widgetProfilePreview.hide();
        } else if (currentVisibleFragment == null || (currentVisibleFragment.shouldHandleHardwareBackButtonPressed(new Runnable() {
            @Override
            public void run() {
                doOnBackPressed();
            }
        }))) {
            shouldHandle = true;
        }
        return shouldHandle;
    }

    @Override
    public void makeLogOut() {
        // Runs the same cleanup as onBlocked and onTokenExpired, then opens the start screen with
        // false; onBlocked passes true instead.
        clearData();
        startActivity(ActivityStart.createIntent(ActivityMainContent.this, false));
    }

    /**
     * Turns off the transition, asks the presenter to log out and then clears all stored prefs, in
     * that order.
     */
    private void clearData() {
        flowControl.noAnimationFor(this);
        presenter.logOut();
        prefsUtils.clear();
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkGooglePlayServicesAvailable();
        // City tracking is not started while a city popup is on screen. A later onCityUpdated
        // creates a new popup and replaces the stored reference.
        if (dialogLocationPopup == null || !dialogLocationPopup.isVisible()) {
            presenter.trackCityUpdates();
        }
    }

    /**
     * The common preparation for non-drawer screens: hide the keyboard and clear the drawer
     * selection.
     */
    private void prepareForChangeContent() {
        hideSoftKeyboard();
        deselectMenu();
    }

    /**
     * Swaps the visible fragment and records the transaction under the new fragment's class name.
     * When there is no old fragment, the new one replaces whatever is in the container, and
     * toBackStack decides whether back can undo it. When there is an old fragment, toBackStack
     * likewise decides whether the transaction goes on the back stack. Passing a null newFragment
     * does nothing.
     */
    private void replaceFragment(BaseFragment oldFragment, BaseFragment newFragment, int animEnter, int animExit, int animPopEnter, int animPopExit, boolean toBackStack) {
        // Because replace removes every fragment in the container, this branch also clears screens
        // that were added without a back stack entry, such as the popup after event creation.
        if (oldFragment == null) {
            if (newFragment != null) {
                String tag = getBackStackName(newFragment);
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction().setAllowOptimization(true).setCustomAnimations(animEnter, animExit, animPopEnter, animPopExit).replace(R.id.container_content, newFragment, tag);
                if (toBackStack) {
                    ft.addToBackStack(tag);
                }
                try {
                    ft.commit();
                } catch (Exception e) {
                    // do nothing
                }
            }
        } else {
            if (newFragment != null) {
                String tag = getBackStackName(newFragment);
                // A fragment that is already added is re-attached instead of added a second time.
                // Either way the old fragment is removed in the same transaction, so back restores
                // it when the transaction is on the back stack.
                if (newFragment.isAdded()) {
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(animEnter, animExit, animPopEnter, animPopExit)
                            .attach(newFragment).remove(oldFragment)
                            .setAllowOptimization(true);
                    if (toBackStack) {
                        ft.addToBackStack(tag);
                    }
                    try {
                        ft.commit();
                    } catch (Exception e) {
                        // do nothing
                    }
                } else {
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(animEnter, animExit, animPopEnter, animPopExit)
                            .add(R.id.container_content, newFragment, tag)
                            .remove(oldFragment)
                            .setAllowOptimization(true);
                    if (toBackStack) {
                        ft.addToBackStack(tag);
                    }
                    try {
                        ft.commit();
                    } catch (Exception e) {
                        // do nothing
                    }
                }
            }
        }
    }

    @SuppressLint({"SwitchIntDef"})
    private void selectCorrectMenuItemIfRequired() {
        // Only the seven drawer-level ids (0, 10, 20, 30, 40, 50 and 60) select a drawer item. Any
        // other restored id, including -1 and 70, clears the selection.
        switch (currentFragment) {
            case 0:
                selectMenuItem(R.id.menu_item_live_events);
                break;
            case 10:
                selectMenuItem(R.id.menu_item_feed);
                break;
            case 20:
                selectMenuItem(R.id.menu_item_available_events);
                break;
            case 30:
                selectMenuItem(R.id.menu_item_activities);
                break;
            case 40:
                selectMenuItem(R.id.menu_item_create_event);
                break;
            case 50:
                selectMenuItem(R.id.menu_item_profile);
                break;
            case 60:
                selectMenuItem(R.id.menu_item_settings);
                break;
            default:
                deselectMenu();
        }
    }

    @Override
    public void onNewLocaleWasChosen() {
        // Recreates the activity so that screens are rebuilt with the newly chosen locale.
        recreate();
    }

    @Override
    public void onBlocked() {
        // Uses the same cleanup as logout, but opens the start screen with true.
        clearData();
        startActivity(ActivityStart.createIntent(this, true));
    }

    @Override
    public boolean isSingleInBackStack() {
        // True only when exactly one entry is on the back stack; an empty stack gives false.
        return fragmentsInBackStack() == 1;
    }

    @Override
    public void onTokenExpired() {
        // Token expiry is handled exactly like a user logout.
        makeLogOut();
    }

    @Override
    public void onCityUpdated(ModelGeoServiceGeoData newCity) {
        showLocationPopupDialog(newCity);
    }

    private void showLocationPopupDialog(ModelGeoServiceGeoData newCity) {
        // Each update builds a new dialog and keeps a reference to it, which onResume checks
        // before restarting city tracking.
        dialogLocationPopup = DialogLocationPopup.createDialog(newCity);
        dialogLocationPopup.show(getSupportFragmentManager(), DialogLocationPopup.class.getName());
    }

    @Override
    public void unsupportedAppVersion() {
        // Turns off the transition, then starts the unsupported-version screen after 150 ms
        // through a Handler bound to the calling thread's looper.
        flowControl.noAnimationFor(this);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(ActivityUnsupportedVersion.createIntent(ActivityMainContent.this));
            }
        }, 150);
    }

    @Override
    protected Presenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_main_content;
    }

    @Override
    public void onChangeCityApply(ModelGeoServiceGeoData data) {
        // Passes the city applied in the popup to the visible fragment, if there is one.
        if (currentVisibleFragment != null) {
            currentVisibleFragment.locationWasUpdated(data);
        }
    }

    /**
     * Returns true when a profile is cached or the presenter can supply one, and caches it in that
     * case. Otherwise it logs out and returns false, and callers then show nothing.
     */
    private boolean ensureMyProfile() {
        boolean hasProfile = true;
        if (myProfile == null) {
            myProfile = presenter.retrieveMyProfile();
            if (myProfile == null) {
                makeLogOut();
                hasProfile = false;
            }
        }
        return hasProfile;
    }
}
