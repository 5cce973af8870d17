/*
 * Shows a full-window overlay that previews a user's profile on top of a blurred snapshot of the
 * screen. showWith records the tapped avatar's size and window position and builds the blurred
 * background asynchronously, then asks the presenter for the minimal profile. When that arrives
 * and the layout is measured, the large avatar animates from the tapped spot to its resting place
 * while the background fades in; only when that animation ends does the card fade in and the full
 * profile get requested. The full profile fills counters, text and the follow button, and is kept
 * for the button handlers. A ViewDragHelper lets the user drag the card vertically: lifting it
 * above the avatar line reveals the action buttons, and dropping it more than 16dp below, or
 * tapping the background, hides the overlay.
 */
package com.lorvotix.intouch.features.profile_popup.ui.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v4.widget.ViewDragHelper;
import android.text.TextUtils;
import android.transition.Fade;
import android.transition.Slide;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.facebook.drawee.generic.RoundingParams;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.realm.user.ModelUser;
import com.lorvotix.intouch.common.models.user.ModelUserMinimumInfo;
import com.lorvotix.intouch.common.ui.widgets.drawee.CircleDraweeWithShadow;
import com.lorvotix.intouch.features.profile_popup.presenter.PresenterProfilePreview;
import com.lorvotix.intouch.utils.AnimatorHelper;
import com.lorvotix.intouch.utils.ColorUtils;
import com.lorvotix.intouch.utils.CommonUtils;
import com.lorvotix.intouch.utils.DataUpdateHelper;
import com.lorvotix.intouch.utils.DraweeUtils;
import com.lorvotix.intouch.utils.WidgetUtils;
import com.lorvotix.intouch.utils.blur.BlurUtils;
import com.lorvotix.intouch.utils.formatting.FormatUtils;

public class WidgetProfilePreview extends CoordinatorLayout implements PresenterProfilePreview.View {

    /**
     * Distance in pixels below the avatar's resting top beyond which releasing the card closes the
     * overlay; converted from 16dp once, when the class loads.
     */
    private static final int CANCEL_THRESHOLD_PIXELS = CommonUtils.dpPx_i(16);

    /**
     * Null only in the layout editor; every presenter call below assumes a real runtime.
     */
    private final PresenterProfilePreview presenter;

    private ProfilePreviewWidgetCallback profilePreviewWidgetCallback;
    private ViewDragHelper contentDragHelper;
    /**
     * Created on the first avatar appearance and then reused; its avatarFinalPositionY is the
     * reference line for every drag decision.
     */
    private AnimationInfo animationInfo;
    private ValueAnimator borderWidthAnimator;
    private AnimatorSet avatarAnimation;
    /**
     * Full profile set by onProfileLoaded and cleared by hide; the follow, open and report
     * handlers do nothing while it is null, so they stay inert until the full profile has loaded.
     */
    private ModelUser profilePreviewData;

    /**
     * Left margin of the card; the drag helper pins the card's left edge to it and also keeps this
     * gap below the card at the bottom bound.
     */
    private int startDragContentPadding;
    /**
     * Width of the tapped avatar, compared with draweeAvatarSize to get the starting scale of the
     * appear animation.
     */
    private int startAvatarSize;
    private int draweeAvatarSize;
    private int avatarBorderWidth;

    @BindView(R.id.view_widget_profile_preview_background)
    ImageView blurredBackground;

    @BindView(R.id.view_widget_profile_preview_content)
    View profileContent;

    @BindView(R.id.progress)
    ImageView progressView;

    @BindView(R.id.view_widget_profile_preview_avatar)
    CircleDraweeWithShadow draweeAvatar;

    @BindView(R.id.view_widget_profile_preview_user_name)
    TextView textUsername;

    @BindView(R.id.view_widget_profile_preview_user_info)
    TextView textUserInfo;

    @BindView(R.id.textView_dialog_name_address)
    TextView textNameAddress;

