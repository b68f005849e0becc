package com.dravedex.http.listener;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The steps of one API call. Every step does nothing by default, so a caller overrides only the
 * ones it needs.
 */
public class EasyApiCallback<T> {

    /**
     * Before the call is sent.
     */
    public void initial() {
    }

    /**
     * Every HTTP reply, before it is judged.
     */
    public void onResponse(Call<T> call, Response<T> response) {
    }

    /**
     * A successful reply.
     */
    public void onCallback(T data) {
    }

    /**
     * A reply that is not a success; body may be null.
     */
    public void onFail(T body) {
    }

    /**
     * No reply (network error, timeout, unreadable body).
     */
    public void onFail(Throwable t) {
    }

    /**
     * After either outcome.
     */
    public void onComplete() {
    }
}
