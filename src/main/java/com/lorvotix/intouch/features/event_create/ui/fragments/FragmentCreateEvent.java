/*
 * Runs the screen for creating a new event or editing a saved one, with the presenter handing the
 * stored event back through onEventDataLoaded, which fills nine two-line items and the cover
 * image. Tapping an item opens a helper activity at a numbered start page. While the fragment is
 * resumed, reactive subscriptions over seven item texts and the cover's content work out how many
 * of eight required steps remain, and they set the publish button's label, tint and enabled state.
 * A cover edit mode stretches the cover to almost full screen with rotate and delete controls, and
 * the back key leaves that mode first. Publishing, deleting and clearing go through the presenter,
 * and its results come back through the View callbacks.
 */
package com.lorvotix.intouch.features.event_create.ui.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.design.widget.FloatingActionButton;
import android.text.TextUtils;
import android.transition.AutoTransition;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.enums.EventSize;
import com.lorvotix.intouch.common.models.realm.event.ModelCreateEventData;
import com.lorvotix.intouch.common.presenter.base.Presenter;
import com.lorvotix.intouch.common.ui.dialogs.DialogConfirmation;
import com.lorvotix.intouch.common.ui.dialogs.DialogWithSomeProgress;
import com.lorvotix.intouch.common.ui.dialogs.base.DialogButtonClickListener;
import com.lorvotix.intouch.common.ui.fragments.base.BaseFragment;
import com.lorvotix.intouch.common.ui.listeners.FrescoControllerListener;
import com.lorvotix.intouch.common.ui.listeners.TransitionListenerAdapter;
import com.lorvotix.intouch.common.ui.widgets.WidgetTwoLineItem;
import com.lorvotix.intouch.common.ui.widgets.drawee.RotatableDraweeView;
import com.lorvotix.intouch.features.event_create.CreateHelper;
import com.lorvotix.intouch.features.event_create.presenter.PresenterCreateEventView;
import com.lorvotix.intouch.features.event_create.ui.activities.ActivityCreateEventHelper;
import com.lorvotix.intouch.features.event_create.ui.listeners.EventCreationProgressListener;
import com.lorvotix.intouch.features.event_create.ui.views.ContainerCreateEvent;
import com.lorvotix.intouch.features.event_show.ui.dialog.DialogPickMediaConfirmation;
import com.lorvotix.intouch.utils.ColorUtils;
import com.lorvotix.intouch.utils.CommonUtils;
import com.lorvotix.intouch.utils.DraweeUtils;
import com.lorvotix.intouch.utils.PhoneUtils;
import com.lorvotix.intouch.utils.TextHelper;
import com.lorvotix.intouch.utils.ViewGenerator;
import com.lorvotix.intouch.utils.WidgetUtils;
import com.lorvotix.intouch.utils.analytics.Analytics;
import com.lorvotix.intouch.utils.formatting.FormatUtils;
import com.lorvotix.intouch.utils.work_with_media.ContentUriResolver;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

/**
 * Lint's NewApi check is silenced for the whole class, so calls such as the framework transition
 * APIs are not flagged against the minimum SDK level.
 */
@SuppressLint("NewApi")
public class FragmentCreateEvent extends BaseFragment implements PresenterCreateEventView.View {
    /**
     * Argument key for the uuid of the event to edit. makeFragment writes it and onViewCreated
     * reads it back and passes it to the presenter.
     */
    private static final String ARG_EVENT_TO_EDIT_UUID = "ARG_EVENT_TO_EDIT_UUID";

