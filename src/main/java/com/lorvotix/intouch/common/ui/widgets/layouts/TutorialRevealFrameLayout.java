/*
 * A frame layout that draws its children with a shape cut out of them. setClippingArea chooses an
 * oval or round-rect path, or a circle that draw rebuilds from the current center and radius. draw
 * XORs the combined paths into the clip before drawing the children. setClipRadius invalidates, so
 * animating the radius redraws the circle.
 */
package com.lorvotix.intouch.common.ui.widgets.layouts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TutorialRevealFrameLayout extends FrameLayout implements RevealView {

  private final Path finalClipPath = new Path();
  private boolean clipOutlines = true;
  private float centerX;
  private float centerY;
  private float radius;
  private int clipType = 0;

  private Path revealPath;
  private Path revealPathSecondary;

  public TutorialRevealFrameLayout(Context context) {
    super(context);
    init();
  }

  public TutorialRevealFrameLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public TutorialRevealFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    // Frame layouts skip their own draw by default; clearing this flag makes the draw override
    // run.
    setWillNotDraw(false);
  }

  @Override
  public void setClipOutLines(boolean shouldClip) {
    this.clipOutlines = shouldClip;
  }

  @Override
  public void setClipCenter(int x, int y) {
    this.centerX = x;
    this.centerY = y;
  }

  @SuppressLint("SwitchIntDef")
  public void setClippingArea(RectF clipBounds, int clipType) {
    // Until this is first called, draw adds no reveal path.
    if (revealPath == null) {
      revealPath = new Path();
    }
    this.clipType = clipType;

    // 0: circle around the clip center, 1: oval, 2: round rect
    switch (clipType) {
      case 1:
        revealPath.reset();
        revealPath.addOval(clipBounds, Path.Direction.CCW);
        break;
      case 2:
        revealPath.reset();
        // The corner radius is half the height, so a height of 60 gives pill ends with 30-pixel
        // corners.
        float radius = clipBounds.height() / 2f;
        revealPath.addRoundRect(clipBounds, radius, radius, Path.Direction.CCW);
        break;
    }

    invalidate();
  }

  @Override
  public void setClipRadius(float radius) {
    this.radius = radius;
    invalidate();
  }

  @Override
  public float getClipRadius() {
    return radius;
  }

  @Override
  public void draw(Canvas canvas) {
    // Set the clip
    finalClipPath.reset();
    if (revealPath != null) {
      // Type 0 is rebuilt on every draw so the latest center and radius take effect.
      if (clipType == 0) {
        revealPath.reset();
        this.revealPath.addCircle(centerX, centerY, radius, Path.Direction.CCW);
      }
      finalClipPath.addPath(revealPath);
    }
    if (revealPathSecondary != null) {
      finalClipPath.addPath(revealPathSecondary);
    }
    canvas.save();
    // XOR with the current clip removes the path's area, so children draw everywhere except inside
    // the shape.
    canvas.clipPath(finalClipPath, Region.Op.XOR);
    // do normal drawing
    super.draw(canvas);
    // Restore the canvas for drawing
    canvas.restore();
  }


}
