/*
 * A custom view that draws a square grid of circles and records the order in which a finger passes
 * over them. Touch events feed touchAt, which uses hitPoint to add each newly reached point to the
 * shared selected list. onDraw draws a line through those points, plus a trailing segment to the
 * finger while touching. The example methods fill the same list from code, either at once or
 * through delayed posts on a main-thread Handler. clearImage, a new touch and detaching each
 * remove those pending posts.
 */
package com.telnevel.alarmclock.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.telnevel.alarmclock.R;

import java.util.ArrayList;
import java.util.List;

/**
 * An n×n lock pattern grid. Points are numbered row by row from 1. A drawn pattern is reported on
 * finger up as the touched numbers joined, e.g. "12369"; while isPreview is true touch is ignored.
 */
public class LockPatternView extends View {
    /**
     * Grid side. The constructor and setNum keep it at least 1, so num * num and the divisions by
     * num never see zero.
     */
    private int num = 3;
    /**
     * Radius from XML. A value of 0 or less makes radius() derive it from the cell size.
     */
    private float circleRadius = 0f;
    private boolean isPreview = false;

    /** 0-based indices of the points on the path, in order. */
    private final List<Integer> selected = new ArrayList<>();
    /**
     * True from a down event until its up or cancel. Move and up events are ignored while false,
     * and onDraw draws the segment to the finger only while true.
     */
    private boolean touching = false;
    /**
     * Position of the last handled event, used by onDraw for the trailing segment.
     */
    private float fingerX;
    private float fingerY;

    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * Runs the delayed steps of showExamplePatternDynamic.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private OnPatternChangeListener listener;

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LockPatternView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            // Attributes are read only when the view is inflated with attributes. Otherwise num
            // stays 3, the radius is derived and preview is off.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LockPatternView, defStyleAttr, 0);
            circleRadius = a.getDimension(R.styleable.LockPatternView_circleRadius, 0f);
            isPreview = a.getBoolean(R.styleable.LockPatternView_isPreview, false);
            num = Math.max(1, a.getInt(R.styleable.LockPatternView_num, 3));
            a.recycle();
        }
        // Stroke widths are given in dp and scaled by display density, e.g. 2 dp becomes 6 px at
        // density 3.
        float density = getResources().getDisplayMetrics().density;
        normalPaint.setStyle(Paint.Style.STROKE);
        normalPaint.setStrokeWidth(2 * density);
        normalPaint.setColor(Color.parseColor("#CCCCCC"));
        selectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setColor(Color.parseColor("#1DB17B"));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(4 * density);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setColor(Color.parseColor("#1DB17B"));
    }

    public interface OnPatternChangeListener {
        void onPatternStarted(boolean isStarted);

        void onPatternChange(String pattern);
    }

    public void setOnPatternChangeListener(OnPatternChangeListener listener) {
        this.listener = listener;
    }

    /** Makes an n×n grid and clears the path. */
    public void setNum(int n) {
        num = Math.max(1, n);
        // Old indices would map to other positions, or fall outside a smaller grid, so the path is
        // cleared.
        clearImage();
    }

    public int getNum() {
        return num;
    }

    public boolean isPreview() {
        return isPreview;
    }

    /** While true, touch input is ignored. */
    public void setPreview(boolean preview) {
        isPreview = preview;
        if (preview) {
            // Only the current touch ends; the selected points are kept.
            touching = false;
        }
    }

    /** Draws the path through the given 1-based points at once. */
    public void showExamplePattern(int[] points) {
        clearImage();
        if (points == null) {
            return;
        }
        for (int p : points) {
            // Converts 1-based input to 0-based. addPoint drops out-of-range and repeated points,
            // e.g. {1, 5, 5, 0} selects only indices 0 and 4.
            addPoint(p - 1);
        }
        invalidate();
    }

    /** Draws the path point by point, one point every intervalMs, the first at once. */
    public void showExamplePatternDynamic(int[] points, long intervalMs) {
        clearImage();
        if (points == null) {
            return;
        }
        for (int i = 0; i < points.length; i++) {
            final int index = points[i] - 1;
            // Step i runs after i * intervalMs, e.g. at 0, 500 and 1000 ms for three points with
            // an interval of 500.
            handler.postDelayed(() -> {
                addPoint(index);
                invalidate();
            }, i * intervalMs);
        }
    }

    /** Clears the path and any example still being drawn. */
    public void clearImage() {
        // Pending dynamic steps would otherwise add points back after the clear.
        handler.removeCallbacksAndMessages(null);
        selected.clear();
        touching = false;
        invalidate();
    }

    private void addPoint(int index) {
        // Keeps each index inside the grid and adds each point at most once.
        if (index >= 0 && index < num * num && !selected.contains(index)) {
            selected.add(index);
        }
    }

    private float cellSize() {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Cells are square and sized by the smaller padded side, e.g. a 300×400 content area with
        // num 3 gives 100-px cells.
        return Math.min(w, h) / (float) num;
    }

    private float centerX(int index) {
        float cell = cellSize();
        // The grid is centred: the space left over beyond cell * num is split evenly between both
        // sides.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - cell * num) / 2f;
        // Column is index % num, and the centre sits half a cell in, e.g. index 5 on a 3-grid is
        // column 2.
        return left + cell * (index % num) + cell / 2f;
    }

    private float centerY(int index) {
        float cell = cellSize();
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - cell * num) / 2f;
        // Row is index / num, e.g. index 5 on a 3-grid is row 1.
        return top + cell * (index / num) + cell / 2f;
    }

    private float radius() {
        float cell = cellSize();
        // Without an XML radius the circle is a fifth of the cell. Either way it is capped at 40%
        // of the cell, so neighbouring circles never overlap.
        float r = circleRadius > 0 ? circleRadius : cell / 5f;
        return Math.min(r, cell * 0.4f);
    }

    /** The unvisited point within the hit radius of (x, y), or -1. */
    private int hitPoint(float x, float y) {
        float cell = cellSize();
        // Before layout the cell size is 0 or negative, so nothing can be hit.
        if (cell <= 0) {
            return -1;
        }
        // The hit radius is at least a third of a cell and at most half, e.g. 100-px cells with a
        // 20-px radius give 33.3 px. The cap keeps the hit areas of neighbours from overlapping.
        float hit = Math.min(Math.max(radius(), cell / 3f), cell / 2f);
        for (int i = 0; i < num * num; i++) {
            // Visited points are skipped, so passing over one again adds nothing.
            if (selected.contains(i)) {
                continue;
            }
            float dx = x - centerX(i);
            float dy = y - centerY(i);
            if (dx * dx + dy * dy <= hit * hit) {
                return i;
            }
        }
        return -1;
    }

    private void touchAt(float x, float y) {
        int hit = hitPoint(x, y);
        if (hit >= 0) {
            // The start callback fires only for the first point of a gesture. A down event that
            // misses every point defers it until the finger reaches one.
            boolean first = selected.isEmpty();
            selected.add(hit);
            if (first && listener != null) {
                listener.onPatternStarted(true);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isPreview || !isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture stops any example still animating and replaces the old path.
                handler.removeCallbacksAndMessages(null);
                selected.clear();
                touching = true;
                touchAt(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                if (!touching) {
                    return false;
                }
                // Batched intermediate positions are checked too, so a fast swipe still picks up
                // the points it crossed.
                for (int h = 0; h < event.getHistorySize(); h++) {
                    touchAt(event.getHistoricalX(h), event.getHistoricalY(h));
                }
                touchAt(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                if (!touching) {
                    return false;
                }
                touchAt(event.getX(), event.getY());
                touching = false;
                // A gesture that hit no point reports nothing. Each index becomes its 1-based
                // number, so on grids wider than 3 the points from 10 upward add two digits each.
                if (!selected.isEmpty() && listener != null) {
                    StringBuilder pattern = new StringBuilder();
                    for (int i : selected) {
                        pattern.append(i + 1);
                    }
                    listener.onPatternChange(pattern.toString());
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture clears the path and reports nothing.
                touching = false;
                selected.clear();
                break;
            default:
                return false;
        }
        // Recorded only for handled events; onDraw uses it as the end of the trailing segment.
        fingerX = event.getX();
        fingerY = event.getY();
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until the view has a positive content size.
        if (cellSize() <= 0) {
            return;
        }
        float r = radius();
        if (!selected.isEmpty()) {
            // The shared Path is reset on each draw; otherwise earlier lines would pile up.
            path.reset();
            path.moveTo(centerX(selected.get(0)), centerY(selected.get(0)));
            for (int i = 1; i < selected.size(); i++) {
                path.lineTo(centerX(selected.get(i)), centerY(selected.get(i)));
            }
            if (touching) {
                path.lineTo(fingerX, fingerY);
            }
            canvas.drawPath(path, linePaint);
        }
        // Circles are drawn after the line, so they cover its ends at each point.
        for (int i = 0; i < num * num; i++) {
            float cx = centerX(i);
            float cy = centerY(i);
            if (selected.contains(i)) {
                canvas.drawCircle(cx, cy, r, selectedPaint);
            } else {
                canvas.drawCircle(cx, cy, r, normalPaint);
                // An unselected point is an outer ring with an inner ring a quarter of its radius.
                canvas.drawCircle(cx, cy, r / 4f, normalPaint);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops pending example steps from running on a detached view.
        handler.removeCallbacksAndMessages(null);
    }
}
