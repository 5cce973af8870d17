/*
 * Shows one event's details: a cover image behind a draggable bottom sheet holding the title,
 * status buttons, going users, dates, map, author, description, phone and ticket buttons, plus a
 * full-screen translation view that opens when the sheet is dragged low enough. onViewCreated
 * gives the presenter the event uuid and attaches the view, and onEventLoaded then builds the
 * screen, restores it, or compares the new event with the held one and redraws only what changed.
 * The cover loads a thumbnail first and then a full request whose postprocessor extracts palette
 * colors for the app bar and navigation bar. Sheet slides drive onOffsetChanged, which fades,
 * scales and blurs the header. Blocked, removed and error states cover the screen with an alert
 * overlay. Fields such as event, translationOpened, ignoreTouchEvents and exitInProgress are
 * shared by these paths and decide what later callbacks may do.
 */
package com.lorvotix.intouch.features.event_show.ui.fragments;

import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.AppbarLayoutWithScrimColor;
import android.support.design.widget.BaseOpenBottomSheetBehavior;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.EventDetailsBottomSheetBehavior;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.AppCompatDrawableManager;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.transition.Fade;
import android.transition.Slide;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;
import com.google.android.gms.maps.model.LatLng;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.enums.EventType;
import com.lorvotix.intouch.common.models.enums.GoingToEventStatus;
import com.lorvotix.intouch.common.models.realm.comments.ModelComment;
import com.lorvotix.intouch.common.models.realm.event.ModelEvent;
import com.lorvotix.intouch.common.models.realm.user.ModelUser;
import com.lorvotix.intouch.common.presenter.base.Presenter;
import com.lorvotix.intouch.common.storage.cache.ColorBitmapCache;
import com.lorvotix.intouch.common.storage.cache.ColorInfo;
import com.lorvotix.intouch.common.ui.fragments.base.BaseFragment;
import com.lorvotix.intouch.common.ui.listeners.FrescoControllerListener;
import com.lorvotix.intouch.common.ui.listeners.TransitionListenerAdapter;
import com.lorvotix.intouch.common.ui.widgets.MainMenuIconWidget;
import com.lorvotix.intouch.common.ui.widgets.comments.WidgetLastComments;
import com.lorvotix.intouch.common.ui.widgets.drawee.BoundedDraweeView;
import com.lorvotix.intouch.common.ui.widgets.drawee.RippleSupportDraweeView;
import com.lorvotix.intouch.common.ui.widgets.going_users.WidgetGoingToEventUsers;
import com.lorvotix.intouch.common.ui.widgets.text.CustomFontTextView;
import com.lorvotix.intouch.common.ui.widgets.text.TextViewWithArrow;
import com.lorvotix.intouch.features.cameramodule.camera.ui.activity.CameraViewParams;
import com.lorvotix.intouch.features.comments.ui.listeners.OnCommentClickListener;
import com.lorvotix.intouch.features.comments.widget.WidgetEventDetailsComment;
import com.lorvotix.intouch.features.event_create.ui.activities.ActivityEditEventDetails;
import com.lorvotix.intouch.features.event_show.presenter.PresenterEventDetailsView;
import com.lorvotix.intouch.features.event_show.ui.listeners.EventDetailsClickListener;
import com.lorvotix.intouch.features.event_show.ui.views.ContainerEventDetailsView;
import com.lorvotix.intouch.features.event_show.ui.widget.WidgetEventDetailsButtonBar;
import com.lorvotix.intouch.features.event_show.utils.AnimationInfo;
import com.lorvotix.intouch.features.event_show.utils.EventDetailsAnimatorHelper;
import com.lorvotix.intouch.features.event_translation.ui.views.FragmentManagerProvider;
import com.lorvotix.intouch.features.event_translation.ui.views.TranslationCallback;
import com.lorvotix.intouch.features.event_translation.ui.widgets.WidgetTranslation;
import com.lorvotix.intouch.utils.AnimatorHelper;
import com.lorvotix.intouch.utils.ColorUtils;
import com.lorvotix.intouch.utils.CommonUtils;
import com.lorvotix.intouch.utils.DataUpdateHelper;
import com.lorvotix.intouch.utils.DraweeUtils;
import com.lorvotix.intouch.utils.MapHelper;
import com.lorvotix.intouch.utils.MapIconGenerator;
import com.lorvotix.intouch.utils.PhoneUtils;
import com.lorvotix.intouch.utils.RevealAnimationParams;
import com.lorvotix.intouch.utils.SharedViewData;
import com.lorvotix.intouch.utils.TextHelper;
import com.lorvotix.intouch.utils.ViewGenerator;
import com.lorvotix.intouch.utils.WidgetUtils;
import com.lorvotix.intouch.utils.drawable.TextDrawableProvider;
import com.lorvotix.intouch.utils.formatting.FormatUtils;

import java.util.List;

import prinevio.RxResult;

/**
 * Fragment that acts as the presenter's view and also receives callbacks from the going-users
 * widget, the status button bar, description spans and the translation widget. It hands its child
 * fragment manager to the translation widget through FragmentManagerProvider.
 */
