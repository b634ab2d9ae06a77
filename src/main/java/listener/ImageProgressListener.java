/*
 * Reports image load progress as current and total counts.
 */
package listener;

import android.view.View;

/**
 * 进度监听
 *
 */
public interface ImageProgressListener {

    void onProgress(String imageUri, View view, int current, int total);
}
