/*
 * Keeps an ordered list of sticker entities, paints them in list order and then a border on the
 * selected one, and turns raw touch events into changes of the selected entity's layer. A down
 * event picks the top-most visible entity under the finger, moves it to the end of the list and
 * records the finger position; move events then act on that entity only, by the position change
 * with one finger, or by the ratio of finger spans and the change of their angle with two or more.
 * The gesture detector sees every event first, for double taps, and the touch callback gets raw
 * positions at down, each move and up.
 */
package com.lorvotix.intouch.features.cameramodule.editor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.lorvotix.intouch.features.cameramodule.editor.widget.entity.MotionEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the stickers (text and picture entities) over the edited picture. One finger moves the
 * touched sticker, two fingers scale and turn it, a double tap asks to edit it. The last added or
 * touched sticker is drawn on top.
 */
public class MotionView extends FrameLayout {

    /**
     * onEntitySelected is called on every selection change, with null when a down lands on empty
     * space.
     */
    public interface MotionViewCallback {
        void onEntitySelected(MotionEntity entity);

        void onEntityDoubleTap(MotionEntity entity);
    }

    /**
     * Pointer positions are screen (raw) coordinates, to compare with views' global bounds.
     */
    public interface TouchCallback {
        /**
         * toSelectedEntity is null when the gesture began over no visible entity.
         */
        void onPointerDown(MotionEntity toSelectedEntity, float pointerX, float pointerY);

        void onPointerUp(MotionEntity toSelectedEntity, float pointerX, float pointerY);

        void onPointerMoved(MotionEntity toSelectedEntity, float pointerX, float pointerY);
    }

    /**
     * List order is drawing order: index 0 is painted first and the last is on top, which is why
     * hit-testing walks it backwards.
     */
    private final List<MotionEntity> entities = new ArrayList<>();
    private MotionEntity selectedEntity;
    private MotionViewCallback motionViewCallback;
    private TouchCallback touchCallback;

    private final Paint selectedBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;

    /**
     * Last single-finger position in view coordinates, the base for the next one-finger move.
     */
    private float lastX;
    private float lastY;
    /**
     * Distance between the first two fingers at the last two-finger event; 0 means no base yet, so
     * the next move only records one.
     */
    private float lastSpan;
    private float lastAngle;
    private boolean gestureStarted;

    public MotionView(Context context) {
        this(context, null);
    }

