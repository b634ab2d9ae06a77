/*
 * Runs the walk-in customer management screen: a paged customer list whose title shows the total,
 * driven by a CustomerFilter shared with the presenter. The search box and the filter screen both
 * change that filter and pass it to presenter.applyFilter. A tap on a row opens its details, and a
 * long press deletes the customer and reloads. bindViews fetches the shop's mini program share
 * info and then its image bytes, which event 157 later shares to WeChat through wxApi. EventBus
 * registration made in bindViews is undone in onDestroy.
 */
package com.torroren.business.vipmember.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torroren.business.R;
import com.torroren.business.bean.CustomerFilter;
import com.torroren.business.bean.MiniProgramInfo;
import com.torroren.business.bean.PagerResult;
import com.torroren.business.bean.Title;
import com.torroren.business.bean.VipMemberManager;
import com.torroren.business.frame.LoadPagerActivity;
import com.torroren.business.manager.sms.ui.SmsManagerActivity;
import com.torroren.business.view.CustomFilterSelectLayout;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.jakewharton.rxbinding2.widget.RxTextView;

import vipmember.adapter.CustomerListAdapter;

import app.request.member.CustomerFilterContract;
import app.request.member.CustomerFilterPresenterImpl;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.adapter.BaseAdapter2;
import app.sectionadapter.BaseListAdapter;

import app.popup.IndexedListPopup;

import app.util.ApiClient;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.PrefsUtil;

import de.greenrobot.event.EventBus;

import app.adapter.ApiCallback;
import app.adapter.BaseResultObserver;
import app.adapter.ResponseTransformer;

import app.net.common.MiniProgramService;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.vipmember.VipMemberApi;

import app.event.Message2;

