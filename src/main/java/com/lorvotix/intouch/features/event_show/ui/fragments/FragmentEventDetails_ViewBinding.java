/*
 * Finds every view FragmentEventDetails uses in its event-details layout, stores each in the
 * fragment's fields and routes clicks, plus one touch, to the fragment's handlers; unbind reverses
 * all of it. The constructor must run after inflation and before the fragment uses any bound
 * field. Each lookup is required, so a missing or wrongly typed view throws during binding rather
 * than later on use. Views that carry a listener are also kept in private fields so unbind can
 * detach them after the fragment's fields are nulled, and a second unbind throws.
 */
package com.lorvotix.intouch.features.event_show.ui.fragments;

import android.support.annotation.UiThread;
import android.support.design.widget.AppbarLayoutWithScrimColor;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import com.facebook.drawee.view.SimpleDraweeView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.widgets.MainMenuIconWidget;
import com.lorvotix.intouch.common.ui.widgets.comments.WidgetLastComments;
import com.lorvotix.intouch.common.ui.widgets.drawee.BoundedDraweeView;
import com.lorvotix.intouch.common.ui.widgets.going_users.WidgetGoingToEventUsers;
import com.lorvotix.intouch.common.ui.widgets.text.CustomFontTextView;
import com.lorvotix.intouch.common.ui.widgets.text.TextViewWithArrow;
import com.lorvotix.intouch.features.event_show.ui.widget.WidgetEventDetailsButtonBar;
import com.lorvotix.intouch.features.event_translation.ui.widgets.WidgetTranslation;

/**
 * Binds FragmentEventDetails's views and clicks, in the style of ButterKnife's generated code (the
 * annotation processor does not run in this build).
 */
