/*
 * Binds the widget's view fields and click handlers to views in the inflated layout, and undoes
 * this on unbind. The constructor looks up each required id; a missing view or one of the wrong
 * type fails with a message that names the field. The avatar and the close button get debounced
 * listeners that call the widget's handlers. Both views are kept so unbind can detach their
 * listeners, and unbind nulls every bound field.
 */
package com.lorvotix.intouch.features.event_translation.ui.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.widgets.pager.FixedPager;

public class BaseTranslationWidget_ViewBinding implements Unbinder {
  private BaseTranslationWidget target;

  private View draweeItemAuthorAvatarView;

  private View closeTranslationButtonView;

  @UiThread
  public BaseTranslationWidget_ViewBinding(BaseTranslationWidget target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", FixedPager.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", ImageView.class);
    target.textEmptyMessage = Utils.findRequiredViewAsType(source, R.id.textEmptyMessage, "field 'textEmptyMessage'", TextView.class);
    target.holderLabelAndAddButtonOnTop = Utils.findRequiredView(source, R.id.holderLabelAndAddButtonOnTop, "field 'holderLabelAndAddButtonOnTop'");
    // The avatar is both a field and a click target, so it is looked up once and then cast to
    // SimpleDraweeView separately.
    View view = Utils.findRequiredView(source, R.id.draweeItemAuthorAvatar, "field 'draweeItemAuthorAvatar' and method 'onItemAuthorAvatarClicked'");
    target.draweeItemAuthorAvatar = Utils.castView(view, R.id.draweeItemAuthorAvatar, "field 'draweeItemAuthorAvatar'", SimpleDraweeView.class);
    draweeItemAuthorAvatarView = view;
    // The debouncing listener drops rapid repeat clicks before they reach the widget.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemAuthorAvatarClicked(p0);
      }
    });
    target.textUserName = Utils.findRequiredViewAsType(source, R.id.textUserName, "field 'textUserName'", TextView.class);
    // The close button has no field; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.closeTranslationButton, "method 'onCloseTranslationButtonClicked'");
    closeTranslationButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseTranslationButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseTranslationWidget target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.progressView = null;
    target.textEmptyMessage = null;
    target.holderLabelAndAddButtonOnTop = null;
    target.draweeItemAuthorAvatar = null;
    target.textUserName = null;

    // Detaching the listeners removes their references to the widget.
    draweeItemAuthorAvatarView.setOnClickListener(null);
    draweeItemAuthorAvatarView = null;
    closeTranslationButtonView.setOnClickListener(null);
    closeTranslationButtonView = null;
  }
}
