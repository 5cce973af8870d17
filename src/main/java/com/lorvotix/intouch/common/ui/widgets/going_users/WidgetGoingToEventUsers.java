/*
 * Shows a row of overlapping round avatars of the users going to an event, with a counters message
 * below them, as a custom ViewGroup. The presenter loads users and returns them through
 * onUsersLoaded. The view sizes avatars in onSizeChanged, creates them and the message once in
 * onLayout, and then shows, fills or hides them when users arrive. start must be called to request
 * users; it defers the request until measuring has given a non-zero avatarsCount. The presenter is
 * absent in edit mode, so every presenter call is skipped there except in start and the going
 * methods.
 */
package com.lorvotix.intouch.common.ui.widgets.going_users;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.realm.user.ModelUserSimple;
import com.lorvotix.intouch.common.models.user.ModelUserMinimumInfo;
import com.lorvotix.intouch.common.ui.widgets.text.CustomFontTextView;
import com.lorvotix.intouch.utils.ColorUtils;
import com.lorvotix.intouch.utils.TextHelper;
import com.lorvotix.intouch.utils.WidgetUtils;
import com.lorvotix.intouch.utils.drawable.TextDrawableProvider;
import com.lorvotix.intouch.utils.formatting.FormatUtils;

import java.util.List;

