/*
 * Shows a web rich-text editor page in a WebView, passing it the title, starting content and
 * editable flag taken from the intent extras. The page returns the edited HTML through the
 * JavaScript object "sdj", whose getContent sets an OK result with a "content" extra and closes
 * the screen. When the page asks for a file, the WebView's callback is stored in a current slot
 * and a pending slot, and a photo-select dialog is shown. onActivityResult then answers the
 * callback with a picked file (request code 2) or with the temp-file photo (request code 1). A
 * result other than OK, or dialog result 0, answers null.
 */
package com.torroren.business.manager.card.ui;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.torroren.business.App;
import com.torroren.business.R;
import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.manager.project.ui.SelectPhotoDialogFragment;

import app.util.DialogLauncher;
import app.util.FormatUtils;

public class CardDescriptionActivity extends SimpleActivity implements
        SelectPhotoDialogFragment.ResultListener {

    @BindView(R.id.card_description_web) public WebView webView;

    /**
     * Single-Uri callback used by the openFileChooser overloads; the array callback comes from
     * onShowFileChooser.
     */
    public ValueCallback<Uri> uriCallback;
    public ValueCallback<Uri[]> uriArrayCallback;
    /**
     * The pending slots keep the last callback handed over, and the result handlers fall back to
     * them when the current slot is empty; nothing in this class clears them.
     */
    public ValueCallback<Uri> pendingUriCallback;
    public ValueCallback<Uri[]> pendingUriArrayCallback;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any result other than OK, whatever the request code, answers null to each waiting
        // callback and clears it, so the page's file request is finished.
        if (resultCode != RESULT_OK) {
            if (uriCallback != null) {
                uriCallback.onReceiveValue(null);
                uriCallback = null;
            }
            if (uriArrayCallback != null) {
                uriArrayCallback.onReceiveValue(null);
                uriArrayCallback = null;
            }
        } else if (requestCode == 2) {
            // file picked
            if (uriCallback == null) uriCallback = pendingUriCallback;
            if (uriArrayCallback == null) uriArrayCallback = pendingUriArrayCallback;
            // Nothing to answer when neither the current slots nor the pending slots hold a
            // callback.
            if (uriCallback == null && uriArrayCallback == null) return;
            Uri u = null;
            if (intent != null) u = intent.getData();
            if (uriArrayCallback != null) {
                // Reached only with RESULT_OK, so handleFileChooserResult builds the Uri list from
                // the intent.
                handleFileChooserResult(requestCode, resultCode, intent);
            } else if (uriCallback != null) {
                uriCallback.onReceiveValue(u);
                uriCallback = null;
            }
        } else if (requestCode == 1) {
            // photo taken into the app's temp file
            if (uriCallback == null) uriCallback = pendingUriCallback;
            if (uriArrayCallback == null) uriArrayCallback = pendingUriArrayCallback;
            if (uriCallback == null && uriArrayCallback == null) return;
            // A camera result is read from App.tempFile, not from the returned intent.
            Uri u = Uri.fromFile(App.tempFile);
            if (uriArrayCallback != null) {
                uriArrayCallback.onReceiveValue(new Uri[] {u});
                uriArrayCallback = null;
            } else if (uriCallback != null) {
                uriCallback.onReceiveValue(u);
                uriCallback = null;
            }
        }
    }

    @TargetApi(21)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {
        // Falls back to the pending callback, as onActivityResult does.
        if (uriArrayCallback == null) uriArrayCallback = pendingUriArrayCallback;
        if (uriArrayCallback == null) return;
        if (resultCode == RESULT_OK) {
            Uri[] uris = null;
            // With no intent, the result is taken to be the photo in App.tempFile.
            if (intent == null) {
                // If there is not data, then we may have taken a photo
                uris = new Uri[] {Uri.fromFile(App.tempFile)};
            } else {
                String d = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // Multiple selection produces one Uri per clip item.
                if (clipData != null) {
                    uris = new Uri[clipData.getItemCount()];
                    for (int i=0; i<clipData.getItemCount(); i++) {
                        ClipData.Item it = clipData.getItemAt(i);
                        uris[i] = it.getUri();
                    }
                }
                // A non-null data string replaces the clip list with that single Uri; for example,
                // a 3-item clip plus a data string yields a one-element array.
                if (d != null) uris = new Uri[] {Uri.parse(d)};
            }
            // uris stays null when the intent carries neither a clip nor a data string, and that
            // null is what gets passed.
            uriArrayCallback.onReceiveValue(uris);
        }
        // Cleared on every path so that the same callback is not answered twice through this slot.
        uriArrayCallback = null;
    }

    @Override
    public void onResult(int result) {
        // Only result 0 answers null here; any other result leaves the callbacks waiting for
        // onActivityResult.
        switch (result) {
            case 0:
                if (uriCallback != null) {
                    uriCallback.onReceiveValue(null);
                    uriCallback = null;
                }
                if (uriArrayCallback != null) {
                    uriArrayCallback.onReceiveValue(null);
                    uriArrayCallback = null;
                }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_description;
    }

    @Override
    public void initData() {
        // A missing title becomes "", which selects the default title on the next line.
        final String title = FormatUtils.nullToEmpty(getIntent().getStringExtra("title"));
        initTitleBar("".equals(title) ? "详细说明" : title);
        final String content = FormatUtils.nullToEmpty(getIntent().getStringExtra("content"));
        // Without the extra, the page opens in edit mode.
        final boolean editable = getIntent().getBooleanExtra("editable", true);
        String url = "https://b.example/editor-service/static";
        // The page reads its limits, the starting content and the editable flag from the query in
        // the URL fragment. The content goes percent-encoded, so that its &, # and % stay in it.
        url += "/preview/index.html#/rich-editor?maxImgSum=30&maxTextSum=3000&content="
                + Uri.encode(content) + "&editable=" + editable + "&device=android";
        webView.loadUrl(url);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadsImagesAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);

        // Exposes JSHook to the page as window.sdj; only its @JavascriptInterface methods can be
        // called from script.
        webView.addJavascriptInterface(new JSHook(), "sdj");

        webView.setWebChromeClient(new WebChromeClient() {

            // Older WebView versions call the openFileChooser overloads by name; they carry no
            // @Override because WebChromeClient's public API does not declare them.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                uriCallback = uploadMsg;
                pendingUriCallback = uriCallback;
                DialogLauncher.showSelectPhotoDialog(CardDescriptionActivity.this,
                        CardDescriptionActivity.this);
            }

            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> valueCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {
                uriArrayCallback = valueCallback;
                pendingUriArrayCallback = valueCallback;
                DialogLauncher.showSelectPhotoDialog(CardDescriptionActivity.this,
                        CardDescriptionActivity.this);
                // Returning true tells the WebView that this code will answer valueCallback.
                return true;
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
                uriCallback = valueCallback;
                pendingUriCallback = uriCallback;
                DialogLauncher.showSelectPhotoDialog(CardDescriptionActivity.this,
                        CardDescriptionActivity.this);
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback,
                                        String acceptType,
                                        String capture) {
                uriCallback = valueCallback;
                pendingUriCallback = uriCallback;
                DialogLauncher.showSelectPhotoDialog(CardDescriptionActivity.this,
                        CardDescriptionActivity.this);
            }

        });
    }

    public class JSHook {
        @JavascriptInterface
        public void getContent(String htmlContent) {
            Intent i = new Intent();
            i.putExtra("content", htmlContent);
            // The caller reads the HTML from the "content" extra of an OK result.
            setResult(RESULT_OK, i);
            finish();
        }
    }

}
