package com.lorvotix.intouch.features.cameramodule.editor.drawing;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lorvotix.intouch.features.cameramodule.editor.drawing.animation.UndoAnimator;
import com.lorvotix.intouch.features.cameramodule.editor.utils.BitmapHelper;
import com.lorvotix.intouch.features.cameramodule.editor.widget.entity.MotionEntity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Shows the edited picture (fitted into the view) and lets the user draw strokes on it with the
 * chosen colour while enabled. Strokes are undone one by one (the last one is wiped back along its
 * length) or all at once. composeDrawingContent flattens the picture, the strokes and the
 * stickers into one bitmap.
 */
public class FreeDrawView extends View {
    private static final float STROKE_WIDTH_DP = 5f;

    private final List<HistoryPath> paths = new ArrayList<>();
    private final List<Point> currentPoints = new ArrayList<>();
    private final SerializablePath currentPath = new SerializablePath();
    private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    private Bitmap imageBitmap;
    /**
     * Maps the picture's pixels to the view (fit centre).
     */
    private final Matrix imageMatrix = new Matrix();

    private final UndoAnimator undoAnimator = new UndoAnimator();
    private HistoryPath undoingPath;

    private ResizeBehaviour resizeBehaviour = ResizeBehaviour.FIT_XY;

    private PathDrawnListener pathDrawnListener;
    private PathRedoUndoCountChangeListener pathRedoUndoCountChangeListener;

    private boolean drawingStroke;

    public FreeDrawView(Context context) {
        this(context, null);
    }

