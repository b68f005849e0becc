/*
 * Stand-in for the BLE client library (com.dravedex.bluetooth.library, not in the first commit):
 * told how a BluetoothClient.search goes: started, each device found, then stopped when its time is
 * up or canceled by stopSearch.
 */
package com.dravedex.bluetooth.library.search.response;

import com.dravedex.bluetooth.library.search.SearchResult;

public interface SearchResponse {
    void onSearchStarted();

    void onDeviceFounded(SearchResult device);

    void onSearchStopped();

    void onSearchCanceled();
}
