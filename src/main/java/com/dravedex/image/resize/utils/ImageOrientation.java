package com.dravedex.image.resize.utils;

public enum ImageOrientation {
    PORTRAIT, LANDSCAPE;

    // Return ImageOrientation based on given width & height
    public static ImageOrientation getOrientation(int width, int height){
        if(width >= height) {
            return LANDSCAPE;
        } else {
            return PORTRAIT;
        }
    }

}
