/*
 * Stand-in for the DecoView charting library's com.hookedonplay.decoviewlib.DecoView (not
 * served): a view that keeps its series (arcs) and events and draws each series as an arc from
 * the top of a ring, over configureAngles' total angle, as far as its value lies in its range.
 * An event moves its series' value to the end position after its delay, with the series'
 * interpolator and spin duration.
 */
package com.hookedonplay.decoviewlib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;

import java.util.ArrayList;
import java.util.List;

public class DecoView extends View {
    private final List<SeriesItem> series = new ArrayList<>();
    private final List<Float> values = new ArrayList<>();
    private final List<DecoEvent> events = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int totalAngle = 360;
    private int rotateAngle = 0;

    /**
     * Only the View's own attributes take effect here; the layout attributes that the library's
     * DecoView reads, such as its line width and angles, are ignored.
     */
    public DecoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void deleteAll() {
        handler.removeCallbacksAndMessages(null);
        series.clear();
        values.clear();
        events.clear();
        invalidate();
    }

    public void configureAngles(int totalAngle, int rotateAngle) {
        this.totalAngle = totalAngle;
        this.rotateAngle = rotateAngle;
        invalidate();
    }

    public int addSeries(SeriesItem item) {
        series.add(item);
        values.add(item.initialValue);
        invalidate();
        return series.size() - 1;
    }

    public void executeReset() {
        for (int i = 0; i < series.size(); i++) {
            values.set(i, series.get(i).initialValue);
        }
        invalidate();
    }

    public void addEvent(final DecoEvent event) {
        events.add(event);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (event.index < 0 || event.index >= series.size()) {
                    return;
                }
                SeriesItem item = series.get(event.index);
                ValueAnimator animator = ValueAnimator.ofFloat(values.get(event.index), event.endPosition);
                animator.setInterpolator(item.interpolator);
                animator.setDuration(item.spinDuration);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        if (event.index < values.size()) {
                            values.set(event.index, (Float) animation.getAnimatedValue());
                            invalidate();
                        }
                    }
                });
                animator.start();
            }
        }, event.delay);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        for (int i = 0; i < series.size(); i++) {
            SeriesItem item = series.get(i);
            float inset = item.lineWidth / 2;
            oval.set((getWidth() - size) / 2 + inset, (getHeight() - size) / 2 + inset,
                    (getWidth() + size) / 2 - inset, (getHeight() + size) / 2 - inset);
            float range = item.maxValue - item.minValue;
            float fraction = range == 0 ? 0 : (values.get(i) - item.minValue) / range;
            float sweep = totalAngle * Math.max(0, Math.min(1, fraction));
            paint.setColor(item.color);
            paint.setStrokeWidth(item.lineWidth);
            canvas.drawArc(oval, -90 + rotateAngle, item.spinClockwise ? sweep : -sweep, false, paint);
        }
    }
}