    /**
     * Stores the uuid in the fragment arguments rather than in a field, so the value is still
     * there when the framework recreates the fragment. A null uuid is stored as it is.
     */
    public static FragmentCreateEvent makeFragment(String eventToEditUuId) {
        Bundle args = new Bundle();
        args.putString(ARG_EVENT_TO_EDIT_UUID, eventToEditUuId);
        FragmentCreateEvent fragment = new FragmentCreateEvent();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Created together with the fragment. It is attached in onResume after its event uuid has been
     * set in onViewCreated.
     */
    private final PresenterCreateEventView presenter = new PresenterCreateEventView();
    private ContainerCreateEvent rootContainer;
    /**
     * True between enterEditCoverMode and exitEditCoverMode. It decides whether the delete button
     * removes only the cover or the whole event, and whether the back key only leaves this mode.
     */
    private boolean isInCoverEditMode;
    /**
     * Built fresh on each onResume by createValidationObservables, then unsubscribed and set to
     * null in onPause, so no validation callback touches the views while the fragment is paused.
     */
    private CompositeSubscription validationSubscription;
    /**
     * Latest model passed to onEventDataLoaded, and null until then. The cover path and rotation
     * are also changed here locally when a cover is picked or removed, so validation and
     * getStepsRemains see the change at once.
     */
    private ModelCreateEventData eventToEdit;
    /**
     * Drives the creation progress dialog through the stages of publishing. The callbacks check
     * that the dialog is still visible, since it can be dismissed before they arrive.
     */
    private final EventCreationProgressListener eventCreationProgressListener = new FragmentCreateEventProgressListener(this);

    @BindView(R.id.layout_create_event_container) ConstraintLayout constraintLayout;
    @BindView(R.id.draweeView_create_event_cover) RotatableDraweeView draweeCover;
    @BindView(R.id.item_create_event_eventName) WidgetTwoLineItem itemWriteTitle;
    @BindView(R.id.item_create_event_eventTime) WidgetTwoLineItem itemSetDate;
    @BindView(R.id.item_create_event_location) WidgetTwoLineItem itemLocation;
    @BindView(R.id.item_create_event_phones) WidgetTwoLineItem itemPhones;
    @BindView(R.id.item_create_event_eventDescription) WidgetTwoLineItem itemWriteDescription;
    @BindView(R.id.item_create_event_ageRating) WidgetTwoLineItem itemAgeRating;
    @BindView(R.id.item_create_event_privacyStatus) WidgetTwoLineItem itemPrivacyStatus;
    @BindView(R.id.item_create_event_publishType) WidgetTwoLineItem itemEventSize;
    @BindView(R.id.item_create_event_linkToTickets) WidgetTwoLineItem itemLinkToBuyTicket;
    @BindView(R.id.space_create_event_beforeFab) View spaceBeforePublishButton;
    @BindView(R.id.btn_create_event_bottomMain) Button buttonPublish;
    @BindView(R.id.fab_create_event_takePhoto) FloatingActionButton buttonTakePhoto;
    @BindView(R.id.imgBtn_toolbar_left) View buttonBack;
    @BindView(R.id.imgBtn_toolbar_leftMain) View buttonMenu;
    @BindView(R.id.imgBtn_toolbar_clearEventDetails) View buttonClearContent;
    @BindView(R.id.imgBtn_toolbar_deleteEvent) View buttonDelete;
    @BindView(R.id.imgBtn_toolbar_rotateEventCover) View buttonRotate;
    /**
     * A visible dialog here means publishing is in progress. isEventCreationInProgress reads only
     * this field, and most click handlers use that to ignore taps.
     */
    DialogWithSomeProgress progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_create_event_view, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Before any data arrives the label shows all 8 steps as remaining, which is the largest
        // value getStepsRemains can return, and the button stays gray until validation reports a
        // complete event.
        buttonPublish.setText(FormatUtils.formatCreateEventStepsCount(getActivity().
                getApplicationContext(), 8));
        ColorUtils.applyColorFilterWithColorResId(buttonPublish, R.color
                .create_event_gray);
        updateNavigationBarColor(ColorUtils.navBar(getActivity()));
        // The uuid must reach the presenter here, before onResume attaches the view, so the
        // presenter knows which event to load.
        presenter.setEventUuid(stringFromArgs(ARG_EVENT_TO_EDIT_UUID));
        itemLinkToBuyTicket.setContentSingleLined(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is attached first and the validation subscriptions are built after it.
        // Both are undone in onPause.
        presenter.attachView(this);
        createValidationObservables();
    }

    @Override
    public void onEventDataLoaded(ModelCreateEventData data) {
        eventToEdit = data;
        if (data.hasData()) {
            WidgetUtils.visible(buttonClearContent);
        }
        if (data.isEditing()) {
            WidgetUtils.visible(buttonDelete, buttonBack);
            WidgetUtils.gone(buttonMenu);
        }
        if (getView() != null) {
            // Filling the items is posted to the view's message queue, so it runs on a later
            // main-thread pass rather than inside this callback. It is skipped if the view no
            // longer exists.
            getView().post(() -> setEventData(data));
        }
        onContentReady();
    }

    @Override
    public void onPause() {
        // The progress dialog is dismissed before the base onPause. The validation subscriptions
        // are then dropped so that no emission reaches the views while the fragment is paused.
        cancelCreationProgressDialog();
        super.onPause();
        if (validationSubscription != null && validationSubscription.hasSubscriptions()) {
            validationSubscription.unsubscribe();
            validationSubscription.clear();
        }
        validationSubscription = null;
    }

    @OnClick(R.id.imgBtn_toolbar_left)
    void onToolbarBackButtonClicked() {
        getActivity().onBackPressed();
    }

    @OnClick(R.id.imgBtn_toolbar_leftMain)
    void onMainMenuButtonClicked() {
        // container() is null when the host activity does not implement ContainerCreateEvent, and
        // the tap then does nothing.
        if (container() != null) {
            container().onMenuButtonClicked();
        }
    }

    @OnClick(R.id.imgBtn_toolbar_clearEventDetails)
    void onClearContentButtonClicked() {
        // The views are cleared only when something was entered and no publish is running. The
        // presenter's saved draft is cleared in every case.
        if (hasEnteredData() && !isEventCreationInProgress()) {
            clearEnteredData();
        }
        presenter.clearPreviousSavedEvent();
    }

    @OnClick(R.id.imgBtn_toolbar_deleteEvent)
    void onDeleteEventButtonClicked() {
        // In cover edit mode this button removes only the cover. The presenter forgets the new
        // cover, and the model loses its path and rotation, so getStepsRemains counts the cover
        // step as missing again. Outside that mode it asks for confirmation before deleting the
        // whole event.
        if (isInCoverEditMode) {
            presenter.setNewEventCover(null);
            exitEditCoverMode();
            draweeCover.setController(null);
            draweeCover.reset();
            eventToEdit.setCoverContentPath(null);
            eventToEdit.setRotation(0);
        } else if (eventToEdit != null) {
            deleteEvent();
        }
    }

    @OnClick(R.id.draweeView_create_event_cover)
    void onCoverClicked() {
        // Edit mode opens only when a cover path exists, because there is nothing to rotate or
        // remove otherwise.
        if (!isInCoverEditMode && eventToEdit != null && eventToEdit.getCoverContentPath() != null) {
            enterEditCoverMode();
        }
    }

    /**
     * Clones the current constraints, starts a 180 ms transition and then changes only the cover
     * height, so the cover grows with animation. The item widgets are excluded from the transition
     * so they disappear at once instead of animating.
     */
    private void enterEditCoverMode() {
        if (draweeCover != null) {
            final ConstraintSet set = new ConstraintSet();
            set.clone(constraintLayout);

            final Transition transition = new AutoTransition()
                    .setOrdering(TransitionSet.ORDERING_TOGETHER)
                    .excludeTarget(WidgetTwoLineItem.class, true);
            transition.setDuration(180L);
            TransitionManager.beginDelayedTransition(constraintLayout, transition);

            // The height is the full display height minus the measured toolbar height. For
            // example, a 1920 px display with a 168 px toolbar gives a 1752 px cover.
            set.constrainHeight(R.id.draweeView_create_event_cover, Resources.getSystem()
                    .getDisplayMetrics().heightPixels - toolbar.getMeasuredHeight());
            set.applyTo(constraintLayout);

            draweeCover.setBackgroundColor(Color.BLACK);
            draweeCover.requestLayout();

            // Everything except the cover and the toolbar's back and delete buttons is hidden
            // while the cover is being edited.
            WidgetUtils.gone(itemWriteTitle, itemSetDate, itemLocation,
                    itemPhones, itemWriteDescription, itemAgeRating, itemPrivacyStatus,
                    itemEventSize, itemLinkToBuyTicket, spaceBeforePublishButton, buttonPublish,
                    buttonMenu, buttonClearContent, toolbarTitle);

            WidgetUtils.visible(buttonBack, buttonDelete);
            // The rotate button is offered only for a cover that did not come from the network.
            WidgetUtils.setVisibleOrGone(buttonRotate, !eventToEdit.isCoverFromNetwork());
            buttonTakePhoto.hide();

            isInCoverEditMode = true;
        }
    }

    /**
     * Reverses enterEditCoverMode. The cover goes back to its dimension-resource height, and the
     * hidden views are shown again with the same 180 ms transition.
     */
    private void exitEditCoverMode() {

        if (draweeCover != null) {

            final ConstraintSet set = new ConstraintSet();
            set.clone(constraintLayout);

            final Transition transition = new AutoTransition()
                    .setOrdering(TransitionSet.ORDERING_TOGETHER)
                    .setDuration(180L)
                    .addListener(new TransitionListenerAdapter() {
                        @Override
                        public void onTransitionStart(Transition transition) {
                            // The items were gone during edit mode, so a new layout is requested
                            // when the transition starts to measure them again.
                            WidgetUtils.requestLayout(
                                    itemWriteTitle, itemSetDate, itemLocation,
                                    itemPhones, itemWriteDescription, itemAgeRating,
                                    itemPrivacyStatus, itemEventSize, itemLinkToBuyTicket);
                        }
                    });

            TransitionManager.beginDelayedTransition(constraintLayout, transition);

            set.constrainHeight(R.id.draweeView_create_event_cover,
                    dimen_i(R.dimen.event_creation_cover_height));
            set.applyTo(constraintLayout);

            WidgetUtils.visible(itemWriteTitle, itemSetDate, itemLocation,
                    itemPhones,itemWriteDescription, itemAgeRating, itemPrivacyStatus,
                    itemEventSize, itemLinkToBuyTicket, spaceBeforePublishButton, buttonPublish,
                    buttonMenu, toolbarTitle);

            WidgetUtils.gone(buttonBack, buttonRotate);

            // The delete and clear buttons are restored from the model rather than simply made
            // visible, so a new, empty event keeps them hidden.
            WidgetUtils.setVisibleOrGone(buttonDelete, eventToEdit != null && eventToEdit.isEditing());
            WidgetUtils.setVisibleOrGone(buttonClearContent, eventToEdit != null && eventToEdit.hasData());
            buttonTakePhoto.show();

            // The rotation is saved only on leaving this mode, and the float angle is rounded to a
            // whole number, so 89.6 degrees is stored as 90.
            presenter.updateCoverRotation(Math.round(draweeCover.getCurrentRotationAngle()));

            isInCoverEditMode = false;
        }
    }

    @OnClick(R.id.imgBtn_toolbar_rotateEventCover)
    void onRotateButtonClicked() {
        if (draweeCover != null) {
            // Each tap rotates the view by another 90 degrees. The result reaches the presenter
            // only when exitEditCoverMode runs.
            draweeCover.animateRotation90ccv();
        }
    }

    @OnClick(R.id.item_create_event_eventName)
    void onWriteTitleClicked() {
        if (!isEventCreationInProgress()) {
            // This explicit progress check repeats the one inside startHelperActivity, so the
            // helper is not opened during a publish in either case.
            startHelperActivity(1);
        }
    }

    @OnClick(R.id.item_create_event_eventTime)
    void onSetDateClicked() {
        startHelperActivity(2);
    }

    @OnClick(R.id.item_create_event_location)
    void onSetLocationClicked() {
        startHelperActivity(3);
    }

    @OnClick(R.id.item_create_event_phones)
    void onSetPhonesClicked() {
        startHelperActivity(9);
    }

    @OnClick(R.id.item_create_event_eventDescription)
    void onWriteDescriptionClicked() {
        startHelperActivity(4);
    }

    @OnClick(R.id.item_create_event_ageRating)
    void onSetAgeRatingClicked() {
        // Age rating can only be changed before the event starts. Otherwise the snackbar picks the
        // finished or the started message.
        if (!isEventCreationInProgress()) {
            if (canEditAllFunctionality()) {
                startHelperActivity(5);
            } else {
                showCantEditMessage(R.string.back_error346, R.string.back_error347);
            }
        }
    }

    @OnClick(R.id.item_create_event_privacyStatus)
    void onPrivacyStatusClicked() {
        if (!isEventCreationInProgress()) {
            if (canEditAllFunctionality()) {
                startHelperActivity(6);
            } else {
                showCantEditMessage(R.string.back_error350, R.string.back_error351);
            }
        }
    }

    @OnClick(R.id.item_create_event_publishType)
    void onSelectEventSizeClicked() {
        if (!isEventCreationInProgress()) {
            startHelperActivity(7);
        }
    }

    @OnClick(R.id.item_create_event_linkToTickets)
    void onLinkToBuyTicketClicked() {
        startHelperActivity(8);
    }

    /**
     * Opens the helper activity without a transition animation. The start params carry whether an
     * existing event is being edited and which start page to open, and nothing opens while the
     * activity is gone or a publish is running.
     */
    private void startHelperActivity(int startFragment) {
        if (getActivity() != null && !isEventCreationInProgress()) {
            flowControl.noAnimationFor(getActivity());
            ActivityCreateEventHelper.StartParams startParams =
                    new ActivityCreateEventHelper.StartParams(eventToEdit != null && eventToEdit.isEditing());
            startParams.startFragment = startFragment;
            startActivity(ActivityCreateEventHelper.createIntent(getContext(), startParams));
        }
    }

    @OnClick(R.id.fab_create_event_takePhoto)
    void onPhotoButtonClicked() {
        // The no-animation request is made even when the progress check below stops the image
        // pick.
        flowControl.noAnimationFor(getActivity());
        if (!isEventCreationInProgress()) {
            presenter.pickImageIfAvailable();
        }
    }

    @Override
    public void cantAddPhotoBecauseOfWriteExternalStorageNotAllowed() {
        // Each denied storage or camera permission gets its own snackbar message with no action
        // attached.
        snackBar(getView(), R.string.error41, null);
    }

    @Override
    public void cantAddPhotoBecauseOfReadExternalStorageNotAllowed() {
        snackBar(getView(), R.string.error40, null);
    }

    @Override
    public void cantAddPhotoBecauseOfCameraNotAllowed() {
        snackBar(getView(), R.string.error38, null);
    }

    @Override
    public void allCameraPermissionsGranted() {
        // The picker confirmation dialog is shown through the child fragment manager, so it
        // belongs to this fragment's lifecycle, and its button listener keeps a reference to the
        // fragment.
        DialogPickMediaConfirmation dialogPickMediaConfirmation = DialogPickMediaConfirmation
                .makeDialog(getString(R.string.back_error260),
                new FragmentCreateEventButtonListener(this), false);
        dialogPickMediaConfirmation.show(getChildFragmentManager(), DialogPickMediaConfirmation.class.getName());
    }

    @OnClick(R.id.btn_create_event_bottomMain)
    void onButtonPublishClicked() {
        if (!isEventCreationInProgress()) {
            // The progress listener lets the presenter report each publishing stage to the
            // progress dialog.
            presenter.publishChanges(eventCreationProgressListener);
        }
    }

    /**
     * A null path is ignored. Both the presenter and the local model receive the path, so the
     * cover step counts as done and the clear button appears.
     */
    final void takeImageFromGallery(String pathToFile) {
        if (pathToFile != null) {
            presenter.setNewEventCover(pathToFile);
            if (eventToEdit != null) {
                eventToEdit.setCoverContentPath(pathToFile);
            }
            loadCover(pathToFile);
            WidgetUtils.visible(buttonClearContent);
        }
    }

    /**
     * A path that ContentUriResolver cannot turn into a Uri leaves the current cover as it is.
     */
    private void loadCover(String pathToFile) {
        Uri fileUri = ContentUriResolver.resolveToUri(pathToFile);
        if (fileUri != null) {
            loadCover(fileUri);
        }
    }

    /**
     * Shows a gray placeholder, with the same gray used for failure, and a progress bar while
     * Fresco loads the image. The old controller is reused to avoid needless work. Once the final
     * image is set, the background turns black and the progress bar and placeholder are removed.
     */
    private void loadCover(Uri fileUri) {
        if (draweeCover != null) {
            final ImageRequest request = DraweeUtils.simpleRequest(fileUri, null, 0, 0);
            ViewGenerator.createDraweeProgressBar(getContext()).injectFresco(draweeCover);
            int color = ColorUtils.getColorFromResources(getContext(), R.color.gray);
            Drawable errorDrawable = new ColorDrawable(color);
            draweeCover.getHierarchy().setPlaceholderImage(errorDrawable);
            draweeCover.getHierarchy().setFailureImage(errorDrawable);
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setOldController(draweeCover.getController())
                    .setControllerListener(new FrescoControllerListener() {
                        @Override
                        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                            if (draweeCover != null) {
                                draweeCover.setBackgroundColor(Color.BLACK);
                                draweeCover.getHierarchy().setProgressBarImage(null);
                                draweeCover.getHierarchy().setPlaceholderImage(null);
                            }
                        }
                    })
                    .build();
            draweeCover.setController(controller);
            // A saved nonzero rotation is applied right away without animation. This line reads
            // eventToEdit, so the model must already be loaded when a cover is shown.
            if (eventToEdit.getRotation() != 0) {
                draweeCover.setRotationAngle(eventToEdit.getRotation(), false);
            }
        }
    }

