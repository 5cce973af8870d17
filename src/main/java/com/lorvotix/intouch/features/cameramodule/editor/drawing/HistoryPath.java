package com.lorvotix.intouch.features.cameramodule.editor.drawing;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/**
 * One finished stroke: its path, the paint it was drawn with, and its points. A stroke of a single
 * point is drawn as a dot.
 */
public class HistoryPath {
    private final SerializablePath path;
    private final Paint paint;
    private final List<Point> points;
    private final boolean isPoint;

    HistoryPath(List<Point> points, Paint paint) {
        this.points = new ArrayList<>(points);
        this.paint = paint;
        this.isPoint = FreeDrawHelper.isAPoint(points);
        this.path = buildPath(points);
    }

    public SerializablePath getPath() {
        return path;
    }

    public Paint getPaint() {
        return paint;
    }

    boolean isPoint() {
        return isPoint;
    }

    void draw(Canvas canvas) {
        if (isPoint) {
            final Point point = points.get(0);
            final Paint.Style style = paint.getStyle();
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(point.x, point.y, paint.getStrokeWidth() / 2f, paint);
            paint.setStyle(style);
        } else {
            canvas.drawPath(path, paint);
        }
    }

    /**
     * Moves and scales the stroke's points and path, e.g. when the view changes size.
     */
    void transform(Matrix matrix) {
        final float[] xy = new float[2];
        for (Point point : points) {
            xy[0] = point.x;
            xy[1] = point.y;
            matrix.mapPoints(xy);
            point.x = xy[0];
            point.y = xy[1];
        }
        path.transform(matrix);
    }

    /**
     * Quadratic segments through the midpoints of successive points give a smooth line.
     */
    static SerializablePath buildPath(List<Point> points) {
        final SerializablePath path = new SerializablePath();
        if (points.isEmpty()) {
            return path;
        }
        Point previous = points.get(0);
        path.moveTo(previous.x, previous.y);
        if (points.size() == 2) {
            final Point last = points.get(1);
            path.quadTo(previous.x, previous.y, last.x, last.y);
            return path;
        }
        for (int i = 1; i < points.size(); i++) {
            final Point point = points.get(i);
            path.quadTo(previous.x, previous.y, (previous.x + point.x) / 2f, (previous.y + point.y) / 2f);
            previous = point;
        }
        path.lineTo(previous.x, previous.y);
        return path;
    }
}
