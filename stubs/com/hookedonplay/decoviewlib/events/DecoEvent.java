/*
 * Stand-in for the DecoView charting library's com.hookedonplay.decoviewlib.events.DecoEvent
 * (not served): after a delay, move the series at an index to an end position.
 */
package com.hookedonplay.decoviewlib.events;

public class DecoEvent {
    public final float endPosition;
    public final int index;
    public final long delay;

    private DecoEvent(Builder builder) {
        endPosition = builder.endPosition;
        index = builder.index;
        delay = builder.delay;
    }

    public static class Builder {
        private final float endPosition;
        private int index;
        private long delay;

        public Builder(float endPosition) {
            this.endPosition = endPosition;
        }

        public Builder setIndex(int index) {
            this.index = index;
            return this;
        }

        public Builder setDelay(long delay) {
            this.delay = delay;
            return this;
        }

        public DecoEvent build() {
            return new DecoEvent(this);
        }
    }
}
