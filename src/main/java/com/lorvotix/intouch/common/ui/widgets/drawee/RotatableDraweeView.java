/*
 * Rotates the drawee content about the view's centre by a stored angle, applied in onDraw before
 * the image is drawn. The angle can be set directly or animated in 90-degree steps through the
 * CONTENT_ROTATION property, whose setter wraps 360 back to 0 and redraws. A BehaviorSubject
 * reports whether a controller is currently set; it starts at false and replays the latest value
 * to new subscribers.
 */
package com.lorvotix.intouch.common.ui.widgets.drawee;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.util.AttributeSet;
import android.util.Property;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class RotatableDraweeView extends SimpleDraweeView
{
	private float rotation;
	private ObjectAnimator rotationAnimator;
	private BehaviorSubject<Boolean> contentObservable = BehaviorSubject.create(false);

	public RotatableDraweeView(Context context)
	{
		super(context);
	}

	public RotatableDraweeView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public RotatableDraweeView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public RotatableDraweeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public RotatableDraweeView(Context context, GenericDraweeHierarchy hierarchy)
	{
		super(context, hierarchy);
	}

	/**
	 * Skips any work when the angle is unchanged; passing false for invalidate lets the caller
	 * defer the redraw.
	 */
	public void setRotationAngle(float angle, boolean invalidate)
	{
		if (rotation != angle)
		{
			rotation = angle;
			if (invalidate)
				invalidate();
		}
	}

	public float getCurrentRotationAngle()
	{
		// A stored 450 reports 90.
		return rotation % 360f;
	}

	public void reset()
	{
		if (rotationAnimator != null)
			rotationAnimator.cancel();
		rotation = 0f;
		// Clears the background to transparent as well as the angle.
		setBackgroundColor(0);
	}

	/**
	 * Returns 0 without starting anything while a previous step is still running. Otherwise it
	 * animates over 150 ms to 90 degrees past the current angle and returns that target, e.g. from
	 * 270 it animates to 360 and returns 360, while the property setter stores the final value as
	 * 0.
	 */
	public float animateRotation90ccv()
	{
        float toReturn = 0;
		if (rotationAnimator == null || !rotationAnimator.isRunning())
		{
			if (rotation >= 360.0)
				rotation = 0;
			rotationAnimator = ObjectAnimator.ofFloat(this, CONTENT_ROTATION, rotation, rotation + 90.0f);
			rotationAnimator.setDuration(150);
			rotationAnimator.setInterpolator(new FastOutSlowInInterpolator());
			rotationAnimator.start();
            toReturn = rotation + 90.0f;
		}
        return toReturn;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		canvas.save();
		// Rotates around the canvas centre so the image turns in place.
		canvas.rotate(rotation, canvas.getWidth() / 2, canvas.getHeight() / 2);
		super.onDraw(canvas);
		canvas.restore();
	}

	public static final Property<RotatableDraweeView, Float> CONTENT_ROTATION = new Property<RotatableDraweeView, Float>(Float.class, "CONTENT_ROTATION")
	{
		@Override
		public Float get(RotatableDraweeView object)
		{
			return object.rotation;
		}

		@Override
		public void set(RotatableDraweeView object, Float value)
		{
			object.rotation = value;
			if (object.rotation >= 360)
				object.rotation = 0;
			object.invalidate();
		}
	};
	
	@Override
	public void setController(DraweeController draweeController)
	{
		super.setController(draweeController);
		// Emits true when a controller is attached and false when it is cleared with null.
		contentObservable.onNext(draweeController != null);
	}
	
	public Observable<Boolean> getContentObservable()
	{
		return contentObservable;
	}
}
