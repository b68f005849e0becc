/*
 * Resizes image files off the main thread and returns the paths of the resized copies.
 * onPreExecute notifies the callback before any work starts. doInBackground resizes each input
 * path with a 1024 by 1024 target and saves the result to internal storage under a random UUID
 * name. onPostExecute then hands the collected paths back on the main thread.
 */
package com.dravedex.ksgcarshare.tool.image;

import android.content.Context;
import android.os.AsyncTask;

import com.dravedex.database.EasyDB;
import com.dravedex.image.resize.ImageResizer;
import com.dravedex.ksgcarshare.tool.FileTool;
import com.dravedex.lib.callback.EasyCallback;

import java.io.File;
import java.util.ArrayList;

public class ResizeImageAsync extends AsyncTask<String,String,ArrayList<String>> {
    private Context context;
    private EasyCallback<ArrayList<String>> easycallback;
    private ArrayList<String> returnFiles;

    public ResizeImageAsync(Context context, EasyCallback<ArrayList<String>> easycallback) {
        this.context = context;
        this.easycallback = easycallback;
        returnFiles = new ArrayList<>();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        easycallback.initCallback();
    }

    @Override
    protected ArrayList<String> doInBackground(String... values) {
        // Produces one output path per input, in the same order as the inputs; an empty argument
        // list returns an empty list.
        for (String value : values) {
            android.graphics.Bitmap fileResized = ImageResizer.resize(new File(value),1024,1024,null);
            String filePath = FileTool.saveToInternalStorage(context, EasyDB.RandUUID(),fileResized);
            returnFiles.add(filePath);
        }
        return returnFiles;
    }

    @Override
    protected void onPostExecute(ArrayList<String> values) {
        super.onPostExecute(values);
        easycallback.callback(values);
    }
}
