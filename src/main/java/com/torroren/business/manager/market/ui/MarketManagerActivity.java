/*
 * Shows a marketing-campaign dashboard for one campaign type, chosen by the "type" intent extra
 * read in createPresenter. When the presenter delivers a Market bean, onDataLoaded picks a board
 * builder by type. The builder fills the RecyclerView grid with MarketBoard cells and sets three
 * status labels on tlCount, and picking a label swaps among three lazily created list fragments.
 * The title bar's add button opens the create screen for the same type. EventBus messages trigger
 * reloads or a share flow that downloads an image on an OkHttp thread into shareImageBytes, which
 * the share dialog callback reads later.
 */
package com.torroren.business.manager.market.ui;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.Market;
import com.torroren.business.bean.MarketBoard;
import com.torroren.business.dialog.ShareGroupDialog;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.manager.activitycard.ui.ActivityCardAddActivity;
import com.torroren.business.manager.bargain.ui.BargainAddActivity;
import com.torroren.business.manager.group.ui.GroupAddActivity;
import com.torroren.business.manager.lottery.ui.LotteryAddActivity;
import com.torroren.business.manager.projectgroup.ui.ProjectGroupAddActivity;
import com.torroren.business.manager.redpackage.ui.FullRedPackageAddActivity;
import com.torroren.business.manager.redpackage.ui.PayRedPackageAddActivity;
import com.torroren.business.manager.redpackage.ui.RedPackageGroupAddActivity;
import com.torroren.business.manager.sniping.ui.SnipingAddActivity;
import com.torroren.business.view.CustomThreeLabelLayout;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.market.MarketBoardAdapter;
import app.market.MarketBoardListAdapter;
import de.greenrobot.event.EventBus;
import app.event.Message2;
import app.popup.IndexedFilterListPopup;
import app.util.DialogLauncher;
import app.util.FormatUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import presenter.MarketContract;
import presenter.MarketPresenter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The generic arguments tie the base LoadActivity to MarketContract.Presenter and to Market as the
 * bean handed to onDataLoaded. Implementing ThreeLabelSelectListener lets every board builder
 * register this activity on tlCount.
 */