    @BindView(R.id.view_widget_profile_preview_create_events_number)
    TextView textCounterHosts;

    @BindView(R.id.view_widget_profile_preview_followers_number)
    TextView textCounterFollowers;

    @BindView(R.id.view_widget_profile_preview_following_number)
    TextView textCounterFollowings;
    @BindView(R.id.view_widget_profile_preview_button_follow)
    Button buttonFollowUnfollow;

    /**
     * Action buttons row, revealed and hidden by the drag callback through
     * buttonsAppearingTransition.
     */
    @BindView(R.id.view_widget_profile_preview_user_action_layout)
    View profilePreviewButtons;

    @BindView(R.id.view_widget_profile_created_text)
    View labelCreatedEvents;

    @BindView(R.id.view_widget_profile_followers_text)
    View labelFollowers;

    @BindView(R.id.view_widget_profile_following_text)
    View labelFollowings;

    /**
     * Reused buffer: showWith fills it with the tapped avatar's window position, and appearAvatar
     * later overwrites it with the large avatar's resting position after copying the old values
     * out.
     */
    private final int[] avatarStartPosition = new int[2];
    private Transition buttonsAppearingTransition;
    private TimeInterpolator fastOutSlowIn;

    /**
     * Runs the delayed progress reveal; removeCallbacksAndMessages(null) in hide and
     * onProfileLoaded drops it if it has not fired yet.
     */
    private final Handler delayHandler = new Handler(Looper.getMainLooper());


    /**
     * All three constructors run the same sequence: ButterKnife.bind must follow inflate because
     * the bound views come from the inflated layout, and init needs those bound views.
     */
    public WidgetProfilePreview(Context context) {
        super(context);
        presenter = isInEditMode() ? null : new PresenterProfilePreview();
        inflate(context, R.layout.view_widget_profile_preview, this);
        setId(R.id.overlay_container);
        ButterKnife.bind(this);
        init();
    }