    /**
     * Builds every validation stream from the item text observables and the cover's content
     * observable. All subscriptions go into one CompositeSubscription so onPause can drop them
     * together.
     */
    private void createValidationObservables() {
        final Observable<TextViewAfterTextChangeEvent> textObservable1 = itemWriteTitle.getTextChangeObservable();
        final Observable<TextViewAfterTextChangeEvent> textObservable2 = itemSetDate.getTextChangeObservable();
        final Observable<TextViewAfterTextChangeEvent> textObservable3 = itemLocation.getTextChangeObservable();
        final Observable<TextViewAfterTextChangeEvent> textObservable4 = itemWriteDescription.getTextChangeObservable();
        final Observable<TextViewAfterTextChangeEvent> textObservable5 = itemAgeRating.getTextChangeObservable();
        final Observable<TextViewAfterTextChangeEvent> textObservable6 = itemPrivacyStatus.getTextChangeObservable();
        final Observable<TextViewAfterTextChangeEvent> textObservable7 = itemEventSize.getTextChangeObservable();
        final Observable<Boolean> imageFromLocalFile = draweeCover.getContentObservable();
        validationSubscription = new CompositeSubscription();
        // combineLatest emits only after every source has emitted at least once, and then on each
        // later change. The result is true only with a loaded model, a cover observable reporting
        // true, a non-empty cover path and all seven texts non-empty. Phones and the ticket link
        // are not required.
        validationSubscription.add(Observable.combineLatest(imageFromLocalFile,
                textObservable1.map(input -> !TextUtils.isEmpty(input.view().getText())),
                textObservable2.map(input -> !TextUtils.isEmpty(input.view().getText())),
                textObservable3.map(input -> !TextUtils.isEmpty(input.view().getText())),
                textObservable4.map(input -> !TextUtils.isEmpty(input.view().getText())),
                textObservable5.map(input -> !TextUtils.isEmpty(input.view().getText())),
                textObservable6.map(input -> !TextUtils.isEmpty(input.view().getText())),
                textObservable7.map(input -> !TextUtils.isEmpty(input.view().getText())),
                (hasCover, hasTitle, hasDate, hasLocation, hasDescription, hasAge, hasPrivacyStatus, hasSize)
                        -> eventToEdit != null
                        && hasCover
                        && !TextUtils.isEmpty(eventToEdit.getCoverContentPath())
                        && hasTitle && hasDate && hasLocation && hasDescription
                        && hasAge && hasPrivacyStatus && hasSize)
                .subscribe(isAllDateSet -> {
                            // A complete event turns the button green, enables it and shows the
                            // ready label. Otherwise the button is gray and disabled, and its
                            // label shows the remaining step count.
                            ColorUtils.applyColorFilterWithColorResId(buttonPublish, isAllDateSet
                                    ? R.color.create_event_green : R.color.create_event_gray);
                            buttonPublish.setEnabled(isAllDateSet);
                            if (isAllDateSet) {
                                buttonPublish.setText(R.string.back_error482);
                            } else {
                                updateButtonLabel(getStepsRemains());
                            }
                            //this is "All ok" subscription
                        },
                        throwable -> {
                            //this is "crash" subscription - do nothing
                        }));

        //Counters subscriptions - update the remaining steps label
        validationSubscription.add(imageFromLocalFile.map(none -> getStepsRemains())
                .filter(count -> count > 0)
                .subscribe(this::updateButtonLabel));

        // These per-source counters update the label on each single change without waiting for
        // combineLatest to have all inputs. Zero is filtered out so the ready label set above is
        // not overwritten. For example, when the last missing field is filled, the counter sees 0
        // and drops it.
        validationSubscription.add(textObservable1.map(none -> getStepsRemains())
                .filter(count -> count > 0)
                .subscribe(this::updateButtonLabel));

        validationSubscription.add(textObservable2.map(none -> getStepsRemains())
                .filter(count -> count > 0)
                .subscribe(this::updateButtonLabel));

        validationSubscription.add(textObservable3.map(none -> getStepsRemains())
                .filter(count -> count > 0)
                .subscribe(this::updateButtonLabel));

        validationSubscription.add(textObservable4.map(none -> getStepsRemains())
                .filter(count -> count > 0)
                .subscribe(this::updateButtonLabel));

        validationSubscription.add(textObservable5.map(none -> getStepsRemains())
                .filter(count -> count > 0)
                .subscribe(this::updateButtonLabel));

        validationSubscription.add(textObservable6.map(none -> getStepsRemains())
                .filter(count -> count > 0)
                .subscribe(this::updateButtonLabel));

        validationSubscription.add(textObservable7.map(none -> getStepsRemains())
                .filter(count -> count > 0)
                .subscribe(this::updateButtonLabel));
    }

