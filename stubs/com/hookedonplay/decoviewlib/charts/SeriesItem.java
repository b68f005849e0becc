/*
 * Stand-in for the DecoView charting library's com.hookedonplay.decoviewlib.charts.SeriesItem
 * (not served): one arc of a DecoView, with its colour, range, starting value, line width and
 * how it moves (interpolator, duration, direction).
 */
package com.hookedonplay.decoviewlib.charts;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/**
 * Holds one arc's settings, which Builder.build copies from the builder. A Builder starts at range
 * 0 to 100 with value 0, line width 30, linear motion over 1000 ms and clockwise, and each setter
 * overwrites one of these.
 */
public class SeriesItem {
    public final int color;
    public final float minValue;
    public final float maxValue;
    public final float initialValue;
    public final float lineWidth;
    public final Interpolator interpolator;
    public final long spinDuration;
    public final boolean spinClockwise;

    private SeriesItem(Builder builder) {
        color = builder.color;
        minValue = builder.minValue;
        maxValue = builder.maxValue;
        initialValue = builder.initialValue;
        lineWidth = builder.lineWidth;
        interpolator = builder.interpolator;
        spinDuration = builder.spinDuration;
        spinClockwise = builder.spinClockwise;
    }

    public static class Builder {
        private final int color;
        private float minValue = 0;
        private float maxValue = 100;
        private float initialValue = 0;
        private float lineWidth = 30;
        private Interpolator interpolator = new LinearInterpolator();
        private long spinDuration = 1000;
        private boolean spinClockwise = true;

        public Builder(int color) {
            this.color = color;
        }

        public Builder setRange(float minValue, float maxValue, float initialValue) {
            this.minValue = minValue;
            this.maxValue = maxValue;
            this.initialValue = initialValue;
            return this;
        }

        public Builder setLineWidth(float lineWidth) {
            this.lineWidth = lineWidth;
            return this;
        }

        public Builder setInterpolator(Interpolator interpolator) {
            this.interpolator = interpolator;
            return this;
        }

        public Builder setSpinDuration(long spinDuration) {
            this.spinDuration = spinDuration;
            return this;
        }

        public Builder setSpinClockwise(boolean spinClockwise) {
            this.spinClockwise = spinClockwise;
            return this;
        }

        public SeriesItem build() {
            return new SeriesItem(this);
        }
    }
}