    public FreeDrawView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FreeDrawView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        currentPaint.setColor(Color.WHITE);
        currentPaint.setStyle(Paint.Style.STROKE);
        currentPaint.setStrokeJoin(Paint.Join.ROUND);
        currentPaint.setStrokeCap(Paint.Cap.ROUND);
        currentPaint.setStrokeWidth(FreeDrawHelper.convertDpToPixels(STROKE_WIDTH_DP));
        undoAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                undoingPath = null;
                invalidate();
            }
        });
    }

    public void setImageBitmap(Bitmap bitmap) {
        imageBitmap = bitmap;
        updateImageMatrix();
        invalidate();
    }

    public void setPaintColor(int color) {
        currentPaint.setColor(color);
    }

    public void setOnPathDrawnListener(PathDrawnListener pathDrawnListener) {
        this.pathDrawnListener = pathDrawnListener;
    }

    public void setPathRedoUndoCountChangeListener(PathRedoUndoCountChangeListener listener) {
        this.pathRedoUndoCountChangeListener = listener;
    }

    public int getUndoCount() {
        return paths.size();
    }

    /**
     * Removes the last stroke; it is wiped out along its length before it disappears.
     */
    public void undoLast() {
        if (paths.isEmpty()) {
            return;
        }
        if (undoAnimator.isRunning()) {
            undoAnimator.end();
        }
        undoingPath = paths.remove(paths.size() - 1);
        notifyUndoCountChanged();
        undoAnimator.startAnimation(undoingPath, this::invalidate);
    }

    public void undoAll() {
        if (undoAnimator.isRunning()) {
            undoAnimator.end();
        }
        if (paths.isEmpty()) {
            return;
        }
        paths.clear();
        notifyUndoCountChanged();
        invalidate();
    }

    /**
     * Emits the flattened result: the picture at its own size with the strokes and stickers over
     * it, or (with no picture, e.g. over a video) the strokes and stickers alone on a transparent
     * bitmap of the view's size. What is drawn is taken when this is called, so the work may run
     * on another thread.
     */
    public Observable<Bitmap> composeDrawingContent(List<MotionEntity> entities) {
        final List<HistoryPath> pathsToDraw = new ArrayList<>(paths);
        final List<MotionEntity> entitiesToDraw = entities != null ? new ArrayList<>(entities) : new ArrayList<>();
        final Bitmap image = imageBitmap;
        final Matrix viewToImage = new Matrix();
        imageMatrix.invert(viewToImage);
        final int viewWidth = getWidth();
        final int viewHeight = getHeight();
        return Observable.fromCallable(() -> {
            final Bitmap result;
            final Canvas canvas;
            if (BitmapHelper.isValid(image)) {
                result = image.copy(Bitmap.Config.ARGB_8888, true);
                canvas = new Canvas(result);
                canvas.concat(viewToImage);
            } else {
                result = Bitmap.createBitmap(Math.max(1, viewWidth), Math.max(1, viewHeight), Bitmap.Config.ARGB_8888);
                canvas = new Canvas(result);
            }
            for (HistoryPath path : pathsToDraw) {
                path.draw(canvas);
            }
            for (MotionEntity entity : entitiesToDraw) {
                entity.draw(canvas, null);
            }
            return result;
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Strokes keep their place on the picture when the view is resized: they follow the
        // picture's own change of scale and position, or the view's size when there is none.
        if (resizeBehaviour == ResizeBehaviour.FIT_XY && oldw > 0 && oldh > 0 && w > 0 && h > 0) {
            final Matrix scale = new Matrix();
            if (imageBitmap != null) {
                imageMatrix.invert(scale);
                updateImageMatrix();
                scale.postConcat(imageMatrix);
            } else {
                scale.setScale((float) w / oldw, (float) h / oldh);
            }
            for (HistoryPath path : paths) {
                path.transform(scale);
            }
        } else if (resizeBehaviour == ResizeBehaviour.CLEAR && oldw > 0 && oldh > 0) {
            paths.clear();
            notifyUndoCountChanged();
        }
        updateImageMatrix();
    }

    private void updateImageMatrix() {
        imageMatrix.reset();
        if (imageBitmap != null && getWidth() > 0 && getHeight() > 0) {
            final RectF src = new RectF(0, 0, imageBitmap.getWidth(), imageBitmap.getHeight());
            final RectF dst = new RectF(0, 0, getWidth(), getHeight());
            final Matrix.ScaleToFit fit = resizeBehaviour == ResizeBehaviour.CROP ? Matrix.ScaleToFit.FILL : Matrix.ScaleToFit.CENTER;
            imageMatrix.setRectToRect(src, dst, fit);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (BitmapHelper.isValid(imageBitmap)) {
            canvas.drawBitmap(imageBitmap, imageMatrix, bitmapPaint);
        }
        for (HistoryPath path : paths) {
            path.draw(canvas);
        }
        if (undoingPath != null) {
            undoingPath.draw(canvas);
        }
        if (drawingStroke) {
            canvas.drawPath(currentPath, currentPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Disabled means "not in drawing mode": touches go to the views below.
        if (!isEnabled()) {
            return false;
        }
        final float x = event.getX();
        final float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                drawingStroke = true;
                currentPoints.clear();
                currentPoints.add(new Point(x, y));
                currentPath.reset();
                currentPath.moveTo(x, y);
                if (pathDrawnListener != null) {
                    pathDrawnListener.onPathStart();
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!drawingStroke) return true;
                final Point previous = currentPoints.get(currentPoints.size() - 1);
                currentPath.quadTo(previous.x, previous.y, (previous.x + x) / 2f, (previous.y + y) / 2f);
                currentPoints.add(new Point(x, y));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!drawingStroke) return true;
                drawingStroke = false;
                final Point last = currentPoints.get(currentPoints.size() - 1);
                if (last.x != x || last.y != y) {
                    currentPoints.add(new Point(x, y));
                }
                // Each stroke keeps its own paint: the colour may change later and the undo
                // animation changes the paint's effect.
                paths.add(new HistoryPath(currentPoints, new Paint(currentPaint)));
                currentPoints.clear();
                currentPath.reset();
                invalidate();
                if (pathDrawnListener != null) {
                    pathDrawnListener.onNewPathDrawn();
                }
                notifyUndoCountChanged();
                return true;
            default:
                return true;
        }
    }

    private void notifyUndoCountChanged() {
        if (pathRedoUndoCountChangeListener != null) {
            pathRedoUndoCountChangeListener.onUndoCountChanged(paths.size());
        }
    }
}
