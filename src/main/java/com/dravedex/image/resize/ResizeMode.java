package com.dravedex.image.resize;

/**
 * How ImageResizer fits an image into the requested size.
 */
public enum ResizeMode {
    /**
     * Keeps the proportions and fits the whole image inside the size. Images that already fit
     * are left as they are.
     */
    AUTOMATIC
}
