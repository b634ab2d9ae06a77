package com.torroren.business.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.yalantis.ucrop.UCrop;

/**
 * The crop step of the older photo screens (UCrop): the result arrives in onActivityResult under
 * REQUEST_CROP, and getOutput reads the cropped image's uri from it.
 */
public class CropUtil {

    public static final int REQUEST_CROP = 6709;

    public static void start(Activity activity, Uri source, Uri output, int x, int y) {
        UCrop.of(source, output).withAspectRatio(x, y).start(activity, REQUEST_CROP);
    }

    public static Uri getOutput(Intent result) {
        return UCrop.getOutput(result);
    }

    public static Uri getOutputFile(Intent result) {
        return getOutput(result);
    }

    public static Uri getOutputUri(Intent result) {
        return getOutput(result);
    }
}
