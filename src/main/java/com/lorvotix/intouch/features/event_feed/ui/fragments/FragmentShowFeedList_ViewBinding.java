/*
 * Connects the six buttons of FragmentShowFeedList's layout to its @OnClick methods when
 * constructed, and detaches them on unbind. Each listener is a DebouncingOnClickListener that
 * calls through the target captured at construction, so quick repeated taps are debounced. Only
 * the search handler receives the tapped view, which it forwards to the container's showSearch.
 * The fragment's handlers assume the bindings exist between construction and unbind; after unbind
 * no button calls into the fragment.
 */
package com.lorvotix.intouch.features.event_feed.ui.fragments;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;

/**
 * Binds FragmentShowFeedList's six click handlers; the views are kept only so unbind can clear
 * their listeners.
 */
public class FragmentShowFeedList_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the guard at the start of unbind depends on that.
   */
  private FragmentShowFeedList target;

  /**
   * Each button view is kept only so its listener can be removed on unbind.
   */
  private View viewMainMenuButton;
  private View viewFeedButtonSearch;
  private View viewFeedButtonCreateEvent;
  private View viewFeedButtonToday;
  private View viewFeedButtonTomorrow;
  private View viewFeedButtonWeek;

  @UiThread
  public FragmentShowFeedList_ViewBinding(final FragmentShowFeedList target, View source) {
    this.target = target;

    // One local is reused for each lookup in turn; the matching field keeps the result.
    View view;
    // Each id is required; a missing view fails at binding time, naming the method.
    view = Utils.findRequiredView(source, R.id.main_menu_button, "method 'onMainMenuButtonClicked'");
    viewMainMenuButton = view;
    // The listeners capture the constructor's final target parameter, not the field, so nulling
    // the field alone would not stop them; that is why unbind removes each listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainMenuButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.feed_button_search, "method 'onSearchButtonClicked'");
    viewFeedButtonSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only this handler gets the tapped view, which onSearchButtonClicked passes on to
        // showSearch.
        target.onSearchButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feed_button_create_event, "method 'onCreateEventButtonClicked'");
    viewFeedButtonCreateEvent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateEventButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.feed_button_today, "method 'onTodayButtonClicked'");
    viewFeedButtonToday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTodayButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.feed_button_tomorrow, "method 'onTomorrowButtonClicked'");
    viewFeedButtonTomorrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTomorrowButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.feed_button_week, "method 'onWeekButtonClicked'");
    viewFeedButtonWeek = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeekButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed before its field is cleared, because the field is the only
    // reference this class holds to that view.
    viewMainMenuButton.setOnClickListener(null);
    viewMainMenuButton = null;
    viewFeedButtonSearch.setOnClickListener(null);
    viewFeedButtonSearch = null;
    viewFeedButtonCreateEvent.setOnClickListener(null);
    viewFeedButtonCreateEvent = null;
    viewFeedButtonToday.setOnClickListener(null);
    viewFeedButtonToday = null;
    viewFeedButtonTomorrow.setOnClickListener(null);
    viewFeedButtonTomorrow = null;
    viewFeedButtonWeek.setOnClickListener(null);
    viewFeedButtonWeek = null;
  }
}