    /**
     * Formats the remaining count into the publish button text, using the application context.
     */
    final void updateButtonLabel(int remains) {
        buttonPublish.setText(FormatUtils.formatCreateEventStepsCount(getActivity().
                getApplicationContext(), remains));
    }

    /**
     * Counts seven item contents plus the cover path as completed steps and subtracts them from 8.
     * With a title, a date and a cover set, 3 steps are done, so 5 remain. This method reads
     * eventToEdit without a null check.
     */
    private int getStepsRemains() {
        int completedStesp = 0;
        if (itemWriteTitle.hasContent()) completedStesp++;
        if (itemSetDate.hasContent()) completedStesp++;
        if (itemLocation.hasContent()) completedStesp++;
        if (itemWriteDescription.hasContent()) completedStesp++;
        if (itemAgeRating.hasContent()) completedStesp++;
        if (itemPrivacyStatus.hasContent()) completedStesp++;
        if (itemEventSize.hasContent()) completedStesp++;
        if (!TextUtils.isEmpty(eventToEdit.getCoverContentPath())) completedStesp++;
        return 8 - completedStesp;
    }

    @Override
    public void onEventCreated(String eventUUID) {
        Analytics.trackEventCreated(appContext());
        clearEnteredData();
        cancelCreationProgressDialog();
        if (container() != null) {
            container().onEventCreated(eventUUID);
        }
    }

