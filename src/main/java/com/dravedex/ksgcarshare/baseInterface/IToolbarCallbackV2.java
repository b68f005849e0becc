/*
 * Contract that sets the visibility of a toolbar, of its title and of its title image, each from
 * an int.
 */
package com.dravedex.ksgcarshare.baseInterface;

public interface IToolbarCallbackV2 {
    void setTitleImageVisible(int visibility);

    void setTitleVisible(int visibility);

    void setToolbarVisible(int visibility);
}
