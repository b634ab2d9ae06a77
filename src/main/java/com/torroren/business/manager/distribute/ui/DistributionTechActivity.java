/*
 * Lists the technicians taking part in distribution as a searchable, paged list, and shares one
 * technician's mini program card through the WeChat open SDK. The base LoadPagerActivity drives
 * loading through the DistributionTechPagedList presenter and calls back into initRecycler and
 * onEmptyShown. This class wires the search box to the presenter's keyword, the banner to a
 * preview screen and item taps to the detail screen. EventBus messages arrive on the main thread
 * and either reload the list or start a share. A share fetches share info from TechApi and then
 * sends a mini program request through the api field, so bindViews must have run first.
 */
package com.torroren.business.manager.distribute.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import io.reactivex.functions.Consumer;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.DistributionTech;
import com.torroren.business.bean.ShareInfo;
import com.torroren.business.frame.LoadPagerActivity;
import com.torroren.business.manager.market.ui.MarketPreviewActivity;
import com.torroren.business.manager.tech.ui.TechAddActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.autolayout.AutoRelativeLayout;

import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;
import com.jakewharton.rxbinding2.widget.RxTextView;

import app.api.TechApi;

import app.distribute.DistributionTechAdapter;

import java.util.concurrent.TimeUnit;

import app.sectionadapter.BaseListAdapter;

import app.distribution.DistributionTechContract;
import app.distribution.DistributionTechPagedList;

import app.util.ApiClient;
import app.util.ImageLoader;
import app.util.PrefsUtil;
import app.util.FormatUtils;

import de.greenrobot.event.EventBus;

import app.adapter.ResponseTransformer;
import app.adapter.BaseResultObserver;

import app.event.Message2;

/**
 * 分销-技师界面
 */
