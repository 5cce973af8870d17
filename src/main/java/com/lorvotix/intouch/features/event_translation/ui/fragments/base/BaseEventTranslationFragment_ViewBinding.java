/*
 * Binds the fragment's views for ButterKnife. The constructor finds five views in source, assigns
 * them to the fragment's fields, and attaches debounced click listeners to the comments counter
 * and the remove button that call the fragment's handlers. unbind nulls those fields, removes the
 * two listeners and may run only once.
 */
package com.lorvotix.intouch.features.event_translation.ui.fragments.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.widgets.text.CustomFontTextViewWithLikeAnimation;

public class BaseEventTranslationFragment_ViewBinding implements Unbinder {
  private BaseEventTranslationFragment target;

  private View view2131755039;

  private View view2131755038;

  @UiThread
  public BaseEventTranslationFragment_ViewBinding(final BaseEventTranslationFragment target,
      View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type makes the lookup throw; the quoted text names the
    // field in that error.
    target.textViewsCount = Utils.findRequiredViewAsType(source, R.id.base_event_translation_fragment_text_views_count, "field 'textViewsCount'", TextView.class);
    // One lookup serves both the field and the click method, and the view is then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.base_event_translation_fragment_text_comments_count, "field 'textCommentsCount' and method 'onShowCommentsButtonClicked'");
    target.textCommentsCount = Utils.castView(view, R.id.base_event_translation_fragment_text_comments_count, "field 'textCommentsCount'", TextView.class);
    // Kept so unbind can remove its click listener.
    view2131755039 = view;
    // The debouncing listener ignores a repeat click that arrives too soon after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowCommentsButtonClicked();
      }
    });
    target.textTranslationItemInfo = Utils.findRequiredViewAsType(source, R.id.base_event_translation_fragment_text_translation_item_info, "field 'textTranslationItemInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.base_event_translation_fragment_button_remove, "field 'buttonRemoveItemFromTranslation' and method 'onRemoveButtonClicked'");
    // Stored as a plain View, with no cast.
    target.buttonRemoveItemFromTranslation = view;
    view2131755038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so the handler can check that it is visible.
        target.onRemoveButtonClicked(p0);
      }
    });
    // The like button gets no listener here; the fragment sets its like callback in onViewCreated.
    target.buttonLike = Utils.findRequiredViewAsType(source, R.id.base_event_translation_fragment_button_like, "field 'buttonLike'", CustomFontTextViewWithLikeAnimation.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseEventTranslationFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With these fields null, the fragment's null checks in updateLikeButton and
    // updateDeleteButton skip their work after unbinding.
    target.textViewsCount = null;
    target.textCommentsCount = null;
    target.textTranslationItemInfo = null;
    target.buttonRemoveItemFromTranslation = null;
    target.buttonLike = null;

    // Removing the listeners stops the views from calling back into the fragment.
    view2131755039.setOnClickListener(null);
    view2131755039 = null;
    view2131755038.setOnClickListener(null);
    view2131755038 = null;
  }
}
