package com.dravedex.ksgcarshare;

import android.os.Looper;
import android.support.v4.app.Fragment;

import com.dravedex.http.listener.EasyApiCallback;
import com.dravedex.ksgcarshare.http.ApiTool;
import com.dravedex.ksgcarshare.http.ServerAddress;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseKsgBase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * A member registered on the backend stand-in, which the app's setting points at, and the app
 * started with MainActivity; open() shows a screen in it.
 */
public final class Session {
    public static final String ID = "A123456789";
    public static final String PASSWORD = "password1";
    public final BackendServer server;
    public MainActivity activity;

    private Session(BackendServer server) {
        this.server = server;
    }

    /** Registers the member; with logIn, also logs in as the log-in screen does, minus the screen. */
    public static Session start(boolean logIn) throws Exception {
        Session session = new Session(BackendServer.start(0));
        System.setProperty(ServerAddress.PROPERTY, session.server.getUrl());
        ApiTool apiTool = new ApiTool(RuntimeEnvironment.getApplication());
        Reply<ResponseKsgBase> reply = new Reply<>();
        apiTool.userRegister("a@example.com", PASSWORD, "王小明", "0912345678", ID, "", "0", reply);
        reply.await();
        if (logIn) {
            reply = new Reply<>();
            apiTool.userLogin(ID, PASSWORD, reply);
            reply.await();
        }
        session.activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return session;
    }

    public void stop() {
        server.stop();
        System.clearProperty(ServerAddress.PROPERTY);
    }

    public void open(Fragment fragment) throws Exception {
        activity.ReplaceFragment(fragment);
        waitFor(fragment.getClass());
    }

    public Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.libContainer);
    }

    public void waitFor(final Class<?> type) throws Exception {
        until(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return type.isInstance(screen()) && screen().isResumed();
            }
        });
    }

    /** Runs the main looper, 100 ms of the clock at a time (searches and delayed work), until done. */
    public static void until(final BooleanSupplier done) throws Exception {
        Idle.until(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return done.getAsBoolean();
            }
        }, 20000);
    }

    /** A callback that a test can wait on; body is the reply when it succeeded. */
    public static class Reply<T> extends EasyApiCallback<T> {
        public T body;
        private boolean done;

        @Override
        public void onCallback(T data) {
            body = data;
        }

        @Override
        public void onComplete() {
            done = true;
        }

        public T await() throws Exception {
            until(new BooleanSupplier() {
                @Override
                public boolean getAsBoolean() {
                    return done;
                }
            });
            return body;
        }
    }
}