public class FragmentEventDetails
        extends BaseFragment
        implements
        WidgetGoingToEventUsers.Callback,
        PresenterEventDetailsView.View,
        EventDetailsClickListener.OnDescription,
        WidgetEventDetailsButtonBar.OnStatusChangeListener,
        FragmentManagerProvider,
        TranslationCallback
{

    /**
     * Argument keys written by makeFragment. ANIM_INFO is not set there: prepareCoverAppearing
     * stores the computed AnimationInfo under it, and setDefaultValues reads it back, so the enter
     * geometry can be reused by a later exit after the view is recreated.
     */
    private static final String ARG_EVENT_UUID                      = "ARG_EVENT_UUID";
    private static final String ARG_EVENT_TITLE                     = "ARG_EVENT_TITLE";
    private static final String ARG_CURRENT_COVER_IMAGE_URI         = "ARG_CURRENT_COVER_IMAGE_URI";
    private static final String ARG_SHARED_VIEW_DATA                = "ARG_SHARED_VIEW_DATA";
    private static final String ARG_HAS_COVER_ROUNDING              = "ARG_HAS_COVER_ROUNDING";
    private static final String ANIM_INFO                           = "ANIM_INFO";
    /**
     * Minimum gap in milliseconds between two accepted take-photo taps. cameraButtonClickTimestamp
     * starts at 0, so the first tap always passes. A second tap 1500 ms later fails the check
     * (1500 is not greater than 2000) and is dropped.
     */
    private static final long   SINGLE_PHOTO_OPEN_DELAY             = 2000;

    /**
     * Shared interpolators for the take-photo press feedback: a quick ease when the finger goes
     * down, and an overshoot of 1.5 so the button springs past full size when it is released.
     */
    private static final TimeInterpolator INTERPOLATOR_FAST_OUT_SLOW_IN = new FastOutSlowInInterpolator();
    private static final TimeInterpolator INTERPOLATOR_FAB_OVERSHOOT    = new OvershootInterpolator(1.5f);

    /**
     * Presenter created with the fragment. It gets its uuid before attachView, and getPresenter
     * exposes it to the base class.
     */
    private final PresenterEventDetailsView         presenter               = new PresenterEventDetailsView();
    /**
     * One-element flag set by hideProgress. showProgress only adds its overlay after rootView is
     * measured, so if hideProgress runs first, the delayed callback sees the flag and adds
     * nothing.
     */
    private final boolean[]                         progressDismissed       = new boolean[]{false};

    /**
     * Fraction from the behavior's middle-offset multiplier, read once the sheet is measured.
     * onOffsetChanged uses 1 minus this value as the slide offset that splits its two visual
     * phases.
     */
    private float middleOffsetPercent;
    /**
     * True when an event was already held at the time the view was created. The first
     * onEventLoaded then goes through the restore path and resets this to false.
     * initCommentsWidget passes its inverse to the comments widget.
     */
    private boolean             restoreState;
    /**
     * Set to true only when the open transition ends, and back to false when the close animation
     * ends. While true, the take-photo button stays hidden. After a restore, the translation is
     * reopened.
     */
    private boolean             translationOpened;
    /**
     * Recomputed on every bottom sheet state change from useImageScalingAndBlurring. Blocked,
     * removed and error states force it to false, so onOffsetChanged stops changing the blurred
     * layer's alpha.
     */
    private boolean             shouldUseImageScaleAndBlur;
    /**
     * Raised while the translation opens or closes. The map, author and write-comment click
     * handlers do nothing while it is set.
     */
    private boolean             ignoreTouchEvents;
    /**
     * Set when the back-exit animation starts and cleared when it ends or is cancelled. While set,
     * showLoadedEventDetails returns early and a repeated back press does not start a second exit.
     */
    private boolean             exitInProgress;
    /**
     * Set once by eventNotFound. From then on, updateTakePhotoButtonVisibility always hides the
     * take-photo button.
     */
    private boolean             eventWasRemoved;

    private long                      cameraButtonClickTimestamp;
    /**
     * Palette-derived colors for the current cover. They are filled from ColorBitmapCache or by
     * the cover postprocessor, and cleared when the cover changes. While null, loadEventCover
     * attaches the color-extracting postprocessor to the full image request.
     */
    private ColorInfo                 imageExtractedColors;
    /**
     * Assigned only after the sheet is measured in initRequiredBehaviorParams, so it is null
     * before that. Every use checks for null first.
     */
    private EventDetailsBottomSheetBehavior bottomSheetBehavior;

    /**
     * The alert overlay currently added to rootView, or null. While it is non-null,
     * initRequiredBehaviorParams does nothing and the back press removes the overlay before
     * exiting.
     */
    private View                            layoutWithAlert;
    /**
     * Last event received from the presenter. It is replaced only at the end of onEventLoaded, so
     * during updateCurrentEventData it still holds the previous state that the new event is
     * compared against.
     */
    private ModelEvent                event;
    private ModelUser                 myProfile;
    /**
     * Bounce animator for the pull-to-open-broadcast arrow. It is cancelled when the translation
     * opens and in onStop.
     */
    private ObjectAnimator                  animatorArrow;
    private SharedViewData                  sharedViewData;
    /**
     * Start and final geometry of the cover used by the enter and exit animations. eventNotFound
     * nulls it, which sends scaleDownCoverAndExit to its fallback branch.
     */
    private AnimationInfo                   animationInfo;
    /**
     * Hosting activity cast to the container interface, cached lazily by container().
     */
    private ContainerEventDetailsView rootContainer;

    /**
     * Views bound by Butterknife from fragment_event_details. Most code below checks these
     * references for null before using them.
     */
    @BindView(R.id.coordinator)                 CoordinatorLayout rootView;
    @BindView(R.id.bottomSheet)                 View              bottomSheet;
    @BindView(R.id.buttonMainMenu)              MainMenuIconWidget   buttonMainMenu;
    @BindView(R.id.cover)                       BoundedDraweeView    draweeCover;
    @BindView(R.id.appbarLayout)                AppbarLayoutWithScrimColor appBarLayout;
    @BindView(R.id.btnWriteComment)             WidgetLastComments   widgetLastComments;
    @BindView(R.id.fabTakePhoto)                FloatingActionButton buttonTakePhoto;
    @BindView(R.id.eventName)                   CustomFontTextView   textEventName;
    @BindView(R.id.eventAgeAndPrivacyStatus)    CustomFontTextView   textAgeRatingAndPrivacyStatus;
    @BindView(R.id.statusButtons)               WidgetEventDetailsButtonBar widgetButtons;
    @BindView(R.id.eventGoingUsersWidget)       WidgetGoingToEventUsers widgetUsers;
    @BindView(R.id.textEventStartDates)         TextView                textEventDateHeader;
    @BindView(R.id.textDateStart)               TextView                textDateStart;
    @BindView(R.id.textDateFinish)              TextView                textDateFinish;
    @BindView(R.id.textAddress)                 TextView                textLocationName;
    @BindView(R.id.mapImage)                    SimpleDraweeView        draweeMapImage;
    @BindView(R.id.imgAuthorPhoto)              SimpleDraweeView        draweeAuthorAvatar;
    @BindView(R.id.tvAuthorName)                TextView                textAuthorName;
    @BindView(R.id.tvEventDescription)          TextView                textEventDescription;
    @BindView(R.id.buttonCallOrganizer)         TextView                buttonCallOrganizer;
    @BindView(R.id.dividerBetweenPhonesAndTickets) View                 dividerBetweenPhonesAndTickets;
    @BindView(R.id.buttonBuyTicket)             TextView                buttonBuyTickets;
    @BindView(R.id.buttonMoreMenu)              View                    buttonMoreMenu;
    @BindView(R.id.tvShowBroadcast)             TextViewWithArrow       arrowPullToOpenBroadcast;
    @BindView(R.id.widgetShowTranslation)       WidgetTranslation widgetTranslation;

    /**
     * Builds the fragment with its five arguments, sizing the bundle for exactly those entries.
     * The cover uri is stored here but is not read anywhere in this class.
     */
    public static FragmentEventDetails makeFragment(String eventUuid, String eventTitle, String currentCoverUri, SharedViewData sharedViewData, boolean hasCoverRounding)
    {
        Bundle args = new Bundle(5);
        args.putString(ARG_EVENT_UUID, eventUuid);
        args.putString(ARG_EVENT_TITLE, eventTitle);
        args.putString(ARG_CURRENT_COVER_IMAGE_URI, currentCoverUri);
        args.putParcelable(ARG_SHARED_VIEW_DATA, sharedViewData);
        args.putBoolean(ARG_HAS_COVER_ROUNDING, hasCoverRounding);
        FragmentEventDetails fragment = new FragmentEventDetails();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_event_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        // The order matters. The uuid must be set before attachView so the presenter knows which
        // event to load. restoreState is computed before any load can replace event. The title
        // from the arguments appears at once, before any data arrives.
        super.onViewCreated(view, savedInstanceState);
        presenter.setEventUuid(stringFromArgs(ARG_EVENT_UUID));
        setDefaultValues();
        restoreState = event != null;
        String title = stringFromArgs(ARG_EVENT_TITLE);
        if (title != null)
            textEventName.setText(title);
        presenter.attachView(this);
        setupTranslationSoundControl();
    }

    @Override
    public void onMyProfileLoaded(ModelUser myProfile)
    {
        this.myProfile = myProfile;
    }

    /**
     * Fills sharedViewData and animationInfo from the arguments only when they are still null, so
     * values the instance already holds are kept.
     */
    private void setDefaultValues()
    {
        // Makes the app bar apply its elevation to the toolbar view.
        appBarLayout.setViewToApplyElevation(toolbar);

        if (sharedViewData == null)
            sharedViewData = parcelableFromArgs(ARG_SHARED_VIEW_DATA);

        if (animationInfo == null)
            animationInfo = parcelableFromArgs(ANIM_INFO);
    }

    /**
     * Lets volume keys turn the translation sound on. The root view is made focusable in touch
     * mode and given focus so that its key listener receives events at all.
     */
    private void setupTranslationSoundControl()
    {
        View view = getView();
        if (view != null)
        {
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            view.setOnKeyListener((v, keyCode, event) ->
            {
                boolean keyHandled = false;
                // Only the key release of volume up or down is matched, and both are reported as
                // handled even when the translation is hidden. The key press itself and all other
                // keys return false and pass on.
                if (event.getAction() == KeyEvent.ACTION_UP &&  (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP))
                {
                    if (widgetTranslation != null && widgetTranslation.getVisibility() == VISIBLE)
                    {
                        widgetTranslation.setSoundEnabled(true);
                    }
                    keyHandled = true;
                }
                return keyHandled;
            });
        }
    }

    /**
     * Call from presenter
     */
    @Override
    public void onEventLoaded(final ModelEvent loadedEvent, final boolean cached)
    {
        // Splits into three cases. With no held event, this is the first load: it builds the
        // screen or shows the blocked overlay. With a held event and restoreState set, it restores
        // once without entry animations. Otherwise it updates in place by comparing with the held
        // event. The check-in query and the take-photo visibility run after every load.
        // loadedEvent must not be null.
        if (event == null)
        {
            if (!loadedEvent.isBlocked())
                showNonBlockedEvent(loadedEvent, cached);
            else
                onEventWasBlocked();
        }
        else
        {
            if (restoreState)
            {
                if (!loadedEvent.isBlocked())
                {
                    restoreNonBlockedEvent(loadedEvent);
                    if (translationOpened)
                        openTranslation();
                } else
                {
                    onEventWasBlocked();
                }
                restoreState = false;
            }
            else
                updateCurrentEventData(loadedEvent);
        }
        // Stored only after the branches above, because updateCurrentEventData compares against
        // the old value.
        event = loadedEvent;
        presenter.checkCheckIn();
        updateTakePhotoButtonVisibility(loadedEvent);
    }

    /**
     * Fills the details first, then picks how the cover enters. If the cover is in the memory
     * cache and the event came from cache, appearCover(true) runs the shared-view animation from
     * the list item's bounds. If it is in memory but not from cache, the stub animation is used.
     * If it is not in memory, the cover loads plainly while the sheet slides and fades in by
     * default.
     */
    private void showNonBlockedEvent(ModelEvent actualEvent, boolean fromCache)
    {
        applyExtractedColorsIfAvailable(actualEvent);
        showLoadedEventDetails(actualEvent, false);
        Uri accessPath = actualEvent.getCoverUri();
        Uri thumbnailPath = actualEvent.getCoverPreviewUri();
        if (fromCache && DraweeUtils.checkHasBitmapInMemoryCache(thumbnailPath, accessPath))
        {
            initEventLogoAppearing(accessPath, thumbnailPath, () -> appearCover(true, null));
        } else if (DraweeUtils.checkHasBitmapInMemoryCache(thumbnailPath, accessPath))
        {
            initEventLogoAppearing(accessPath, thumbnailPath, () -> appearCover(false, null));
        } else
        {
            simpleLoadEventCover(accessPath, thumbnailPath, null);
            showDefaultWithDefaultAnimation(actualEvent);
        }
        // The broadcast arrow only appears for started events that already have user content.
        showBroadcastArrowIfRequired(actualEvent.isStarted(), actualEvent.getUserContentCount());
    }

    /**
     * Restore path after the view was recreated. It uses no entry animation, so the
     * sheet-appearing finish handler is called directly to enable cover clipping and decide the
     * take-photo button.
     */
    private void restoreNonBlockedEvent(ModelEvent actualEvent)
    {
        textEventName.setText(actualEvent.getTitle());
        applyExtractedColorsIfAvailable(actualEvent);
        simpleLoadEventCover(actualEvent.getCoverUri(), actualEvent.getCoverPreviewUri(), null);
        showDefaultWithoutAnimation();
        onBottomSheetAppearingFinished();
        showLoadedEventDetails(actualEvent, false);
    }

    /**
     * Every call in this class passes false, so status buttons and the map are always enabled and
     * no placeholder shimmer is requested. true would disable the status buttons and skip the map.
     */
    private void showLoadedEventDetails(ModelEvent actualEvent, boolean useAnimatedProgress)
    {
        // An exit already running owns the views, so late data must not change them.
        if (exitInProgress)
            return;
        initEventName(actualEvent);
        initAgeRatingAndPrivacyStatusIndicator(actualEvent.getAgeRating(), actualEvent.isPrivateEvent());
        initStatusButtons(actualEvent, !useAnimatedProgress);
        initGoingUsersWidget(actualEvent);
        initEventMapImage(actualEvent.getCoordinates(), !useAnimatedProgress);
        initStartEndDates(actualEvent.getStartDateTimestamp(), actualEvent.getEndDateTimestamp(), useAnimatedProgress);
        initLocationTitle(actualEvent.getLocationTitle(), useAnimatedProgress);
        initEventAuthorData(actualEvent.getAuthorAvatarUri(), actualEvent.getAuthorNick(), useAnimatedProgress);
        initEventDescription(actualEvent.getDescription());
        initPhonesButton(actualEvent.getPhonesAsStringList());
        initBuyTicketsButton(actualEvent.getLinkToTicketShop(), actualEvent.getTicketInfo(), actualEvent.isTicketsFree());
        // The translation widget is wired on every call, giving it this fragment's child fragment
        // manager and callbacks before it is ever opened.
        if (widgetTranslation != null)
        {
            widgetTranslation.setFragmentManagerProvider(this::provideFragmentManager);
            widgetTranslation.setTranslationCallback(this);
        }
        // Sets the peek height and the sheet callback once the sheet is measured. Because this
        // runs after the views are filled, the measured heights include the new text.
        initRequiredBehaviorParams();
        initCommentsWidget(actualEvent);
        // Only enables the button. Whether it is shown is decided separately in
        // updateTakePhotoButtonVisibility.
        WidgetUtils.enable(buttonTakePhoto);
    }

    /**
     * Compares the held event with the new one. If the event is still blocked, nothing changes. If
     * the blocked state flipped, the screen either shows the blocked overlay or removes the
     * overlay and rebuilds every section. Otherwise each section is redrawn only when its
     * DataUpdateHelper check reports a change.
     */
    private void updateCurrentEventData(ModelEvent actualEvent)
    {
        if (DataUpdateHelper.Event.stillBlocked(event, actualEvent))
            return;

        if (DataUpdateHelper.Event.blockedStateChanged(event, actualEvent))
        {
            if (actualEvent.isBlocked())
                onEventWasBlocked();
            else
            {
                removeAlertMessageOverlay();
                showLoadedEventDetails(actualEvent, false);
                if (DataUpdateHelper.Event.shouldUpdateCover(event, actualEvent))
                {
                    // Dropping the old colors makes the next full cover request attach the palette
                    // postprocessor again, so the new cover gets its own colors.
                    imageExtractedColors = null;
                    simpleLoadEventCover(actualEvent.getCoverUri(), actualEvent.getCoverPreviewUri(), null);
                }
            }
        }
        else
        {
            removeAlertMessageOverlay();
            if (DataUpdateHelper.Event.shouldUpdateCover(event, actualEvent))
            {
                imageExtractedColors = null;
                simpleLoadEventCover(actualEvent.getCoverUri(), actualEvent.getCoverPreviewUri(), null);
            }
            if (DataUpdateHelper.Event.shouldUpdateEventTitle(event, actualEvent))
                WidgetUtils.setText(textEventName, actualEvent.getTitle());
            if (DataUpdateHelper.Event.shouldUpdatePrivacyOrAgeRatingTitle(event, actualEvent))
                initAgeRatingAndPrivacyStatusIndicator(actualEvent.getAgeRating(), actualEvent.isPrivateEvent());
            if (DataUpdateHelper.Event.goingInfoWasChanged(event, actualEvent))
            {
                if (widgetUsers != null)
                    widgetUsers.setGoingInformation(actualEvent.getGoingFriends(), actualEvent.getGoingTotal(), actualEvent.getViewsCount());
            }
            if (DataUpdateHelper.Event.startEndTimeWasChanged(event, actualEvent))
                initStartEndDates(actualEvent.getStartDateTimestamp(), actualEvent.getEndDateTimestamp(), false);
            if (DataUpdateHelper.Event.addressWasChanged(event, actualEvent))
                initLocationTitle(actualEvent.getLocationTitle(), false);
            if (DataUpdateHelper.Event.authorDataWasChanged(event, actualEvent))
                initEventAuthorData(actualEvent.getAuthorAvatarUri(), actualEvent.getAuthorNick(), false);
            if (DataUpdateHelper.Event.descriptionWasUpdated(event, actualEvent))
                initEventDescription(actualEvent.getDescription());
            if (DataUpdateHelper.Event.phonesWereChanged(event, actualEvent))
                initPhonesButton(actualEvent.getPhonesAsStringList());
            if (DataUpdateHelper.Event.linkToTicketsWasChanged(event, actualEvent))
                initBuyTicketsButton(actualEvent.getLinkToTicketShop(), actualEvent.getTicketInfo(), actualEvent.isTicketsFree());
            // Status buttons are refreshed on every update, whatever changed, so check-in and
            // finished states always match the latest event.
            initStatusButtons(actualEvent, true);
        }
    }

    /**
     * Skips an empty title, so the title from the arguments stays in place.
     */
    private void initEventName(ModelEvent actualEvent)
    {
        if (!TextUtils.isEmpty(actualEvent.getTitle()) && textEventName != null)
        {
            // Pivot goes to the bottom-left corner, so the scale applied in onOffsetChanged grows
            // the title up and to the right from its baseline.
            updateEventNameTextViewPivotPoint();
            textEventName.setText(actualEvent.getTitle());
            textEventName.setVisibility(VISIBLE);
            if (appBarLayout != null)
            {
                // Create listener to set trigger offset manually
                textEventName.post(() -> {
                    // When text view becomes visible, we must re-count app bar trigger offset
                    final int offset = CommonUtils.getActionBarHeight(appContext()) + CommonUtils.getStatusBarHeight(appContext());
                    // Waits for a fresh measure so the height includes the new text. For example,
                    // a 150 px title with a 168 px action bar and 72 px status bar gives a scrim
                    // trigger offset of 390.
                    WidgetUtils.waitForMeasuring(textEventName, () -> {
                        if (textEventName != null)
                            appBarLayout.setScrimTriggerOffset(textEventName.getMeasuredHeight() + offset);
                    });
                });
            }
        }
    }

    /**
     * An empty formatted string sets the view to GONE, and initRequiredBehaviorParams then leaves
     * its height out of the peek height.
     */
    private void initAgeRatingAndPrivacyStatusIndicator(int ageRating, boolean isPrivate)
    {
        String statusText = FormatUtils.EventDetails.formatEventDetailsAgeRatingAndPrivacyStatus(getContext(), ageRating, isPrivate);
        if (!TextUtils.isEmpty(statusText))
        {
            textAgeRatingAndPrivacyStatus.setText(statusText);
            textAgeRatingAndPrivacyStatus.setVisibility(VISIBLE);
        }
        else
            textAgeRatingAndPrivacyStatus.setVisibility(GONE);
    }

    /**
     * With enabled false, the widget is only disabled. Otherwise a finished event hides the
     * buttons behind an explanatory message, a checked-in event shows the checked-in message, and
     * any other event shows the buttons. A status is selected only when it differs from the
     * current selection, so the same status is not selected twice.
     */
    private void initStatusButtons(ModelEvent actualEvent, boolean enabled)
    {
        if (widgetButtons != null)
        {
            if (enabled)
            {
                widgetButtons.setEnabled(true);
                widgetButtons.setEventUuid(actualEvent.getUuid());
                widgetButtons.setButtonClickListener(this);
                if (!actualEvent.isFinished())
                {
                    if (actualEvent.isCheckedIn())
                        widgetButtons.showCheckedInMessage(R.string.checked_in);
                    else
                    {
                        widgetButtons.showButtons(false);
                        if (widgetButtons.getCurrentSelectedStatus() != actualEvent.getMyStatus())
                            widgetButtons.selectStatusButton(actualEvent.getMyStatus());
                    }
                }
                else
                {
                    widgetButtons.hideButtons(false);
                    widgetButtons.showEmptyMessage(R.string.you_can_t_change_status_because_event_is_finished);
                }
            }
            else
                widgetButtons.setEnabled(false);
        }
    }

    /**
     * Builds a static map image request at zoom 17. The width is half the screen width times 3, so
     * 1080 px gives 1620 and 1081 px also gives 1620 through integer division. The bottom padding
     * comes from a dimension. A postprocessor from MapIconGenerator is applied to the downloaded
     * map bitmap.
     */
    private void initEventMapImage(LatLng coordinates, boolean enabled)
    {
        if (enabled && draweeMapImage != null && coordinates != null)
        {
            String link = MapHelper.getLinkToMapImage(coordinates, 17, (getResources().getDisplayMetrics().widthPixels / 2) * 3, dimen_i(R.dimen.event_details_map_bottom_padding));
            Postprocessor markerPostprocessor  = MapIconGenerator.createMapPostprocessor(appContext());
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(link))
                    .setPostprocessor(markerPostprocessor)
                    .build();

            draweeMapImage.setController(Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .build());

            if (CommonUtils.isLollipop())
            {
                // Update ripple hotspot according to touch point
                draweeMapImage.setOnTouchListener((v, motionEvent) ->
                {
                    ((RippleSupportDraweeView) v).getForeground().setHotspot(motionEvent.getX(), motionEvent.getY());
                    // Returning false lets the touch continue, so the @OnClick handler for the map
                    // still fires.
                    return false;
                });
            }
        }
    }

    /**
     * Clears the old controller so a previous avatar cannot stay on screen. It sets a letter
     * drawable from the nick as both placeholder and failure image, so a null or failing avatar
     * uri still shows the letter. A non-empty nick replaces any shimmer. An empty nick gets a
     * shimmer only when progress is requested, and otherwise the view is left as it was.
     */
    private void initEventAuthorData(Uri avatarUri, String authorNick, boolean useProgressBackground)
    {
        if (draweeAuthorAvatar != null)
        {
            draweeAuthorAvatar.setController(null);
            Drawable placeholder = TextDrawableProvider.getRoundedSmall(TextHelper.getFirstLetter(authorNick));
            draweeAuthorAvatar.getHierarchy().setPlaceholderImage(placeholder);
            draweeAuthorAvatar.getHierarchy().setFailureImage(placeholder);
            if (avatarUri != null)
                draweeAuthorAvatar.setImageURI(avatarUri);
            if (!TextUtils.isEmpty(authorNick))
            {
                textAuthorName.setText(authorNick);
                AnimatorHelper.cancelIfAnimatable(textAuthorName.getBackground());
                if (!useProgressBackground)
                    WidgetUtils.setBackground(textAuthorName, null);
            } else if (useProgressBackground)
            {
                WidgetUtils.setBackground(textAuthorName, R.drawable.background_rectangle_placeholder_style_date);
                AnimatorHelper.startAnimationForBackgroundAnimatable(true, textAuthorName);
            }
        }
    }

    /**
     * An empty description leaves the old text unchanged. The text is formatted collapsed, with
     * this fragment as the span listener. LinkMovementMethod is required for its clickable spans
     * to receive taps.
     */
    private void initEventDescription(String description)
    {
        if (!TextUtils.isEmpty(description) && textEventDescription != null)
        {
            textEventDescription.setText(FormatUtils.EventDetails.formatEventDescription(appContext(), description, false, this));
            textEventDescription.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Formats the held event's description again with the expanded flag set to true, replacing the
     * collapsed text.
     */
    @Override
    public void onDescriptionMoreClicked()
    {
        if (textEventDescription != null)
            textEventDescription.setText(FormatUtils.EventDetails.formatEventDescription(appContext(), event.getDescription(), true, this));
    }

    @Override
    public void onDescriptionHashTagClicked(String hashTag)
    {
        // The description view is passed along as the shared view for the hashtag results screen.
        if (container() != null && !TextUtils.isEmpty(hashTag))
            container().showEventsWithHashtags(textEventDescription, hashTag, getFragmentNavigationId());
    }

    @Override
    public void onDescriptionUserClicked(String nickName)
    {
        // The presenter resolves the nick to a uuid and answers through
        // onUuidForNicknameRetrieved.
        if (event != null)
            presenter.onNickNameClicked(nickName);
    }

    /**
     * A date pair is only usable when both values are non-null and non-zero. For example, a start
     * of 1500000000000 with an end of 0 is treated as missing. Missing dates get a shimmer
     * placeholder when progress is requested and are cleared otherwise. Nothing happens if any of
     * the three views is null.
     */
    private void initStartEndDates(Long startDateTimestamp, Long endDateTimestamp, boolean useProgressBackground)
    {
        if (!CommonUtils.allNotNull(textEventDateHeader, textDateStart, textDateFinish))
            return;
        if (startDateTimestamp != null && endDateTimestamp != null && startDateTimestamp != 0 && endDateTimestamp != 0)
        {
            textEventDateHeader.setText(FormatUtils.EventDetails.formatDateRelative(appContext(), startDateTimestamp));
            textDateStart.setText(getString(R.string.start_date, FormatUtils.EventDetails.formatEventStartOrEndDate(appContext(), startDateTimestamp)));
            textDateFinish.setText(getString(R.string.finish_date, FormatUtils.EventDetails.formatEventStartOrEndDate(appContext(), endDateTimestamp)));
            if (!useProgressBackground)
                cancelAnimationForDateViews();
        } else if (useProgressBackground)
        {
            WidgetUtils.setBackground(textEventDateHeader, R.drawable.background_rectangle_placeholder_style_date);
            WidgetUtils.setBackground(textDateStart, R.drawable.background_rectangle_placeholder_style_date);
            WidgetUtils.setBackground(textDateFinish, R.drawable.background_rectangle_placeholder_style_date);
            AnimatorHelper.startAnimationForBackgroundAnimatable(true, textEventDateHeader, textDateStart, textDateFinish);
        } else
        {
            cancelAnimationForDateViews();
        }
    }

    /**
     * Stops any running background animation on the three date views before removing their
     * placeholder backgrounds.
     */
    private void cancelAnimationForDateViews()
    {
        AnimatorHelper.cancelIfAnimatable(textEventDateHeader, textDateStart, textDateFinish);
        WidgetUtils.setBackground(textEventDateHeader, null);
        WidgetUtils.setBackground(textDateStart, null);
        WidgetUtils.setBackground(textDateFinish, null);
    }

    /**
     * An empty title keeps the current text and only adds a shimmer when progress is requested. A
     * real title cancels any shimmer, and drops the placeholder background unless progress is
     * requested.
     */
    private void initLocationTitle(String locationTitle, boolean useProgressBackground)
    {
        if (textLocationName == null)
            return;
        if (TextUtils.isEmpty(locationTitle))
        {
            if (useProgressBackground)
            {
                WidgetUtils.setBackground(textLocationName, R.drawable.background_rectangle_placeholder_style_date);
                AnimatorHelper.startAnimationForBackgroundAnimatable(true, textLocationName);
            }
        } else
        {
            textLocationName.setText(locationTitle);
            AnimatorHelper.cancelIfAnimatable(textLocationName.getBackground());
            if (!useProgressBackground)
                textLocationName.setBackground(null);
        }
    }

    /**
     * A single number is dialed directly. Two or more open a chooser. A null or empty list hides
     * both the call button and the divider before the tickets button.
     */
    private void initPhonesButton(final List<String> phones)
    {
        if (!CommonUtils.isNullOrEmpty(phones) && buttonCallOrganizer != null)
            buttonCallOrganizer.setOnClickListener(v -> {
                if (phones.size() == 1)
                    PhoneUtils.dial(getContext(), PhoneUtils.formatNumber(phones.get(0)));
                else
                    showPhonesDialog(phones);
            });
        else
            WidgetUtils.gone(buttonCallOrganizer, dividerBetweenPhonesAndTickets);
    }

    /**
     * The same formatted list feeds the adapter and the dial call, so the tapped index always maps
     * to the number shown. A negative index is skipped, and the dialog closes either way.
     */
    private void showPhonesDialog(List<String> phones)
    {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.choose_number);
        final List<String> formattedPhones = PhoneUtils.phonesToFormattedList(phones);
        ListAdapter adapter = new ArrayAdapter<>(getContext(), R.layout.select_dialog_item, R.id.text1, formattedPhones);
        builder.setAdapter(adapter, (dialog, which) -> {
            if (which >= 0)
                PhoneUtils.dial(getContext(), formattedPhones.get(which));
            dialog.dismiss();
        });
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    /**
     * Free and paid events have different wording and visibility rules, handled in the two methods
     * below.
     */
    private void initBuyTicketsButton(String linkToTicketShop, String ticketInfo, boolean hasFreeTickets)
    {
        if (buttonBuyTickets != null)
        {
            if (hasFreeTickets)
                initBuyTicketsButtonIfEventIsFree(linkToTicketShop, ticketInfo);
            else
                initBuyTicketsButtonIfEventIsNotFree(linkToTicketShop, ticketInfo);
        }
    }

    /**
     * A free event always shows the button, labelled as registering at the link's site or as plain
     * registration. The tap handler is attached only when a link or ticket info exists.
     */
    private void initBuyTicketsButtonIfEventIsFree(String linkToTicketShop, String ticketInfo)
    {
        boolean hasLink = !TextUtils.isEmpty(linkToTicketShop);
        boolean hasInfo = !TextUtils.isEmpty(ticketInfo);

        if (hasLink)
            buttonBuyTickets.setText(getString(R.string.register_at_site, formatLinkToTickets(linkToTicketShop)));
        else
            buttonBuyTickets.setText(R.string.register);

        if (hasLink || hasInfo)
            buttonBuyTickets.setOnClickListener(v -> {
                if (container() != null)
                {
                    container().buyTicket(linkToTicketShop, ticketInfo);
                }
            });

        buttonBuyTickets.setVisibility(VISIBLE);
    }

    /**
     * Shortens a link to its host for the button label. A full URL yields its host, while a string
     * with no scheme has no host and is returned unchanged.
     */
    private String formatLinkToTickets(String linkToTickets)
    {
        String host = Uri.parse(linkToTickets).getHost();
        return !TextUtils.isEmpty(host) ? host : linkToTickets;
    }

    /**
     * A paid event with neither link nor info hides the button and the divider. Any ticket info
     * gives the generic "about tickets" label, and a link alone names its site. The divider is
     * shown only when the call button is also visible.
     */
    private void initBuyTicketsButtonIfEventIsNotFree(String linkToTicketShop, String ticketInfo)
    {
        boolean hasLink = !TextUtils.isEmpty(linkToTicketShop);
        boolean hasInfo = !TextUtils.isEmpty(ticketInfo);

        if (!hasLink && !hasInfo)
            WidgetUtils.gone(buttonBuyTickets, dividerBetweenPhonesAndTickets);
        else
        {
            if ((hasLink && hasInfo) || hasInfo)
            {
                buttonBuyTickets.setText(R.string.about_tickets);
            } else
                buttonBuyTickets.setText(getString(R.string.buy_tickets_at_site, formatLinkToTickets(linkToTicketShop)));

            buttonBuyTickets.setOnClickListener(v -> {
                if (container() != null)
                {
                    container().buyTicket(linkToTicketShop, ticketInfo);
                }
            });

            buttonBuyTickets.setVisibility(VISIBLE);
            if (isVisible(buttonCallOrganizer))
                WidgetUtils.visible(dividerBetweenPhonesAndTickets);
        }
    }

    /**
     * Only author, nickname and hashtag taps lead anywhere from the recent-comments widget.
     * Comment taps and long taps are ignored. The second argument to start is true on a first load
     * or an update, and false during a restore, because restoreState is still set at that point.
     */
    private void initCommentsWidget(ModelEvent actualEvent)
    {
        if (widgetLastComments != null)
        {
            widgetLastComments.setOnCommentClickListener(new OnCommentClickListener()
            {
                @Override
                public void onCommentClicked(WidgetEventDetailsComment view, ModelComment comment)
                {

                }

                @Override
                public void onCommentLongClicked(WidgetEventDetailsComment view, ModelComment comment)
                {

                }

                @Override
                public void onCommentAuthorClicked(View sharedView, ModelComment comment)
                {
                    if (CommonUtils.allNotNull(container(), comment.getAuthorUuid()))
                        container().showProfile(sharedView, comment.getAuthorUuid(), getFragmentNavigationId());
                }

                @Override
                public void onCommentAuthorLongClicked(View sharedView, ModelComment comment)
                {

                }

                @Override
                public void onNickNameInCommentClicked(String nickName)
                {
                    presenter.onNickNameClicked(nickName);
                }

                @Override
                public void onCommentHashTagClicked(String hashTag)
                {
                    if (container() != null)
                        container().showEventsWithHashtags(null, hashTag, getFragmentNavigationId());
                }
            });
            widgetLastComments.start(actualEvent.getUuid(), !restoreState);
        }
    }

    /**
     * Opens the translation for this event as the current user. Without a loaded profile it does
     * nothing.
     */
    private void initTranslationWidget(ModelEvent actualEvent)
    {
        if (widgetTranslation != null && myProfile != null)
        {
            widgetTranslation.openFor(actualEvent.getUuid(), myProfile.getUuid(), myProfile.getNickName(), null);
        }
    }

    /**
     * Relies on myProfile having been set by onMyProfileLoaded, because it converts it into the
     * widget's simple user.
     */
    private void initGoingUsersWidget(ModelEvent actualEvent)
    {
        if (widgetUsers != null)
        {
            widgetUsers.start(actualEvent.getUuid(), myProfile.toSimpleUser(), actualEvent.getGoingFriends(), actualEvent.getGoingTotal(), actualEvent.getViewsCount());
            widgetUsers.setClickListener(this);
        }
    }

    @OnClick(R.id.mapImage)
    void onMapImageClicked(View v)
    {
        // Also needs coordinates on the held event, because the location screen receives latitude
        // and longitude.
        if (!ignoreTouchEvents && CommonUtils.allNotNull(container(), event) && event.hasCoordinates())
        {
            container().showEventLocation(v, event.getLocationTitle(), event.getCoordinates().latitude, event.getCoordinates().longitude);
        }
    }

    @OnClick({R.id.imgAuthorPhoto, R.id.tvAuthorName})
    void onEventAuthorClicked()
    {
        if (!ignoreTouchEvents && CommonUtils.allNotNull(container(), event))
        {
            container().showProfile(draweeAuthorAvatar, event.getAuthorUuid(), getFragmentNavigationId());
        }
    }

    /**
     * Waits for the title to be measured so the pivot uses its real height.
     */
    private void updateEventNameTextViewPivotPoint()
    {
        if (textEventName != null)
        {
            WidgetUtils.waitForMeasuring(textEventName, () -> {
                if (textEventName != null)
                {
                    textEventName.setPivotX(0f);
                    textEventName.setPivotY(textEventName.getMeasuredHeight());
                }
            });
        }
    }

    /**
     * On Lollipop and later, the sheet is hidden, a delayed transition is started, and the sheet
     * is made visible, so the framework animates it in with a fade and a slide from the bottom.
     * Earlier versions use an animator set, and the cover fades in over the same duration. In both
     * cases, the finish handler runs whether the animation ends or is cancelled.
     */
    private void showDefaultWithDefaultAnimation(ModelEvent actualEvent)
    {
        if (bottomSheet != null && draweeCover != null)
        {
            if (CommonUtils.isLollipop())
            {
                bottomSheet.setVisibility(INVISIBLE);
                TransitionSet set = new TransitionSet()
                        .addTransition(new Fade(Fade.IN).addTarget(bottomSheet))
                        .addTransition(new Slide(Gravity.BOTTOM).addTarget(bottomSheet))
                        .addListener(new TransitionListenerAdapter()
                        {
                            @Override
                            public void onTransitionEnd(Transition transition)
                            {
                                onBottomSheetAppearingFinished();
                            }

                            @Override
                            public void onTransitionCancel(Transition transition)
                            {
                                onBottomSheetAppearingFinished();
                            }
                        })
                        .setInterpolator(new FastOutSlowInInterpolator());
                TransitionManager.beginDelayedTransition(rootView, set);
                bottomSheet.setAlpha(1f);
                draweeCover.setAlpha(1f);
                bottomSheet.setVisibility(VISIBLE);
                updateTakePhotoButtonVisibility(actualEvent);
            } else
            {
                AnimatorSet animatorSet = EventDetailsAnimatorHelper.createBottomSheetAnimator(bottomSheet);
                animatorSet.addListener(new AnimatorListenerAdapter()
                {
                    @Override
                    public void onAnimationCancel(Animator animation)
                    {
                        onBottomSheetAppearingFinished();
                    }

                    @Override
                    public void onAnimationEnd(Animator animation)
                    {
                        onBottomSheetAppearingFinished();
                    }
                });
                animatorSet.start();
                draweeCover.animate()
                        .alpha(1f)
                        .setDuration(animatorSet.getDuration())
                        .withLayer();
            }
        }
    }

    private void showDefaultWithoutAnimation()
    {
        WidgetUtils.resetAlpha(bottomSheet, draweeCover);
    }

    /**
     * Second stage of the cover load, started once the thumbnail is shown. It prefers the access
     * path and keeps the thumbnail as the low-res image. The palette postprocessor is attached
     * only while colors are unknown. Success applies the extracted colors, and failure resets the
     * navigation bar to the theme color.
     */
    private void loadEventCover(Uri coverAccessPath, Uri coverThumbnailPath)
    {
        if (draweeCover != null)
        {
            Uri requestPath = CommonUtils.firstNonNull(coverAccessPath, coverThumbnailPath);
            if (requestPath != null)
            {
                ImageRequest normalRequest;
                if (imageExtractedColors == null)
                {
                    normalRequest = ImageRequestBuilder.newBuilderWithSource(requestPath)
                            .setPostprocessor(createCoverPostprocessor(requestPath, useImageScalingAndBlurring()))
                            .build();
                } else
                {
                    normalRequest = DraweeUtils.simpleRequest(requestPath);
                }
                DraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setImageRequest(normalRequest)
                        .setLowResImageRequest(DraweeUtils.simpleRequest(coverThumbnailPath))
                        .setControllerListener(new FrescoControllerListener()
                        {
                            @Override
                            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable)
                            {
                                applyExtractedPalette();
                            }

                            @Override
                            public void onFailure(String id, Throwable throwable)
                            {
                                updateNavigationBarColor(ColorUtils.navBar(getActivity()));
                            }
                        })
                        .build();
                draweeCover.setController(controller);
            }
        }
    }

    /**
     * Does nothing while an alert overlay is shown. Otherwise, after the sheet is measured, it
     * registers the state and slide callbacks. It sets the peek height to the title plus status
     * buttons plus the age line when that line is visible: 150 + 144 + 48 gives 342, or 294 when
     * the line is GONE.
     */
    private void initRequiredBehaviorParams()
    {
        if (layoutWithAlert == null)
            WidgetUtils.waitForMeasuring(bottomSheet, () -> {
                if (bottomSheet != null)
                {
                    bottomSheetBehavior = (EventDetailsBottomSheetBehavior) EventDetailsBottomSheetBehavior.from(bottomSheet);
                    if (bottomSheetBehavior != null)
                    {
                        bottomSheetBehavior.setBottomSheetCallback(new BaseOpenBottomSheetBehavior.BottomSheetCallback()
                        {
                            @Override
                            public void onStateChanged(View bottomSheet, int newState)
                            {
                                shouldUseImageScaleAndBlur = useImageScalingAndBlurring();
                                // A top below the middle offset means the user dragged the sheet
                                // under its middle stop. When it starts settling or collapses
                                // there, the fragment decides between opening the translation and
                                // snapping back.
                                if (!translationOpened && bottomSheet.getTop() > bottomSheetBehavior.getMiddleOffset())
                                {
                                    if (newState == BottomSheetBehavior.STATE_SETTLING || newState == BottomSheetBehavior.STATE_COLLAPSED)
                                    {
                                        showTranslationIfRequired();
                                    }
                                }
                            }

                            @Override
                            public void onSlide(View bottomSheet, float slideOffset)
                            {
                                FragmentEventDetails.this.onOffsetChanged(bottomSheet, slideOffset);
                            }
                        });

                        if (CommonUtils.allNotNull(bottomSheetBehavior, textEventName, widgetButtons, textAgeRatingAndPrivacyStatus))
                        {
                            EventDetailsBottomSheetBehavior behavior = bottomSheetBehavior;
                            int textEventNameHeight = textEventName.getMeasuredHeight();
                            int statusButtonsHeight = widgetButtons.getMeasuredHeight();
                            int peekHeight = textEventNameHeight + statusButtonsHeight + (textAgeRatingAndPrivacyStatus.getVisibility() == VISIBLE ? textAgeRatingAndPrivacyStatus.getMeasuredHeight() : 0);
                            behavior.setPeekHeight(peekHeight);
                        }
                        middleOffsetPercent = bottomSheetBehavior.getMiddleOffsetMultiplier();
                    }
                }
            });
    }

    /**
     * The arrow starts transparent and is made opaque when the animator starts, after a one-second
     * delay. ObjectAnimator drives it through the view's arrowOffset setter. Six reversing repeats
     * of 500 ms give seven sweeps, about 3.5 s, after which the arrow is removed. post defers the
     * setup until the view has its offset range.
     */
    private void showBroadcastArrowIfRequired(boolean isEventStarted, int itemsInTranslation)
    {
        if (arrowPullToOpenBroadcast != null && isEventStarted && itemsInTranslation != 0)
        {
            arrowPullToOpenBroadcast.setAlpha(0f);
            arrowPullToOpenBroadcast.setVisibility(VISIBLE);
            arrowPullToOpenBroadcast.post(() -> {
                if (arrowPullToOpenBroadcast != null)
                {
                    animatorArrow = ObjectAnimator.ofInt(
                            arrowPullToOpenBroadcast,
                            "arrowOffset",
                            arrowPullToOpenBroadcast.getMinArrowOffset(),
                            arrowPullToOpenBroadcast.getMaxArrowOffset());
                    animatorArrow.setStartDelay(1000);
                    animatorArrow.setRepeatCount(6);
                    animatorArrow.setRepeatMode(ValueAnimator.REVERSE);
                    animatorArrow.setDuration(500);
                    animatorArrow.addListener(new AnimatorListenerAdapter()
                    {
                        @Override
                        public void onAnimationStart(Animator animation)
                        {
                            WidgetUtils.resetAlpha(arrowPullToOpenBroadcast);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation)
                        {
                            WidgetUtils.gone(arrowPullToOpenBroadcast);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation)
                        {
                            WidgetUtils.gone(arrowPullToOpenBroadcast);
                        }
                    });
                    animatorArrow.start();
                }
            });
        }
    }

    /**
     * Computes colors but leaves the bitmap unchanged. The cache key is the hash of the uri path,
     * with an empty path for a null uri. When blurring is on, the palette comes from a blurred
     * copy, otherwise from the bitmap itself. A cache miss extracts colors with white and the
     * theme primary as defaults and stores them for the next load.
     */
    private Postprocessor createCoverPostprocessor(final Uri imageUrl, final boolean useScalingAndBlurring)
    {
        return new BasePostprocessor()
        {
            @Override
            public void process(Bitmap bitmap)
            {
                String path = imageUrl != null ? imageUrl.getPath() : "";
                if (useScalingAndBlurring)
                {
                    Bitmap blurredBitmap = WidgetUtils.blurBitmap(appContext(), bitmap, 4, 24);
                    imageExtractedColors = ColorBitmapCache.getInstance().getColorInfo(path.hashCode());
                    if (imageExtractedColors == null)
                    {
                        imageExtractedColors = ColorInfo.extract(
                                Palette.from(blurredBitmap).generate(),
                                Color.WHITE,
                                ColorUtils.primary(getActivity())
                        );
                        ColorBitmapCache.getInstance().putColorInfo(path.hashCode(), imageExtractedColors);
                    }

                } else
                {
                    imageExtractedColors = ColorBitmapCache.getInstance().getColorInfo(path.hashCode());
                    if (imageExtractedColors == null)
                    {
                        imageExtractedColors = ColorInfo.extract(
                                Palette.from(bitmap).generate(),
                                Color.WHITE,
                                ColorUtils.primary(getActivity())
                        );
                        ColorBitmapCache.getInstance().putColorInfo(path.hashCode(), imageExtractedColors);
                    }
                }
            }
        };
    }

    /**
     * Tints the navigation bar and both app bar scrims with the extracted background color.
     * Without extracted colors it does nothing.
     */
    private void applyExtractedPalette()
    {
        if (imageExtractedColors != null)
        {
            updateNavigationBarColor(imageExtractedColors.colorBackground);
            if (appBarLayout != null)
            {
                appBarLayout.setContentScrimColor(imageExtractedColors.colorBackground);
                appBarLayout.setStatusBarScrimColor(imageExtractedColors.colorBackground);
            }
        }
    }

    /**
     * Action button click handler
     */
    @OnClick(R.id.buttonCreateComment)
    void onWriteCommentClicked()
    {
        // Opens the comment composer for the held event. It does nothing during translation
        // animations or before an event is loaded.
        if (!ignoreTouchEvents && CommonUtils.allNotNull(container(), event))
            container().writeComment(event, null, getFragmentNavigationId());
    }

    /**
     * Pressing shrinks the button to 85 percent, and releasing or cancelling springs it back. Only
     * a release also opens the media picker, and only when more than SINGLE_PHOTO_OPEN_DELAY has
     * passed since the last accepted tap. A rejected tap is still consumed. A disabled button
     * returns false and gets no feedback.
     */
    @SuppressLint ("ClickableViewAccessibility")
    @OnTouch (R.id.fabTakePhoto)
    boolean onTakePhotoButtonTouched(View v, MotionEvent motionEvent)
    {
        if (v.isEnabled())
        {
            switch (motionEvent.getAction())
            {
                case MotionEvent.ACTION_UP:
                    v.animate()
                            .scaleX(1f)
                            .scaleY(1f)
                            .setInterpolator(INTERPOLATOR_FAB_OVERSHOOT)
                            .withLayer();
                    long timestamp = System.currentTimeMillis();
                    if (timestamp - cameraButtonClickTimestamp > SINGLE_PHOTO_OPEN_DELAY)
                    {
                        flowControl.noAnimationFor(getActivity());
                        presenter.pickImageAndVideoIfAvailable();
                        analytics.reportAddMediaClick();
                        cameraButtonClickTimestamp = timestamp;
                    }
                    return true;
                case MotionEvent.ACTION_DOWN:
                    v.animate()
                            .scaleX(0.85f)
                            .scaleY(0.85f)
                            .setInterpolator(INTERPOLATOR_FAST_OUT_SLOW_IN)
                            .withLayer();
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    v.animate()
                            .scaleX(1f)
                            .scaleY(1f)
                            .setInterpolator(INTERPOLATOR_FAB_OVERSHOOT)
                            .withLayer();
                    return true;
                default:
                    return false;
            }
        }
        return false;
    }

    /**
     * Button status click handler
     */
    @Override
    public void onStatusChanged(GoingToEventStatus oldStatus, GoingToEventStatus newStatus)
    {
        // Sends any new status to the presenter. Only GOING and NOT_GOING also touch the calendars
        // and update the going-users widget. Other statuses only go to the presenter. Nothing
        // happens before the event and widget exist.
        if (CommonUtils.allNotNull(event, widgetUsers))
        {
            presenter.updateGoingToEventStatus(newStatus);
            if (newStatus == GoingToEventStatus.GOING)
            {
                presenter.saveToCalendars();
                widgetUsers.iAmGoingToEvent();
            } else if (newStatus == GoingToEventStatus.NOT_GOING)
            {
                presenter.removeFromCalendars();
                widgetUsers.iAmNotGoingToEvent();
            }
        }
    }

    @Override
    public void onButtonInviteClicked()
    {
        if (container() != null && event != null)
            container().showInviteFriends(event.getUuid(), getFragmentNavigationId());
    }

    /**
     * Bottom sheet offset handler
     */
    private void onOffsetChanged(View view, float slideOffset)
    {
        // The slide offset is split at m = 1 - middleOffsetPercent. At exactly 1 the scrims show
        // and the arrow hides. Above m, the blur is cleared and the arrow shows until 85 percent
        // of the upper range. Below m, p = offset / m fades in the header buttons and author. With
        // middleOffsetPercent 0.4, so m is 0.6, an offset of 0.3 gives p 0.5, alpha 0.5, blur
        // alpha round(127.5) = 128 and a title scale of 1.1.
        if (textEventName == null || event == null || bottomSheetBehavior == null)
            return;

        View tmpTextEventName = textEventName;
        BoundedDraweeView tmpScalableEventImage = draweeCover;
        AppbarLayoutWithScrimColor tmpAppBar = appBarLayout;
        TextViewWithArrow tmpArrow = arrowPullToOpenBroadcast;

        float tmpMiddleOffsetPercent = 1f - middleOffsetPercent;
        boolean scaleAndBlur = shouldUseImageScaleAndBlur;

        if (tmpAppBar != null)
        {
            tmpAppBar.setScrimsShown(slideOffset == 1f);
            if (tmpAppBar.scrimsAreShown() && tmpArrow != null && tmpArrow.getAlpha() != 0f)
                tmpArrow.setAlpha(0f);
        }

        // Moves the cover's bottom edge by the gap between the sheet top plus the title height and
        // its current clipped bottom. For example, top 900 + 120 - 1000 gives 20.
        tmpScalableEventImage.adjustBottomOffset((view.getTop() + tmpTextEventName.getMeasuredHeight()) - tmpScalableEventImage.getClippedBounds().bottom);

        if (slideOffset >= tmpMiddleOffsetPercent)
        {
            float percent = (slideOffset - tmpMiddleOffsetPercent) / (1 - tmpMiddleOffsetPercent);
            if (tmpArrow != null && tmpArrow.getVisibility() == VISIBLE)
                tmpArrow.setAlpha(percent <= 0.85f ? 1f : 0f);
            if (scaleAndBlur)
                tmpScalableEventImage.setBlurredBitmapAlpha(0);
        } else
        {
            float percent = slideOffset / tmpMiddleOffsetPercent;
            WidgetUtils.setAlpha(percent, buttonMainMenu, buttonMoreMenu, draweeAuthorAvatar, textAuthorName);
            if (scaleAndBlur)
                tmpScalableEventImage.setBlurredBitmapAlpha(Math.round(255f * (1f - percent)));
            // Title scale runs from 1.0 at p = 1 up to 1.2 at p = 0: 1 + (1 - p) × 20 / 100.
            float percentTextScale = 1f + (((1f - percent) * 20) / 100f);
            tmpTextEventName.setScaleX(percentTextScale);
            tmpTextEventName.setScaleY(percentTextScale);
        }
    }

    /**
     * Called after the sheet has been dragged below its middle stop. It either opens the
     * translation or sends the sheet back to the middle.
     */
    private void showTranslationIfRequired()
    {
        if (CommonUtils.allNotNull(bottomSheet, bottomSheetBehavior))
        {
            if (shouldOpenTranslation(bottomSheetBehavior.getMiddleOffset(), bottomSheet.getTop()))
                openTranslation();
            else
                releaseBottomSheetToMiddleState();
        }
    }

    private void releaseBottomSheetToMiddleState()
    {
        if (bottomSheetBehavior != null)
            // 6 is the middle state of the custom bottom sheet behavior
            bottomSheetBehavior.setState(6);
    }

    /**
     * Blocks taps and hides the header controls, then opens the widget. A 150 ms transition fades
     * the widget in and the app bar out. When it ends, the app bar, sheet and cover are gone, the
     * app bar alpha is restored for reuse, and translationOpened is set. Buttons stay disabled
     * until then.
     */
    private void openTranslation()
    {
        if (widgetTranslation != null)
        {
            ignoreTouchEvents = true;
            updateNavigationBarColor(ColorUtils.navBar(getContext()));
            AnimatorHelper.cancelAnimator(animatorArrow);
            WidgetUtils.gone(arrowPullToOpenBroadcast, buttonMainMenu, buttonMoreMenu);

            initTranslationWidget(event);
            TransitionSet set = new TransitionSet()
                    .addTransition(new Fade(Fade.IN).addTarget(widgetTranslation))
                    .addTransition(new Fade(Fade.OUT).addTarget(appBarLayout))
                    .setInterpolator(new FastOutSlowInInterpolator())
                    .setDuration(150)
                    .addListener(new TransitionListenerAdapter()
                    {
                        @Override
                        public void onTransitionEnd(Transition transition)
                        {
                            if (appBarLayout != null)
                            {
                                appBarLayout.setVisibility(GONE);
                                appBarLayout.setAlpha(1.f);
                            }
                            WidgetUtils.gone(bottomSheet, draweeCover);
                            translationOpened = true;
                            updateNavigationBarColor(ColorUtils.navBar(getContext()));
                            WidgetUtils.enable(widgetButtons, widgetUsers, buttonTakePhoto);
                            ignoreTouchEvents = false;
                        }
                    });
            widgetTranslation.translationWasOpened();
            // The delayed transition must begin before the visibility change so the framework
            // captures the start state to animate from.
            TransitionManager.beginDelayedTransition(rootView, set);
            widgetTranslation.setVisibility(VISIBLE);
            if (isVisible(buttonTakePhoto))
                buttonTakePhoto.hide();

            if (bottomSheetBehavior != null)
            {
                // The sheet is made hideable before it is asked to hide. closeTranslation turns
                // hideable off again.
                bottomSheetBehavior.setHideable(true);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
            trackTranslationOpened();

            WidgetUtils.disable(widgetButtons, widgetUsers, buttonTakePhoto);
        }
    }

    /**
     * Only a started event with user content can open the translation. The sheet height is the
     * display height minus the middle offset, and the threshold is the display height minus two
     * thirds of that. With 1920 and a middle offset of 960, the threshold is 1920 - 640 = 1280, so
     * a top of 1300 opens it and 1200 does not.
     */
    private boolean shouldOpenTranslation(int middleOffset, int currentBottomSheetTop)
    {
        boolean should = false;
        if (event != null && event.getUserContentCount() > 0 && event.isStarted())
        {
            int displayHeight = getResources().getDisplayMetrics().heightPixels;
            int bottomSheetHeight = displayHeight - middleOffset;
            if (currentBottomSheetTop > displayHeight - bottomSheetHeight * 2 / 3) should = true;
        }
        return should;
    }

    @Override
    public void onTranslationItemsLoaded(int itemsCount)
    {
    }

    /**
     * Does nothing unless the title, app bar, behavior and widget all exist. It unblurs the cover,
     * makes the app bar and header buttons visible at zero alpha, then animates from the
     * translation back to the details while the sheet returns to its middle state. The end action
     * hides the widget, makes the sheet non-hideable again, restores colors and buttons, and
     * unlocks touches.
     */
    private void closeTranslation()
    {
        if (CommonUtils.containsNull(textEventName, appBarLayout, bottomSheetBehavior, widgetTranslation))
            return;
        trackTranslationClosed();
        ignoreTouchEvents = true;
        WidgetUtils.resetScale(textEventName);
        if (draweeCover != null)
        {
            draweeCover.setAlpha(1f);
            draweeCover.setBlurredBitmapAlpha(0);
        }
        appBarLayout.setAlpha(0f);
        WidgetUtils.setAlpha(0f, buttonMainMenu, buttonMoreMenu);
        WidgetUtils.visible(appBarLayout, bottomSheet, buttonMainMenu, buttonMoreMenu);
        AnimatorSet set = EventDetailsAnimatorHelper.createCloseTranslationAnimation(appBarLayout, widgetTranslation, () -> {
            if (widgetTranslation != null)
            {
                widgetTranslation.setVisibility(GONE);
                widgetTranslation.setAlpha(1f);
            }
            translationOpened = false;
            if (bottomSheetBehavior != null)
                bottomSheetBehavior.setHideable(false);
            WidgetUtils.setAlpha(1f, buttonMainMenu, buttonMoreMenu);

            updateNavigationBarColor(imageExtractedColors != null ? imageExtractedColors.colorBackground : ColorUtils.navBar(getContext()));
            WidgetUtils.setAlpha(1f, buttonMainMenu, buttonMoreMenu);
            updateTakePhotoButtonVisibility(event);
            ignoreTouchEvents = false;
            WidgetUtils.enable(widgetButtons, widgetUsers, buttonTakePhoto);
        });
        set.start();
        // 6 is the middle state of the custom bottom sheet behavior
        bottomSheetBehavior.setState(6);
        if (widgetTranslation != null)
            widgetTranslation.translationWasClosed();
        WidgetUtils.visible(draweeCover);

        WidgetUtils.disable(widgetButtons, widgetUsers, buttonTakePhoto);
    }

    @Override
    public void onCancelGesture()
    {
        // Closes the translation only while its widget is visible. The back handler also routes
        // through here.
        if (isVisible(widgetTranslation))
            closeTranslation();
    }

    /**
     * Translation listener
     */
    @Override
    public void onItemAuthorClicked(View shareView, String authorUuid, String authorNickName, String authorUsername)
    {
        if (container() != null && authorUuid != null)
            container().showProfile(shareView, authorUuid, getFragmentNavigationId());
    }

    @Override
    public void onLikesClicked(String eventUuid, String itemUuid)
    {
        if (container() != null)
            container().showUsersWhoLikedMedia(eventUuid, itemUuid, event != null ? event.getTitle() : null, getFragmentNavigationId());
    }

    @Override
    public void onCommentsClicked(String eventUuid, String itemUuid)
    {
        if (container() != null)
            container().showCommentsForMedia(eventUuid, itemUuid, null, getFragmentNavigationId());
    }

    /**
     * Translation view listener
     */
    @Override
    public void onTranslationWasBlocked()
    {
        // Marks the held event as blocked, puts the details layout back in its resting state and
        // hides the translation, then shows the blocked overlay on top. The widget is told the
        // translation closed, so its own state matches.
        if (event != null)
            event.setBlocked(true);

        WidgetUtils.resetScale(textEventName);
        if (draweeCover != null)
            draweeCover.setAlpha(1f);
        if (widgetTranslation != null)
        {
            widgetTranslation.setVisibility(GONE);
            widgetTranslation.setAlpha(1f);
        }
        bottomSheet.setTranslationY(0);
        widgetTranslation.translationWasClosed();
        onEventWasBlocked();
    }

    private void onEventWasBlocked()
    {
        // Stops the slide handler from changing blur, builds a blocked alert whose action goes
        // back, locks and disables the app bar, and lowers elevations before adding the overlay.
        shouldUseImageScaleAndBlur = false;
        layoutWithAlert = ViewGenerator.alertEventWasBlocked(getActivity(), toolbar.findViewById(R.id.buttonMainMenu), () -> {
            if (container() != null)
                container().goBack();
        });
        WidgetUtils.alwaysIgnoreTouches(appBarLayout);
        WidgetUtils.elevate(0f, bottomSheet, buttonMoreMenu, buttonTakePhoto);
        WidgetUtils.elevate(CommonUtils.dpPx_i(1), toolbar);
        appBarLayout.setEnabled(false);
        showAlertMessageOverlay(layoutWithAlert);
    }

    @Override
    public FragmentManager provideFragmentManager()
    {
        // Child fragment manager, so fragments the translation widget adds belong to this
        // fragment.
        return getChildFragmentManager();
    }

    /**
     * "Going users" listener
     */
    @Override
    public void onUserClicked(String userUuid)
    {
        // The tapped user's uuid is not used. Any tap opens the full members list.
        onGoingFriendsListClicked();
    }

    @OnClick(R.id.eventGoingUsersWidget)
    void onGoingFriendsListClicked()
    {
        // Opens the members list. isMyEvent is passed along with the uuid.
        if (event != null && CommonUtils.allNotNull(container(), event.getUuid()))
            container().showEventMembers(event.getUuid(), event.isMyEvent(), getFragmentNavigationId());
    }

    @Override
    public void onUserLongClicked(View shareView, String userUuid)
    {
        if (container() != null)
            container().showProfilePopupPreview(shareView, shareView, userUuid);
    }

    @OnClick(R.id.buttonMainMenu)
    protected void onMainMenuButtonClicked()
    {
        if (container() != null)
            container().onMenuButtonClicked();
    }

    private boolean useImageScalingAndBlurring()
    {
        // Blurring is used only for a loaded event that is not ongoing. A null event gives false.
        return (event != null && !event.isOngoing());
    }

    @Override
    public Activity asActivity()
    {
        return getActivity();
    }

    @Override
    public void allCameraPermissionsGranted()
    {
    }

    @Override
    public void cantAddPhotoBecauseOfCameraNotAllowed()
    {
        snackBar(getView(), R.string.cant_add_photo_because_of_camera_is_not_allowed, null);
    }

    @Override
    public void cantAddPhotoBecauseOfReadExternalStorageNotAllowed()
    {
        snackBar(getView(), R.string.cant_add_photo_because_of_read_external_storage_is_not_allowed, null);
    }

    @Override
    public void cantAddPhotoBecauseOfWriteExternalStorageNotAllowed()
    {
        snackBar(getView(), R.string.cant_add_photo_because_of_write_external_storage_is_not_allowed, null);
    }

    /**
     * Runs when the sheet finishes appearing, whether animated or not. Take-photo visibility is
     * decided only while the translation is hidden. The cover then starts clipping itself to its
     * bounds.
     */
    private void onBottomSheetAppearingFinished()
    {
        if (widgetTranslation != null)
        {
            if (widgetTranslation.getVisibility() != VISIBLE)
            {
                updateTakePhotoButtonVisibility(event);
            }
        }

        if (draweeCover != null)
            draweeCover.enableSelfClipping(true);
    }

    /**
     * The shared-element entry needs both the list item's screen position and its real bounds. If
     * either is missing, the cover appears without animation.
     */
    private boolean shouldUseCustomTransition()
    {
        return sharedViewData != null && sharedViewData.globalPositionOnScreen != null && sharedViewData.realBoundsRect != null;
    }

    /**
     * Waits for the title to be measured, then loads the cover. Only with shared view data does
     * the runnable run, which starts the entry animation.
     */
    private void initEventLogoAppearing(final Uri coverPath, final Uri coverThumbnailPath, final Runnable runAfterImageSet)
    {
        WidgetUtils.waitForMeasuring(textEventName, () -> {
            if (shouldUseCustomTransition())
                simpleLoadEventCover(coverPath, coverThumbnailPath, runAfterImageSet);
            else
            {
                simpleLoadEventCover(coverPath, coverThumbnailPath, null);
                showDefaultWithoutAnimation();
            }
        });
    }

    /**
     * Simple image load without any animations
     */
    private void simpleLoadEventCover(final Uri coverPath, final Uri coverThumbnailPath, final Runnable runAfterImageSet)
    {
        // First stage of the cover load. It prefers the thumbnail, the reverse of loadEventCover.
        // The request has no resize, and the old controller is reused. When the thumbnail is
        // shown, the full-size load starts and the callback runs. On failure only the callback
        // runs, so the entry animation still happens without an image.
        if (draweeCover != null)
        {
            final Uri uri = CommonUtils.firstNonNull(coverThumbnailPath, coverPath);
            if (uri != null)
            {
                PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
                ImageRequest request = DraweeUtils.simpleRequest(uri, 0, 0);
                builder.setImageRequest(request);
                builder.setOldController(draweeCover.getController());
                builder.setControllerListener(new FrescoControllerListener()
                {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable)
                    {
                        loadEventCover(coverPath, coverThumbnailPath);
                        if (runAfterImageSet != null)
                            runAfterImageSet.run();
                    }

                    @Override
                    public void onFailure(String id, Throwable throwable)
                    {
                        if (runAfterImageSet != null)
                            runAfterImageSet.run();
                    }
                });
                draweeCover.setController(builder.build());
            }
        }
    }

    /**
     * Computes the start geometry, then animates the cover and sheet into place.
     */
    private void appearCover(boolean fromCache, final Runnable doAfterCoverAppeared)
    {
        if (draweeCover != null)
        {
            prepareCoverAppearing(fromCache);
            animateCoverAppearing(doAfterCoverAppeared);
        }
    }

    /**
     * Coming from cache, the cover starts at the shared view's position, rounded only when the
     * caller asked for rounding. Otherwise a stub geometry is used. Bounds are start position plus
     * size, so x 40, y 300, w 1000, h 560 gives 40, 300, 1040, 860. The info is saved in the
     * arguments for a later exit.
     */
    private void prepareCoverAppearing(boolean fromCache)
    {
        int cornersRadius = 0;
        if (fromCache)
        {
            boolean hasElementOverlapping = booleanFromArgs(ARG_HAS_COVER_ROUNDING, false);
            cornersRadius = hasElementOverlapping ? dimen_i(R.dimen.event_details_end_image_corners_radius) : 0;
            animationInfo = EventDetailsAnimatorHelper.setViewParamsAndGetAnimationInfo(draweeCover, sharedViewData, cornersRadius, ColorUtils.getCurrentNavigationBarColor(getActivity()));
        }
        else
            animationInfo = EventDetailsAnimatorHelper.useStubAnimation(draweeCover);
        draweeCover.setInitialBounds(
                animationInfo.coverStartPositionX,
                animationInfo.coverStartPositionY,
                animationInfo.coverStartPositionX + animationInfo.coverStartWidth,
                animationInfo.coverStartPositionY + animationInfo.coverStartHeight,
                cornersRadius,
                -1
        );
        getArguments().putParcelable(ANIM_INFO, animationInfo);
    }

    /**
     * The sheet is placed just below the screen, translated by the screen height minus its top
     * (1920 - 1100 gives 820), and the entry animator brings it up. It uses a hardware layer
     * during the animation and removes it afterwards. A tall start cover fades in over 220 ms
     * before the animator starts. On normal end, take-photo visibility is also skipped while an
     * alert is shown.
     */
    private void animateCoverAppearing(final Runnable doAfterCoverAppeared)
    {
        if (draweeCover != null && bottomSheet != null)
        {
            final AnimatorSet set = EventDetailsAnimatorHelper.createEnterAnimator(draweeCover, bottomSheet, rootView, animationInfo);
            set.addListener(new AnimatorListenerAdapter()
            {
                @Override
                public void onAnimationCancel(Animator animation)
                {
                    WidgetUtils.setLayerType(View.LAYER_TYPE_NONE, null, bottomSheet);
                    if (widgetTranslation != null)
                    {
                        if (widgetTranslation.getVisibility() != VISIBLE)
                            updateTakePhotoButtonVisibility(event);
                    }
                    if (draweeCover != null)
                        draweeCover.enableSelfClipping(true);
                    if (doAfterCoverAppeared != null)
                        doAfterCoverAppeared.run();
                }

                @Override
                public void onAnimationEnd(Animator animation)
                {
                    WidgetUtils.setLayerType(View.LAYER_TYPE_NONE, null, bottomSheet);
                    if (widgetTranslation != null && widgetTranslation.getVisibility() != VISIBLE && layoutWithAlert == null)
                        updateTakePhotoButtonVisibility(event);
                    if (draweeCover != null)
                        draweeCover.enableSelfClipping(true);
                    if (doAfterCoverAppeared != null)
                        doAfterCoverAppeared.run();
                }
            });
            WidgetUtils.setLayerType(View.LAYER_TYPE_HARDWARE, null, bottomSheet);
            if (checkShouldUseAlphaToCoverAppearing(animationInfo))
            {
                draweeCover.animate().alpha(1f).setDuration(220).withLayer().withEndAction(() -> {
                    if (bottomSheet != null)
                    {
                        bottomSheet.setTranslationY(Resources.getSystem().getDisplayMetrics().heightPixels - bottomSheet.getTop());
                        bottomSheet.setVisibility(VISIBLE);
                    }
                    set.start();
                });
            }
            else
            {
                draweeCover.setAlpha(1f);
                bottomSheet.setTranslationY(Resources.getSystem().getDisplayMetrics().heightPixels - bottomSheet.getTop());
                bottomSheet.setVisibility(VISIBLE);
                set.start();
            }
        }
    }

    @OnClick (R.id.buttonMoreMenu)
    void onEventMenuButtonClicked(View v)
    {
        // The menu needs a loaded, unblocked event and an attached activity.
        if (event == null || event.isBlocked() || getActivity() == null)
            return;

        PopupMenu popup = preparePopupMenu(v);
        popup.setOnMenuItemClickListener(item -> {
            boolean handled = true;
            switch (item.getItemId())
            {
                case R.id.menu_event_edit_select:
                    onEditEventMenuSelected();
                    break;
                case R.id.menu_event_share_select:
                    onShareEventMenuSelected();
                    break;
                case R.id.menu_event_favourite_status_select:
                    onChangeFavouriteStatusMenuSelected();
                    break;
                case R.id.menu_event_complain_select:
                    onComplainToEventMenuSelected();
                    break;
                default:
                    handled = false;
            }
            return handled;
        });

        popup.show();
    }

    private PopupMenu preparePopupMenu(View v)
    {
        // Owners and other users get different menu resources. The favourite item may not exist in
        // every menu, hence the null check before its title is switched.
        PopupMenu popup = new PopupMenu(getActivity(), v);
        popup.getMenuInflater().inflate(
                event.isMyEvent() ? R.menu.menu_event_details_my_event : R.menu.menu_event_details_not_my_event,
                popup.getMenu()
        );
        // Customize favourite status item text according to current favourites state
        MenuItem itemUpdateFavouritesStatus = popup.getMenu().findItem(R.id.menu_event_favourite_status_select);
        if (itemUpdateFavouritesStatus != null)
            itemUpdateFavouritesStatus.setTitle(event.isFavourite() ? R.string.remove_event_from_favourites : R.string.add_event_to_favourites);
        return popup;
    }

    private void onEditEventMenuSelected()
    {
        // Launches the edit screen. When it returns the result code 10000, this screen goes back.
        RxResult.on(getActivity())
                .startIntent(ActivityEditEventDetails.createIntent(getActivity(), event.getUuid()))
                .map(result -> result.resultCode())
                .subscribe(resultCode -> {
                    if (resultCode == 10000 && container() != null)
                        container().goBack();
                });
    }

    private void onShareEventMenuSelected()
    {
        // Sharing needs a non-empty event link as well as a container.
        if (CommonUtils.allNotNull(container(), event) && !TextUtils.isEmpty(event.getLinkToEvent()))
        {
            container().shareEvent(event.getLinkToEvent());
        }
    }

    private void onComplainToEventMenuSelected()
    {
        if (CommonUtils.allNotNull(container(), event))
        {
            container().onEventReportButtonClicked(event.getUuid());
        }
    }

    private void onChangeFavouriteStatusMenuSelected()
    {
        // Adds or removes the event from favourites according to its current flag.
        if (event != null)
        {
            if (event.isFavourite())
                presenter.removeEventFromFavourites();
            else
                presenter.addEventToFavourite();
        }
    }

    private void trackTranslationOpened()
    {
        // Reports the translation as the current analytics screen. trackTranslationClosed reports
        // null when it closes.
        analytics.reportScreen(getString(R.string.event_translation));
    }

    private static boolean checkShouldUseAlphaToCoverAppearing(AnimationInfo info)
    {
        // A fade is used when the start cover is taller than two thirds of the screen. On a 1920
        // px screen the threshold is 1280, so a 1400 px start cover fades.
        return info != null && info.coverStartHeight > Resources.getSystem().getDisplayMetrics().heightPixels * 2 / 3;
    }

    private void updateAnimationInfoAccordingToAlertVisibility()
    {
        // Copies the cover's current measured height into the final height of animationInfo before
        // scaleDownCoverAndExit reads it.
        if (CommonUtils.allNotNull(animationInfo, draweeCover))
        {
            int alertHeight = draweeCover.getMeasuredHeight();
            animationInfo.coverFinalHeight = alertHeight;
        }
    }

    /**
     * The exit animator shrinks the cover back using animationInfo, with hardware layers on the
     * cover and sheet. Self clipping is switched on so the animator is built with it, then off
     * before start. exitInProgress is cleared on end or cancel. Without animation info, it clears
     * the flag directly.
     */
    private void scaleDownCoverAndExit()
    {
        if (CommonUtils.allNotNull(animationInfo, draweeCover, bottomSheet))
        {
            draweeCover.enableSelfClipping(true);
            draweeCover.enableClipDrawable(true);
            WidgetUtils.setLayerType(View.LAYER_TYPE_HARDWARE, null, draweeCover, bottomSheet);
            final AnimatorSet set = EventDetailsAnimatorHelper.createExitAnimator(buttonMainMenu, draweeCover, bottomSheet, rootView, animationInfo);
            set.addListener(new AnimatorListenerAdapter()
            {
                @Override
                public void onAnimationEnd(Animator animation)
                {
                    exitInProgress = false;
                }

                @Override
                public void onAnimationCancel(Animator animation)
                {
                    exitInProgress = false;
                }
            });

            draweeCover.enableSelfClipping(false);
            set.start();
            // If the entry changed the navigation bar color, the theme color is restored as the
            // exit starts.
            if (animationInfo.hasNavigationBarColor())
                updateNavigationBarColor(ColorUtils.navBar(getContext()));
        } else
        {
            draweeCover.enableSelfClipping(false);
            exitInProgress = false;
        }
    }

    private void trackTranslationClosed()
    {
        analytics.reportScreen(null);
    }

    private void updateTakePhotoButtonVisibility(ModelEvent actualEvent)
    {
        // Hidden while the translation is open, with no event, for blocked or removed events, and
        // for the DEFAULT type. Otherwise it is shown only for a started event where the user has
        // checked in or is GOING. For example, a started event with status GOING and no check-in
        // shows it, while a not-started event hides it.
        if (translationOpened ||
                (actualEvent == null || actualEvent.isBlocked() || eventWasRemoved) ||
                actualEvent.getType() == EventType.DEFAULT)
        {
            hideTakePhotoButton();
            return;
        }

        if (actualEvent.isCheckedIn() && actualEvent.isStarted())
        {
            // checked in users can take photo once the event has started
            showTakePhotoButton();
        } else if (actualEvent.getMyStatus() == GoingToEventStatus.GOING && actualEvent.isStarted())
        {
            // going users can take photo once the event has started
            showTakePhotoButton();
        } else
        {
            hideTakePhotoButton();
        }
    }

    /**
     * Animates the hide only if the button is visible, but always disables it so a fading button
     * cannot be tapped.
     */
    private void hideTakePhotoButton()
    {
        if (buttonTakePhoto != null)
        {
            if (buttonTakePhoto.getVisibility() == VISIBLE)
                buttonTakePhoto.hide();
            buttonTakePhoto.setEnabled(false);
        }
    }

    private void showTakePhotoButton()
    {
        if (buttonTakePhoto != null)
        {
            if (buttonTakePhoto.getVisibility() != VISIBLE)
                buttonTakePhoto.show();
            buttonTakePhoto.setEnabled(true);
        }
    }

    /**
     * A full-size black view placed in the root's overlay, so its bounds are set by hand. The
     * drawable takes half its intrinsic size, centred: an intrinsic size of 200 on a 1080×1920
     * root gives 490, 910, 590, 1010. Before Lollipop, the drawable is loaded through
     * AppCompatDrawableManager.
     */
    private ImageView generateProgress(int rootWidth, int rootHeight)
    {
        final ImageView progress = new ImageView(getContext());
        progress.setBackgroundColor(Color.BLACK);
        final int w = rootWidth;
        final int h = rootHeight / 2;

        progress.setLeft(0);
        progress.setTop(0);
        progress.setRight(rootWidth);
        progress.setBottom(rootHeight);
        Drawable progressDrawable;

        if (CommonUtils.isLollipop())
        {
            progress.setImageResource(R.drawable.loading_bar_secondary_color);
            progressDrawable = progress.getDrawable();
        } else
        {
            progressDrawable = AppCompatDrawableManager.get().getDrawable(getContext(), R.drawable.loading_bar_secondary_color);
            progress.setImageDrawable(progressDrawable);
        }

        final int dw = progressDrawable.getIntrinsicWidth() / 4;
        final int dh = progressDrawable.getIntrinsicHeight() / 4;
        progressDrawable.setBounds(w / 2 - dw, h - dh, w / 2 + dw, h + dh);
        return progress;
    }

    @Override
    public void eventNotFound()
    {
        // Clearing animationInfo makes a later back exit skip the shrink animation. Any previous
        // overlay is removed before the removed-event alert is built with the last known title.
        // The cover stops clipping, and the app bar, sheet and controls are hidden behind the
        // overlay.
        animationInfo = null;
        eventWasRemoved = true;
        removeAlertMessageOverlay();
        shouldUseImageScaleAndBlur = false;
        layoutWithAlert = ViewGenerator.alertEventWasRemoved(getActivity(), toolbar.findViewById(R.id.buttonMainMenu), event != null ? event.getTitle() : null);
        expandCoverIfAlertAppears();
        WidgetUtils.gone(appBarLayout, bottomSheet, buttonMoreMenu, buttonTakePhoto);
        appBarLayout.setEnabled(false);
        showAlertMessageOverlay(layoutWithAlert);
    }

    @Override
    public void onEventAddedToFavourites()
    {
        snackBar(getView(), R.string.event_was_added_to_favourites);
    }

    @Override
    public void onEventRemovedFromFavourites()
    {
        snackBar(getView(), R.string.event_was_deleted_from_favourites);
    }

    @Override
    public void cantAddToTranslationBecauseOfGpsNotEnabled()
    {
        // The snackbar action opens the system location settings.
        snackBar(getView(), R.string.cant_add_photo_because_of_gps_is_not_enabled, () -> {
                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                }
        );
    }

    @Override
    public void pickImageAndVideo(boolean microphonePermissionGranted)
    {
        pickMediaFromCamera(microphonePermissionGranted);
    }

    private void pickMediaFromCamera(boolean microphonePermissionGranted)
    {
        // A missing microphone permission only produces a warning. The camera still opens, with
        // microphone use turned off.
        if (!microphonePermissionGranted)
            snackBar(getView(), R.string.cant_take_video_because_of_microphone_recorder_is_not_allowed, null);
        CameraViewParams params = new CameraViewParams.Builder()
                .setEventUuid(event.getUuid())
                .setMediaRestriction(0)
                .setMediaAge(0)
                .setCanUseMicrophone(microphonePermissionGranted)
                .setBottomGalleryAvailable(true)
                .build();

        if (container() != null)
        {
            // The camera reveal starts from the centre of the take-photo button on screen, in the
            // accent color.
            Rect buttonPosition = WidgetUtils.getViewScreenPosition(buttonTakePhoto);
            RevealAnimationParams revealParams = new RevealAnimationParams(buttonPosition.centerX(), buttonPosition.centerY());
            revealParams.startColor = ColorUtils.accent(getContext());
            container().openCamera(params, revealParams, getFragmentNavigationId());
        }
    }

    @Override
    public void onUuidForNicknameRetrieved(String nickName, String userUuid)
    {
        // Reached after the presenter resolves a nick from a description or comment. There is no
        // shared view, so null is passed.
        if (container() != null)
            container().showProfile(null, userUuid, getFragmentNavigationId());
    }

    private void removeAlertMessageOverlay()
    {
        // Fades the overlay out and clears the reference, which lets initRequiredBehaviorParams
        // set up the sheet again.
        if (layoutWithAlert != null && rootView != null)
        {
            TransitionManager.beginDelayedTransition(rootView, new Fade(Fade.OUT).addTarget(layoutWithAlert));
            rootView.removeView(layoutWithAlert);
            layoutWithAlert = null;
        }
    }

    private void expandCoverIfAlertAppears()
    {
        // Turns off both kinds of clipping so the cover fills its full bounds behind the alert.
        if (draweeCover != null)
        {
            draweeCover.enableSelfClipping(false);
            draweeCover.enableClipDrawable(false);
            draweeCover.postInvalidateOnAnimation();
        }
    }

    private void showAlertMessageOverlay(View toShow)
    {
        // Fades the overlay in above views whose elevations were zeroed. The overlay takes every
        // touch, and the app bar and sheet stop dragging or receiving touches.
        if (toShow != null && rootView != null)
        {
            TransitionManager.beginDelayedTransition(rootView, new Fade(Fade.IN).addTarget(toShow));
            WidgetUtils.elevate(0, appBarLayout, bottomSheet, buttonTakePhoto);
            rootView.addView(toShow);
            WidgetUtils.alwaysInterceptTouches(toShow);
            WidgetUtils.disableDragging(appBarLayout);
            WidgetUtils.alwaysIgnoreTouches(appBarLayout);
            WidgetUtils.alwaysIgnoreTouches(bottomSheet);
        }
    }


    /**
     * Looks up cached colors by the access path first, then by the thumbnail path, and applies
     * them at once, so the bars can be tinted before any image arrives. No access path means no
     * lookup.
     */
    private void applyExtractedColorsIfAvailable(ModelEvent actualEvent)
    {
        if (actualEvent.getEventCoverAccessPath() != null)
        {
            imageExtractedColors = ColorBitmapCache.getInstance().getColorInfo(actualEvent.getEventCoverAccessPath().hashCode());
            if (imageExtractedColors == null && actualEvent.getEventCoverThumbnailPath() != null)
                imageExtractedColors = ColorBitmapCache.getInstance().getColorInfo(actualEvent.getEventCoverThumbnailPath().hashCode());

            if (imageExtractedColors != null)
                applyExtractedPalette();
        }
    }

    @Override
    public void showProgress()
    {
        // Waits for the root's measure before sizing the overlay. It adds nothing if hideProgress
        // already ran.
        WidgetUtils.waitForMeasuring(rootView, () -> {
            if (rootView == null || progressDismissed[0])
                return;
            final ImageView progress = generateProgress(rootView.getMeasuredWidth(), rootView.getMeasuredHeight());
            rootView.getOverlay().add(progress);
            AnimatorHelper.startIfAnimatable(progress.getDrawable());
        });
    }

    @Override
    public void hideProgress()
    {
        // The flag is set before clearing, so a showProgress still waiting for measure will not
        // add the view afterwards. clear removes everything in the root overlay.
        progressDismissed[0] = true;
        rootView.getOverlay().clear();
    }

    /**
     * Overriden methods
     */
    @Override
    public boolean shouldHandleHardwareBackButtonPressed(Runnable hardwareBackButtonCallback)
    {
        // First match wins. An open translation is closed. A visible alert is removed and the exit
        // starts, with the callback run there. A single back-stack entry returns true. Otherwise
        // the scrims hide and the exit animation starts before the callback runs. Closing the
        // translation runs no callback, and every path except the back-stack case returns false.
        if (isVisible(widgetTranslation))
        {
            onCancelGesture();
        } else if (isVisible(layoutWithAlert))
        {
            removeAlertMessageOverlayAndExit(hardwareBackButtonCallback);
        } else if (container() != null && container().isSingleInBackStack())
            return true;
        else if (bottomSheet != null && !exitInProgress)
        {
            if (appBarLayout != null)
                appBarLayout.setScrimsShown(false, false);
            hideBottomSheetAndExit();
            hardwareBackButtonCallback.run();
        }
        return false;
    }

    /**
     * Removes the alert without fading it back in, updates the final cover height, starts the
     * shrink exit and then runs the end action.
     */
    private void removeAlertMessageOverlayAndExit(Runnable endAction)
    {
        if (layoutWithAlert != null && rootView != null)
        {
            TransitionManager.beginDelayedTransition(rootView, new Fade(Fade.OUT).addTarget(layoutWithAlert));
            rootView.removeView(layoutWithAlert);
            layoutWithAlert = null;
            updateAnimationInfoAccordingToAlertVisibility();
            scaleDownCoverAndExit();
            if (endAction != null)
                endAction.run();
        }
    }

    /**
     * Hides the header controls and take-photo button, marks the exit as running, then shrinks the
     * cover.
     */
    private void hideBottomSheetAndExit()
    {
        if (bottomSheet != null)
        {
            exitInProgress = true;
            WidgetUtils.gone(buttonMoreMenu, draweeAuthorAvatar, textAuthorName);
            if (isVisible(buttonTakePhoto))
                buttonTakePhoto.hide();
            scaleDownCoverAndExit();
        }
    }

    @Override
    public Presenter getPresenter()
    {
        return presenter;
    }

    @Override
    public void onStop()
    {
        // Stops the placeholder shimmers and arrow bounce and hides the arrow before the fragment
        // stops.
        AnimatorHelper.cancelIfAnimatable(textEventDateHeader, textDateStart, textDateFinish, textLocationName, textAuthorName);
        AnimatorHelper.cancelAnimator(animatorArrow);
        WidgetUtils.gone(arrowPullToOpenBroadcast);
        super.onStop();
    }

    @Override
    public void showError(String message)
    {
        // Same lockdown as the blocked case, with the given message or, if it is empty, a generic
        // unknown-error text.
        shouldUseImageScaleAndBlur = false;
        layoutWithAlert = ViewGenerator.alertCommonError(
                getActivity(),
                toolbar.findViewById(R.id.buttonMainMenu),
                TextUtils.isEmpty(message) ? getString(R.string.unknown_error) : message,
                () -> {
                    if (container() != null)
                        container().goBack();
                });
        WidgetUtils.alwaysIgnoreTouches(appBarLayout);
        WidgetUtils.elevate(0f, bottomSheet, buttonMoreMenu, buttonTakePhoto);
        WidgetUtils.elevate(CommonUtils.dpPx_i(1), toolbar);
        appBarLayout.setEnabled(false);
        showAlertMessageOverlay(layoutWithAlert);
    }

    @Override
    public int getFragmentNavigationId()
    {
        return 70;
    }

    @Override
    protected String getGAScreenName()
    {
        return getString(R.string.event_details);
    }

    private ContainerEventDetailsView container()
    {
        // Cached on first successful cast. It stays null while the activity does not implement
        // ContainerEventDetailsView, and callers check it for null before using it.
        if (rootContainer == null && getActivity() instanceof ContainerEventDetailsView)
            rootContainer = ((ContainerEventDetailsView)getActivity());
        return rootContainer;
    }
}
