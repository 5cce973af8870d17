/*
 * Connects FragmentCreateEvent's layout to its fields and click handlers. Two views, the container
 * and a spacer, are only looked up; seventeen others each get a field on the fragment and a
 * debounced click handler that calls a method of the fragment. Each clickable view is stored a
 * second time in a private field here, because unbind still needs it after the fragment's field
 * has been cleared. Binding stops with an exception at the first id missing from the layout.
 */
package com.lorvotix.intouch.features.event_create.ui.fragments;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.widgets.WidgetTwoLineItem;
import com.lorvotix.intouch.common.ui.widgets.drawee.RotatableDraweeView;

/**
 * Binds FragmentCreateEvent's form items, cover, toolbar buttons and their clicks, in the style of
 * ButterKnife's generated code (the annotation processor does not run in this build).
 */
public class FragmentCreateEvent_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which marks the binding as used up.
   */
  private FragmentCreateEvent target;

  /**
   * One field for each clickable view, used only to remove that view's listener in unbind.
   */
  private View viewImgBtnToolbarLeft;
  private View viewImgBtnToolbarLeftMain;
  private View viewImgBtnToolbarClearEventDetails;
  private View viewImgBtnToolbarDeleteEvent;
  private View viewDraweeViewCreateEventCover;
  private View viewImgBtnToolbarRotateEventCover;
  private View viewItemCreateEventEventName;
  private View viewItemCreateEventEventTime;
  private View viewItemCreateEventLocation;
  private View viewItemCreateEventPhones;
  private View viewItemCreateEventEventDescription;
  private View viewItemCreateEventAgeRating;
  private View viewItemCreateEventPrivacyStatus;
  private View viewItemCreateEventPublishType;
  private View viewItemCreateEventLinkToTickets;
  private View viewFabCreateEventTakePhoto;
  private View viewBtnCreateEventBottomMain;

  /**
   * Must run on the main thread. Views are found and listeners installed together, so the
   * fragment's handlers can fire as soon as the constructor returns.
   */
  @UiThread
  public FragmentCreateEvent_ViewBinding(final FragmentCreateEvent target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found, cast into the fragment's field, stored
    // here, then given its listener.
    View view;
    // The container has no click handler, so it is only cast into its field.
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.layout_create_event_container, "field 'constraintLayout'", ConstraintLayout.class);
    // The description names both the field and the method, and it appears in the exception if the
    // id is missing.
    view = Utils.findRequiredView(source, R.id.draweeView_create_event_cover, "field 'draweeCover' and method 'onCoverClicked'");
    // castView checks that the view is a RotatableDraweeView; the same object is then stored here
    // untyped for unbind.
    target.draweeCover = Utils.castView(view, R.id.draweeView_create_event_cover, "field 'draweeCover'", RotatableDraweeView.class);
    viewDraweeViewCreateEventCover = view;
    // ButterKnife's debouncing flag is shared by every DebouncingOnClickListener, so while one tap
    // is being handled, a tap on any other bound view is ignored too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCoverClicked();
      }
    });
    // Each WidgetTwoLineItem row repeats the same find, cast, store and listen steps; only the id,
    // the field and the handler change.
    view = Utils.findRequiredView(source, R.id.item_create_event_eventName, "field 'itemWriteTitle' and method 'onWriteTitleClicked'");
    target.itemWriteTitle = Utils.castView(view, R.id.item_create_event_eventName, "field 'itemWriteTitle'", WidgetTwoLineItem.class);
    viewItemCreateEventEventName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWriteTitleClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_create_event_eventTime, "field 'itemSetDate' and method 'onSetDateClicked'");
    target.itemSetDate = Utils.castView(view, R.id.item_create_event_eventTime, "field 'itemSetDate'", WidgetTwoLineItem.class);
    viewItemCreateEventEventTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetDateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_create_event_location, "field 'itemLocation' and method 'onSetLocationClicked'");
    target.itemLocation = Utils.castView(view, R.id.item_create_event_location, "field 'itemLocation'", WidgetTwoLineItem.class);
    viewItemCreateEventLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetLocationClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_create_event_phones, "field 'itemPhones' and method 'onSetPhonesClicked'");
    target.itemPhones = Utils.castView(view, R.id.item_create_event_phones, "field 'itemPhones'", WidgetTwoLineItem.class);
    viewItemCreateEventPhones = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetPhonesClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_create_event_eventDescription, "field 'itemWriteDescription' and method 'onWriteDescriptionClicked'");
    target.itemWriteDescription = Utils.castView(view, R.id.item_create_event_eventDescription, "field 'itemWriteDescription'", WidgetTwoLineItem.class);
    viewItemCreateEventEventDescription = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWriteDescriptionClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_create_event_ageRating, "field 'itemAgeRating' and method 'onSetAgeRatingClicked'");
    target.itemAgeRating = Utils.castView(view, R.id.item_create_event_ageRating, "field 'itemAgeRating'", WidgetTwoLineItem.class);
    viewItemCreateEventAgeRating = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetAgeRatingClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_create_event_privacyStatus, "field 'itemPrivacyStatus' and method 'onPrivacyStatusClicked'");
    target.itemPrivacyStatus = Utils.castView(view, R.id.item_create_event_privacyStatus, "field 'itemPrivacyStatus'", WidgetTwoLineItem.class);
    viewItemCreateEventPrivacyStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrivacyStatusClicked();
      }
    });
    // The publishType id is bound to the field itemEventSize and the handler
    // onSelectEventSizeClicked. The names differ, so a change to the layout has to be matched by
    // id.
    view = Utils.findRequiredView(source, R.id.item_create_event_publishType, "field 'itemEventSize' and method 'onSelectEventSizeClicked'");
    target.itemEventSize = Utils.castView(view, R.id.item_create_event_publishType, "field 'itemEventSize'", WidgetTwoLineItem.class);
    viewItemCreateEventPublishType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectEventSizeClicked();
      }
    });
    // The linkToTickets id fills itemLinkToBuyTicket and calls onLinkToBuyTicketClicked.
    view = Utils.findRequiredView(source, R.id.item_create_event_linkToTickets, "field 'itemLinkToBuyTicket' and method 'onLinkToBuyTicketClicked'");
    target.itemLinkToBuyTicket = Utils.castView(view, R.id.item_create_event_linkToTickets, "field 'itemLinkToBuyTicket'", WidgetTwoLineItem.class);
    viewItemCreateEventLinkToTickets = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinkToBuyTicketClicked();
      }
    });
    // A plain View with no listener, so no private field is kept for it and unbind only nulls the
    // fragment's field.
    target.spaceBeforePublishButton = Utils.findRequiredView(source, R.id.space_create_event_beforeFab, "field 'spaceBeforePublishButton'");
    // btn_create_event_bottomMain becomes the Button field buttonPublish, and a tap on it calls
    // onButtonPublishClicked.
    view = Utils.findRequiredView(source, R.id.btn_create_event_bottomMain, "field 'buttonPublish' and method 'onButtonPublishClicked'");
    target.buttonPublish = Utils.castView(view, R.id.btn_create_event_bottomMain, "field 'buttonPublish'", Button.class);
    viewBtnCreateEventBottomMain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonPublishClicked();
      }
    });
    // The floating take-photo button is type-checked as a FloatingActionButton; a tap on it calls
    // onPhotoButtonClicked.
    view = Utils.findRequiredView(source, R.id.fab_create_event_takePhoto, "field 'buttonTakePhoto' and method 'onPhotoButtonClicked'");
    target.buttonTakePhoto = Utils.castView(view, R.id.fab_create_event_takePhoto, "field 'buttonTakePhoto'", FloatingActionButton.class);
    viewFabCreateEventTakePhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhotoButtonClicked();
      }
    });
    // The toolbar buttons are assigned without castView, so the fragment's fields accept any View
    // and no type check is made.
    view = Utils.findRequiredView(source, R.id.imgBtn_toolbar_left, "field 'buttonBack' and method 'onToolbarBackButtonClicked'");
    target.buttonBack = view;
    viewImgBtnToolbarLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolbarBackButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtn_toolbar_leftMain, "field 'buttonMenu' and method 'onMainMenuButtonClicked'");
    target.buttonMenu = view;
    viewImgBtnToolbarLeftMain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainMenuButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtn_toolbar_clearEventDetails, "field 'buttonClearContent' and method 'onClearContentButtonClicked'");
    target.buttonClearContent = view;
    viewImgBtnToolbarClearEventDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearContentButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtn_toolbar_deleteEvent, "field 'buttonDelete' and method 'onDeleteEventButtonClicked'");
    target.buttonDelete = view;
    viewImgBtnToolbarDeleteEvent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteEventButtonClicked();
      }
    });
    // A tap here calls onRotateButtonClicked, a handler separate from the cover's own
    // onCoverClicked.
    view = Utils.findRequiredView(source, R.id.imgBtn_toolbar_rotateEventCover, "field 'buttonRotate' and method 'onRotateButtonClicked'");
    target.buttonRotate = view;
    viewImgBtnToolbarRotateEventCover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRotateButtonClicked();
      }
    });
  }

  /**
   * Must run on the main thread, because it removes listeners from views.
   */
  @Override
  @UiThread
  public void unbind() {
    FragmentCreateEvent target = this.target;
    // A second call throws rather than failing on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so the binding counts as used even if a later
    // step throws.
    this.target = null;

    // All nineteen fragment fields are nulled, including the container and the spacer, which have
    // no listener.
    target.constraintLayout = null;
    target.draweeCover = null;
    target.itemWriteTitle = null;
    target.itemSetDate = null;
    target.itemLocation = null;
    target.itemPhones = null;
    target.itemWriteDescription = null;
    target.itemAgeRating = null;
    target.itemPrivacyStatus = null;
    target.itemEventSize = null;
    target.itemLinkToBuyTicket = null;
    target.spaceBeforePublishButton = null;
    target.buttonPublish = null;
    target.buttonTakePhoto = null;
    target.buttonBack = null;
    target.buttonMenu = null;
    target.buttonClearContent = null;
    target.buttonDelete = null;
    target.buttonRotate = null;

    // Each of the seventeen views loses its listener before this binding drops its reference; the
    // handlers capture the fragment, so a view still in memory would otherwise keep it reachable.
    viewImgBtnToolbarLeft.setOnClickListener(null);
    viewImgBtnToolbarLeft = null;
    viewImgBtnToolbarLeftMain.setOnClickListener(null);
    viewImgBtnToolbarLeftMain = null;
    viewImgBtnToolbarClearEventDetails.setOnClickListener(null);
    viewImgBtnToolbarClearEventDetails = null;
    viewImgBtnToolbarDeleteEvent.setOnClickListener(null);
    viewImgBtnToolbarDeleteEvent = null;
    viewDraweeViewCreateEventCover.setOnClickListener(null);
    viewDraweeViewCreateEventCover = null;
    viewImgBtnToolbarRotateEventCover.setOnClickListener(null);
    viewImgBtnToolbarRotateEventCover = null;
    viewItemCreateEventEventName.setOnClickListener(null);
    viewItemCreateEventEventName = null;
    viewItemCreateEventEventTime.setOnClickListener(null);
    viewItemCreateEventEventTime = null;
    viewItemCreateEventLocation.setOnClickListener(null);
    viewItemCreateEventLocation = null;
    viewItemCreateEventPhones.setOnClickListener(null);
    viewItemCreateEventPhones = null;
    viewItemCreateEventEventDescription.setOnClickListener(null);
    viewItemCreateEventEventDescription = null;
    viewItemCreateEventAgeRating.setOnClickListener(null);
    viewItemCreateEventAgeRating = null;
    viewItemCreateEventPrivacyStatus.setOnClickListener(null);
    viewItemCreateEventPrivacyStatus = null;
    viewItemCreateEventPublishType.setOnClickListener(null);
    viewItemCreateEventPublishType = null;
    viewItemCreateEventLinkToTickets.setOnClickListener(null);
    viewItemCreateEventLinkToTickets = null;
    viewFabCreateEventTakePhoto.setOnClickListener(null);
    viewFabCreateEventTakePhoto = null;
    // After the publish button is released, this binding holds no views and no target.
    viewBtnCreateEventBottomMain.setOnClickListener(null);
    viewBtnCreateEventBottomMain = null;
  }
}
