/*
 * Shows the user agreement page in a WebView, under a set title, with its width scaled to fit the
 * screen.
 */
package com.torroren.business.login.ui;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.frame.SimpleActivity;

/**
 * 用户协议
 */
public class UserProtocolActivity extends SimpleActivity {

    @BindView(R.id.user_protocol_web) public WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_protocol;
    }

    @Override
    public void initData() {
        setTitleText("用户协议");
        webView.loadUrl("https://www.merchant.example/protocol.html");
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to another app.
        WebViewClient client = new WebViewClient();
        webView.setWebViewClient(client);
        WebSettings webSettings = webView.getSettings();
        // 自适应屏幕
        webSettings.setUseWideViewPort(true);
        // A wide viewport combined with overview mode zooms the page out so its full width fits
        // the screen.
        webSettings.setLoadWithOverviewMode(true);
        // 设置编码
        webSettings.setDefaultTextEncodingName("utf-8");
        // 设置布局
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 设置支持图片
        webSettings.setLoadsImagesAutomatically(true);
    }

}
