/*
 * Handles each queued intent on the IntentService worker thread named Jobs by creating an ApiTool,
 * bound to this service as its context, the first time one is needed; no request is sent here.
 */
package com.dravedex.ksgcarshare.service;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.dravedex.ksgcarshare.http.ApiTool;

public class JobService extends IntentService {

    private ApiTool apiTool;

    public JobService() {
        super("Jobs");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (apiTool == null) {
            apiTool = new ApiTool(this);
        }
    }
}