public class CustomerManagerActivity extends LoadPagerActivity<
        CustomerFilterContract.CustomerFilterPresenter, VipMemberManager> implements CustomerFilterContract.CustomerFilterView {

    /**
     * Request code used both to start CustomerFilterActivity and to pick out its result in
     * onActivityResult.
     */
    public static final int REQUEST_FILTER = 100;

    public IWXAPI wxApi;
    /**
     * Written on the OkHttp callback thread once the share image arrives, and read when event 157
     * opens the share dialog.
     */
    public byte[] shareImage;

    /**
     * Created together with the presenter and later replaced by the copy the filter screen
     * returns. Search edits whichever object is current at the time.
     */
    public CustomerFilter filter;
    public CustomFilterSelectLayout filterLayout;

    @Override
    public CustomerFilterContract.CustomerFilterPresenter createPresenter() {
        // The presenter receives the same object the activity later edits for search, so both
        // start from one filter.
        filter = new CustomerFilter();
        return new CustomerFilterPresenterImpl(filter);
    }

    // -------- init views ---------- //

    @Override
    public void bindViews() {

        super.bindViews();

        // 小程序 分享
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        // Registers with the WeChat SDK. loadMiniProgramShareUrl then starts the async chain that
        // ends with the share image.
        wxApi.registerApp("YOUR_WX_APP_ID");
        loadMiniProgramShareUrl();

        // From here until onDestroy, onEventMainThread receives posted Message2 events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {

        super.initData();
        initTitleBar("散客管理");
        // Hides the text action and shows the icon, which opens a two-item popup.
        titleBar.rightView.setVisibility(View.GONE);
        titleBar.rightIcon.setVisibility(View.VISIBLE);
        titleBar.rightIcon.setOnClickListener(v -> {
            List<String> items = Arrays.asList(
                    "添加散客",
                    "短信营销");
            new IndexedListPopup.Builder()
                    .setIndex(1)
                    .setAnchor(titleBar.rightIcon)
                    .setItems(items)
                    .setListener((adapter1, view, position) -> {
                        // Position 0 opens the add screen. Any other position, which here can only
                        // be 1, opens SMS marketing.
                        if (position == 0) {
                            openActivity(CustomerAddActivity.class);
                        } else {
                            openActivity(SmsManagerActivity.class);
                        }
                    })
                    .show();
        });

        // 搜索框
        EditText et = (EditText) findViewById(R.id.search_et);
        et.setHint("搜索散客姓名/手机号");
        addDisposable(RxTextView.textChangeEvents(et)
                .debounce(400, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tce -> {
                    // The first debounced event only sets searchReady and never reaches the
                    // presenter; with RxBinding that event is normally the field's initial text.
                    // Later events put the text into filter.condition and reapply the whole
                    // filter, so the other filter settings stay in force.
                    if (searchReady) {
                        // onActivityResult can leave filter null, so a fresh filter is created
                        // before the condition is set.
                        if (filter == null) {
                            filter = new CustomerFilter();
                        }
                        filter.condition = tce.view().getText().toString();
                        presenter.applyFilter(filter);
                    }
                    searchReady = true;
                }));

        // 筛选条件
        filterLayout = (CustomFilterSelectLayout) findViewById(R.id.vip_filter);
        filterLayout.setOnClickListener(v -> {
            Intent intent = new Intent(this, CustomerFilterActivity.class);
            // The current filter goes to the filter screen, which returns its version under the
            // same "filter" key.
            intent.putExtra("filter", filter);
            startActivityForResult(intent, REQUEST_FILTER);
        });
    }

    /**
     * Starts false and turns true after the first debounced search event.
     */
    public boolean searchReady = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FILTER) {
            // A cancelled result or a missing intent leaves the filter and the list untouched.
            if (resultCode == Activity.RESULT_OK && data != null) {
                filter = (CustomerFilter) data.getSerializableExtra("filter");
                // The field has already been replaced at this point, so a result with no filter
                // leaves filter null until the search handler creates a new one.
                if (filter == null) return;
                presenter.applyFilter(filter);
                // isChanged decides whether the filter bar shows its selected look or its normal
                // look.
                if (filter.isChanged()) {
                    filterLayout.showSelectedState();
                } else {
                    filterLayout.showNormalState();
                }
            }
        }
    }

    @Override
    public BaseListAdapter<VipMemberManager> createAdapter() {
        return new CustomerListAdapter(items);
    }

    // -------- load data ---------- //

    @Override
    public void onResult(PagerResult<VipMemberManager> result, Object tag) {

        super.onResult(result, tag);
        // Both result paths refresh the title, so the count follows every load.
        updateTitle();
    }

    @Override
    public void onDataLoaded(PagerResult<VipMemberManager> result, List<Title> summary) {

        super.onDataLoaded(result, summary);
        updateTitle();
    }

    private void updateTitle() {
        // Reads the base class's result field. For example, a total of 12 puts (12) after the
        // screen title.
        titleBar.setTitle("散客管理(" + result.total + ")");
    }


    private void loadMiniProgramShareUrl() {

        // Errors from this request are dropped, so if the share info never arrives no image is
        // fetched.
        addDisposable(ApiClient.createService(MiniProgramService.class)
                .getMiniProgramInfo(PrefsUtil.getShopId())
                .compose(new ResponseTransformer<>())
                .subscribeWith(new BaseResultObserver<MiniProgramInfo>() {
                    @Override
                    public void onSuccess(MiniProgramInfo miniProgramInfo) {
                        fetchShareImage(miniProgramInfo.shareUrl);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }
                }));
    }

    private void fetchShareImage(String shareUrl) {
        // The image is fetched with a new OkHttpClient outside the RxJava chain. enqueue runs the
        // callbacks off the main thread.
        new OkHttpClient()
                .newCall(new Request.Builder().url(shareUrl).build())
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Without a successful body, or when the request fails, shareImage keeps
                        // its old value, which is null at first.
                        if (response.isSuccessful() && response.body() != null) {
                            shareImage = response.body().bytes(); // prepare for share
                        }
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                    }
                });
    }

    @Override
    public void onDataLoaded(VipMemberManager item) {

        super.onDataLoaded(item);
        updateTitle();

        // The listeners are replaced on every call. A tap reads the row from items at click time.
        adapter.setItemClickListener((item1, view, position) -> {
            Intent intent = new Intent(getContext(), CustomerDetailActivity.class);
            intent.putExtra("member_id", items.get(position).memberId);
            startActivity(intent);
        });
        adapter.setItemLongClickListener((view, position) -> {
            // The member id is read when the dialog opens, so confirming deletes the customer that
            // was pressed even if items changes while the dialog is open.
            String memberId = items.get(position).memberId;
            DialogLauncher.showConfirmDialogWithButtons(this,
                    "删除散客后将无法恢复", "取消", "删除", () -> {
                        deleteCustomer(memberId);
                    });
        });
    }

    private void deleteCustomer(String memberId) {
        VipMemberApi api = ApiClient.createService(VipMemberApi.class);
        api.deleteFitMember(memberId)
                .compose(new ResponseTransformer())
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object o) {
                        // Reloads the list directly. No event is posted, so other screens are not
                        // told of this delete.
                        loadData(false);
                        showToast("散客删除成功");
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
        // Tapping anywhere on the empty host opens the add screen. The image, the texts and the
        // zero count in the title are set again each time the empty view is shown.
        findViewById(R.id.empty_host).setOnClickListener(v -> {
            openActivity(CustomerAddActivity.class);
        });
        ((ImageView) findViewById(R.id.empty_img)).setImageResource(R.mipmap.empty_vip_member);
        ((TextView) findViewById(R.id.empty_tip)).setText("暂时还没有散客");
        ((TextView) findViewById(R.id.empty_add)).setText("添加散客");
        // change title
        titleBar.setTitle("散客管理(0)");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(Message2 event) {
        switch (event.getType()) {
            // 更新数据
            case 3012:
            case 3013:
            case 3030:
            case 3032:
            case 3033:
            case 3034:
                // These are the same six types CustomerListFragment handles, so edits and deletes
                // posted from other screens reload this list too.
                loadData(false);
                break;
            // 微信分享
            case 157:
                // The dialog callback shares whatever shareImage holds at that moment, using the
                // scene the user picks.
                DialogLauncher.showShareGroupDialog(this,
                        "让客人绑定小程序",
                        scene -> {
                            FormatUtils.shareThumbToWx(wxApi, this.shareImage, scene);
                        });
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_member;
    }

}
