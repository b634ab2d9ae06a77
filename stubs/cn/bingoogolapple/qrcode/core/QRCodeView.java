/*
 * Stand-in for BGAQRCode's QRCodeView (not served by any registry reachable here): a scanner view.
 * This stand-in has no camera preview and no code decoder, so it draws nothing more than a plain
 * view: starting the camera reports onCameraError to the delegate, and decoding a picture finds
 * nothing. The one-letter methods are the names under which the app's shrunk callers reach the
 * same members.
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
        void onScanSuccess(String result);

        void onCameraError();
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

    public void a(Delegate delegate) {
        setDelegate(delegate);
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
                    mDelegate.onCameraError();
                }
            }
        });
    }

    public void m() {
        startCamera();
    }

    public void stopCamera() {
        mSpotting = false;
    }

    public void p() {
        stopCamera();
    }

    public void showScanRect() {
        mShowScanRect = true;
    }

    public void b() {
        showScanRect();
    }

    public void startSpot() {
        mSpotting = true;
    }

    public void n() {
        startSpot();
    }

    public void startSpotAndShowRect() {
        showScanRect();
        startSpot();
    }

    public void o() {
        startSpotAndShowRect();
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    public void i() {
        onDestroy();
    }

    /** No decoder here: a picture yields no code, and the delegate is not called. */
    public void decodeQRCode(String picturePath) {
    }
}