    @Override
    public void onEventEdited(String eventUUID) {
        clearEnteredData();
        if (container() != null) {
            container().onEventCreated(eventUUID);
        }
    }

    @Override
    public void onEventDeleted() {
        presenter.clearPreviousSavedEvent();
        hideProgressDialog();
        if (container() != null) {
            container().onEventDeleted();
        }
    }

    /**
     * True when any of the eight counted steps is done, or when phones or a ticket link were
     * entered, since those two are outside the count.
     */
    private boolean hasEnteredData() {
        return getStepsRemains() < 8
                || itemLinkToBuyTicket.hasContent()
                || itemPhones.hasContent();
    }

    /**
     * Chooses a full reset when every field may still be edited, and a partial reset once the
     * event has started.
     */
    private void clearEnteredData() {
        if (canEditAllFunctionality()) {
            clearAllEnteredData();
        } else {
            clearEnteredDataIfEventAlreadyStarted();
        }
    }

    /**
     * Clears all nine items, the saved draft and the cover, then puts the publish button back to 8
     * remaining steps in gray and hides the clear button. Only changes under the title item's view
     * are animated by the transition.
     */
    private void clearAllEnteredData() {
        TransitionManager.beginDelayedTransition(itemWriteTitle);
        itemWriteTitle.clear();
        itemSetDate.clear();
        itemLocation.clear();
        itemPhones.clear();
        itemWriteDescription.clear();
        itemAgeRating.clear();
        itemPrivacyStatus.clear();
        itemEventSize.clear();
        itemLinkToBuyTicket.clear();
        presenter.clearPreviousSavedEvent();
        if (draweeCover != null) {
            draweeCover.setController(null);
            draweeCover.reset();
        }
        updateButtonLabel(8);
        ColorUtils.applyColorFilterWithColorResId(buttonPublish, R.color.create_event_gray);
        WidgetUtils.gone(buttonClearContent);
    }

