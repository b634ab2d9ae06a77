/*
 * Shows a mini-program introduction page in a WebView, either the WeChat or the Alipay variant,
 * chosen by the intent's type extra. initData builds and loads the URL and sets up the WebView.
 * The WebView's client sends tel: links to the dialer and keeps all other links inside the view,
 * and a JavaScript object lets the page open the mall screen. While bound, the activity is
 * registered with EventBus and closes itself on two message types.
 */
package com.torroren.business.manager;

import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.me.mall.ui.MallActivity;

import java.util.Date;

import app.event.Message2;

import de.greenrobot.event.EventBus;

public class MiniProgramGuideActivity extends SimpleActivity {

  @BindView(R.id.mini_guide_web)
  public WebView webView;

  @Override
  public int getLayoutId() {
    return R.layout.activity_mini_program_guide;
  }

  @Override
  public void bindViews() {
    super.bindViews();
    // This registration is undone by the unregister in onDestroy, so keep the two calls paired.
    EventBus.getDefault().register(this);
  }

  @Override
  public void initData() {
    String source;
    // Type 0 or a missing extra selects the WeChat source; any other value selects Alipay.
    if (getIntent().getIntExtra("type", 0) == 0) {
      showToast("微信营销版小程序介绍");
      source = "weixin";
    } else {
      showToast("支付宝小程序介绍");
      source = "alipay";
    }
    // The current epoch milliseconds fill the time parameter, so every load requests a distinct
    // URL.
    String url = "https://b.merchant.example/app-service/static/preview/index.html#/support?device=android&source=" + source + "&time=" + new Date().getTime();
    webView.loadUrl(url);
    WebSettings webSettings = webView.getSettings();
    webSettings.setJavaScriptEnabled(true);
    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    webSettings.setUseWideViewPort(true);
    webSettings.setLoadWithOverviewMode(true);
    webSettings.setDefaultTextEncodingName("utf-8");
    webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    webSettings.setLoadsImagesAutomatically(true);
    // Page scripts reach this object as the global sdj, and can call only its @JavascriptInterface
    // methods.
    webView.addJavascriptInterface(new JSHook(), "sdj");
    webView.setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView webView, String s) {
        // Any URL containing tel: opens the dialer. Both branches return true, so the WebView
        // never navigates on its own.
        if (s.contains("tel:")) {
          Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(s));
          startActivity(intent);
        } else {
          webView.loadUrl(s);
        }
        return true;
      }
    });

  }

  public class JSHook {
    @JavascriptInterface
    public void pageTo(String type) {
      Intent intent = new Intent(MiniProgramGuideActivity.this, MallActivity.class);
      intent.putExtra("type", 0);
      startActivity(intent);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * EventBus calls this on the main thread because of its name. Types 151 and 153 close the
   * screen; every other type is ignored.
   */
  public void onEventMainThread(Message2 message) {
    switch (message.getType()) {
      case 151:
      case 153:
        finish();
        break;
    }
  }
}
