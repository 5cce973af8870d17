/*
 * Binds the backend selection settings screen to its activity using ButterKnife: the constructor
 * looks up a RadioGroup, an EditText and a TextView into the activity's fields, and attaches
 * fourteen click listeners, each forwarding to one no-argument handler on the activity. The
 * constructor must run once, against an inflated layout, before any handler can fire. unbind()
 * reverses that work exactly once: it clears the activity's view fields and detaches every
 * listener. The View fields exist only so that unbind() can reach the same views again.
 */
package com.lorvotix.intouch.features.settings.ui.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;

public class ActivitySettingsBackendSelection_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind(), so a null value here means the bindings
   * are already cleared and a second unbind() call fails.
   */
  private ActivitySettingsBackendSelection target;

  /**
   * Each View field below is the clicked view for one handler, kept only so that unbind() can
   * remove its listener later.
   */
  private View toolbarBackButton;

  private View applyButton;

  private View clearSearchHistoryButton;

  private View locationPopupButton;

  private View testInvitationButton;

  private View testFollowersButton;

  private View testEventsAroundButton;

  private View testCheckInButton;

  private View testEventUpdatedButton;

  private View testMentionInCommentsButton;

  private View testMentionInMediaCommentsButton;

  private View testLikesButton;

  private View expiredTokenButton;

  private View applyVersionButton;

  /**
   * Any missing id, or a view of the wrong class, makes the Utils lookups throw at bind time, with
   * the quoted field or method description in the message, instead of failing later on the first
   * click.
   */
  public ActivitySettingsBackendSelection_ViewBinding(ActivitySettingsBackendSelection target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts, so changing the widget type in the layout
    // without changing RadioGroup here fails at bind time.
    target.groupBackendSelection = Utils.findRequiredViewAsType(source, R.id.rb_selected_backend_holder, "field 'groupBackendSelection'", RadioGroup.class);
    target.customBackend = Utils.findRequiredViewAsType(source, R.id.et_custom_backend, "field 'customBackend'", EditText.class);
    target.textVersion = Utils.findRequiredViewAsType(source, R.id.text_version, "field 'textVersion'", TextView.class);
    // The single local view is reused for every click target, and its value is stored into the
    // matching field before the listener is attached.
    view = Utils.findRequiredView(source, R.id.toolbar_button_left, "method 'onToolbarBackButtonClicked'");
    toolbarBackButton = view;
    // The debouncing listener drops rapid repeat clicks. The anonymous class captures the
    // constructor parameter target rather than the field, so it keeps the activity reachable until
    // unbind() removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolbarBackButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_button, "method 'onApplyButtonClicked'");
    applyButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApplyButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_search_history_button, "method 'onClearSearchHistoryButtonClicked'");
    clearSearchHistoryButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearSearchHistoryButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.location_popup_button, "method 'onLocationPopupButtonClicked'");
    locationPopupButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocationPopupButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.test_invitation_button, "method 'onTestInvitationClicked'");
    testInvitationButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTestInvitationClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.test_followers_button, "method 'onTestFollowersClicked'");
    testFollowersButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTestFollowersClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.test_event_around_button, "method 'onTestEventsAroundClicked'");
    testEventsAroundButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTestEventsAroundClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.test_checkin_button, "method 'onTestCheckInClicked'");
    testCheckInButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTestCheckInClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.test_event_updated_button, "method 'onTestEventUpdatedClicked'");
    testEventUpdatedButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTestEventUpdatedClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.test_mention_in_comment_button, "method 'onTestMentionInCommentsClicked'");
    testMentionInCommentsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTestMentionInCommentsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.test_mention_in_media_comment_button, "method 'onTestMentionInMediaCommentsClicked'");
    testMentionInMediaCommentsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTestMentionInMediaCommentsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.test_likes_button, "method 'onTestLikesClicked'");
    testLikesButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTestLikesClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.expired_token_button, "method 'onExpiredTokenButtonClicked'");
    expiredTokenButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExpiredTokenButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.versionApply, "method 'onApplyVersionButtonClicked'");
    applyVersionButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApplyVersionButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied and then set to null before anything else, so a repeated unbind() call
    // throws instead of running again on views already cleared.
    ActivitySettingsBackendSelection target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the activity's bound fields to null keeps the activity from using views after
    // unbinding.
    target.groupBackendSelection = null;
    target.customBackend = null;
    target.textVersion = null;

    // Removing each listener drops the view's reference to the captured activity. Setting the
    // field to null afterwards releases the view from this binding object.
    toolbarBackButton.setOnClickListener(null);
    toolbarBackButton = null;
    applyButton.setOnClickListener(null);
    applyButton = null;
    clearSearchHistoryButton.setOnClickListener(null);
    clearSearchHistoryButton = null;
    locationPopupButton.setOnClickListener(null);
    locationPopupButton = null;
    testInvitationButton.setOnClickListener(null);
    testInvitationButton = null;
    testFollowersButton.setOnClickListener(null);
    testFollowersButton = null;
    testEventsAroundButton.setOnClickListener(null);
    testEventsAroundButton = null;
    testCheckInButton.setOnClickListener(null);
    testCheckInButton = null;
    testEventUpdatedButton.setOnClickListener(null);
    testEventUpdatedButton = null;
    testMentionInCommentsButton.setOnClickListener(null);
    testMentionInCommentsButton = null;
    testMentionInMediaCommentsButton.setOnClickListener(null);
    testMentionInMediaCommentsButton = null;
    testLikesButton.setOnClickListener(null);
    testLikesButton = null;
    expiredTokenButton.setOnClickListener(null);
    expiredTokenButton = null;
    applyVersionButton.setOnClickListener(null);
    applyVersionButton = null;
  }
}
