package com.torroren.business.view;

import android.content.Intent;
import android.net.Uri;

/**
 * The crop result reader of CropUtil, under the name one older screen uses.
 */
public class CropHelper {

    public static Uri getOutput(Intent result) {
        return CropUtil.getOutput(result);
    }
}