public class MarketManagerActivity extends LoadActivity<MarketContract.Presenter, Market>
        implements CustomThreeLabelLayout.ThreeLabelSelectListener {

    /**
     * Grid of dashboard cells; each show*Board call replaces both its adapter and its layout
     * manager, so the column count follows the campaign type.
     */
    @BindView(R.id.market_manager_board)
    public RecyclerView rvBoard;
    /**
     * Three-label selector whose texts are status counts; the selected index (0 to 2) doubles as
     * the fragment slot passed to showFragment.
     */
    @BindView(R.id.market_manager_count)
    public CustomThreeLabelLayout tlCount;

    /**
     * Each is created the first time its tab is shown and reused after that; null means that tab
     * has never been shown.
     */
    public Fragment firstFragment, secondFragment, thirdFragment;

    /**
     * Campaign type code; the codes handled are 1, 2, 3, 5, 6, 7 and 8, and any other value gets
     * the default title, no board and an add button that does nothing.
     */
    public int marketType;
    /**
     * True until the first non-null bean arrives, so the "index" extra chooses the starting tab
     * only once and later reloads keep the tab the user picked.
     */
    public boolean needIndex = true;

    /**
     * Written on an OkHttp worker thread by downloadShareImage. Each download clears it, so it
     * stays null until that download returns a body.
     */
    public volatile byte[] shareImageBytes;
    /**
     * Created in bindViews and handed to FormatUtils.shareThumbToWx by the share dialog callback
     * in onEventMainThread.
     */
    public IWXAPI wxApi;

    @Override
    public void bindViews() {
        super.bindViews();
        // Creation and registration use the same app id string, and every share from this screen
        // goes through this object.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        wxApi.registerApp("YOUR_WX_APP_ID");
        // Registered here and unregistered in onDestroy, so Message2 events reach
        // onEventMainThread only between those two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        super.initData();
        // This default covers both type 1 and any unlisted type.
        String title = "项目拼团";
        switch (marketType) {
            case 1:
                title = "项目拼团";
                break;
            case 2:
                title = "活动卡";
                break;
            case 3:
                title = "团购";
                break;
            case 5:
                title = "砍价";
                break;
            case 6:
                title = "秒杀";
                break;
            case 7:
                title = "红包";
                break;
            case 8:
                title = "1分钱抽奖";
                break;
        }
        setTitleText(title);
    }

    @Override
    public void onDataLoaded(Market bean) {
        // A null bean closes the screen instead of showing an empty dashboard.
        if (bean == null) {
            finish();
            return;
        }
        if (needIndex) {
            // Tab index from the launching intent, 0 when absent; showFragment and tlCount.select
            // both get it so the visible list and the highlighted label match.
            int index = getIntent().getIntExtra("index", 0);
            showFragment(index);
            tlCount.select(index);
            needIndex = false;
        }
        // Boards and labels are rebuilt on every load, including reloads triggered by events.
        showBoards(bean);
        // The click listener is replaced on each load and reads marketType only when clicked.
        titleBar.setRightText("添加").setRightClickListener(v -> {
            switch (marketType) {
                case 1:
                    openActivity(ProjectGroupAddActivity.class);
                    break;
                case 2:
                    openActivity(ActivityCardAddActivity.class);
                    break;
                case 3:
                    openActivity(GroupAddActivity.class);
                    break;
                case 5:
                    openActivity(BargainAddActivity.class);
                    break;
                case 6:
                    openActivity(SnipingAddActivity.class);
                    break;
                case 7:
                    // Type 7 has three create screens, so a popup anchored on the title bar's
                    // right view lets the user choose: position 0 opens PayRedPackageAddActivity,
                    // 1 FullRedPackageAddActivity and 2 RedPackageGroupAddActivity.
                    List<String> items = Arrays.asList("买单立减红包", "满减红包    ", "拼团红包    ");
                    new IndexedFilterListPopup.Builder()
                            .setAnchor(titleBar.getRightView()).setItems(items)
                            .setIndex(2)
                            .setListener((parent, view, position) -> {
                                // The intent starts as the position-0 screen and is replaced for
                                // positions 1 and 2, so any other position also opens
                                // PayRedPackageAddActivity.
                                Intent intent = new Intent(MarketManagerActivity.this, PayRedPackageAddActivity.class);
                                if (position == 1) {
                                    intent = new Intent(MarketManagerActivity.this, FullRedPackageAddActivity.class);
                                } else if (position == 2) {
                                    intent = new Intent(MarketManagerActivity.this, RedPackageGroupAddActivity.class);
                                }
                                startActivity(intent);
                            }).show();
                    break;
                case 8:
                    openActivity(LotteryAddActivity.class);
                    break;
            }
        });
    }

    //构建Presenter和获取布局
    @Override
    public MarketContract.Presenter createPresenter() {
        // Stored before the presenter is built; the type switches in initData, onDataLoaded and
        // showBoards read this field, which is 1 when the extra is absent.
        marketType = getIntent().getIntExtra("type", 1);
        return new MarketPresenter(marketType);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_manager_market;
    }


    /**
     * Dispatches on the same type codes as initData; an unknown type leaves the grid and the
     * labels untouched.
     */
    private void showBoards(Market bean) {
        switch (marketType) {
            case 1:
                showProjectGroupBoard(bean);
                break;
            case 2:
                showActivityCardBoard(bean);
                break;
            case 3:
                showProductBoard(bean);
                break;
            case 5:
                showBargainBoard(bean);
                break;
            case 6:
                showSnipingBoard(bean);
                break;
            case 7:
                showRedPacketBoard(bean);
                break;
            case 8:
                showLotteryBoard(bean);
                break;
        }
    }

    /**
     * Four money cells, each with an amount formatted by moneyText and a count line made from
     * nullToEmpty plus the 笔 suffix; with four columns the four cells fill exactly one row.
     */
    private void showProjectGroupBoard(Market bean) {
        List<MarketBoard> list = new ArrayList<>();

        MarketBoard board = new MarketBoard();
        board.title = "累计成交";
        board.content = FormatUtils.moneyText(bean.totalOrderAmt);
        board.count = FormatUtils.nullToEmpty(bean.totalOrderNum) + "笔";
        list.add(board);

        MarketBoard board2 = new MarketBoard();
        board2.title = "分销成交";
        board2.content = FormatUtils.moneyText(bean.totalOrderDistributionAmt);
        board2.count = FormatUtils.nullToEmpty(bean.totalOrderDistributionNum) + "笔";
        list.add(board2);

        MarketBoard board3 = new MarketBoard();
        board3.title = "已核销";
        board3.content = FormatUtils.moneyText(bean.alreadySettleAmt);
        board3.count = FormatUtils.nullToEmpty(bean.alreadySettleNum) + "笔";
        list.add(board3);

        MarketBoard board4 = new MarketBoard();
        board4.title = "待核销";
        board4.content = FormatUtils.moneyText(bean.waitSettleAmt);
        board4.count = FormatUtils.nullToEmpty(bean.waitSettleNum) + "笔";
        list.add(board4);

        MarketBoardListAdapter adapter = new MarketBoardListAdapter(list);
        rvBoard.setAdapter(adapter);
        rvBoard.setLayoutManager(new GridLayoutManager(this, 4));

        // These label counts are concatenated as they are, not passed through nullToEmpty as in
        // showProductBoard.
        String content1 = "进行中(" + bean.inProgressGroupNum + ")";
        String content2 = "未开始(" + bean.toStartGroupNum + ")";
        String content3 = "已完成(" + bean.finishGroupNum + ")";
        tlCount.setLabels(content1, content2, content3);
        // Every builder re-registers this activity as the selection listener after setting the
        // labels.
        tlCount.setOnSelectListener(this);
    }

    /**
     * Holds the same first two cells as the project group board, laid out in two columns so the
     * pair fills one row.
     */
    private void showActivityCardBoard(Market bean) {
        List<MarketBoard> list = new ArrayList<>();

        MarketBoard board = new MarketBoard();
        board.title = "累计成交";
        board.content = FormatUtils.moneyText(bean.totalOrderAmt);
        board.count = FormatUtils.nullToEmpty(bean.totalOrderNum) + "笔";
        list.add(board);

        MarketBoard board2 = new MarketBoard();
        board2.title = "分销成交";
        board2.content = FormatUtils.moneyText(bean.totalOrderDistributionAmt);
        board2.count = FormatUtils.nullToEmpty(bean.totalOrderDistributionNum) + "笔";
        list.add(board2);

        MarketBoardListAdapter adapter = new MarketBoardListAdapter(list);
        rvBoard.setAdapter(adapter);
        rvBoard.setLayoutManager(new GridLayoutManager(this, 2));

        String content1 = "进行中(" + bean.inProgressGroupNum + ")";
        String content2 = "未开始(" + bean.toStartGroupNum + ")";
        String content3 = "已完成(" + bean.finishGroupNum + ")";
        tlCount.setLabels(content1, content2, content3);
        tlCount.setOnSelectListener(this);
    }

    /**
     * Holds the same four cells as the project group board; only the labels differ, showing
     * listed, sold-out and unlisted counts through nullToEmpty.
     */
    private void showProductBoard(Market bean) {
        List<MarketBoard> list = new ArrayList<>();

        MarketBoard board = new MarketBoard();
        board.title = "累计成交";
        board.content = FormatUtils.moneyText(bean.totalOrderAmt);
        board.count = FormatUtils.nullToEmpty(bean.totalOrderNum) + "笔";
        list.add(board);

        MarketBoard board2 = new MarketBoard();
        board2.title = "分销成交";
        board2.content = FormatUtils.moneyText(bean.totalOrderDistributionAmt);
        board2.count = FormatUtils.nullToEmpty(bean.totalOrderDistributionNum) + "笔";
        list.add(board2);

        MarketBoard board3 = new MarketBoard();
        board3.title = "已核销";
        board3.content = FormatUtils.moneyText(bean.alreadySettleAmt);
        board3.count = FormatUtils.nullToEmpty(bean.alreadySettleNum) + "笔";
        list.add(board3);

        MarketBoard board4 = new MarketBoard();
        board4.title = "待核销";
        board4.content = FormatUtils.moneyText(bean.waitSettleAmt);
        board4.count = FormatUtils.nullToEmpty(bean.waitSettleNum) + "笔";
        list.add(board4);

        MarketBoardListAdapter adapter = new MarketBoardListAdapter(list);
        rvBoard.setAdapter(adapter);
        rvBoard.setLayoutManager(new GridLayoutManager(this, 4));

        String content1 = "已上架(" + FormatUtils.nullToEmpty(bean.haveNum) + ")";
        String content2 = "已售罄(" + FormatUtils.nullToEmpty(bean.sellOutNum) + ")";
        String content3 = "未上架(" + FormatUtils.nullToEmpty(bean.notNum) + ")";
        tlCount.setLabels(content1, content2, content3);
        tlCount.setOnSelectListener(this);
    }

    /**
     * Holds the same cells as the project group board; its labels read inProgressCount,
     * toStartCount and finishCount instead of the group counts.
     */
    private void showBargainBoard(Market bean) {
        List<MarketBoard> list = new ArrayList<>();

        MarketBoard board = new MarketBoard();
        board.title = "累计成交";
        board.content = FormatUtils.moneyText(bean.totalOrderAmt);
        board.count = FormatUtils.nullToEmpty(bean.totalOrderNum) + "笔";
        list.add(board);

        MarketBoard board2 = new MarketBoard();
        board2.title = "分销成交";
        board2.content = FormatUtils.moneyText(bean.totalOrderDistributionAmt);
        board2.count = FormatUtils.nullToEmpty(bean.totalOrderDistributionNum) + "笔";
        list.add(board2);

        MarketBoard board3 = new MarketBoard();
        board3.title = "已核销";
        board3.content = FormatUtils.moneyText(bean.alreadySettleAmt);
        board3.count = FormatUtils.nullToEmpty(bean.alreadySettleNum) + "笔";
        list.add(board3);

        MarketBoard board4 = new MarketBoard();
        board4.title = "待核销";
        board4.content = FormatUtils.moneyText(bean.waitSettleAmt);
        board4.count = FormatUtils.nullToEmpty(bean.waitSettleNum) + "笔";
        list.add(board4);

        MarketBoardListAdapter adapter = new MarketBoardListAdapter(list);
        rvBoard.setAdapter(adapter);
        rvBoard.setLayoutManager(new GridLayoutManager(this, 4));

        String content1 = "进行中(" + bean.inProgressCount + ")";
        String content2 = "未开始(" + bean.toStartCount + ")";
        String content3 = "已完成(" + bean.finishCount + ")";
        tlCount.setLabels(content1, content2, content3);
        tlCount.setOnSelectListener(this);
    }

    /**
     * Shows plain counts and amounts through MarketBoardAdapter. Amounts get a "￥" prefix and go
     * through trimTrailingZero instead of moneyText.
     */
    private void showRedPacketBoard(Market bean) {
        List<MarketBoard> list = new ArrayList<>();

        MarketBoard board = new MarketBoard();
        board.title = "已领取红包数";
        board.content = FormatUtils.nullToEmpty(bean.alreadyReceivedNum);
        list.add(board);

        MarketBoard board2 = new MarketBoard();
        board2.title = "已消费红包数";
        board2.content = FormatUtils.nullToEmpty(bean.alreadyConsumedNum);
        list.add(board2);

        MarketBoard board3 = new MarketBoard();
        board3.title = "已消费红包金额";
        board3.content = "￥" + FormatUtils.trimTrailingZero(bean.alreadyConsumedRedPacketAmt);
        list.add(board3);

        MarketBoard board4 = new MarketBoard();
        board4.title = "已消费订单金额";
        board4.content = "￥" + FormatUtils.trimTrailingZero(bean.alreadyConsumedOrderAmt);
        list.add(board4);

        MarketBoard board5 = new MarketBoard();
        board5.title = "待成团数";
        board5.content = FormatUtils.nullToEmpty(bean.waitGroupNum);
        list.add(board5);

        MarketBoard board6 = new MarketBoard();
        board6.title = "已成团数";
        board6.content = FormatUtils.nullToEmpty(bean.alreadyGroupNum);
        list.add(board6);

        // Two blank cells pad the six boards to eight, so the four-column grid ends in two full
        // rows.
        list.add(new MarketBoard());
        list.add(new MarketBoard());

        // Uses MarketBoardAdapter rather than MarketBoardListAdapter, because these cells set no
        // count line.
        MarketBoardAdapter adapter = new MarketBoardAdapter(list);
        rvBoard.setAdapter(adapter);
        rvBoard.setLayoutManager(new GridLayoutManager(this, 4));

        String content1 = "进行中(" + bean.inProgressNum + ")";
        String content2 = "未开始(" + bean.toStartNum + ")";
        String content3 = "已完成(" + bean.finishNum + ")";
        tlCount.setLabels(content1, content2, content3);
        tlCount.setOnSelectListener(this);
    }

    /**
     * Holds the same four cells as the project group board, with labels from inProgressNum,
     * toStartNum and finishNum as on the red packet board.
     */
    private void showSnipingBoard(Market bean) {
        List<MarketBoard> list = new ArrayList<>();

        MarketBoard board = new MarketBoard();
        board.title = "累计成交";
        board.content = FormatUtils.moneyText(bean.totalOrderAmt);
        board.count = FormatUtils.nullToEmpty(bean.totalOrderNum) + "笔";
        list.add(board);

        MarketBoard board2 = new MarketBoard();
        board2.title = "分销成交";
        board2.content = FormatUtils.moneyText(bean.totalOrderDistributionAmt);
        board2.count = FormatUtils.nullToEmpty(bean.totalOrderDistributionNum) + "笔";
        list.add(board2);

        MarketBoard board3 = new MarketBoard();
        board3.title = "已核销";
        board3.content = FormatUtils.moneyText(bean.alreadySettleAmt);
        board3.count = FormatUtils.nullToEmpty(bean.alreadySettleNum) + "笔";
        list.add(board3);

        MarketBoard board4 = new MarketBoard();
        board4.title = "待核销";
        board4.content = FormatUtils.moneyText(bean.waitSettleAmt);
        board4.count = FormatUtils.nullToEmpty(bean.waitSettleNum) + "笔";
        list.add(board4);

        MarketBoardListAdapter adapter = new MarketBoardListAdapter(list);
        rvBoard.setAdapter(adapter);
        rvBoard.setLayoutManager(new GridLayoutManager(this, 4));

        String content1 = "进行中(" + bean.inProgressNum + ")";
        String content2 = "未开始(" + bean.toStartNum + ")";
        String content3 = "已完成(" + bean.finishNum + ")";
        tlCount.setLabels(content1, content2, content3);
        tlCount.setOnSelectListener(this);
    }

    /**
     * Six plain count cells with no money formatting, padded with two blank cells and shown
     * through MarketBoardAdapter as on the red packet board.
     */
    private void showLotteryBoard(Market bean) {
        List<MarketBoard> list = new ArrayList<>();

        MarketBoard board = new MarketBoard();
        board.title = "待成团数";
        board.content = FormatUtils.nullToEmpty(bean.waitGroupNum);
        list.add(board);

        MarketBoard board2 = new MarketBoard();
        board2.title = "已成团数";
        board2.content = FormatUtils.nullToEmpty(bean.alreadyGroupNum);
        list.add(board2);

        MarketBoard board3 = new MarketBoard();
        board3.title = "累计订单数";
        board3.content = FormatUtils.nullToEmpty(bean.totalOrderNum);
        list.add(board3);

        MarketBoard board4 = new MarketBoard();
        board4.title = "发出奖品数";
        board4.content = FormatUtils.nullToEmpty(bean.totalWinPrizeNum);
        list.add(board4);

        MarketBoard board5 = new MarketBoard();
        board5.title = "待核销奖品数";
        board5.content = FormatUtils.nullToEmpty(bean.waitSettlePrizeNum);
        list.add(board5);

        MarketBoard board6 = new MarketBoard();
        board6.title = "已核销奖品数";
        board6.content = FormatUtils.nullToEmpty(bean.alreadySettlePrizeNum);
        list.add(board6);

        list.add(new MarketBoard());
        list.add(new MarketBoard());

        MarketBoardAdapter adapter = new MarketBoardAdapter(list);
        rvBoard.setAdapter(adapter);
        rvBoard.setLayoutManager(new GridLayoutManager(this, 4));

        String content1 = "进行中(" + bean.inProgressGroupNum + ")";
        String content2 = "未开始(" + bean.toStartGroupNum + ")";
        String content3 = "已完成(" + bean.finishGroupNum + ")";
        tlCount.setLabels(content1, content2, content3);
        tlCount.setOnSelectListener(this);
    }

    /**
     * tlCount calls this with the picked label's index, which maps directly to a fragment slot.
     */
    @Override
    public void onSelected(int position) {
        showFragment(position);
    }

    /**
     * In one transaction, adds the chosen fragment on first use or shows it again, and hides
     * whichever of the other two exist. Slot 0 is the first fragment, 1 the second and any other
     * value the third. For example, picking 1 for the first time creates MarketSecondListFragment,
     * adds it to market_manager_content and hides firstFragment if it exists.
     */
    private void showFragment(int position) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (position == 0) {
            if (firstFragment == null) {
                firstFragment = new MarketFirstListFragment();
                Bundle bundle = new Bundle();
                // Each fragment receives the campaign type through its arguments bundle under the
                // key "type".
                bundle.putInt("type", marketType);
                firstFragment.setArguments(bundle);
                transaction.add(R.id.market_manager_content, firstFragment);
            } else {
                transaction.show(firstFragment);
            }
            if (secondFragment != null) {
                transaction.hide(secondFragment);
            }
            if (thirdFragment != null) {
                transaction.hide(thirdFragment);
            }
        } else if (position == 1) {
            if (secondFragment == null) {
                secondFragment = new MarketSecondListFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("type", marketType);
                secondFragment.setArguments(bundle);
                transaction.add(R.id.market_manager_content, secondFragment);
            } else {
                transaction.show(secondFragment);
            }
            if (firstFragment != null) {
                transaction.hide(firstFragment);
            }
            if (thirdFragment != null) {
                transaction.hide(thirdFragment);
            }
        } else {
            if (thirdFragment == null) {
                thirdFragment = new MarketThirdListFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("type", marketType);
                thirdFragment.setArguments(bundle);
                transaction.add(R.id.market_manager_content, thirdFragment);
            } else {
                transaction.show(thirdFragment);
            }
            if (firstFragment != null) {
                transaction.hide(firstFragment);
            }
            if (secondFragment != null) {
                transaction.hide(secondFragment);
            }
        }
        // Allows the commit even after the activity state has been saved, at the cost that this
        // change may be missing after a restore.
        transaction.commitAllowingStateLoss();
    }


    /**
     * EventBus delivers to methods of this name on the main thread; the listed message types
     * reload the dashboard, type 154 starts the share flow, and other types are ignored.
     */
    public void onEventMainThread(Message2 message) {
        switch (message.getType()) {
            case 8:
            case 147:
            case 151:
            case 162:
            case 153:
                loadData(false);
                break;
            case 154:
                //下载分享图片并弹出分享框
                downloadShareImage(message.getName());
                // The lambda reads shareImageBytes when a share target is picked, so it shares
                // nothing until this download has finished.
                DialogLauncher.showShareGroupDialog(this, "分享到", (ShareGroupDialog.OnShareListener) scene ->
                        FormatUtils.shareThumbToWx(wxApi, shareImageBytes, scene));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in bindViews so the bus drops its reference to this
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fetches url asynchronously with a new OkHttpClient and stores the whole body in
     * shareImageBytes from the callback thread.
     */
    private void downloadShareImage(String url) {
        // The bytes belong to the last download until this one arrives.
        shareImageBytes = null;
        Call call = new OkHttpClient().newCall(new Request.Builder().url(url).build());
        call.enqueue(new Callback() {
            // A failed request leaves shareImageBytes null.
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.body() != null) {
                    // bytes() reads the entire body into memory and closes it; the field is
                    // volatile so the main thread sees the array when the share callback reads it.
                    shareImageBytes = response.body().bytes();
                }
            }
        });
    }
}
