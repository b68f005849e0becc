/*
 * Formats millisecond timestamps as date strings, either directly or from a file's last-modified
 * time, and returns a fixed fallback string when the path does not exist.
 */
package com.dravedex.image.utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    public static String timeFormat(long timestamp, String format){
        // A new formatter is built per call, so concurrent callers share no formatter state.
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        return sdf.format(new Date(timestamp));
    }

    public static String formatPhotoDate(long timestamp){
        return TimeUtils.timeFormat(timestamp, "yyyy-MM-dd");
    }

    public static String formatPhotoDate(String path){
        File f = new File(path);
        if(f.exists()){
            return formatPhotoDate(f.lastModified());
        }
        return "1970-01-01";
    }

}
