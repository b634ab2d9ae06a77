/*
 * The screen sets no layout and lives only while the share info request runs. Success opens the
 * system share chooser, and both success and error close the screen.
 */
package com.torroren.business.activity;

import android.content.Intent;
import android.os.Bundle;

import com.torroren.business.bean.ShareInfo;

import app.adapter.BaseResultObserver;
import app.adapter.ResponseTransformer;
import app.api.TechApi;
import app.util.ApiClient;
import app.util.PrefsUtil;
import io.reactivex.disposables.Disposable;

/**
 * 分享店铺: fetches the shop's share text and link and hands them to the device's share sheet,
 * then closes.
 */
public class MeShareActivity extends BaseActivity {

    /**
     * Kept so onDestroy can dispose of the request if the screen closes before the reply arrives.
     */
    private Disposable request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        request = ApiClient.createService(TechApi.class)
                .getShareInfo(PrefsUtil.getShopId())
                .compose(new ResponseTransformer<ShareInfo>())
                .subscribeWith(new BaseResultObserver<ShareInfo>() {
                    @Override
                    public void onSuccess(ShareInfo info) {
                        Intent send = new Intent(Intent.ACTION_SEND);
                        send.setType("text/plain");
                        send.putExtra(Intent.EXTRA_SUBJECT, info.title);
                        // The shared text is the content, a newline, then the app link.
                        send.putExtra(Intent.EXTRA_TEXT, info.content + "\n" + info.appUrl);
                        startActivity(Intent.createChooser(send, "分享到"));
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's error handling runs before the screen closes.
                        super.onError(e);
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        request.dispose();
    }
}
