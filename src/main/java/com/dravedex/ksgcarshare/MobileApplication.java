/*
 * Process-wide setup and background polling: onCreate initializes logging and the local database,
 * keeps a static instance, and after ten seconds starts a runnable that reposts itself every
 * fifteen seconds, starting JobService on each tick while a user is logged in. It also holds the
 * static visible flag that LaunchActivity sets and reads.
 */
package com.dravedex.ksgcarshare;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.dravedex.database.EasyDB;
import com.dravedex.ksgcarshare.service.JobService;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

public class MobileApplication extends Application {
    private static boolean activityVisible;
    private static MobileApplication instance;
    private Handler handler;


    public static Application getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.addLogAdapter(new AndroidLogAdapter());
        EasyDB.init(this);
        instance = this;
        handler = new RepeatHandler();
        handler.postDelayed(runnable, 10000);
    }

    @Override
    public void onTerminate() {
        handler.removeCallbacks(runnable);
        super.onTerminate();
    }


    private Runnable runnable =new Runnable() {
        @Override
        public void run() {
            if (EasyDB.isLogin()){
                startJob();
            }
            // Rescheduling happens whether or not a user is logged in, so polling picks up a later
            // login on its own.
            handler.postDelayed(this, 15000);
        }
    };

    protected void startJob() {
        Intent i = new Intent();
        i.setClass(this, JobService.class);
        startService(i);
    }

    public static boolean isActivityVisible() {
        return activityVisible;
    }

    public static void activityResumed() {
        activityVisible = true;
    }

    public static void activityPaused() {
        activityVisible = false;
    }

    /**
     * Handles no messages; it serves only as a target for posted runnables.
     */
    public static class RepeatHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
        }
    }


}
