/*
 * Supplies the progress child DoublePtrView creates for each edge: it inflates one fixed layout
 * into itself, ignores start, stop and drag percent, and counts as visible only when its
 * visibility is VISIBLE.
 */
package com.lorvotix.intouch.common.ui.widgets.recyclerview_wrapper.impl;

import android.content.Context;
import android.widget.FrameLayout;

import com.lorvotix.intouch.common.ui.widgets.recyclerview_wrapper.base.PtrProgressView;

public class ProgressView extends FrameLayout implements PtrProgressView {
	public ProgressView(Context context) {
		super(context);
		inflate(context, 2130968789, this);//progress layout resource
	}

	@Override
	public void start() {
	}

	@Override
	public void setDragPercent(float percent) {
	}

	@Override
	public void stop() {
	}

	@Override
	public boolean isVisible() {
		return getVisibility() == VISIBLE;
	}
}
