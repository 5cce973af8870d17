/*
 * Drives a profile editing screen. Once the presenter delivers a user through onProfileLoaded, the
 * fragment fills the form and keeps one ModelUser, updatedProfile, that pickers, dialogs and radio
 * changes write into directly. Free-text fields are copied into that same object only when the
 * done action runs; the presenter then saves it and reports progress through the inner
 * ProgressDialogCallback. That callback's visible progress dialog serves as the shared busy flag,
 * and while it shows, most edit handlers return early. Nickname and name validators exist only
 * between onResume and onPause and drive the host's save button, while subclasses react through
 * hooks to the about editor opening or closing and to a finished save.
 */
package com.lorvotix.intouch.features.profile_edit.ui.fragments.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityOptionsCompat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.ModelGeoServiceGeoData;
import com.lorvotix.intouch.common.models.enums.Gender;
import com.lorvotix.intouch.common.models.realm.user.ModelUser;
import com.lorvotix.intouch.common.presenter.base.Presenter;
import com.lorvotix.intouch.common.ui.dialogs.DialogWithSomeProgress;
import com.lorvotix.intouch.common.ui.dialogs.media.DialogPickMediaFromGallery;
import com.lorvotix.intouch.common.ui.fragments.base.BaseFragment;
import com.lorvotix.intouch.common.ui.widgets.WidgetInterestsAutocomplete;
import com.lorvotix.intouch.common.ui.widgets.text.WidgetAboutInfo;
import com.lorvotix.intouch.features.cameramodule.camera.ui.activity.ActivityCamera;
import com.lorvotix.intouch.features.cameramodule.camera.ui.activity.CameraViewParams;
import com.lorvotix.intouch.features.event_show.ui.dialog.DialogPickMediaConfirmation;
import com.lorvotix.intouch.features.profile_edit.ProfileValidationHelper;
import com.lorvotix.intouch.features.profile_edit.presenter.PresenterEnterProfileInfoView;
import com.lorvotix.intouch.features.profile_edit.ui.activities.ActivityCityPicker;
import com.lorvotix.intouch.features.profile_edit.ui.listeners.ProfileCreationProgressListenerAdapter;
import com.lorvotix.intouch.features.profile_edit.ui.listeners.ToolbarButtonsHolder;
import com.lorvotix.intouch.utils.ColorUtils;
import com.lorvotix.intouch.utils.DateUtils;
import com.lorvotix.intouch.utils.DraweeUtils;
import com.lorvotix.intouch.utils.KeyboardHelper;
import com.lorvotix.intouch.utils.RevealAnimationParams;
import com.lorvotix.intouch.utils.TextHelper;
import com.lorvotix.intouch.utils.Validator;
import com.lorvotix.intouch.utils.WidgetUtils;
import com.lorvotix.intouch.utils.logging.L;
import com.lorvotix.intouch.utils.work_with_media.ContentUriResolver;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.threeten.bp.LocalDate;
import org.threeten.bp.Month;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

import prinevio.RxResult;

/**
 * Base for profile edit screens. Subclasses supply the three abstract hooks and a layout holding
 * the bound views, and presenter callbacks arrive through the PresenterEnterProfileInfoView.View
 * interface.
 */
public abstract class BaseProfileEditFragment extends BaseFragment implements PresenterEnterProfileInfoView.View {

    /**
     * Values for pickImageFor. Its initial 0 matches neither of them, so a picked path that
     * arrives before a target was chosen is ignored in pickImageFromFile.
     */
    private static final int PICK_IMAGE_FOR_AVATAR = 1;
    private static final int PICK_IMAGE_FOR_BACKGROUND = 2;
    private final PresenterEnterProfileInfoView presenter = new PresenterEnterProfileInfoView();
    /**
     * Shared by the edit handlers: isProfileModifyingInProgress blocks edits while this callback's
     * progress dialog is showing.
     */
    private final ProgressDialogCallback profileCreationProgressListener = new ProgressDialogCallback();
    /**
     * Set only when the host activity implements ToolbarButtonsHolder. It stays null otherwise,
     * and the validators then skip the button.
     */
    protected View buttonSave;
    @BindView(R.id.content)
    View content;

    @BindView(R.id.draweeAvatar)
    SimpleDraweeView draweeAvatar;
    @BindView(R.id.draweeAvatarBackground)
    SimpleDraweeView draweeAvatarBackground;
    @BindView(R.id.tlUserNickName)
    TextInputLayout tlUserNickName;
    @BindView(R.id.tlFirstLastName)
    TextInputLayout tlFirstLastName;
    @BindView(R.id.interests_autocomplete)
    WidgetInterestsAutocomplete widgetInterestsAutocomplete;

