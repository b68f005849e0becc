package com.dravedex.lib.callback;

/**
 * Shows and hides a modal progress indicator.
 */
public interface iLoading {
    void showLoading();

    void cancelLoading();
}
