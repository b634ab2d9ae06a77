/*
 * Launches the uCrop cropping screen for an image Uri with fixed options and a fixed output file
 * in the activity's cache directory. startCrop is the square case of startCropWithRatio, and uCrop
 * delivers the cropped result back to the calling activity through its activity-result flow.
 */
package app.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.content.ContextCompat;

import com.torroren.business.R;
import com.yalantis.ucrop.UCrop;

import java.io.File;

/**
 * Crop Utils
 */
public class CropUtil {

    /**
     * Base name of the output file. Every crop writes to the same cache path, so a new crop
     * replaces the previous result.
     */
    public static final String FILE_NAME = "SampleCropImage";

    public static void startCrop(Activity activity, Uri uri) {
        // 375:375 reduces to 1:1, so the crop frame is square.
        startCropWithRatio(activity, uri, 375, 375);
    }

    public static void startCropWithRatio(Activity activity, Uri uri, int ratioX, int ratioY) {

        UCrop.Options op = new UCrop.Options();
        op.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        op.setCompressionQuality(90);
        op.setToolbarColor(ContextCompat.getColor(activity, R.color.blue));
        op.setStatusBarColor(ContextCompat.getColor(activity, R.color.blue));
        // Hides uCrop's bottom control bar.
        op.setHideBottomControls(true);

        // Output goes to cacheDir/FILE_NAME.png. withAspectRatio fixes the frame to ratioX:ratioY,
        // and start launches the crop activity from the given activity.
        UCrop.of(uri, Uri.fromFile(new File(activity.getCacheDir(), FILE_NAME + ".png")))
                .withAspectRatio(ratioX, ratioY)
                .withOptions(op)
                .start(activity);
    }

}
