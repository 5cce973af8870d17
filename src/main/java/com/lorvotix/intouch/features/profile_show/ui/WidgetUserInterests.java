/*
 * Shows a user's interests as one line of text in which each interest is a tappable span tinted
 * with the theme's accent color. setInterests builds the text, and each span passes its interest
 * to the listener set through setInterestClickListener. The listener is read when a span is
 * clicked, not when the text is built, so it may be set before or after setInterests.
 */
package com.lorvotix.intouch.features.profile_show.ui;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;

import com.lorvotix.intouch.common.models.realm.ModelInterest;
import com.lorvotix.intouch.common.ui.widgets.text.CustomFontTextView;
import com.lorvotix.intouch.common.ui.widgets.text.spans.TouchSpan;
import com.lorvotix.intouch.utils.ColorUtils;
import com.lorvotix.intouch.utils.CommonUtils;
import com.lorvotix.intouch.utils.formatting.SpanHelper;

import java.util.List;

public class WidgetUserInterests extends CustomFontTextView {
	private OnInterestClickListener interestClickListener;

	public WidgetUserInterests(Context context)
	{
		super(context);
	}


	public WidgetUserInterests(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}


	public WidgetUserInterests(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	@SuppressWarnings("WeakerAccess")
	public void setInterests(List<ModelInterest> interests) {
		// For a null or empty list the text is simply cleared, and composeInterests is skipped
		// because it reads element 0 without a check.
		if (CommonUtils.isNullOrEmpty(interests))
			setText("");
		else
			setText(composeInterests(interests));
	}

	private CharSequence composeInterests(final List<ModelInterest> interests) {
		int colorAccent = ColorUtils.accent(getContext());
		// The first interest goes straight into the builder and becomes its first span; every
		// later interest is handed to SpanHelper.
		SpannableStringBuilder spannableText = new SpannableStringBuilder(interests.get(0).getInterest());
		// A first interest with empty text gets no span, so there is nothing for it to click.
		if (spannableText.length() > 0) spannableText.setSpan(new TouchSpan(null, colorAccent) {
			@Override
			public void onClick(View widget) {
				// This is checked at click time because the listener can be null or may be
				// replaced after the text is built.
				if (interestClickListener != null)
					interestClickListener.onInterestClicked(WidgetUserInterests.this, interests.get(0));
			}
		}, 0, spannableText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		int size = interests.size();
		for (int i = 1; i < size; i++) {
			// A space goes in before every interest after the first, so interests are separated by
			// single spaces with none at either end.
			spannableText.append(" ");
			// A final copy made on each pass lets every lambda report its own interest rather than
			// a shared loop variable.
			final ModelInterest interest = interests.get(i);
			SpanHelper.touchSpan(spannableText, interest.getInterest(), colorAccent,
					() -> {
						if (interestClickListener != null)
							interestClickListener.onInterestClicked(WidgetUserInterests.this, interest);
			});
		}

		return spannableText;
	}

	@SuppressWarnings("WeakerAccess")
	public void setInterestClickListener(OnInterestClickListener interestClickListener)
	{
		this.interestClickListener = interestClickListener;
	}

	public interface OnInterestClickListener {
		void onInterestClicked(WidgetUserInterests widget, ModelInterest interest);
	}
}
