/*
 * Shared constants: a dialog fragment tag, four key names for ID card and driver license image
 * paths, and the request code RequestImage.
 */
package com.dravedex.ksgcarshare.receiver.action;

public class CommonValue {

    public static final String DialogFragmentTag = "DialogFragmentTag";

    public static final String IdCardImagePath = "IdCardImagePath";

    public static final String IdCardImage2Path = "IdCardImage2Path";

    public static final String DriverLicenseImagePath = "DriverLicenseImagePath";

    public static final String DriverLicenseImage2Path = "DriverLicenseImage2Path";


    public static final int RequestImage = 1;

}
