/*
 * Looks up the widget's four child views, stores them in its fields, and routes touches on the
 * three buttons to its @OnTouch methods; unbind undoes both. ButterKnife.bind runs this
 * constructor after inflation, so the layout must contain every id or the lookup throws.
 */
package com.lorvotix.intouch.features.event_show.ui.widget;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.widgets.text.EventDetailsButtonBarButton;

public class WidgetEventDetailsButtonBar_ViewBinding implements Unbinder {
  private WidgetEventDetailsButtonBar target;

  /**
   * The button views are also kept here so that unbind can clear their touch listeners after the
   * target's fields are nulled.
   */
  private View buttonGoingView;

  private View buttonNotGoingView;

  private View buttonInviteView;

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public WidgetEventDetailsButtonBar_ViewBinding(final WidgetEventDetailsButtonBar target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception thrown when the id is absent.
    view = Utils.findRequiredView(source, R.id.button_going, "field 'buttonGoing' and method 'onButtonGoingClicked'");
    target.buttonGoing = Utils.castView(view, R.id.button_going, "field 'buttonGoing'", EventDetailsButtonBarButton.class);
    buttonGoingView = view;
    // The handler's return value decides whether the view treats the event as consumed.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onButtonGoingClicked(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_not_going, "field 'buttonNotGoing' and method 'onButtonNotGoingClicked'");
    target.buttonNotGoing = Utils.castView(view, R.id.button_not_going, "field 'buttonNotGoing'", EventDetailsButtonBarButton.class);
    buttonNotGoingView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onButtonNotGoingClicked(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_invite, "field 'buttonInvite' and method 'onButtonInviteClicked'");
    // No cast is needed because the field is a plain View.
    target.buttonInvite = view;
    buttonInviteView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onButtonInviteClicked(p0, p1);
      }
    });
    target.textEventFinished = Utils.findRequiredViewAsType(source, R.id.text_event_finished, "field 'textEventFinished'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WidgetEventDetailsButtonBar target = this.target;
    // Clearing target first makes a second unbind throw instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonGoing = null;
    target.buttonNotGoing = null;
    target.buttonInvite = null;
    target.textEventFinished = null;

    // Removing the touch listeners stops the views from calling back into the widget after
    // unbinding.
    buttonGoingView.setOnTouchListener(null);
    buttonGoingView = null;
    buttonNotGoingView.setOnTouchListener(null);
    buttonNotGoingView = null;
    buttonInviteView.setOnTouchListener(null);
    buttonInviteView = null;
  }
}