    /**
     * Clears only the fields that can still change after the start (title, description, ticket
     * link, size, location and phones) and keeps the date, age rating, privacy and cover. A
     * snackbar then explains why the rest stayed.
     */
    private void clearEnteredDataIfEventAlreadyStarted() {
        TransitionManager.beginDelayedTransition(itemWriteTitle);
        if (itemWriteTitle != null) {
            itemWriteTitle.clear();
        }
        if (itemWriteDescription != null) {
            itemWriteDescription.clear();
        }
        if (itemLinkToBuyTicket != null) {
            itemLinkToBuyTicket.clear();
        }
        if (itemEventSize != null) {
            itemEventSize.clear();
        }
        if (itemLocation != null) {
            itemLocation.clear();
        }
        if (itemPhones != null) {
            itemPhones.clear();
        }
        updateButtonLabel(8);
        ColorUtils.applyColorFilterWithColorResId(buttonPublish, R.color.create_event_gray);
        WidgetUtils.gone(buttonClearContent);
        showCantEditMessage(R.string.back_error311, R.string.back_error310);
    }

    /**
     * Fills the toolbar title and each bound item from the model. Dates are set only when both
     * timestamps exist. An age rating or privacy status of -1 and an UNKNOWN size count as unset
     * and leave those items as they are.
     */
    private void setEventData(final ModelCreateEventData saved) {
        WidgetUtils.setText(toolbarTitle, saved.isEditing() ? R.string.back_error702
                : R.string.back_error403);
        if (itemWriteTitle != null) {
            itemWriteTitle.setContent(saved.getTitle());
        }
        if (itemSetDate != null && saved.getStartDateTimestamp() != null
                && saved.getEndDateTimestamp() != null) {
            itemSetDate.setContent(
                    FormatUtils.formatCreateEventSelectedEventTime(
                            getActivity(),
                            saved.getStartDateTimestamp(),
                            saved.getEndDateTimestamp()
                    ));
        }
        if (itemLocation != null) {
            itemLocation.setContent(saved.getGeoTitle());
        }
        if (itemPhones != null) {
            itemPhones.setContent(PhoneUtils.phonesToFormattedString(saved.getPhones()));
        }
        if (itemWriteDescription != null) {
            itemWriteDescription.setContent(saved.getDescription());
        }
        if (itemAgeRating != null && saved.getAgeRating() != -1) {
            itemAgeRating.setContent(CreateHelper.getCorrectAgeRatingString(appContext(), saved.getAgeRating()));
        }
        if (itemPrivacyStatus != null && saved.getPrivacyStatus() != -1) {
            itemPrivacyStatus.setContent(CreateHelper.getCorrectPrivacyStatusString(appContext(),
                    saved.getPrivacyStatus()));
        }
        if (itemEventSize != null && saved.getEventSize() != EventSize.UNKNOWN) {
            itemEventSize.setContent(CreateHelper.getCorrectEventSizeString(appContext(),
                    saved.getEventSize()));
        }
        // The ticket widget, the clear button state and the cover are handled last, after the text
        // items are filled.
        initLinkToTicketsWidget(saved);
        updateClearButtonState();
        loadCover(saved.getCoverContentPath());
    }

