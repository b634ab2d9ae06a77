/*
 * Lists shop members in pages under a title that shows the total, with a debounced search box and
 * a filter screen. Both feed one shared VipMemberFilter back to the presenter. Long-pressing a
 * member asks for confirmation and checks for unconsumed cards. It then either deletes the member
 * and reloads, or opens a screen that lists those cards. On binding it registers with WeChat and
 * the EventBus and starts a chain that fetches mini-program info and then downloads its QR image
 * into qrCodeByte, which the type-157 event shares. The listed EventBus types reload the list, and
 * onDestroy undoes the bus registration.
 */
package com.torroren.business.vipmember.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torroren.business.R;
import com.torroren.business.bean.MemberNotConsumeWrapper;
import com.torroren.business.bean.MiniProgramInfo;
import com.torroren.business.bean.PagerResult;
import com.torroren.business.bean.Title;
import com.torroren.business.bean.VipMemberFilter;
import com.torroren.business.bean.VipMemberManager;
import com.torroren.business.frame.LoadPagerActivity;
import com.torroren.business.home.checkout.ui.CheckoutManagerActivity;
import com.torroren.business.manager.record.ui.RecordListActivity;
import com.torroren.business.manager.sms.ui.SmsManagerActivity;
import com.torroren.business.view.CustomFilterSelectLayout;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import vipmember.adapter.VipMemberListExtraAdapter;
import app.vipmember.VipMemberApi;
import app.sectionadapter.BaseListAdapter;
import app.event.Message2;
import de.greenrobot.event.EventBus;
import app.adapter.ApiCallback;
import app.adapter.BaseResultObserver;
import app.adapter.ResponseTransformer;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import app.popup.SimpleListPopupGrouped;
import app.request.member.VipMemberFilterContract;
import app.request.member.VipMemberFilterPresenterImpl;
import app.net.common.MiniProgramService;
import app.util.ApiClient;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.PrefsUtil;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class VipMemberManagerActivity extends LoadPagerActivity<VipMemberFilterContract.VipMemberFilterPresenter, VipMemberManager>
                                      implements VipMemberFilterContract.VipMemberFilterView {

    /**
     * Request code that ties the filter screen's result back to onActivityResult.
     */
    public static final int REQUEST_FILTER = 100;
    public static final String MEMBER_TYPE = "vip_member";

    /**
     * The shared filter is created together with the presenter and replaced by the filter screen's
     * result. The search box edits it in place before each applyFilter call.
     */
    public VipMemberFilter mFilter;
    /**
     * Created and registered in bindViews; the share callback for event 157 sends through it.
     */
    public IWXAPI wxApi;
    /**
     * Stays null until the QR download in fetchQrCode succeeds; event 157 shares it only once it
     * is set.
     */
    public byte[] qrCodeByte;
    /**
     * Found in initData; after each filter result it switches between its selected and normal
     * look.
     */
    public CustomFilterSelectLayout filterLayout;
    /**
     * Stays false until the search stream's first emission, which is dropped so that subscribing
     * alone does not start a filtered load.
     */
    public boolean isTextLoad = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_member;
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.activity_manager_empty;
    }

    @Override
    public void onEmptyShown() {
        super.onEmptyShown();
        // Tapping the empty page opens the add-member screen, and the title shows a zero count
        // because no members are listed.
        findViewById(R.id.empty_host).setOnClickListener(v -> openActivity(VipMemberAddActivity.class));

        ((ImageView) findViewById(R.id.empty_img)).setImageResource(R.mipmap.empty_vip_member);
        ((TextView) findViewById(R.id.empty_tip)).setText("暂时还没有会员");
        ((TextView) findViewById(R.id.empty_add)).setText("添加会员");
        titleBar.setTitle("会员管理(0)");
    }

    @Override
    public VipMemberFilterContract.VipMemberFilterPresenter createPresenter() {
        mFilter = new VipMemberFilter();
        return new VipMemberFilterPresenterImpl(mFilter);
    }

    @Override
    public BaseListAdapter<VipMemberManager> createAdapter() {
        return new VipMemberListExtraAdapter(items);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed return from the filter screen that carries data is handled; cancels and
        // other request codes leave the current filter in place.
        if (requestCode == REQUEST_FILTER && resultCode == RESULT_OK && data != null) {
            mFilter = (VipMemberFilter) data.getSerializableExtra("filter");
            // A missing extra leaves mFilter null; the search handler later replaces a null filter
            // with a new one.
            if (mFilter == null) return;
            presenter.applyFilter(mFilter);

            // Update filter layout
            if (mFilter.isChanged()) {
                // isChanged decides whether the filter bar is drawn as active, so the bar matches
                // what the presenter now filters by.
                filterLayout.showSelectedState();
            } else {
                filterLayout.showNormalState();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread for each EventBus message while the activity is registered; every
     * type in the first group leads to loadData(false).
     */
    public void onEventMainThread(Message2 message2) {
        switch (message2.getType()) {
            case 3001:
            case 3028:
            case 3017:
            case 3018:
            case 3030:
            case 3031:
            case 3003:
            case 3004:
            case 3005:
            case 3006:
            case 3012:
            case 3013:
            case 3014:
            case 3015:
                loadData(false);
                break;
            case 157:
                // The QR bytes arrive asynchronously from fetchQrCode, so a share request before
                // that download finishes only shows a toast.
                if (qrCodeByte == null) {
                    showToast("二维码尚未获取，请稍后重试");
                    break;
                }
                // The dialog hands back the chosen share type, and the stored bytes are sent to
                // WeChat with it.
                DialogLauncher.showFestivalCategoryDialog(this,
                        "让客人绑定小程序", shareType -> FormatUtils.shareThumbToWx(wxApi, qrCodeByte, shareType));
                break;
        }
    }

    @Override
    public void bindViews() {
        super.bindViews();

        // register wx app
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // The same app id is used to create the API object and to register it; later shares go
        // through this object.
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        EventBus.getDefault().register(this);
        // Starts the two-step QR chain: mini-program info first, then the image download.
        loadMiniProgramInfo();
    }

    @Override
    public void initData() {
        super.initData();
        initTitleBar("会员管理");
        titleBar.rightView.setVisibility(View.GONE);
        titleBar.rightIcon.setVisibility(View.VISIBLE);
        titleBar.rightIcon.setOnClickListener(view -> {
            // Menu positions map to actions in order: 0 adds a member, 1 opens account records,
            // and 2 opens checkout management with type 1. Any other position opens SMS marketing.
            List<String> items = Arrays.asList("添加会员  ", "会员账户记录", "撤销充值  ", "短信营销  ");
            (new SimpleListPopupGrouped.Builder())
                    .setAnchor(titleBar.rightIcon)
                    .setItems(items)
                    .setListener((parent, view1, position) -> {
                        if (position == 0) {
                            openActivity(VipMemberAddActivity.class);
                        } else if (position == 1) {
                            openActivity(RecordListActivity.class);
                        } else if (position == 2) {
                            Intent intent = new Intent(VipMemberManagerActivity.this, CheckoutManagerActivity.class);
                            intent.putExtra("type", 1);
                            startActivity(intent);
                        } else {
                            openActivity(SmsManagerActivity.class);
                        }
                    })
                    .show();
        });

        // Search
        EditText etSearch = findViewById(R.id.search_et);  // Search box
        etSearch.setHint("搜索会员编号/姓名/手机号");
        // Text changes are debounced by 400 ms, so typing "138" quickly gives one applyFilter call
        // with condition "138" instead of three.
        addDisposable(com.jakewharton.rxbinding2.widget.RxTextView.textChangeEvents(etSearch)
                .debounce(400L, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(charSequence -> {
                    if (isTextLoad) {
                        if (mFilter == null) {
                            mFilter = new VipMemberFilter();
                        }
                        // The search text becomes the filter's condition and keeps any other
                        // criteria chosen on the filter screen.
                        mFilter.condition = charSequence.view().getText().toString();
                        presenter.applyFilter(mFilter);
                    }
                    isTextLoad = true;
                }));

        filterLayout = findViewById(R.id.vip_filter);
        filterLayout.setOnClickListener(view -> {
            // The current filter goes to the filter screen so that it can start from it; the
            // result comes back under REQUEST_FILTER.
            Intent intent = new Intent(this, VipMemberFilterActivity.class);
            intent.putExtra("filter", mFilter);
            startActivityForResult(intent, REQUEST_FILTER);
        });
    }

    @Override
    public void onResult(PagerResult<VipMemberManager> result, Object pageData) {
        super.onResult(result, pageData);
        // This override and the two that follow refresh the title after the base class has handled
        // the data, so the count follows every load path.
        updateTitle();
    }

    @Override
    public void onDataLoaded(PagerResult<VipMemberManager> data, List<Title> sectionList) {
        super.onDataLoaded(data, sectionList);
        updateTitle();
    }

    @Override
    public void initRecycler(VipMemberManager manager) {
        super.initRecycler(manager);
        updateTitle();
        // Both listeners read the member from items at the clicked position, so they rely on items
        // matching the rows the adapter shows.
        adapter.setItemClickListener((adapter, itemView, position) -> {
            Intent intent = new Intent(this, VipMemberDetailActivity.class);
            intent.putExtra("member_id", items.get(position).memberId);
            startActivity(intent);
        });
        adapter.setItemLongClickListener((view, position) -> {
            // The id is captured when the row is long-pressed, so the later network calls act on
            // this member even if the list reloads in the meantime.
            String memberId = items.get(position).memberId;
            DialogLauncher.showConfirmDialogWithButtons(
                    this, "删除会员后将无法恢复", "取消", "删除", () -> checkNotConsume(memberId));
        });
    }

    private void updateTitle() {
        // Reads the total from the paged result kept by the base class; for example, a total of 25
        // shows 会员管理(25).
        titleBar.setTitle("会员管理(" + result.total + ")");
    }

    private void checkNotConsume(String memberId) {
        // Asks the server for the member's unconsumed cards; throttleFirst drops any repeat
        // emission within one second.
        ApiClient.createService(VipMemberApi.class)
                .getUnConsumeCardList(memberId)
                .compose(new ResponseTransformer<>())
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new BaseResultObserver<MemberNotConsumeWrapper>() {
                    @Override
                    public void onSuccess(MemberNotConsumeWrapper result) {
                        // A null result, a null list or an empty list all count as nothing
                        // unconsumed and go straight to deletion. Otherwise the member id and the
                        // card list go to MemberNotConsumeActivity, and nothing is deleted here.
                        if (result == null || result.dataList == null || result.dataList.size() <= 0) {
                            // 没有未消费项目时直接删除会员
                            deleteMember(VipMemberManagerActivity.this, memberId);
                        } else {
                            Intent intent = new Intent(
                                    VipMemberManagerActivity.this, MemberNotConsumeActivity.class);
                            intent.putExtra("id", memberId);
                            intent.putExtra("data", result.dataList);
                            VipMemberManagerActivity.this.startActivity(intent);
                        }
                    }
                });
    }

    // 执行会员删除操作
    public static void deleteMember(VipMemberManagerActivity activity, String memberId) {
        // Static entry point that forwards to the private removeMember of the given activity.
        activity.removeMember(memberId);
    }

    /**
     * Deletes the member whose id was read at the long press.
     */
    private void removeMember(String memberId) {
        // Deletes the member on the server with the flag set to true, and on success reloads the
        // list and shows a success toast.
        ApiClient.createService(VipMemberApi.class)
                .deleteMembers(memberId, true)
                .compose(new ResponseTransformer<>())
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object results) {
                        VipMemberManagerActivity.this.loadData(false);
                        VipMemberManagerActivity.this.showToast("会员删除成功");
                    }
                });
    }

    // 设置qrCode图片
    public static byte[] setQrCodeBytes(VipMemberManagerActivity vipMemberActivity, byte[] qrCodeByte) {
        // Stores the bytes on the activity and returns the same array; it is called from the
        // OkHttp callback thread.
        vipMemberActivity.qrCodeByte = qrCodeByte;
        return qrCodeByte;
    }

    // 请求小程序二维码
    public static void requestQrCode(VipMemberManagerActivity vipMemberActivity, String sharedUrl) {
        // Forwards the share URL to fetchQrCode, which downloads from it.
        vipMemberActivity.fetchQrCode(sharedUrl);
    }

    private void loadMiniProgramInfo() {
        // Get mini program info
        addDisposable(ApiClient.createService(MiniProgramService.class)
                .getMiniProgramInfo(PrefsUtil.getShopId())
                .compose(new ResponseTransformer<>())
                .subscribeWith(new BaseResultObserver<MiniProgramInfo>() {
                    @Override
                    public void onSuccess(MiniProgramInfo result) {
                        // The shareUrl in the info response is the address the QR image is
                        // downloaded from.
                        VipMemberManagerActivity.requestQrCode(VipMemberManagerActivity.this, result.shareUrl);
                    }

                    // This handler does nothing, so after an error qrCodeByte stays null and event
                    // 157 keeps showing the not-ready toast.
                    @Override
                    public void onError(Throwable t) {

                    }
                }));
    }

    private void fetchQrCode(String sharedUrl) {
        // Downloads the image asynchronously with a plain OkHttp call, outside ApiClient.
        Request request = new Request.Builder()
                .url(sharedUrl)
                .build();

        (new OkHttpClient()).newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) { }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Only a successful response with a body is stored.
                        if (response.isSuccessful() && response.body() != null) {
                            // The whole response body is read into memory as the QR image bytes.
                            VipMemberManagerActivity.setQrCodeBytes(
                                    VipMemberManagerActivity.this, response.body().bytes());
                        }
                    }
                });
    }
}