    @BindView(R.id.radioGroupGender)
    RadioGroup radioGroupGender;

    @BindView(R.id.rbMaleRadioButton)
    RadioButton rbMale;

    @BindView(R.id.rbFemaleRadioButton)
    RadioButton rbFemale;

    @BindView(R.id.tlBirthDate)
    TextInputLayout tlBirthDate;

    @BindView(R.id.tlCity)
    TextInputLayout tlCity;

    @BindView(R.id.tlLink)
    TextInputLayout tlLink;

    @BindView(R.id.tvAbout)
    View textAbout;

    @BindView(R.id.tlAbout)
    TextInputLayout tlAbout;

    @BindView(R.id.a_w_about_info)
    WidgetAboutInfo widgetAbout;
    /**
     * Non-null only between onResume and onPause.
     */
    private CompositeSubscription subscriptionValidation;
    /**
     * Set by the avatar and background click handlers before they ask the presenter for a picker.
     * The permission callback, the media dialog and pickImageFromFile then read it to decide which
     * image is changed.
     */
    private int pickImageFor;
    /**
     * The loaded profile, mutated in place by every edit and handed to the presenter on save. It
     * is null until onProfileLoaded runs.
     */
    private ModelUser updatedProfile;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() instanceof ToolbarButtonsHolder) {
            buttonSave = ((ToolbarButtonsHolder) getActivity()).getSaveButton();
        }
        // Attached last, after buttonSave is known.
        presenter.attachView(this);
    }

    @Override //PresenterEnterProfileInfoView.View
    public void onProfileLoaded(ModelUser profile) {
        WidgetUtils.visible(content);
        updatedProfile = profile;
        // The listeners are installed before setUserData, so checking the stored gender goes
        // through the radio listener. For a MALE profile, check(rbMaleRadioButton) colours the
        // buttons and writes MALE back into updatedProfile.
        initProfileWidgets();
        setUserData(profile);
    }

    private void initProfileWidgets() {
        initGenderSelection();
        initAboutInfoView();
        initInterestsAutocomplete();
    }

    private void initGenderSelection() {
        // Any checkedId other than the two buttons takes the default branch: both buttons turn
        // grey and the gender becomes OTHER. That includes the -1 that setUserGender passes for
        // OTHER.
        radioGroupGender.setOnCheckedChangeListener((group, checkedId) -> {
            if(profileCreationProgressListener.isProfileModifyingInProgress()){
                // we do not want to change user gender when modifying user profile is in progress
                return;
            }
            switch (checkedId) {
                case R.id.rbMaleRadioButton:
                    rbMale.setTextColor(ColorUtils.accent(getActivity()));
                    rbFemale.setTextColor(ColorUtils.textGrey(getActivity()));
                    updatedProfile.setGender(Gender.MALE);
                    break;
                case R.id.rbFemaleRadioButton:
                    rbFemale.setTextColor(ColorUtils.accent(getActivity()));
                    rbMale.setTextColor(ColorUtils.textGrey(getActivity()));
                    updatedProfile.setGender(Gender.FEMALE);
                    break;
                default:
                    rbMale.setTextColor(ColorUtils.textGrey(getActivity()));
                    rbFemale.setTextColor(ColorUtils.textGrey(getActivity()));
                    updatedProfile.setGender(Gender.OTHER);
                    break;
            }
        });
    }

    private void showDatePickerDialog() {
        if(profileCreationProgressListener.isProfileModifyingInProgress()){
            // we do not want to open date picker when modifying user profile is in progress
            return;
        }
        // The picker's month is zero-based while LocalDate's is one-based. A stored birthday in
        // March gives getMonthValue() 3, which is passed as 2. A picked monthOfYear of 2 is turned
        // back into 3 on the callback's first line.
        LocalDate ld = DateUtils.localDateFromTimestamp(updatedProfile.getBirthday(), 1990, Month.JANUARY, 1);
        DatePickerDialog dialog = DatePickerDialog.newInstance((view, year, monthOfYear, dayOfMonth) -> {
            long selectedBirthday = DateUtils.toLocalTimestamp(LocalDate.of(year, monthOfYear + 1, dayOfMonth));
            updatedProfile.setBirthday(selectedBirthday);
            setBirthDateText(new Date(selectedBirthday));
        }, ld.getYear(), ld.getMonthValue() - 1, ld.getDayOfMonth());
        // Limits the picker to today, so a future birthday cannot be chosen.
        dialog.setMaxDate(Calendar.getInstance());
        dialog.setAccentColor(ColorUtils.primary(getContext()));
        // materialdatetimepicker 3.x dialogs are framework fragments, so they take the activity's
        // framework FragmentManager.
        dialog.show(getActivity().getFragmentManager(), dialog.getClass().getName());
    }

    private void initAboutInfoView() {
        // Caps the about editor at 300 characters.
        widgetAbout.setMaxTextLength(300);
        textAbout.setOnClickListener(v -> {
            if(profileCreationProgressListener.isProfileModifyingInProgress()){
                // we do not want to open about info view when modifying user profile is in progress
                return;
            }
            showAboutView();
        });
    }

    private void showAboutView() {
        widgetAbout.setVisibility(View.VISIBLE);
        WidgetUtils.alwaysInterceptTouches(widgetAbout);
        // The editor starts from the text shown in tlAbout. Text that was closed with back instead
        // of saveAboutInfo is never copied there, so it is gone on the next opening.
        widgetAbout.getEditText().setText(tlAbout.getEditText().getText());
        // Puts the cursor after the last character, for example at 12 for a 12-character text. The
        // step is skipped for empty text.
        if (!TextUtils.isEmpty(widgetAbout.getEnteredText())) {
            widgetAbout.getEditText().setSelection(widgetAbout.getEnteredText().length());
        }
        // The keyboard is hidden first. Focus then moves to the editor, and the keyboard is shown
        // for the view that now has focus, which is the editor.
        KeyboardHelper.hideSoftKeyboard(getActivity());
        widgetAbout.getEditText().requestFocus();
        KeyboardHelper.showSoftKeyboard(getActivity().getCurrentFocus());
        enterAboutInfoVisible();
    }

    private void initInterestsAutocomplete() {
        widgetInterestsAutocomplete.initAutocompleteText();
    }

    /**
     * Fills each form field from user. Each setter only writes to the views, except setUserGender,
     * whose radio listener also writes the gender back into updatedProfile.
     */
    private void setUserData(ModelUser user) {
        setUserNameAndNickName(user);
        setUserGender(user);
        setUserCity(user);
        setUserBirthdayDate(user);
        setUserLink(user);
        setUserAboutData(user);
        loadUserAvatarAndBackground(user);
        widgetInterestsAutocomplete.setInterests(user.getInterests());
    }

    private void setUserNameAndNickName(ModelUser user) {
        WidgetUtils.setText(tlFirstLastName, user.getUserName());
        WidgetUtils.setText(tlUserNickName, user.getNickName());
    }

    private void setUserGender(ModelUser user) {
        // For a gender matching no case, the group keeps the layout's state and the listener does
        // not fire.
        switch (user.getGender()) {
            case MALE:
                radioGroupGender.check(R.id.rbMaleRadioButton);
                break;
            case FEMALE:
                radioGroupGender.check(R.id.rbFemaleRadioButton);
                break;
            case OTHER:
                radioGroupGender.check(-1); // there is no such radio button. it is needed to uncheck any radio button
                break;

            default: // we do not know user gender. no either male or female radio button will be checked
                break;
        }
    }

    private void setUserCity(ModelUser user) {
        WidgetUtils.setText(tlCity, user.getCity());
    }

    private void setUserBirthdayDate(ModelUser user) {
        // Without a set birthday, the field keeps whatever text it had.
        if (user.hasBirthdaySet()) {
            setBirthDateText(new Date(user.getBirthday()));
        }
    }

    private void setUserAboutData(ModelUser user) {
        WidgetUtils.setText(tlAbout, user.getAbout());
    }

    private void setUserLink(ModelUser userData) {
        WidgetUtils.setText(tlLink, userData.getLink());
    }

    private void loadUserAvatarAndBackground(ModelUser userData) {
        // A null controller from DraweeUtils leaves the view's current controller in place. A
        // non-null one is what allCameraPermissionsGranted later treats as an existing image that
        // can be deleted.
        DraweeController avatarController = DraweeUtils.simpleDraweeController(draweeAvatar,
                userData.getAvatarAccessPath(), userData.getAvatarThumbnailPath());
        if (avatarController != null) {
            draweeAvatar.setController(avatarController);
        }
        DraweeController backgroundController = DraweeUtils.simpleDraweeController(draweeAvatarBackground,
                userData.getBackgroundAccessPath(), userData.getBackgroundThumbnailPath());
        if (backgroundController != null) {
            draweeAvatarBackground.setController(backgroundController);
        }
    }

    private void setBirthDateText(Date d) {
        if (d != null) {
            WidgetUtils.setText(tlBirthDate, TextHelper.formatDate(d));
        }
    }

    /**
     * Save entry point. It hides the keyboard, copies the text fields into updatedProfile, and
     * then passes the profile together with the progress callback to the presenter. It is ignored
     * while a save's dialog is showing.
     */
    public void onButtonDoneClicked() {
        if(profileCreationProgressListener.isProfileModifyingInProgress()){
            // do nothing. user can not click on save until modifying user profile is in progress
            return;
        }
        KeyboardHelper.hideSoftKeyboard(getActivity());
        collectUpdatedTextualDataToProfile();
        presenter.updateProfile(updatedProfile, profileCreationProgressListener);
    }

    /**
     * text data taken directly from TextInputLayouts
     * other profile data are already in updatedProfile variable
     */
    private void collectUpdatedTextualDataToProfile() {
        // Returns silently if no profile has been loaded yet.
        if (updatedProfile == null) {
            return;
        }
        // Each field is guarded against a missing view or EditText; a skipped field keeps the
        // profile's previous value. Gender, birthday, about, images and the picked city's geo data
        // are already in updatedProfile.
        if (tlUserNickName != null && tlUserNickName.getEditText() != null) {
            updatedProfile.setNickName(tlUserNickName.getEditText().getText().toString());
        }
        if (tlFirstLastName != null && tlFirstLastName.getEditText() != null) {
            updatedProfile.setUserName(tlFirstLastName.getEditText().getText().toString());
        }
        if (widgetInterestsAutocomplete != null) {
            updatedProfile.setInterests(widgetInterestsAutocomplete.getInterests());
        }
        if (tlCity != null && tlCity.getEditText() != null) {
            updatedProfile.setCity(tlCity.getEditText().getText().toString());
        }
        if (tlLink != null && tlLink.getEditText() != null) {
            updatedProfile.setLink(tlLink.getEditText().getText().toString());
        }
    }

    /**
     * Copies the editor text both into the visible tlAbout field and into updatedProfile before
     * closing the editor. Unlike the other text fields, the about text is therefore already stored
     * when done is pressed.
     */
    public void saveAboutInfo() {
        WidgetUtils.setText(tlAbout, widgetAbout.getEnteredText());
        updatedProfile.setAbout(widgetAbout.getEnteredText());
        hideAboutView();
    }

    @OnClick(R.id.draweeAvatar)
    void onAvatarClicked() {
        if(profileCreationProgressListener.isProfileModifyingInProgress()){
            // do nothing. user can not change avatar until modifying user profile is in progress
            return;
        }
        // The target must be set before the presenter call, because allCameraPermissionsGranted
        // reads it once the permission checks pass.
        pickImageFor = PICK_IMAGE_FOR_AVATAR;
        presenter.pickImageIfAvailable();
    }

    @OnClick(R.id.draweeAvatarBackground)
    void onBackgroundClicked() {
        if(profileCreationProgressListener.isProfileModifyingInProgress()){
            // do nothing. user can not change background until modifying user profile is in progress
            return;
        }
        pickImageFor = PICK_IMAGE_FOR_BACKGROUND;
        presenter.pickImageIfAvailable();
    }

    @Override
    public void allCameraPermissionsGranted() {
        // The title stays null if no target was set.
        String title = null;
        if (pickImageFor == PICK_IMAGE_FOR_AVATAR) {
            title = getString(R.string.enter_profile_info_pick_image_for_avatar);
        } else if (pickImageFor == PICK_IMAGE_FOR_BACKGROUND) {
            title = getString(R.string.enter_profile_info_pick_image_for_background);
        }
        final DialogPickMediaConfirmation dialog = DialogPickMediaConfirmation.makeDialog(title,
                new DialogPickMediaConfirmation.OnButtonClickListener() {
                    @Override
                    public void pickFromCamera(DialogPickMediaConfirmation dialog) {
                        pickMediaFromCamera();
                        dialog.dismiss();
                    }

                    @Override
                    public void pickFromGallery(DialogPickMediaConfirmation dialog) {
                        pickMediaFromLocalGallery();
                        dialog.dismiss();
                    }

                    @Override
                    public void delete(DialogPickMediaConfirmation dialog) {
                        if (pickImageFor == PICK_IMAGE_FOR_AVATAR) {
                            removeAvatarButtonClicked();
                        } else if (pickImageFor == PICK_IMAGE_FOR_BACKGROUND) {
                            removeBackgroundButtonClicked();
                        }
                        dialog.dismiss();
                    }
                }, true);
        // Delete is offered only when the target view has a controller.
        // loadUserAvatarAndBackground or a new pick sets that controller, and the remove methods
        // clear it.
        if (pickImageFor == PICK_IMAGE_FOR_AVATAR) {
            dialog.deleteEnable(draweeAvatar.getController() != null);
        } else if (pickImageFor == PICK_IMAGE_FOR_BACKGROUND) {
            dialog.deleteEnable(draweeAvatarBackground.getController() != null);
        }

        if (KeyboardHelper.isSoftKeyboardVisible(getActivity())) {
            // hide the keyboard and show the dialog once the keyboard hide animation is over
            InputMethodManager mgr = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            mgr.hideSoftInputFromWindow(getView().getRootView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // The dialog is shown on the main thread once the keyboard's hide animation length has
            // elapsed, and only if the screen is still in front by then.
            Observable.timer(KeyboardHelper.KEYBOARD_HIDE_ANIMATION_LENGTH, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ignored -> {
                        if (isResumed()) {
                            dialog.show(getChildFragmentManager(), DialogPickMediaConfirmation.class.getName());
                        }
                    });
        } else {
            // Without a visible keyboard, the dialog is shown at once.
            dialog.show(getChildFragmentManager(), DialogPickMediaConfirmation.class.getName());
        }
    }

    private void pickMediaFromCamera() {
        // The camera opens with the microphone off and without its bottom gallery.
        CameraViewParams params = new CameraViewParams.Builder()
                .setMediaRestriction(1)
                .setMediaAge(0)
                .setCanUseMicrophone(false)
                .setBottomGalleryAvailable(false)
                .build();
        RevealAnimationParams revealAnimationParams = null;
        if (pickImageFor == PICK_IMAGE_FOR_AVATAR) {
            int[] position = WidgetUtils.getLocationInWindow(draweeAvatar);
            // The reveal starts at the target view's centre in window coordinates. A view at x 40
            // with measured width 200 gives centre x 140 and a start radius of 100.
            // revealAnimationParams stays null when no target is set.
            revealAnimationParams = new RevealAnimationParams(position[0] + draweeAvatar.getMeasuredWidth() / 2,
                    position[1] + draweeAvatar.getMeasuredHeight() / 2);
            revealAnimationParams.startRadius = draweeAvatar.getMeasuredWidth() / 2;
            revealAnimationParams.startColor = Color.BLACK;
        } else if (pickImageFor == PICK_IMAGE_FOR_BACKGROUND) {
            int[] position = WidgetUtils.getLocationInWindow(draweeAvatarBackground);
            revealAnimationParams = new RevealAnimationParams(position[0] + draweeAvatarBackground.getMeasuredWidth() / 2,
                    position[1] + draweeAvatarBackground.getMeasuredHeight() / 2);
            revealAnimationParams.startRadius = draweeAvatarBackground.getMeasuredWidth() / 2;
            revealAnimationParams.startColor = Color.BLACK;
        }

        // The camera result is used only with RESULT_OK. The picked path is read from the
        // EXTRA_PICKED_CONTENT_PATH extra and routed through pickImageFromFile; errors are only
        // logged.
        RxResult
                .on(getActivity())
                .startIntent(ActivityCamera.createIntent(getActivity(), params, revealAnimationParams))
                .filter(result -> result.resultCode() == Activity.RESULT_OK)
                .map(result -> result.data().getStringExtra("EXTRA_PICKED_CONTENT_PATH"))
                .subscribe(path -> pickImageFromFile(path), error -> L.eDebug(error));
    }

    private void pickMediaFromLocalGallery() {
        // Choosing a gallery item sends its content file path through the same pickImageFromFile
        // route as the camera, then closes the gallery dialog.
        DialogPickMediaFromGallery dialog = DialogPickMediaFromGallery.createDialog(1,
                0, (gallery, item) -> {
                    pickImageFromFile(item.contentFilePath);
                    gallery.dismiss();
                });
        dialog.show(getChildFragmentManager(), DialogPickMediaFromGallery.class.getName());
    }

    private void removeAvatarButtonClicked() {
        // Clearing the controller makes the next media dialog disable delete. The three avatar
        // fields in updatedProfile are nulled, so the next save carries the removal.
        draweeAvatar.setController(null);
        updatedProfile.setAvatarAccessPath(null);
        updatedProfile.setAvatarThumbnailPath(null);
        updatedProfile.setAvatarUuid(null);
    }

    private void removeBackgroundButtonClicked() {
        // Same as the avatar removal, applied to the background view and fields.
        draweeAvatarBackground.setController(null);
        updatedProfile.setBackgroundAccessPath(null);
        updatedProfile.setBackgroundThumbnailPath(null);
        updatedProfile.setBackgroundUuid(null);
    }

    /**
     * Routes the path by pickImageFor; with no target set, the path is ignored.
     */
    final void pickImageFromFile(String pathToFile) {
        switch (pickImageFor) {
            case PICK_IMAGE_FOR_AVATAR:
                avatarImageSelected(pathToFile);
                break;
            case PICK_IMAGE_FOR_BACKGROUND:
                backgroundImageSelected(pathToFile);
                break;
            default:
                break;
        }
    }

    private void avatarImageSelected(String pathToFile) {
        // A null path changes nothing. Otherwise both the access path and the thumbnail path point
        // to the same local file until the save.
        if (pathToFile != null) {
            updatedProfile.setAvatarAccessPath(pathToFile);
            updatedProfile.setAvatarThumbnailPath(pathToFile);
            loadPickedPhoto(pathToFile, draweeAvatar);
        }
    }

    private void backgroundImageSelected(String pathToFile) {
        if (pathToFile != null) {
            updatedProfile.setBackgroundAccessPath(pathToFile);
            updatedProfile.setBackgroundThumbnailPath(pathToFile);
            loadPickedPhoto(pathToFile, draweeAvatarBackground);
        }
    }

    private void loadPickedPhoto(String pathToFile, SimpleDraweeView whereToLoad) {
        // The decode size is two thirds of the screen width, computed by multiplying before
        // dividing in int arithmetic. A width of 1080 gives 2160 / 3 = 720, so the image is
        // requested at 720 by 720, and autoRotate applies the file's orientation.
        int size = getResources().getDisplayMetrics().widthPixels * 2/3;
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(ContentUriResolver.filePathToFileUri(pathToFile))
                .setRotationOptions(RotationOptions.autoRotate())
                .setResizeOptions(DraweeUtils.createResizeOptions(size, size))
                .build();
        whereToLoad.setController(Fresco.newDraweeControllerBuilder().setImageRequest(request).build());
    }

    /**
     * The event goes to the view first, so its own touch handling still runs. Returning true on
     * ACTION_DOWN keeps the gesture, which lets ACTION_UP arrive here; that opens the date picker
     * unless a save is in progress. Other actions return false.
     */
    @OnTouch(2131755533)
    boolean onBirthdayTouched(View v, MotionEvent e) {
        v.onTouchEvent(e);
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_UP:
                if (!profileCreationProgressListener.isProfileModifyingInProgress()) {
                    showDatePickerDialog();
                }
                return true;
        }
        return false;
    }

    /**
     * Same touch pattern as the birthday field. On ACTION_UP it reports the tap, hides the
     * keyboard and opens the city picker with a slide-in-from-bottom animation.
     */
    @OnTouch(2131755538)
    boolean onCityTouched(View v, MotionEvent e) {
        v.onTouchEvent(e);
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_UP:
                analytics.reportProfileCityTap();
                KeyboardHelper.hideSoftKeyboard(getActivity(), true);
                Bundle opts = ActivityOptionsCompat.makeCustomAnimation(getContext(),
                        R.anim.slide_in_bottom, R.anim.slide_out_bottom)
                        .toBundle();
                // Only a RESULT_OK result with non-null data and a "picked city" extra castable to
                // ModelGeoServiceGeoData gets through. The city's name, geo ids and centre are
                // then written into updatedProfile.
                RxResult
                        .on(getActivity())
                        .startIntent(ActivityCityPicker.createIntent(getActivity()), opts)
                        .filter(result -> result.resultCode() == Activity.RESULT_OK)
                        .map(result -> result.data())
                        .filter(resultData -> resultData != null)
                        .map(resultData -> resultData.getParcelableExtra("picked city"))
                        .cast(ModelGeoServiceGeoData.class)
                        .subscribe(pickedCity -> {
                            analytics.reportProfileCityPicked();
                            updatedProfile.setCity(pickedCity.getName());
                            updatedProfile.setGeoNameId(pickedCity.getGeoNameId());
                            updatedProfile.setGeoAdmin1Id(pickedCity.getAdmin1Id());
                            updatedProfile.setCityCenter(pickedCity.getLatitude(), pickedCity.getLongitude());
                            // The field is refreshed from updatedProfile, and any error set by
                            // showEmptyCityError is cleared.
                            setUserCity(updatedProfile);
                            tlCity.setError(null);
                        }, error -> {
                            L.eDebug((Throwable) error);
                        });
                return true;

        }
        return false;
    }

    @Override
    public void onProfileUpdated() {
        // The subclass hook runs before the progress dialog is closed.
        profileWasUpdated();
        profileCreationProgressListener.dismiss();
    }

    @Override
    public void onProfileUpdateUnknownError() {
        showError(getString(R.string.error_loading_profile));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The validators are rebuilt on each resume because onPause disposes of them.
        createValidators();
    }

    @Override
    public void onPause() {
        // Unsubscribing stops validation while the screen is paused. Closing the progress dialog
        // below also ends the busy state that blocks edits.
        if (subscriptionValidation != null) {
            subscriptionValidation.unsubscribe();
            subscriptionValidation = null;
        }
        profileCreationProgressListener.dismiss();
        super.onPause();
    }

    private void createValidators() {
        // A Validator result of 0 counts as valid. RxTextView.textChanges emits the current text
        // on subscribe, so the nickname check runs at once on resume, while the name stream drops
        // that first emission with skip(1) and reacts only to edits. Both streams set the same
        // save button, so its state follows whichever of the two fields changed last.
        subscriptionValidation = new CompositeSubscription(
        RxTextView.textChanges(tlUserNickName.getEditText())
                    .map(o -> Validator.validateNickName(o))
                    .map(o -> o == 0)
                    .subscribe(o -> {
                        boolean isAllCorrect = o;
                        if (buttonSave != null) {
                            ColorUtils.applyColorFilterWithColorResId(buttonSave, isAllCorrect
                                    ? R.color.text_active
                                    : R.color.text_disabled);
                            buttonSave.setEnabled(isAllCorrect);
                        }
                        if (!isAllCorrect) {
                            ProfileValidationHelper.validateNickname(appContext(), this, tlUserNickName.getEditText().getText().toString());
                        } else {
                            tlUserNickName.setError(null);
                        }
                    }),
            RxTextView.textChanges(tlFirstLastName.getEditText())
                    .map(o -> Validator.validateUsername(o)).skip(1)
                    .map(o -> o == 0)
                    .subscribe(o -> {
                        boolean isAllCorrect = o;
                        if (buttonSave != null) {
                            ColorUtils.applyColorFilterWithColorResId(buttonSave, isAllCorrect
                                    ? R.color.text_active
                                    : R.color.text_disabled);
                            buttonSave.setEnabled(isAllCorrect);
                        }
                        if (!isAllCorrect) {
                            ProfileValidationHelper.validateUsername(appContext(), this, tlFirstLastName.getEditText().getText().toString());
                        } else {
                            tlFirstLastName.setError(null);
                        }
                    })
        );

    }

    @Override
    public void showEmptyCityError(String errorMessage) {
        // A successful city pick also clears this error.
        if (tlCity != null) {
            tlCity.setError(errorMessage);
        }
    }

    @Override
    public void showUsernameError(String errorMessage) {
        if (tlFirstLastName != null) {
            tlFirstLastName.setError(errorMessage);
        }
    }

    @Override
    public void showNicknameError(String errorMessage) {
        if (tlUserNickName != null) {
            tlUserNickName.setError(errorMessage);
        }
    }

    protected abstract void profileWasUpdated();

    protected abstract void enterAboutInfoVisible();

    protected abstract void enterAboutInfoHidden();

    @Override //BaseFragment
    public boolean shouldHandleHardwareBackButtonPressed(Runnable callback) {
        // Returns false when the back press was used to close an open about editor, and true in
        // every other case.
        boolean ret = true;
        if (isVisible(widgetAbout)) {
            hideAboutView();
            ret = false;
        }
        return ret;
    }

    public void hideAboutView() {
        widgetAbout.setVisibility(View.GONE);
        // Focus is read before it is cleared, so the keyboard is hidden for that same view; the
        // subclass is told afterwards.
        View currentFocus = getActivity().getCurrentFocus();
        if (currentFocus != null) {
            currentFocus.clearFocus();
        }
        KeyboardHelper.hideSoftKeyboard(currentFocus);
        enterAboutInfoHidden();
    }

    @Override //PresenterEnterProfileInfoView.View
    public Activity asActivity() {
        return getActivity();
    }

    @Override //PresenterEnterProfileInfoView.View
    public void cantAddPhotoBecauseOfWriteExternalStorageNotAllowed() {
        snackBar(getView(), R.string.feed_cant_add_photo_to_post_from_gallery_cause_write_ext_storage, null);
    }

    @Override //PresenterEnterProfileInfoView.View
    public void cantAddPhotoBecauseOfReadExternalStorageNotAllowed() {
        snackBar(getView(), R.string.feed_cant_add_photo_to_post_from_gallery_cause_read_ext_storage, null);
    }

    @Override //PresenterEnterProfileInfoView.View
    public void cantAddPhotoBecauseOfCameraNotAllowed() {
        snackBar(getView(), R.string.feed_cant_add_photo_to_post_from_camera, null);
    }

    @Override //PresenterEnterProfileInfoView.View
    public Presenter getPresenter() {
        return presenter;
    }

    public boolean isEditAboutMe() {
        // True while the about editor is showing. It is false when widgetAbout is not bound.
        return widgetAbout != null && widgetAbout.getVisibility() == View.VISIBLE;
    }

    /**
     * Progress dialog and busy flag for a profile save. "In progress" means only that the dialog
     * exists and is visible, so dismissing it, or never showing it, ends the busy state.
     */
    private final class ProgressDialogCallback extends ProfileCreationProgressListenerAdapter {
        private final Handler uiThreadHandler;
        private DialogWithSomeProgress updateProfileDialog;

        private ProgressDialogCallback() {
            // A handler on the main looper, so message updates reach the dialog on the UI thread.
            this.uiThreadHandler = new Handler(Looper.getMainLooper());
        }

        @Override // ProfileCreationProgressListener
        public void onProfileCreationProgressStarted() {
            updateProfileDialog = DialogWithSomeProgress.makeDialog(R.string.update_profile_dialog_title, R.string.update_profile_dialog_message);
            // Shown through the child fragment manager, so the dialog belongs to this fragment.
            updateProfileDialog.show(getChildFragmentManager(), updateProfileDialog.getClass().getName());
        }

        @Override // ProfileCreationProgressListener
        public void onUpdatePhotoStarted() {
            if (isDialogAvailable()) {
                // Checked before posting and again inside the posted code, because the dialog may
                // be dismissed between the post and its run.
                uiThreadHandler.post(() -> {
                    if (isDialogAvailable()) {
                        updateProfileDialog.setMessage(R.string.update_profile_dialog_message_finishing_avatar);
                    }
                });
            }
        }

        @Override // ProfileCreationProgressListener
        public void onUpdateBackgroundStarted() {
            if (isDialogAvailable()) {
                uiThreadHandler.post(() -> {
                    if (isDialogAvailable()) {
                        updateProfileDialog.setMessage(R.string.update_profile_dialog_message_finishing_background);
                    }
                });
            }
        }

        @Override // ProfileCreationProgressListener
        public void onUpdateBackgroundFinished() {
            if (isDialogAvailable()) {
                uiThreadHandler.post(() -> {
                    if (isDialogAvailable()) {
                        updateProfileDialog.setMessage(R.string.update_profile_dialog_message);
                    }
                });
            }
        }

        @Override
        public void onProfileCreationError(Throwable e) {
            if (isDialogAvailable()) {
                updateProfileDialog.dismiss();
            }
            // The snackbar is shown whether or not a dialog was up. A dismissed dialog no longer
            // counts as visible, so the busy state ends.
            snackBar(getView(), R.string.error_dialog_message);
        }

        private boolean isDialogAvailable() {
            return updateProfileDialog != null
                    && updateProfileDialog.isVisible();
        }

        boolean isProfileModifyingInProgress() {
            return isDialogAvailable();
        }

        void dismiss() {
            if (isDialogAvailable()) {
                updateProfileDialog.dismiss();
            }
            // The reference is dropped in every case, so a later check cannot see an old dialog.
            updateProfileDialog = null;
        }
    }

}
