/*
 * Stand-in for BGAQRCode's QRCodeView (not served by any registry reachable here): a scanner view.
 * This stand-in has no camera preview and no code decoder, so it draws nothing more than a plain
 * view: starting the camera reports onScanQRCodeOpenCameraError to the delegate, and decoding a
 * picture finds nothing.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.List;

public abstract class QRCodeView extends FrameLayout {

    /** Told of a scanned code, or that the camera could not be used. */
    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }

    protected Delegate mDelegate;
    protected BarcodeType mBarcodeType = BarcodeType.HIGH_FREQUENCY;
    protected boolean mSpotting;
    protected boolean mShowScanRect;
    private final Handler main = new Handler(Looper.getMainLooper());

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void setType(BarcodeType barcodeType, List<?> formats) {
        mBarcodeType = barcodeType;
    }

    /** There is no camera preview here: the delegate is told the camera cannot be opened. */
    public void startCamera() {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (mDelegate != null) {
                    mDelegate.onScanQRCodeOpenCameraError();
                }
            }
        });
    }

    public void stopCamera() {
        mSpotting = false;
    }

    public void showScanRect() {
        mShowScanRect = true;
    }

    public void startSpot() {
        mSpotting = true;
    }

    public void startSpotAndShowRect() {
        showScanRect();
        startSpot();
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    /** No decoder here: a picture yields no code, and the delegate is not called. */
    public void decodeQRCode(String picturePath) {
    }
}
