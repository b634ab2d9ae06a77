/*
 * Detail screen for one marketing activity, identified by the "activityId", "type" and "category"
 * extras that createPresenter passes to MarketInfoPresenter. Each loaded MarketDetailWrapper is
 * flattened into MarketDetailData rows (a header, then winners, then buyers) and shown through a
 * new MarketDetailAdapter with a title chosen by type. initData creates a WXAPI handle for
 * sharing, and the share helper keeps the latest thumbnail bytes in imageBytes. EventBus
 * registration runs from bindViews to onDestroy; some event codes reload and one closes the
 * screen.
 */
package com.torroren.business.manager.market.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.torroren.business.bean.MarketBuy;
import com.torroren.business.bean.MarketDetailData;
import com.torroren.business.bean.MarketDetailWrapper;
import com.torroren.business.dialog.ShareGroupDialog;
import com.torroren.business.frame.LoadActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.market.MarketDetailAdapter;

import marketpresenter.MarketInfoContract;

import marketpresenter.MarketInfoPresenter;

import java.util.ArrayList;
import java.util.List;

import app.util.ImageLoader;

import imageanim.LoadAnimation;

import imagetarget.LoadTarget;

import app.event.Message2;

import app.util.DialogLauncher;
import app.util.FormatUtils;

import de.greenrobot.event.EventBus;

public class MarketInfoActivity extends LoadActivity<MarketInfoContract.Presenter, MarketDetailWrapper> {

    /**
     * Defaults to 1 when the extra is absent; it chooses the title and is copied onto every row.
     */
    public int marketType;
    public String activityId;
    public IWXAPI wxApi;
    /**
     * Null until a thumbnail loads, and set back to null when the loaded array is empty.
     */
    public byte[] imageBytes;

    @BindView(com.torroren.business.R.id.market_info_list)
    public RecyclerView rvList;

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Codes 69, 147 and 161 reload via loadData(false); 162 finishes the activity; others are
     * ignored.
     */
    public void onEventMainThread(Message2 m) {
        switch (m.getType()) {
            case 69:
            case 147:
            case 161:
                loadData(false);
                break;
            case 162:
                finish();
                break;
        }
    }

    @Override
    public void bindViews() {
        super.bindViews();
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        super.initData();

        refreshLayout.setEnabled(true);

        // The same app id string both creates the handle and registers it.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        wxApi.registerApp("YOUR_WX_APP_ID");
    }

    @Override
    public void onDataLoaded(MarketDetailWrapper data) {
        // If any of these parts is null, the whole update is skipped and the previous list and
        // title stay on screen.
        if (data != null && data.activityInfo != null && data.dataList != null && data.dataList.list != null) {
            List<MarketDetailData> detailList = new ArrayList<>();

            // 头
            MarketDetailData info = new MarketDetailData();
            info.marketType = marketType;
            info.marketInfo = data.activityInfo;
            info.buyCount = data.dataList.total;
            detailList.add(info);

            // 中奖人数
            int awardCount = data.winnerList != null ? data.winnerList.size() : 0;

            // 中奖
            if (data.winnerList != null) {
                for (MarketBuy winner : data.winnerList) {
                    MarketDetailData in = new MarketDetailData();
                    // The flag is written onto the MarketBuy object from the response: 1 marks
                    // winners, 0 marks ordinary buyers.
                    winner.type = 1;
                    in.marketType = marketType;
                    in.buyInfo = winner;
                    in.buyCount = data.dataList.total;
                    in.awardCount = awardCount;
                    detailList.add(in);
                }
            }

            // 列表
            for (MarketBuy b : data.dataList.list) {
                MarketDetailData in = new MarketDetailData();
                b.type = 0;
                in.marketType = marketType;
                in.buyInfo = b;
                in.buyCount = data.dataList.total;
                in.awardCount = awardCount;
                detailList.add(in);
            }

            String title;
            // Types 21 and 22 share one title; any type not listed, including the default 1, gets
            // "项目拼团详情".
            switch (marketType) {
                case 3:
                    title = "团购详情";
                    break;
                case 5:
                    title = "砍价详情";
                    break;
                case 6:
                    title = "秒杀详情";
                    break;
                case 8:
                    title = "1分钱抽奖详情";
                    break;
                case 21:
                case 22:
                    title = "活动卡详情";
                    break;
                default:
                    title = "项目拼团详情";
                    break;
            }
            setTitleText(title);

            // A new adapter and layout manager are installed on every load instead of updating the
            // old ones.
            MarketDetailAdapter adapter = new MarketDetailAdapter(detailList, activityId);
            rvList.setAdapter(adapter);
            rvList.setLayoutManager(new LinearLayoutManager(this));
        }
    }

    @Override
    public MarketInfoContract.Presenter createPresenter() {
        // The defaults are 1 for type, and null for both strings when their extras are absent.
        marketType = getIntent().getIntExtra("type", 1);
        activityId = getIntent().getStringExtra("activityId");
        String category = getIntent().getStringExtra("category");
        // finish() only schedules closing; the presenter is still built and returned with the null
        // id.
        if (activityId == null) finish();
        return new MarketInfoPresenter(activityId, marketType, category);
    }

    @Override
    public int getContentLayoutId() {
        return com.torroren.business.R.layout.activity_manager_market_info;
    }

    // 加载分享缩略图并设置分享按钮
    private void loadShareImage(String img) {
        // The image is decoded as a bitmap and delivered as bytes through the callback, so
        // imageBytes may still be null when the share button is tapped.
        ImageLoader.with(this)
                .load(img)
                .asBitmap()
                .toBytes()
                .into(new LoadTarget<byte[]>() {
                    @Override
                    public void onLoaded(byte[] resource, LoadAnimation<? super byte[]> animation) {
                        try {
                            // An empty array is stored as null.
                            if (resource.length != 0) {
                                imageBytes = resource;
                            } else {
                                imageBytes = null;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

        // The click reads imageBytes at tap time, so it uses the last thumbnail stored; i is the
        // choice from the dialog, passed on to FormatUtils.shareThumbToWx.
        titleBar.setRightText("一键分享")
                .setRightClickListener(v -> DialogLauncher.showShareGroupDialog(this, "分享到", (ShareGroupDialog.OnShareListener) i ->
                        FormatUtils.shareThumbToWx(wxApi, imageBytes, i)));
    }
}