    /**
     * Runs only when all nine items are bound. It shows the clear button if any of them has
     * content, and it never hides the button.
     */
    private void updateClearButtonState() {
        if (!CommonUtils.containsNull(itemWriteTitle, itemSetDate, itemLocation, itemPhones,
                itemWriteDescription, itemAgeRating, itemPrivacyStatus, itemEventSize, itemLinkToBuyTicket)) {
            if (TextHelper.firstNotEmpty(itemWriteTitle.getCurrentContent(), itemSetDate.getCurrentContent(),  itemLocation.getCurrentContent(),
                    itemPhones.getCurrentContent(), itemWriteDescription.getCurrentContent(), itemAgeRating.getCurrentContent(),
                    itemPrivacyStatus.getCurrentContent(), itemEventSize.getCurrentContent(), itemLinkToBuyTicket.getCurrentContent()) != null) {
                WidgetUtils.visible(buttonClearContent);
            }
        }
    }

    /**
     * The item shows the first value present, in this order: ticket link, ticket info, the
     * free-tickets label. With none of them the item is cleared.
     */
    private void initLinkToTicketsWidget(ModelCreateEventData saved) {
        if (itemLinkToBuyTicket != null) {
            if (!TextUtils.isEmpty(saved.getLinkToTickets())) {
                itemLinkToBuyTicket.setContent(saved.getLinkToTickets());
            } else if (!TextUtils.isEmpty(saved.getTicketInfo())) {
                itemLinkToBuyTicket.setContent(saved.getTicketInfo());
            } else if (saved.isTicketsFree()) {
                itemLinkToBuyTicket.setContent(getString(R.string.back_error367));
            } else {
                itemLinkToBuyTicket.clear();
            }
        }
    }

