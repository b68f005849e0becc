/*
 * Stand-in for the BLE client library (com.dravedex.bluetooth.library, not in the first commit):
 * what BluetoothClient.search looks for: BLE devices, for a duration in ms.
 */
package com.dravedex.bluetooth.library.search;

public class SearchRequest {
    private final int duration;

    private SearchRequest(int duration) {
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }

    public static class Builder {
        private int duration;

        public Builder searchBluetoothLeDevice(int duration) {
            this.duration += duration;
            return this;
        }

        public SearchRequest build() {
            return new SearchRequest(duration);
        }
    }
}
