/*
 * Wraps one Retrofit service interface S for a subclass that supplies the base address and may
 * change the timeouts. The constructor builds the OkHttp client, the Retrofit instance and the
 * service proxy once, so every call made through getServices shares them. runCall sends a call
 * asynchronously and drives an EasyApiCallback through its steps. Every step after initial runs on
 * the main thread, because the callback executor posts each one to the main looper.
 */
package com.dravedex.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dravedex.http.listener.EasyApiCallback;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit service S: base address from initUrl(), JSON bodies through Gson, OkHttp
 * with the connect and write timeouts below. Replies are delivered on the main thread.
 */
public abstract class BaseApiTool<S> {
    private final Context context;
    private final S services;

    /**
     * initUrl and the two timeout getters are called from here, before a subclass constructor has
     * run, so their overrides must not depend on the subclass's own fields.
     */
    public BaseApiTool(Context context, Class<S> service) {
        this.context = context;
        final Handler main = new Handler(Looper.getMainLooper());
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(getConnectTimeOutSeconds(), TimeUnit.SECONDS)
                .writeTimeout(getWriteTimeOutSeconds(), TimeUnit.SECONDS)
                .build();
        // Retrofit rejects a base address whose path does not end in "/", so initUrl must return
        // one that does.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(initUrl())
                .client(client)
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        main.post(command);
                    }
                })
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        services = retrofit.create(service);
    }

    protected abstract String initUrl();

    protected int getConnectTimeOutSeconds() {
        return 30;
    }

    protected int getWriteTimeOutSeconds() {
        return 30;
    }

    protected S getServices() {
        return services;
    }

    protected Context getContext() {
        return context;
    }

    /**
     * Sends the call; a 2xx reply goes to onCallback, any other to onFail(body), no reply to
     * onFail(Throwable); onComplete follows either.
     */
    protected <T> void runCall(Call<T> call, final EasyApiCallback<T> callback) {
        // initial runs on the calling thread before enqueue, so it always comes before any other
        // step.
        callback.initial();
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                callback.onResponse(call, response);
                if (response.isSuccessful()) {
                    callback.onCallback(response.body());
                } else {
                    callback.onFail(response.body());
                }
                callback.onComplete();
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                callback.onFail(t);
                callback.onComplete();
            }
        });
    }
}