    /**
     * Publishing counts as in progress only while the progress dialog exists and is visible.
     */
    private boolean isEventCreationInProgress() {
        return progressDialog != null && progressDialog.isVisible();
    }

    /**
     * Everything can be edited when no model has loaded yet or the event has not started.
     */
    private boolean canEditAllFunctionality() {
        return eventToEdit == null || !isEventStarted();
    }

    private boolean isEventStarted() {
        return eventToEdit.isStarted();
    }

    private boolean isEventFinished() {
        return eventToEdit.isFinished();
    }

    /**
     * The finished message wins over the started message. Callers reach this method only when
     * canEditAllFunctionality is false, so eventToEdit is never null here.
     */
    private void showCantEditMessage(int reasonEventStartedId, int reasonEventFinishedId) {
        snackBar(getView(),
                isEventFinished() ? reasonEventFinishedId : reasonEventStartedId);
    }

    /**
     * The event is deleted only after the user confirms. A positive answer starts the presenter's
     * delete and shows a progress dialog, and the result arrives in onEventDeleted.
     */
    private void deleteEvent() {
        final DialogConfirmation dialog = DialogConfirmation.makeDialog(getString(R.string.back_error176),
                getString(R.string.back_error175), R.string.back_error178, R.string.back_error179);
        dialog.setOnButtonClickListener(new DialogButtonClickListener() {
            @Override
            public void onPositiveButtonClicked() {
                presenter.deleteEvent();
                showProgressDialog(R.string.back_error177);
                dialog.dismiss();
            }

            @Override
            public void onNegativeButtonClicked() {
                dialog.dismiss();
            }
        });
        dialog.show(getChildFragmentManager(), DialogConfirmation.class.getName());
    }

    /**
     * dismissAllowingStateLoss does not throw if the instance state has already been saved. The
     * field is then nulled so isEventCreationInProgress returns false.
     */
    private void cancelCreationProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismissAllowingStateLoss();
            progressDialog = null;
        }
    }

    @Override
    public boolean shouldHandleHardwareBackButtonPressed(Runnable runnable) {
        if (isInCoverEditMode) {
            exitEditCoverMode();
        } else {
            if (eventToEdit != null && eventToEdit.isEditing()) {
                presenter.clearPreviousSavedEvent();
            }
            return true;
        }
        return false;
    }

    /**
     * The host activity is cast once and cached. It stays null if the activity does not implement
     * ContainerCreateEvent.
     */
    private ContainerCreateEvent container() {
        if (rootContainer == null && getActivity() instanceof ContainerCreateEvent) {
            rootContainer = (ContainerCreateEvent) getActivity();
        }
        return rootContainer;
    }

    @Override
    public int getFragmentNavigationId() {
        return 40;
    }

    @Override
    public Presenter getPresenter() {
        return presenter;
    }

    @Override
    public Activity asActivity() {
        return getActivity();
    }

    @Override
    protected String getGAScreenName() {
        return getString(R.string.ga_screen_name_create_event);
    }
}
