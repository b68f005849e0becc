package com.dravedex.lib.callback;

/**
 * The steps of a piece of work with one result. Every step does nothing by default.
 */
public class EasyCallback<T> {

    /**
     * Before the work starts.
     */
    public void initCallback() {
    }

    /**
     * The result.
     */
    public void callback(T data) {
    }

    public void onFail() {
    }
}
