/*
 * Gives BaseRecyclerViewWrapper a variant that only names its content layout; each of the four
 * constructors hands its arguments unchanged to the matching base constructor.
 */
package com.lorvotix.intouch.common.ui.widgets.recyclerview_wrapper.impl;

import android.content.Context;
import android.util.AttributeSet;

import com.lorvotix.intouch.common.ui.widgets.recyclerview_wrapper.base.BaseRecyclerViewWrapper;

public class RecyclerViewWrapperWithoutPtr extends BaseRecyclerViewWrapper {
	public RecyclerViewWrapperWithoutPtr(Context context) {
		super(context);
	}

	public RecyclerViewWrapperWithoutPtr(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RecyclerViewWrapperWithoutPtr(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public RecyclerViewWrapperWithoutPtr(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	protected int getContentId() {
		return 2130968864;//content layout resource
	}
}