public class DistributionTechActivity extends LoadPagerActivity<DistributionTechContract.Presenter,
        DistributionTech> implements DistributionTechContract.View {

    /**
     * Bound by ButterKnife; initRecycler hides it when the intent's url extra is the empty string.
     */
    @BindView(R.id.distribution_tech_banner)
    public AutoRelativeLayout rlBanner;
    @BindView(R.id.distribution_tech_tip)
    public TextView tvTip;

    /**
     * Created and registered in bindViews and read by shareMiniProgram, so it is null until
     * bindViews has run.
     */
    public IWXAPI api;

    @Override
    public void bindViews() {
        super.bindViews();
        // Paired with the unregister call in onDestroy; keep both calls together so the two stay
        // balanced.
        EventBus.getDefault().register(this);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_manager_distribution_tech;
    }

    @Override
    public void initData() {
        super.initData();
        // The technician title comes from preferences, so the screen title, search hint and texts
        // are built from the stored value rather than fixed text.
        String techTitle = PrefsUtil.getTechTitle();
        setTitleText(techTitle + "分销");
        EditText etKey = (EditText) findViewById(R.id.distribution_tech_key);
        etKey.setHint("搜索" + techTitle + "工号/艺名/姓名/手机号");
        // Each text change restarts a 400 ms quiet window, and only the latest text reaches
        // presenter.setKeyword. Typing "abc" with 100 ms between keys yields a single call with
        // "abc" about 400 ms after the last key. The subscription is handed to addDisposable.
        addDisposable(RxTextView.textChangeEvents(etKey)
                .debounce(400, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((Consumer<TextViewTextChangeEvent>) event -> presenter.setKeyword(event.view().getText().toString())));
    }

    @Override
    public DistributionTechContract.Presenter createPresenter() {
        // Presenter the base class pages through; its keyword is set from the search box in
        // initData.
        return new DistributionTechPagedList();
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public void initRecycler(DistributionTech data) {
        super.initRecycler(data);
        // The url extra decides the banner. An empty string hides it. Any other value shows it,
        // and a tap opens MarketPreviewActivity with type 1000 and the same url.
        final String url = getIntent().getStringExtra("url");
        rlBanner.setVisibility("".equals(url) ? View.GONE : View.VISIBLE);
        rlBanner.setOnClickListener(v -> {
            Intent intent = new Intent(DistributionTechActivity.this, MarketPreviewActivity.class);
            intent.putExtra("type", 1000);
            intent.putExtra("url", url);
            startActivity(intent);
        });
        String techTitle = PrefsUtil.getTechTitle();
        tvTip.setText("让" + techTitle + "绑定" + techTitle + "版");
        // Only items with isBindMini above zero open the detail screen, passing techId as the id
        // extra that DistributionTechDetailActivity reads in createPresenter; taps on other items
        // do nothing.
        adapter.setItemClickListener((adapter1, view, pos) -> {
            DistributionTech item = adapter.getItem(pos);
            if (item.isBindMini > 0) {
                Intent intent = new Intent(DistributionTechActivity.this,
                        DistributionTechDetailActivity.class);
                intent.putExtra("id", item.techId);
                startActivity(intent);
            }
        });
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.activity_manager_empty;
    }

    @Override
    public void onEmptyShown() {
        super.onEmptyShown();
        final String techTitle = PrefsUtil.getTechTitle();
        // In the empty state the whole host opens TechAddActivity, and the image and both texts
        // are rebuilt with the stored technician title.
        findViewById(R.id.empty_host).setOnClickListener(
                v -> openActivity(TechAddActivity.class)
        );
        ImageView ivTitle = (ImageView) findViewById(R.id.empty_img);
        ivTitle.setImageResource(R.mipmap.empty_tech);
        TextView tvTip = (TextView) findViewById(R.id.empty_tip);
        tvTip.setText("暂时还没有" + techTitle);
        TextView tvAdd = (TextView) findViewById(R.id.empty_add);
        tvAdd.setText("添加" + techTitle);
    }

    @Override
    public BaseListAdapter<DistributionTech> createAdapter() {
        // The adapter is built over the inherited items list.
        return new DistributionTechAdapter(items);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread for each posted Message2 while registered. Type 65
     * carries the technician id in name and starts a share, type 10 reloads through
     * loadData(false), and any other type is ignored.
     */
    public void onEventMainThread(Message2 message) {
        switch (message.getType()) {
            case 65:
                // 技师小程序分享
                fetchShareInfo(message.name);
                break;
            case 10:
                loadData(false);
                break;
        }
    }

    /**
     * Requests the share info for one technician, unwraps the response with ResponseTransformer
     * and hands the result to shareMiniProgram on success; failures are left to
     * BaseResultObserver.
     */
    private void fetchShareInfo(String techId) {
        addDisposable(ApiClient.createService(TechApi.class)
                .getTechMiniShareInfo(techId)
                .compose(new ResponseTransformer<ShareInfo>())
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new BaseResultObserver<ShareInfo>() {
                    @Override
                    public void onSuccess(ShareInfo shareInfo) {
                        shareMiniProgram(shareInfo);
                    }
                }));
    }

    private void shareMiniProgram(ShareInfo shareInfo) {
        // The install check comes first, so the toast shows even when shareInfo is null; a null
        // shareInfo then returns without any message.
        if (!api.isWXAppInstalled()) {
            showToast(R.string.install_wx_tip);
            return ;
        }
        if (shareInfo == null) return ;

        // The server-supplied appUrl, userName and path fill the mini program object, and title
        // and content become the message's text.
        WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
        miniProgramObject.webpageUrl = shareInfo.appUrl;
        miniProgramObject.userName = shareInfo.userName;
        miniProgramObject.path = shareInfo.path;
        WXMediaMessage mediaMessage = new WXMediaMessage(miniProgramObject);
        mediaMessage.title = shareInfo.title;
        mediaMessage.description = shareInfo.content;
        // The thumbnail is always the bundled tech_share_logo, decoded and compressed to JPEG
        // bytes, never an image taken from shareInfo.
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.tech_share_logo);
        mediaMessage.thumbData = ImageLoader.compressBitmap(bmp, Bitmap.CompressFormat.JPEG, 60, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction name comes from FormatUtils.uniqueName with the prefix "webpage", so
        // each request carries its own name.
        req.transaction = FormatUtils.uniqueName("webpage");
        req.message = mediaMessage;
        req.scene = 0;
        api.sendReq(req);
    }
}