public class FragmentEventDetails_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how unbind detects that it already ran.
   */
  private FragmentEventDetails target;

  /**
   * Each of these private views carries a listener and is kept only so unbind can remove it;
   * buttonCreateComment has no target field, so this is its only reference.
   */
  private View viewButtonMainMenu;
  private View viewFabTakePhoto;
  private View viewEventGoingUsersWidget;
  private View viewMapImage;
  private View viewImgAuthorPhoto;
  private View viewTvAuthorName;
  private View viewButtonMoreMenu;
  private View viewButtonCreateComment;

  @UiThread
  public FragmentEventDetails_ViewBinding(final FragmentEventDetails target, View source) {
    this.target = target;

    View view;
    target.rootView = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'rootView'", CoordinatorLayout.class);
    target.bottomSheet = Utils.findRequiredView(source, R.id.bottomSheet, "field 'bottomSheet'");
    // One lookup serves both the field and the click handler; the message names both, so a missing
    // view's error says what needed it.
    view = Utils.findRequiredView(source, R.id.buttonMainMenu, "field 'buttonMainMenu' and method 'onMainMenuButtonClicked'");
    // castView throws, naming the field, if the found view is not a MainMenuIconWidget.
    target.buttonMainMenu = Utils.castView(view, R.id.buttonMainMenu, "field 'buttonMainMenu'", MainMenuIconWidget.class);
    viewButtonMainMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainMenuButtonClicked();
      }
    });
    target.draweeCover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'draweeCover'", BoundedDraweeView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarLayout, "field 'appBarLayout'", AppbarLayoutWithScrimColor.class);
    target.widgetLastComments = Utils.findRequiredViewAsType(source, R.id.btnWriteComment, "field 'widgetLastComments'", WidgetLastComments.class);
    view = Utils.findRequiredView(source, R.id.fabTakePhoto, "field 'buttonTakePhoto' and method 'onTakePhotoButtonTouched'");
    target.buttonTakePhoto = Utils.castView(view, R.id.fabTakePhoto, "field 'buttonTakePhoto'", FloatingActionButton.class);
    viewFabTakePhoto = view;
    // A plain touch listener, not debounced: every touch event reaches the fragment, and its
    // return value decides whether the event is consumed, with true keeping the button's own touch
    // handling from running.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTakePhotoButtonTouched(p0, p1);
      }
    });
    target.textEventName = Utils.findRequiredViewAsType(source, R.id.eventName, "field 'textEventName'", CustomFontTextView.class);
    target.textAgeRatingAndPrivacyStatus = Utils.findRequiredViewAsType(source, R.id.eventAgeAndPrivacyStatus, "field 'textAgeRatingAndPrivacyStatus'", CustomFontTextView.class);
    target.widgetButtons = Utils.findRequiredViewAsType(source, R.id.statusButtons, "field 'widgetButtons'", WidgetEventDetailsButtonBar.class);
    view = Utils.findRequiredView(source, R.id.eventGoingUsersWidget, "field 'widgetUsers' and method 'onGoingFriendsListClicked'");
    target.widgetUsers = Utils.castView(view, R.id.eventGoingUsersWidget, "field 'widgetUsers'", WidgetGoingToEventUsers.class);
    viewEventGoingUsersWidget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoingFriendsListClicked();
      }
    });
    target.textEventDateHeader = Utils.findRequiredViewAsType(source, R.id.textEventStartDates, "field 'textEventDateHeader'", TextView.class);
    target.textDateStart = Utils.findRequiredViewAsType(source, R.id.textDateStart, "field 'textDateStart'", TextView.class);
    target.textDateFinish = Utils.findRequiredViewAsType(source, R.id.textDateFinish, "field 'textDateFinish'", TextView.class);
    target.textLocationName = Utils.findRequiredViewAsType(source, R.id.textAddress, "field 'textLocationName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mapImage, "field 'draweeMapImage' and method 'onMapImageClicked'");
    target.draweeMapImage = Utils.castView(view, R.id.mapImage, "field 'draweeMapImage'", SimpleDraweeView.class);
    viewMapImage = view;
    // Unlike most handlers here, this one receives the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMapImageClicked(p0);
      }
    });
    // The avatar and the author name both call onEventAuthorClicked, so either opens the same
    // author action; each still needs its own listener and its own stored view for unbind.
    view = Utils.findRequiredView(source, R.id.imgAuthorPhoto, "field 'draweeAuthorAvatar' and method 'onEventAuthorClicked'");
    target.draweeAuthorAvatar = Utils.castView(view, R.id.imgAuthorPhoto, "field 'draweeAuthorAvatar'", SimpleDraweeView.class);
    viewImgAuthorPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEventAuthorClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAuthorName, "field 'textAuthorName' and method 'onEventAuthorClicked'");
    target.textAuthorName = Utils.castView(view, R.id.tvAuthorName, "field 'textAuthorName'", TextView.class);
    viewTvAuthorName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEventAuthorClicked();
      }
    });
    target.textEventDescription = Utils.findRequiredViewAsType(source, R.id.tvEventDescription, "field 'textEventDescription'", TextView.class);
    target.buttonCallOrganizer = Utils.findRequiredViewAsType(source, R.id.buttonCallOrganizer, "field 'buttonCallOrganizer'", TextView.class);
    target.dividerBetweenPhonesAndTickets = Utils.findRequiredView(source, R.id.dividerBetweenPhonesAndTickets, "field 'dividerBetweenPhonesAndTickets'");
    target.buttonBuyTickets = Utils.findRequiredViewAsType(source, R.id.buttonBuyTicket, "field 'buttonBuyTickets'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buttonMoreMenu, "field 'buttonMoreMenu' and method 'onEventMenuButtonClicked'");
    // buttonMoreMenu is a plain View, so no cast is needed, and the same view is stored for
    // unbind.
    target.buttonMoreMenu = view;
    viewButtonMoreMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on, for example so the menu can be anchored to the button.
        target.onEventMenuButtonClicked(p0);
      }
    });
    target.arrowPullToOpenBroadcast = Utils.findRequiredViewAsType(source, R.id.tvShowBroadcast, "field 'arrowPullToOpenBroadcast'", TextViewWithArrow.class);
    target.widgetTranslation = Utils.findRequiredViewAsType(source, R.id.widgetShowTranslation, "field 'widgetTranslation'", WidgetTranslation.class);
    // A method-only binding: the fragment gets no field for this button.
    view = Utils.findRequiredView(source, R.id.buttonCreateComment, "method 'onWriteCommentClicked'");
    viewButtonCreateComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWriteCommentClicked();
      }
    });
  }

  @Override
  @UiThread
  public void unbind() {
    FragmentEventDetails target = this.target;
    // Throws on a second unbind instead of calling setOnClickListener on views that were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment must not use its bound views until it is bound again.
    target.rootView = null;
    target.bottomSheet = null;
    target.buttonMainMenu = null;
    target.draweeCover = null;
    target.appBarLayout = null;
    target.widgetLastComments = null;
    target.buttonTakePhoto = null;
    target.textEventName = null;
    target.textAgeRatingAndPrivacyStatus = null;
    target.widgetButtons = null;
    target.widgetUsers = null;
    target.textEventDateHeader = null;
    target.textDateStart = null;
    target.textDateFinish = null;
    target.textLocationName = null;
    target.draweeMapImage = null;
    target.draweeAuthorAvatar = null;
    target.textAuthorName = null;
    target.textEventDescription = null;
    target.buttonCallOrganizer = null;
    target.dividerBetweenPhonesAndTickets = null;
    target.buttonBuyTickets = null;
    target.buttonMoreMenu = null;
    target.arrowPullToOpenBroadcast = null;
    target.widgetTranslation = null;

    // Each listener is removed with the setter that installed it, the touch setter for the photo
    // button, so the views no longer reach the fragment after unbind.
    viewButtonMainMenu.setOnClickListener(null);
    viewButtonMainMenu = null;
    viewFabTakePhoto.setOnTouchListener(null);
    viewFabTakePhoto = null;
    viewEventGoingUsersWidget.setOnClickListener(null);
    viewEventGoingUsersWidget = null;
    viewMapImage.setOnClickListener(null);
    viewMapImage = null;
    viewImgAuthorPhoto.setOnClickListener(null);
    viewImgAuthorPhoto = null;
    viewTvAuthorName.setOnClickListener(null);
    viewTvAuthorName = null;
    viewButtonMoreMenu.setOnClickListener(null);
    viewButtonMoreMenu = null;
    viewButtonCreateComment.setOnClickListener(null);
    viewButtonCreateComment = null;
  }
}