    public WidgetProfilePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        presenter = isInEditMode() ? null : new PresenterProfilePreview();
        inflate(context, R.layout.view_widget_profile_preview, this);
        setId(R.id.overlay_container);
        ButterKnife.bind(this);
        init();
    }

    public WidgetProfilePreview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        presenter = isInEditMode() ? null : new PresenterProfilePreview();
        inflate(context, R.layout.view_widget_profile_preview, this);
        setId(R.id.overlay_container);
        ButterKnife.bind(this);
        init();
    }

    /**
     * The card consumes every touch on itself, so taps on it never reach the background view's
     * close handler behind it; dragging still works because this parent intercepts through the
     * drag helper before the card's listener sees the events.
     */
    private void init() {
        draweeAvatar.setOnLongClickListener(view -> true);
        profileContent.setOnTouchListener((view, motionEvent) -> true);
        profileContent.setOnLongClickListener(v -> true);
        profileContent.setOnClickListener(v -> {});
        draweeAvatarSize = getResources().getDimensionPixelSize(R.dimen.profile_preview_avatar_size);
        avatarBorderWidth = getResources().getDimensionPixelSize(R.dimen.profile_preview_avatar_border_width);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Read once after inflation; the horizontal clamp and the bottom drag bound both depend on
        // this value.
        startDragContentPadding = ((MarginLayoutParams) (profileContent.getLayoutParams())).leftMargin;
    }

    @Override
    public void showWith(String userUuid, View rootView, View avatar) {
        startAvatarSize = avatar.getMeasuredWidth();
        avatar.getLocationInWindow(avatarStartPosition);
        //как только получен размытый фон - запрашиваем профиль, затем анимируем аватарку.
        BlurUtils
                .createBlurredBackgroundAsync(rootView, ColorUtils.getColorFromResources(getContext(), R.color.true_transparent_variant_2))
                .subscribe(blurredImage -> onBlurredImageCreated(blurredImage, userUuid), error -> {} /* no op */);
    }

    /**
     * Hides the button on one's own profile; otherwise its text reflects the current subscription
     * state.
     */
    private void updateFollowButtonAccordingToProfile(boolean isMyProfile, boolean isSubscribe) {
        if (buttonFollowUnfollow != null) {
            if (isMyProfile) {
                buttonFollowUnfollow.setVisibility(GONE);
            } else {
                buttonFollowUnfollow.setVisibility(VISIBLE);
                if (isSubscribe) {
                    buttonFollowUnfollow.setText(R.string.profile_button_unfollow);
                } else {
                    buttonFollowUnfollow.setText(R.string.profile_button_follow);
                }
            }
        }
    }

    /**
     * The background and avatar are made transparent and the whole widget INVISIBLE, which still
     * lays it out but draws nothing, so measuring can happen before the fade-in; only then is the
     * minimal profile requested.
     */
    private void onBlurredImageCreated(Bitmap blurredImage, String userUuid) {
        if (blurredBackground != null) {
            blurredBackground.setImageBitmap(blurredImage);
            blurredBackground.setAlpha(0.0f);
            draweeAvatar.setAlpha(0.0f);
            setVisibility(INVISIBLE);
            presenter.getProfile(userUuid);
        }
    }

    @Override
    public void onMinimumUserInfoRetrieved(ModelUserMinimumInfo user) {
        // Posting and waiting for measurement ensure appearAvatar reads final layout positions.
        // Counters are reset to zero, which shows the default placeholder, but stay hidden until
        // the full profile arrives.
        draweeAvatar.post(() -> WidgetUtils.waitForMeasuring(this, () -> {
            initCounters(0, 0, 0);
            initTextualData(user.getUserName(), user.getNickName(), user.getAbout(), user.getCity());

            WidgetUtils.invisible(textCounterHosts, textCounterFollowers, textCounterFollowings,
                    labelCreatedEvents, labelFollowers, labelFollowings);
            updateFollowButtonAccordingToProfile(user.isMyProfile(), user.isSubscribe());
            WidgetUtils.invisible(profileContent);

            // The card is kept INVISIBLE so it is measured but not drawn; the widget turns visible
            // only after the card has its size.
            WidgetUtils.waitForMeasuring(profileContent, () -> {
                setVisibility(VISIBLE);
                show(user);
            });
        }));
    }

    /**
     * The avatar animation is posted so it starts after the visibility change is applied; the
     * background fade runs on a hardware layer for the same 170ms as the avatar.
     */
    private void show(ModelUserMinimumInfo user) {
        draweeAvatar.post(() -> appearAvatar(user));
        blurredBackground.animate()
                .alpha(1f)
                .withLayer()
                .setDuration(170L);
    }

    /**
     * Places the large avatar over the tapped one by scale and translation, then animates both
     * back to identity. Example: tapped size 48, large size 96 gives start scale 0.5; tapped at
     * (100, 400) and resting at (300, 200) gives translationX 100 - 300 - 24 = -224 and
     * translationY 400 - 200 - 24 = 176.
     */
    private void appearAvatar(ModelUserMinimumInfo profile) {
        if (animationInfo == null) {
            animationInfo = new AnimationInfo();
        }
        animationInfo.avatarStartScale = (float) startAvatarSize / draweeAvatarSize;
        animationInfo.avatarStartPositionX = avatarStartPosition[0];
        animationInfo.avatarStartPositionY = avatarStartPosition[1];

        // Translation is reset first because getLocationInWindow includes it; without this a
        // leftover translation would corrupt the resting position.
        draweeAvatar.setTranslationX(0);
        draweeAvatar.setTranslationY(0);
        draweeAvatar.getLocationInWindow(avatarStartPosition);

        animationInfo.avatarFinalPositionX = avatarStartPosition[0];
        animationInfo.avatarFinalPositionY = avatarStartPosition[1];

        draweeAvatar.setScaleX(animationInfo.avatarStartScale);
        draweeAvatar.setScaleY(animationInfo.avatarStartScale);
        // The half-size difference compensates for scaling about the view's centre: at scale 0.5 a
        // 96px view draws 24px inside its layout edges, so subtracting 24 puts its visible corner
        // on the tapped avatar. Integer division drops half a pixel when the difference is odd.
        draweeAvatar.setTranslationX(animationInfo.avatarStartPositionX - animationInfo.avatarFinalPositionX - (draweeAvatarSize - startAvatarSize) / 2);
        draweeAvatar.setTranslationY(animationInfo.avatarStartPositionY - animationInfo.avatarFinalPositionY - (draweeAvatarSize - startAvatarSize) / 2);

        draweeAvatar.setVisibility(VISIBLE);
        draweeAvatar.setController(DraweeUtils.simpleDraweeController(draweeAvatar,
                profile.getAvatarPreviewUri(), /* listener */ null));
        draweeAvatar.setAlpha(1.0f);
        WidgetUtils.setLayerType(LAYER_TYPE_HARDWARE, null, draweeAvatar);

        avatarAnimation = new AnimatorSet();
        // X decelerates while Y accelerates, so the avatar travels along a curve instead of a
        // straight line.
        ObjectAnimator animatorTx = ObjectAnimator.ofFloat(draweeAvatar, View.TRANSLATION_X, 0f);
        animatorTx.setInterpolator(new DecelerateInterpolator());

        ObjectAnimator animatorTy = ObjectAnimator.ofFloat(draweeAvatar, View.TRANSLATION_Y, 0f);
        animatorTy.setInterpolator(new AccelerateInterpolator());
        avatarAnimation.playTogether(
                animatorTx,
                animatorTy,
                ObjectAnimator.ofFloat(draweeAvatar, View.SCALE_X, 1f),
                ObjectAnimator.ofFloat(draweeAvatar, View.SCALE_Y, 1f)
        );
        avatarAnimation.setDuration(170L);
        // End and cancel both drop the hardware layer. A cancel is always followed by end, which
        // shows the content once, so the card still appears if the avatar animation is cut short.
        avatarAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                WidgetUtils.setLayerType(LAYER_TYPE_NONE, null, draweeAvatar);
                appearInformation(profile.getUuid());
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                WidgetUtils.setLayerType(LAYER_TYPE_NONE, null, draweeAvatar);
            }
        });
        avatarAnimation.start();
        // Border growth runs alongside the move; it is skipped when the hierarchy has no rounding
        // params.
        borderWidthAnimator = createBorderExpandAnimator();
        if (borderWidthAnimator != null) {
            borderWidthAnimator.start();
        }
    }

    /**
     * Cancels any previous border animator first so two never write to the same RoundingParams.
     * The fraction 0..1 scales the width, e.g. a 4px border at fraction 0.5 is 2px; the params are
     * set back on the hierarchy each frame so the new width is applied.
     */
    private ValueAnimator createBorderExpandAnimator() {
        RoundingParams rp = draweeAvatar.getHierarchy().getRoundingParams();
        if (rp == null) {
            return null;
        }
        AnimatorHelper.cancelAnimator(borderWidthAnimator);
        ValueAnimator avatarBorderAnimator = new ValueAnimator();
        avatarBorderAnimator.setFloatValues(0, 1);
        avatarBorderAnimator.addUpdateListener(animation -> {
            float percent = animation.getAnimatedFraction();
            rp.setBorderWidth(avatarBorderWidth * percent);
            draweeAvatar.getHierarchy().setRoundingParams(rp);
        });
        avatarBorderAnimator.setDuration(170L);
        return avatarBorderAnimator;
    }

    /**
     * The delayed transition fades the card in as it turns visible; the full profile request
     * starts only at this point.
     */
    private void appearInformation(String userUuid) {
        TransitionManager.beginDelayedTransition(this, new Fade(Fade.IN).addTarget(profileContent).setDuration(150L));
        WidgetUtils.visible(profileContent);
        presenter.getFullProfile(userUuid);
    }

    @Override
    public void onContentLoadingStarted() {
        // The spinner appears only if loading takes longer than 500ms; a quick load removes the
        // runnable first, so the spinner never flashes.
        delayHandler.postDelayed(() -> {
            WidgetUtils.visible(progressView);
            AnimatorHelper.startIfAnimatable(progressView.getDrawable());
        }, 500L);
        WidgetUtils.invisible(textCounterHosts, textCounterFollowers, textCounterFollowings,
                labelCreatedEvents, labelFollowers, labelFollowings);
    }

    /**
     * Skipped entirely if any of the three views is unbound. An empty name and address or about
     * text collapses its row with GONE; the nickname is set even when empty.
     */
    private void initTextualData(String userName, String nickName, String about, String city) {
        if (!CommonUtils.containsNull(textNameAddress, textUserInfo, textUsername)) {
            String nameAndAddress = FormatUtils.Profile.formatUserNameAndAddress(appContext(), userName, city);
            if (!TextUtils.isEmpty(nameAndAddress)) {
                textNameAddress.setText(nameAndAddress);
                textNameAddress.setVisibility(VISIBLE);
            } else {
                textNameAddress.setVisibility(GONE);
            }
            if (!TextUtils.isEmpty(about)) {
                textUserInfo.setText(about);
                textUserInfo.setVisibility(VISIBLE);
            } else {
                textUserInfo.setVisibility(GONE);
            }
            textUsername.setText(nickName);
        }
    }

    /**
     * Zero or negative counts show the default counter string instead of a formatted number.
     */
    private void initCounters(int hosts, int followers, int followings) {
        if (hosts > 0) {
            textCounterHosts.setText(FormatUtils.Counter.formatCounterValue(appContext(), hosts));
        } else {
            textCounterHosts.setText(R.string.counter_default_value);
        }
        if (followers > 0) {
            textCounterFollowers.setText(FormatUtils.Counter.formatCounterValue(appContext(), followers));
        } else {
            textCounterFollowers.setText(R.string.counter_default_value);
        }
        if (followings > 0) {
            textCounterFollowings.setText(FormatUtils.Counter.formatCounterValue(appContext(), followings));
        } else {
            textCounterFollowings.setText(R.string.counter_default_value);
        }
    }


    @Override
    public void hide() {
        hide(/* with animation */true);
    }

    /**
     * Pending progress is dropped and the stored profile cleared before anything else, so buttons
     * stop acting at once. Without animation the widget turns GONE and the callback fires right
     * away; otherwise the callback waits for the exit animation.
     */
    private void hide(boolean withAnimation) {
        delayHandler.removeCallbacksAndMessages(null);
        presenter.hide();
        profilePreviewData = null;

        if (progressView != null) {
            if (progressView.getVisibility() == VISIBLE) {
                AnimatorHelper.cancelIfAnimatable(progressView.getDrawable());
            }
        }
        if (!withAnimation) {
            AnimatorHelper.cancelAnimator(avatarAnimation);
            WidgetUtils.invisible(profilePreviewButtons);
            setVisibility(GONE);
            if (profilePreviewWidgetCallback != null) {
                profilePreviewWidgetCallback.onProfilePreviewPopupWasHidden();
            }
        } else {
            hideWithAnimation();
        }
    }

    /**
     * Buttons slide or fade out while the avatar and card fade out in parallel.
     */
    private void hideWithAnimation() {
        hideButtons();
        hideContentWithAnimation();
    }

    /**
     * Both end and cancel reset the card to INVISIBLE with alpha 1, so it is ready for the next
     * fade-in; the avatar's alpha is restored by appearAvatar instead. The widget then turns GONE
     * and the host is told.
     */
    private void hideContentWithAnimation() {
        AnimatorSet exitSet = new AnimatorSet();
        exitSet.playTogether(
                ObjectAnimator.ofFloat(draweeAvatar, View.ALPHA, 0),
                ObjectAnimator.ofFloat(profileContent, View.ALPHA, 0)
        );
        exitSet.setDuration(150L);
        exitSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                if (profileContent != null) {
                    profileContent.setVisibility(INVISIBLE);
                    profileContent.setAlpha(1);
                }
                if (blurredBackground != null) {
                    blurredBackground.setBackground(null);
                }
                setVisibility(GONE);
                if (profilePreviewWidgetCallback != null) {
                    profilePreviewWidgetCallback.onProfilePreviewPopupWasHidden();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (profileContent != null) {
                    profileContent.setVisibility(INVISIBLE);
                    profileContent.setAlpha(1);
                }
                if (blurredBackground != null) {
                    blurredBackground.setBackground(null);
                }
                setVisibility(GONE);
                if (profilePreviewWidgetCallback != null) {
                    profilePreviewWidgetCallback.onProfilePreviewPopupWasHidden();
                }
            }
        });
        exitSet.start();
    }

    @OnTouch(R.id.view_widget_profile_preview_background)
    boolean onBackgroundClicked(View v, MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_UP:
                hide(/* with animation */true);
                break;
        }
        return true;
    }

    @OnClick(R.id.view_widget_profile_preview_button_follow)
    void onFollowButtonClicked() {
        if (profilePreviewData != null) {
            boolean isSubscribe = profilePreviewData.isSubscribe();
            if (isSubscribe) {
                presenter.unsubscribeFromUser(profilePreviewData.getUuid());
                buttonFollowUnfollow.setText(R.string.profile_button_follow);
            } else {
                presenter.subscribeToUser(profilePreviewData.getUuid());
                buttonFollowUnfollow.setText(R.string.profile_button_unfollow);
            }
        }
    }

    @OnClick({R.id.view_widget_profile_preview_message, R.id.view_widget_profile_preview_avatar, R.id.view_widget_profile_preview_user_name})
    void onOpenProfileButtonClicked() {
        if (profilePreviewWidgetCallback != null && profilePreviewData != null) {
            profilePreviewWidgetCallback.onOpenProfileButtonClicked(draweeAvatar, profilePreviewData.getUuid());
        }
    }

    @OnClick(R.id.view_widget_profile_preview_report)
    void onReportButtonClicked() {
        if (profilePreviewWidgetCallback != null && profilePreviewData != null) {
            profilePreviewWidgetCallback.onUserReportButtonClicked(profilePreviewData.getUuid());
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInEditMode()) {
            presenter.attachView(this);
            initDragHelper();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (!isInEditMode()) {
            AnimatorHelper.cancelAnimator(avatarAnimation);
            presenter.destroy();
            contentDragHelper = null;
        }
        super.onDetachedFromWindow();
    }

    private void initDragHelper() {
        // Sensitivity 1f is the helper's standard touch slop.
        contentDragHelper = ViewDragHelper.create(this, 1f, new ViewDragHelper.Callback() {

            // Half the avatar size by shift, e.g. 96 gives 48. With a 24px status bar the top
            // limit is 48 + 26 = 74; both values are fixed when the helper is created.
            private final int avatarHalfSize = draweeAvatarSize >> 1;
            private final int maxTopLimit =
                    avatarHalfSize + (int) (1.1f * CommonUtils.getStatusBarHeight(appContext()));

            // Last top of the card, sign of its last step, and whether the buttons are shown, so
            // transitions run only when the state changes.
            private int topDraggingBorder;
            private int lastDy;
            private boolean buttonsVisible;

            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Only the card can be dragged.
                return child == profileContent;
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                // Keeps the top between the limit under the status bar and the lowest spot where
                // the card still fits. Example: height 1920, no padding, card 800, margin 32 gives
                // bottom bound 1088; a top of 50 becomes 74 and 1200 becomes 1088.
                final int topBound = getPaddingTop() + maxTopLimit;
                final int bottomBound = getHeight() - getPaddingBottom() -
                        profileContent.getMeasuredHeight() - startDragContentPadding;
                return Math.min(Math.max(top, topBound), bottomBound);
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // The card never moves sideways.
                return startDragContentPadding;
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                // A nonzero vertical range lets the helper capture vertical drags; with the
                // example values above it is 1920 - 800 - 74 = 1046.
                return getHeight() - getPaddingBottom() -
                        profileContent.getMeasuredHeight() - getPaddingTop() - maxTopLimit;
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                lastDy = dy;
                topDraggingBorder = top;
                if (animationInfo != null) {
                    if (shouldAppearButtons(top)) {
                        if (!buttonsVisible) {
                            buttonsVisible = true;
                            showButtons();
                        }
                    } else if (buttonsVisible) {
                        buttonsVisible = false;
                        hideButtons();
                    }
                }
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                // Hiding is checked first. A fast upward fling settles the card at the top limit,
                // a fast downward fling settles it half an avatar below the avatar's resting top,
                // and a slow release leaves it where it is; each settle needs invalidation to
                // drive computeScroll.
                if (shouldHide(releasedChild.getTop())) {
                    hide();
                } else if (shouldScrollUp(yvel, lastDy)) {
                    boolean needAnimate = contentDragHelper.settleCapturedViewAt(
                            startDragContentPadding, maxTopLimit);
                    if (needAnimate) {
                        ViewCompat.postInvalidateOnAnimation(WidgetProfilePreview.this);
                    }
                } else if (shouldScrollDown(yvel, lastDy)) {
                    final boolean needAnimate = contentDragHelper.settleCapturedViewAt(
                            startDragContentPadding, animationInfo.avatarFinalPositionY +
                                    avatarHalfSize);
                    if (needAnimate) {
                        ViewCompat.postInvalidateOnAnimation(WidgetProfilePreview.this);
                    }
                }
            }

            private boolean shouldScrollUp(float yvel, int direction) {
                // Needs an upward last step, a velocity beyond 2500 px/s, and a card not already
                // at the top limit.
                return direction < 0 && yvel < -2500 && topDraggingBorder > maxTopLimit;
            }

            private boolean shouldScrollDown(float yvel, int direction) {
                // Mirror of the upward case, limited to cards still above the downward settle
                // point.
                return direction > 0 && yvel > 2500 && topDraggingBorder <
                        animationInfo.avatarFinalPositionY + avatarHalfSize;
            }

            private boolean shouldAppearButtons(int currentTop) {
                int originalTop = animationInfo.avatarFinalPositionY;
                return originalTop > currentTop;
            }

            // Only while fully visible. Example: resting top 200 and a 32px threshold (16dp at
            // density 2): a top of 240 is 40 past and hides, 230 is only 30 and does not.
            private boolean shouldHide(int currentTop) {
                int originalTop = animationInfo.avatarFinalPositionY;
                return isVisible() && currentTop - originalTop > CANCEL_THRESHOLD_PIXELS;
            }

        });
    }

    /**
     * The transition must begin before the visibility change for it to animate; showing and hiding
     * share one transition object.
     */
    private void showButtons() {
        ensureButtonsTransition();
        buttonsAppearingTransition.setInterpolator(getFastOutInterpolator());
        TransitionManager.beginDelayedTransition(this, buttonsAppearingTransition);
        WidgetUtils.visible(profilePreviewButtons);
    }

    private void hideButtons() {
        ensureButtonsTransition();
        buttonsAppearingTransition.setInterpolator(getFastOutInterpolator());
        TransitionManager.beginDelayedTransition(this, buttonsAppearingTransition);
        WidgetUtils.invisible(profilePreviewButtons);
    }

    /**
     * Slide from the bottom on Lollipop and later, a plain fade otherwise; it targets the button
     * row by id and is built only once.
     */
    private void ensureButtonsTransition() {
        if (buttonsAppearingTransition == null) {
            if (CommonUtils.isLollipop()) {
                buttonsAppearingTransition = new Slide(Gravity.BOTTOM);
            } else {
                buttonsAppearingTransition = new Fade();
            }
            buttonsAppearingTransition
                    .addTarget(R.id.view_widget_profile_preview_user_action_layout)
                    .setDuration(250L);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = MotionEventCompat.getActionMasked(ev);
        boolean should;
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            contentDragHelper.cancel();
            should = false;
        } else {
            should = contentDragHelper.shouldInterceptTouchEvent(ev);
        }
        return should;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        contentDragHelper.processTouchEvent(ev);
        return true;
    }

    private TimeInterpolator getFastOutInterpolator() {
        if (fastOutSlowIn == null) {
            fastOutSlowIn = new FastOutSlowInInterpolator();
        }
        return fastOutSlowIn;
    }

    @Override
    public void onProfileLoaded(ModelUser profile) {
        if (DataUpdateHelper.User.counterWasUpdated(profilePreviewData, profile)) {
            initCounters(profile.getHostedEventsCount(), profile.getSubscribersCount(), profile.getSubscriptionsCount());
        }
        setTextualDataIfNotSetYet(profile);
        if (progressView != null) {
            delayHandler.removeCallbacksAndMessages(null);
            AnimatorHelper.cancelIfAnimatable(progressView.getDrawable());
            progressView.setVisibility(View.INVISIBLE);
        }
        WidgetUtils.visible(textCounterHosts, textCounterFollowers, textCounterFollowings,
                labelCreatedEvents, labelFollowers, labelFollowings);
        profilePreviewData = profile;
        updateFollowButtonAccordingToProfile(profile.isMyProfile(), profile.isSubscribe());
    }

    private void setTextualDataIfNotSetYet(ModelUser profile) {
        // An empty user name field is taken as the sign that no text has been set yet.
        if (textUsername != null && TextUtils.isEmpty(textUsername.getText())) {
            initTextualData(profile.getUserName(), profile.getNickName(), profile.getAbout(), profile.getCity());
        }
    }

    @Override
    public void showProgress() {
        // no op
    }

    @Override
    public void showErrorProgress() {
        // no op
    }

    @Override
    public void hideProgress() {
        // no op
    }

    @Override
    public void showError(String message) {
        // no op
    }

    @Override
    public void hideError() {
        // no op
    }

    @Override
    public void onBlocked() {
        // no op
    }

    @Override
    public void onTokenExpired() {
        if (profilePreviewWidgetCallback != null) {
            profilePreviewWidgetCallback.onTokenExpired();
        }
    }

    @Override
    public void unsupportedAppVersion() {
        // no op
    }

    @Override
    public void setProfilePreviewWidgetCallback(ProfilePreviewWidgetCallback profilePreviewWidgetCallback) {
        this.profilePreviewWidgetCallback = profilePreviewWidgetCallback;
    }

    @Override
    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    private Context appContext() {
        return getContext().getApplicationContext();
    }

    @Override
    public void computeScroll() {
        if (contentDragHelper.continueSettling(/* defer callbacks */true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * Host hooks for opening a profile, reporting a user, learning the overlay is gone, and token
     * expiry.
     */
    public interface ProfilePreviewWidgetCallback {
        void onOpenProfileButtonClicked(View avatar, String userUuid);

        void onUserReportButtonClicked(String userUuid);

        void onProfilePreviewPopupWasHidden();

        void onTokenExpired();
    }

    /**
     * Window coordinates of the appear animation: start values from the tapped avatar, final
     * values from the resting large avatar; the drag code reads only avatarFinalPositionY.
     */
    private static class AnimationInfo {
        private float avatarStartScale;
        private int avatarStartPositionX;
        private int avatarStartPositionY;
        private int avatarFinalPositionX;
        private int avatarFinalPositionY;
    }

}