public class WidgetGoingToEventUsers
    extends ViewGroup
    implements PresenterGoingToEventUsers.View {

  /**
   * Null in layout-editor preview; set once in each constructor before init.
   */
  private final PresenterGoingToEventUsers presenter;

  /**
   Avatar with gap.
   */
  private int avatarRadius;
  /**
   * How many avatar children fit the current size; computed in onSizeChanged and used to create
   * children and request users.
   */
  private int avatarsCount;
  /**
   * EXACTLY spec of avatarRadius, applied to each avatar when it is created.
   */
  private int avatarMeasureSpec;
  private TextView message;

  private int avatarBorderColor;
  private int avatarBorderWidth;
  /**
   List of users to show.
   */
  private List<ModelUserSimple> currentUsers;
  /**
   Gap would be "gapMultiplier * avatarBorderWidth".
   */
  private int gapMultiplier;
  private Callback clickListener;

  private int messageTextColor;
  /**
   Text size in pixels.
   */
  private int messageTextSize;
  private int messageGravity;
  private int avatarsGravity;

  /**
   * When true and there are no users, the message is centered vertically instead of sitting under
   * the avatar row.
   */
  private boolean centerMessageIfNoUsers;

  /**
   * Counter values passed to start or setGoingInformation and formatted into the message text.
   */
  private int friendsGoing;
  private int totalGoing;
  private long viewsCount;

  // TODO move to presenter
  boolean getUsersCalled = false;

  public WidgetGoingToEventUsers(Context context) {
    super(context);

    // Skipping the presenter in edit mode keeps the preview from building it; the lifecycle
    // methods check isInEditMode for the same reason.
    presenter = isInEditMode() ? null : new PresenterGoingToEventUsers();

    init(context, null, 0, 0);
  }

  public WidgetGoingToEventUsers(Context context, AttributeSet attrs) {
    super(context, attrs);

    presenter = isInEditMode() ? null : new PresenterGoingToEventUsers();

    init(context, attrs, 0, 0);
  }

  public WidgetGoingToEventUsers(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    presenter = isInEditMode() ? null : new PresenterGoingToEventUsers();

    init(context, attrs, defStyleAttr, 0);
  }

  private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    // Child layout is done by hand and overlapping bordered avatars may reach past the bounds, so
    // clipping is turned off.
    setClipChildren(false);
    setClipToPadding(false);

    if (attrs != null) {
      TypedArray a = context.getTheme().obtainStyledAttributes(
          attrs, R.styleable.WidgetGoingToEventUsers, defStyleAttr, defStyleRes);

      // Each value falls back to the same default that the no-attrs branch uses, so both paths
      // start from equal settings.
      avatarBorderWidth = a.getDimensionPixelSize(6, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
      avatarBorderColor = a.getColor(1, 0xFFFFFFFF);

      gapMultiplier = a.getInt(5, 4);

      messageTextColor = a.getColor(0, ColorUtils.textGrey(context));
      messageTextSize = a.getDimensionPixelSize(4, getResources().getDimensionPixelSize(2131427629));
      messageGravity = a.getInt(2, Gravity.CENTER);

      avatarsGravity = a.getInt(3, Gravity.CENTER);

      centerMessageIfNoUsers = a.getBoolean(7, false);

      a.recycle();
    } else {
      avatarBorderWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
      avatarBorderColor = 0xFFFFFFFF;
      gapMultiplier = 4;
      messageTextColor = ColorUtils.textGrey(context);
      messageTextSize = getResources().getDimensionPixelSize(2131427629);
      messageGravity = Gravity.CENTER;
      avatarsGravity = Gravity.CENTER;
      centerMessageIfNoUsers = false;
    }
  }

  /**
   * Connects the view to the presenter only while it is in a window; onDetachedFromWindow ends
   * that link with destroy.
   */
  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (!isInEditMode()) {
      presenter.attachView(this);
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    if (!isInEditMode()) {
      presenter.destroy();
    }
    super.onDetachedFromWindow();
  }

  /**
   Returns avatars count which can fit this view.
   */
  private int calculateAvatarsParameters(int w, int h) {
    // Despite its name, this holds the inner height; avatarRadius is half of it and is used as
    // each avatar's full side length.
    int paddings = h - getPaddingTop() - getPaddingBottom();
    int pW = w - getPaddingStart() - getPaddingEnd();

    avatarRadius = paddings / 2;
    int avatarsCount = pW / avatarRadius;
    int gap = gapMultiplier * avatarBorderWidth;
    int additionalWidth = gap * (avatarsCount - 1);
    pW += additionalWidth;
    // Counts again with the overlap added to the width. With zero padding, h=100, w=300, border 2,
    // multiplier 4: size 50, count 6, gap 8, extra 40, pW 340, count 340/50=6.
    avatarsCount = pW / avatarRadius;

    int epsilon = getResources().getDimensionPixelSize(2131427623);

    // Stretch avatars to fill the remaining width
    if (avatarRadius * avatarsCount < w + additionalWidth - epsilon) {
      // Continuing the example, 300 < 340 - epsilon holds when epsilon is under 40, so the size
      // becomes 340/6=56.
      avatarRadius = pW / avatarsCount;
    }

    avatarMeasureSpec = MeasureSpec.makeMeasureSpec(avatarRadius, MeasureSpec.EXACTLY);

    return avatarsCount;
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);

    this.avatarsCount = calculateAvatarsParameters(w, h);
  }

  /**
   * Children are built only on the first pass, when there are none; after that, positions change
   * only through onUsersLoaded calls to layoutAvatars and layoutTextView.
   */
  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    if (getChildCount() == 0) {
      addAvatars();
      layoutTextView();
    }
  }

  /**
   * Adds avatarsCount hidden avatars; since onSizeChanged runs before the first onLayout, the
   * count is already known here.
   */
  private void addAvatars() {
    for (int i = 0; i < this.avatarsCount; i++) {
      addView(createAvatar());
    }
  }

  /**
   Laying users on the view.
   If usersCount == 0, all avatars will be invisible.
   If an avatar is already on the view, it's value would be updated.
   When an avatar becomes invisible, it's value would be null.

   @param usersCount if less then {@link #avatarsCount}, rest avatars are hiding
   */
  private void layoutAvatars(int usersCount) {
    // Nothing to place until the presenter has delivered a list.
    if (currentUsers == null)
        return;

    int avatarSize = avatarRadius;
    // Each avatar overlaps the previous one by this many pixels.
    int offsetToStart = avatarBorderWidth * gapMultiplier;

    int top = getPaddingTop();
    int count = Math.min(avatarsCount, usersCount);
    // Row width, e.g. size 56, overlap 8, three users: 48*3+8=152, so centered placement starts at
    // half the width minus 76.
    int standart = (avatarSize - offsetToStart) * count + offsetToStart;
    int left;

    // START and END swap sides under RTL, so the row is pinned to the side the gravity means in
    // the current direction.
    if (avatarsGravity == Gravity.START) {
      if (WidgetUtils.isRtl(getContext())) {
        left = getMeasuredWidth() - 2 * getPaddingEnd() - (avatarSize - offsetToStart) * count - offsetToStart;
      } else {
        left = getPaddingStart();
      }
    } else if (avatarsGravity == Gravity.END) {
      if (WidgetUtils.isRtl(getContext())) {
        left = getPaddingStart();
      } else {
        left = getMeasuredWidth() - 2 * getPaddingEnd() - (avatarSize - offsetToStart) * count - offsetToStart;
      }
    } else {
      left = getMeasuredWidth() / 2 - standart / 2;
    }

    if (count == 0) {
      hideAvatars();
    } else {
      if (avatarsCount != 0) {
        // Animates the visibility and position changes made in the loop below.
        TransitionManager.beginDelayedTransition(WidgetGoingToEventUsers.this);
        for (int i = 0; i < avatarsCount; i++) {
          View child = getChildAt(i);

          if (isDrawee(child)) {
            if (i < count) {
              SimpleDraweeView view = (SimpleDraweeView) child;
              view.layout(left, top, left + avatarSize, top + avatarSize);
              // The next avatar starts one size minus the overlap to the right, so avatars overlap
              // by offsetToStart.
              left += avatarSize - offsetToStart;
              view.setVisibility(VISIBLE);

              ModelUserMinimumInfo userSimple = currentUsers.get(i);
              loadAvatar(view, userSimple);
              view.setTag(userSimple);
            } else {
              // Clearing the tag makes the click listeners ignore this hidden avatar.
              child.setTag(null);
              child.setVisibility(GONE);
            }
          }
        }
      }
    }
  }


  /**
   * Clearing the controller first releases the previous image before the placeholder and URI
   * change on a reused drawee.
   */
  private static void loadAvatar(SimpleDraweeView drawee, ModelUserMinimumInfo userSimple) {
    // Release image before any change in place holder image or URL
    drawee.setController(null);

    // The letter placeholder is also used as the failure image, so users without an avatar or with
    // a failed load still show their initial.
    Drawable placeHolder = TextDrawableProvider.getRounded(TextHelper.getFirstLetter(userSimple.getNickName(), userSimple.getUserName()));

    drawee.getHierarchy().setPlaceholderImage(placeHolder);
    drawee.getHierarchy().setFailureImage(placeHolder);

    if (userSimple.getAvatarPreviewUri() != null) {
      drawee.setImageURI(userSimple.getAvatarPreviewUri());
    }
  }

  /**
   * Hides only drawee children, leaving the message visible.
   */
  private void hideAvatars() {
    TransitionManager.beginDelayedTransition(WidgetGoingToEventUsers.this, new AutoTransition());
    int count = getChildCount();

    for (int i = 0; i < count; i++) {
      View child = getChildAt(i);

      if (isDrawee(child)) {
        child.setVisibility(GONE);
      }
    }
  }

  /**
   * Creates the message on the first call and reuses it after; both paths animate only the
   * message.
   */
  private void layoutTextView() {
    if (message == null) {
      message = createTextView();
      TransitionManager.beginDelayedTransition(WidgetGoingToEventUsers.this, new AutoTransition().addTarget(message));
      addView(message);
    } else {
      TransitionManager.beginDelayedTransition(WidgetGoingToEventUsers.this, new AutoTransition().addTarget(message));
    }

    // With no users, the message height from its layout params is centered in the whole view.
    if (centerMessageIfNoUsers && (currentUsers == null || currentUsers.isEmpty())) {
      message.layout(
          getPaddingStart(),
          getMeasuredHeight() / 2 - message.getLayoutParams().height / 2,
          getMeasuredWidth() - getPaddingEnd(),
          getMeasuredHeight() / 2 + message.getLayoutParams().height / 2);
    } else {
      // Otherwise the message fills the space under the avatar row, offset by the same dimension
      // used in calculateTextMessageHeight.
      message.layout(
              getPaddingStart(),
              getPaddingTop() + avatarRadius + getResources().getDimensionPixelSize(2131427623),
              getMeasuredWidth() - getPaddingEnd(),
              getMeasuredHeight() - getPaddingBottom());
    }
  }

  /**
   * New avatars start GONE with a random color placeholder until layoutAvatars gives them a user.
   */
  private SimpleDraweeView createAvatar() {
    SimpleDraweeView avatar = new SimpleDraweeView(getContext());
    avatar.setLayoutParams(new LayoutParams(this.avatarRadius, this.avatarRadius));
    // Measured here because onLayout places children without a measure pass.
    avatar.measure(avatarMeasureSpec, avatarMeasureSpec);

    RoundingParams roundingParams = new RoundingParams();
    roundingParams.setBorderColor(avatarBorderColor);
    roundingParams.setBorderWidth(avatarBorderWidth);
    roundingParams.setRoundAsCircle(true);

    avatar.getHierarchy().setRoundingParams(roundingParams);


    Drawable placeHolder = new ColorDrawable(ColorGenerator.MATERIAL.getRandomColor());
    avatar.getHierarchy().setPlaceholderImage(placeHolder);
    avatar.getHierarchy().setFailureImage(placeHolder);

    avatar.setOnClickListener(
        (v) -> {
          if (isEnabled() && clickListener != null) {
            // Hidden avatars have a null tag.
            ModelUserMinimumInfo user = (ModelUserMinimumInfo) v.getTag();

            if (user != null) {
              clickListener.onUserClicked(user.getUuid());
            }
          }
        });

    // Returns true only when a user was found and the callback ran, so an untagged avatar does not
    // consume the long click.
    avatar.setOnLongClickListener(
        (v) -> {
          boolean consumed = false;

          if (isEnabled() && clickListener != null) {
            // Hidden avatars have a null tag.
            ModelUserMinimumInfo user = (ModelUserMinimumInfo) v.getTag();

            if (user != null) {
              clickListener.onUserLongClicked(v, user.getUuid());

              consumed = true;
            }
          }

          return consumed;
        });

    avatar.setVisibility(GONE);

    return avatar;
  }

  /**
   * Its height comes from calculateTextMessageHeight, so it depends on the view being measured
   * first.
   */
  private TextView createTextView() {
    TextView view;

    if (message == null) {
      view = new CustomFontTextView(getContext());
      view.setLayoutParams(new LayoutParams(getMeasuredWidth(), calculateTextMessageHeight()));
      view.setTextColor(messageTextColor);
      view.setTextSize(TypedValue.COMPLEX_UNIT_PX, messageTextSize);
      view.setGravity(messageGravity);
    } else {
      view = message;
    }

    return view;
  }

  /**
   * Half the measured height less bottom padding and a fixed dimension; e.g. height 120, padding
   * 8, dimension 10 gives 42.
   */
  private int calculateTextMessageHeight() {
    return getMeasuredHeight() / 2 - getPaddingBottom() - getResources().getDimensionPixelSize(2131427623);
  }

  /**
   * Init view with user
   * @param friendsGoing users friends going to event
   * @param totalGoing going users to event
   * @param viewsCount views count

   * Users will be loaded asynchronously.
   */
  public void start(String eventUuid,
                    ModelUserSimple myProfile,
                    int friendsGoing,
                    int totalGoing,
                    long viewsCount) {
    // Called without a null check, so start needs a real presenter and is not usable in edit mode.
    presenter.setMyProfile(myProfile);
    this.friendsGoing = friendsGoing;
    this.totalGoing = totalGoing;
    this.viewsCount = viewsCount;

    // Zero means the view has not been measured yet, so the request waits until measuring
    // finishes.
    if (avatarsCount == 0) {
      WidgetUtils.waitForMeasuring(this,
          () -> {
            // Flag keeps the deferred callback from requesting users more than once, and a zero
            // count skips the request.
            if (!getUsersCalled && avatarsCount != 0) {
              presenter.getUsers(eventUuid, avatarsCount);
              getUsersCalled = true;
            }

            if (message != null) {
              // Integer.MIN_VALUE in any counter marks it unknown, and a fixed string resource is
              // shown instead of the formatted counters.
              if (friendsGoing != Integer.MIN_VALUE &&
                  totalGoing != Integer.MIN_VALUE &&
                  viewsCount != Integer.MIN_VALUE) {
                message.setText(
                    FormatUtils.WidgetGoingUsers.formatCounters(
                        getContext(),
                        friendsGoing,
                        totalGoing,
                        viewsCount));
              } else {
                message.setText(2131231409);
              }
            }
          }
      );
    } else {
      // The view is already measured, so users are requested now for as many users as there are
      // avatars.
      presenter.getUsers(eventUuid, avatarsCount);

      if (message != null) {
        if (friendsGoing != Integer.MIN_VALUE && totalGoing != Integer.MIN_VALUE &&
            viewsCount != Integer.MIN_VALUE) {
          message.setText(FormatUtils.WidgetGoingUsers
              .formatCounters(getContext(), friendsGoing, totalGoing, viewsCount));
        } else {
          message.setText(2131231409);
        }
      }
    }
  }

  /**
   * Tells avatar children apart from the message, which is the only other child type added.
   */
  private static boolean isDrawee(View view) {
    return (view instanceof SimpleDraweeView);
  }


  /**
   * Progress, error and session events are left without any visible effect.
   */
  @Override
  public void showProgress() {}

  @Override
  public void hideProgress() {}

  @Override
  public void showError(String message) {}

  @Override
  public void showErrorProgress() {

  }

  @Override
  public void hideError() {

  }

  /**
   * Stores the list so that layoutAvatars and the click tags read from it, then repositions the
   * message for the users or empty case.
   */
  @Override
  public void onUsersLoaded(List<ModelUserSimple> userSimples) {
    currentUsers = userSimples;
    // The list is dereferenced directly, so the presenter must pass a non-null list.
    if (!currentUsers.isEmpty()) {
      layoutAvatars(userSimples.size());
      layoutTextView();
    } else {
      hideAvatars();
      layoutTextView();
    }
  }

  @Override
  public void onTokenExpired() {}

  @Override
  public void onBlocked() {}

  @Override
  public void unsupportedAppVersion() {

  }

  /**
   * May be null; avatar clicks are then ignored.
   */
  public void setClickListener(Callback clickListener) {
    this.clickListener = clickListener;
  }

  /**
   * Update friends going to event, total going and views count
   * @param friendsGoing users friends going to event
   * @param totalGoing going users to event
   * @param viewsCount views count
   */
  public void setGoingInformation(
      int friendsGoing, int totalGoing, long viewsCount) {
    // Unlike start, this formats the counters without checking for the Integer.MIN_VALUE marker.
    this.friendsGoing = friendsGoing;
    this.totalGoing = totalGoing;
    this.viewsCount = viewsCount;

    if (message != null) {
      message.setText(FormatUtils.WidgetGoingUsers
          .formatCounters(getContext(), friendsGoing, totalGoing, viewsCount));
    }
  }

  /**
   * Passes the current user's going state to the presenter, which is given the profile in start.
   */
  public void iAmGoingToEvent() {
    presenter.iAmGoingToEvent();
  }

  public void iAmNotGoingToEvent() {
    presenter.iAmNotGoingToEvent();
  }

  public int getFriendsGoing() {
    return friendsGoing;
  }

  public long getViewsCount() {
    return viewsCount;
  }

  /**
   * Receives the uuid of the user whose avatar was clicked; long clicks also get the avatar view.
   */
  public interface Callback {
    void onUserClicked(String userId);

    void onUserLongClicked(View view, String userId);
  }
}