    public MotionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MotionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A FrameLayout draws nothing of its own unless told to.
        setWillNotDraw(false);
        selectedBorderPaint.setStyle(Paint.Style.STROKE);
        selectedBorderPaint.setColor(Color.WHITE);
        selectedBorderPaint.setAlpha(160);
        selectedBorderPaint.setStrokeWidth(2f * getResources().getDisplayMetrics().density);
        // The detector's result is not used: onTouchEvent handles the same events in its own
        // switch whatever it returns.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                final MotionEntity entity = findEntityAtPoint(e.getX(), e.getY());
                if (entity != null && motionViewCallback != null) {
                    motionViewCallback.onEntityDoubleTap(entity);
                }
                return entity != null;
            }
        });
    }

    public void setMotionViewCallback(MotionViewCallback motionViewCallback) {
        this.motionViewCallback = motionViewCallback;
    }

    public void setTouchCallback(TouchCallback touchCallback) {
        this.touchCallback = touchCallback;
    }

    /**
     * The field itself, not a copy, so changes to it change what is drawn and hit.
     */
    public List<MotionEntity> getEntities() {
        return entities;
    }

    /**
     * Adds the entity at the centre of the view with its layer's initial scale, and selects it.
     */
    public void addEntityAndPosition(MotionEntity entity) {
        if (entity == null) {
            return;
        }
        // The scale is reset to the layer's initial value before centring, so a stored scale does
        // not carry over.
        entity.getLayer().setScale(entity.getLayer().initialScale());
        entity.moveToCanvasCenter();
        entities.add(entity);
        selectEntity(entity);
    }

    /**
     * The selected entity is the one being edited.
     */
    public MotionEntity getEditingEntity() {
        return selectedEntity;
    }

    /**
     * Shows or hides the entity being edited; true when that changed anything.
     */
    public boolean setEditingEntityVisible(boolean visible) {
        // False when nothing is selected or it is already in the asked state.
        if (selectedEntity == null || selectedEntity.isVisible() == visible) {
            return false;
        }
        selectedEntity.setVisible(visible);
        return true;
    }

    public void unselectEntity() {
        if (selectedEntity != null) {
            selectedEntity.setSelected(false);
            selectedEntity = null;
            invalidate();
        }
    }

    public void deleteSelectedEntity() {
        if (selectedEntity != null) {
            entities.remove(selectedEntity);
            selectedEntity.release();
            selectedEntity = null;
            invalidate();
        }
    }

    /**
     * A null entity clears the selection, yet the callback is still told and the view redrawn.
     */
    private void selectEntity(MotionEntity entity) {
        if (selectedEntity != null) {
            selectedEntity.setSelected(false);
        }
        selectedEntity = entity;
        if (entity != null) {
            entity.setSelected(true);
            // The touched sticker comes to the top.
            entities.remove(entity);
            entities.add(entity);
        }
        if (motionViewCallback != null) {
            motionViewCallback.onEntitySelected(entity);
        }
        invalidate();
    }

    /**
     * Top-most entity under the point, in this view's coordinates.
     */
    private MotionEntity findEntityAtPoint(float x, float y) {
        final PointF point = new PointF(x, y);
        for (int i = entities.size() - 1; i >= 0; i--) {
            final MotionEntity entity = entities.get(i);
            if (entity.isVisible() && entity.pointInLayerRect(point)) {
                return entity;
            }
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (MotionEntity entity : entities) {
            entity.draw(canvas, null);
        }
        if (selectedEntity != null) {
            selectedEntity.drawSelection(canvas, selectedBorderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                gestureStarted = true;
                selectEntity(findEntityAtPoint(event.getX(), event.getY()));
                lastX = event.getX();
                lastY = event.getY();
                if (touchCallback != null) {
                    touchCallback.onPointerDown(selectedEntity, event.getRawX(), event.getRawY());
                }
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // The base is set only when the second finger lands; a third finger leaves it as
                // it is.
                if (event.getPointerCount() == 2) {
                    lastSpan = span(event);
                    lastAngle = angle(event);
                }
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays down goes on moving the entity from where it is.
                final int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                // Scaling starts afresh from the next two-finger move.
                lastSpan = 0f;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (selectedEntity != null) {
                    if (event.getPointerCount() >= 2) {
                        final float span = span(event);
                        final float angle = angle(event);
                        // Example: span goes from 100 to 200 and angle from 30 to 45, so the layer
                        // scales by 2 (within its limits) and turns 15 degrees; with no base yet
                        // neither happens.
                        if (lastSpan > 0f && span > 0f) {
                            selectedEntity.getLayer().postScale(span / lastSpan);
                            selectedEntity.getLayer().postRotate(angle - lastAngle);
                        }
                        lastSpan = span;
                        lastAngle = angle;
                    } else {
                        // Moves by the change since the last event, e.g. from (100, 100) to (110,
                        // 95) gives (10, -5); during two-finger moves this base is not updated.
                        selectedEntity.moveBy(event.getX() - lastX, event.getY() - lastY);
                        lastX = event.getX();
                        lastY = event.getY();
                    }
                    invalidate();
                }
                if (touchCallback != null) {
                    touchCallback.onPointerMoved(selectedEntity, event.getRawX(), event.getRawY());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The flag makes onPointerUp fire once per down, even if an up and a cancel both
                // arrive.
                if (gestureStarted) {
                    gestureStarted = false;
                    if (touchCallback != null) {
                        touchCallback.onPointerUp(selectedEntity, event.getRawX(), event.getRawY());
                    }
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Distance between pointers 0 and 1, e.g. (0, 0) and (30, 40) give 50.
     */
    private static float span(MotionEvent event) {
        final float dx = event.getX(0) - event.getX(1);
        final float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Angle in degrees of the line from pointer 0 to pointer 1, between -180 and 180; (0, 0) to
     * (10, 10) gives 45.
     */
    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
