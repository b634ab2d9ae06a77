/*
 * Stand-in for BGAQRCode's ZBarView (not served by any registry reachable here): the ZBar-backed
 * scanner view, here the plain QRCodeView stand-in.
 */
package cn.bingoogolapple.qrcode.zbar;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZBarView extends QRCodeView {

    public ZBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
