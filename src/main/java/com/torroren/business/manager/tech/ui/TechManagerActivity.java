/*
 * Shows the list of technician records with a count in the title, a text search, a gender sort and
 * invitations shared over WeChat. LoadListActivity drives loading through the TechManagerLoader
 * presenter and calls back into onDataLoaded, showDataList, showError and onEmptyShown, which
 * refresh the title count. The search watcher and the sort button both work on dataList,
 * filteredList and the adapter's current items. One general share payload is fetched in bindViews.
 * A payload for a single technician is fetched when an EventBus message of type 65 arrives and is
 * sent as soon as it loads. EventBus is registered in bindViews and unregistered in onDestroy.
 */
package com.torroren.business.manager.tech.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.ShareInfo;
import com.torroren.business.bean.TechManager;
import com.torroren.business.frame.LoadListActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.adapter.BaseAdapter2;
import app.adapter.BaseResultObserver;
import app.adapter.ResponseTransformer;
import app.api.TechApi;
import category.TechManagerAdapter;
import app.event.Message2;
import app.popup.IndexedListPopup;
import app.tech.TechManagerCallbacks;
import app.tech.TechManagerLoader;
import app.util.ApiClient;
import app.util.FormatUtils;
import app.util.ImageLoader;
import app.util.PrefsUtil;
import app.util.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 员工管理页面
 */
public class TechManagerActivity extends LoadListActivity<TechManagerCallbacks.TechManagerCallback, TechManager> implements TechManagerCallbacks.TechManagerResult, TextWatcher {

    @BindView(R.id.tech_manager_title)
    public TextView tvTitle;

    @BindView(R.id.tech_manager_sex_sort)
    public ImageView ivSexSort;

    /**
     * Looked up only in onDataLoaded, so it stays null until the first successful load.
     */
    public EditText etKey;
    /**
     * Holds the search matches. It is reused and cleared on every text change, and is given to the
     * adapter whenever the key is non-empty.
     */
    public List<TechManager> filteredList = new ArrayList<>();

    /**
     * Cycles -1 → 1 → 0 → 1 → … on each sort tap. showDataList and event type 10 reset it to -1.
     */
    public int sortState = -1;//-1 默认状态,0 降序,1 升序
    public IWXAPI wxApi;
    public ShareInfo miniProgramInfo;
    public ShareInfo webpageInfo;

    /**
     * Orders by techGender ascending; for example, genders 2, 1, 2 become 1, 2, 2. The descending
     * comparator below reverses this.
     */
    public Comparator<TechManager> genderAscComparator = (o1, o2) -> (o1.techGender > o2.techGender) ? 1 : (o1.techGender == o2.techGender) ? 0 : -1;
    public Comparator<TechManager> genderDescComparator = (o1, o2) -> (o1.techGender > o2.techGender) ? -1 : (o1.techGender == o2.techGender) ? 0 : 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_manager_tech;
    }

    @Override
    public void onEmptyShown() {
        // The empty layout's views are only looked up after the superclass has shown it.
        super.onEmptyShown();
        String tech = PrefsUtil.getTechTitle();
        // Tapping the empty page opens TechAddActivity so the first record can be added.
        findViewById(R.id.empty_host).setOnClickListener(v -> openActivity(TechAddActivity.class));
        ((ImageView) findViewById(R.id.empty_img)).setImageResource(R.mipmap.empty_tech);
        ((TextView) findViewById(R.id.empty_tip)).setText("暂时还没有" + tech);
        ((TextView) findViewById(R.id.empty_add)).setText("添加" + tech);
        titleBar.setTitle(tech + "管理(0)");
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.activity_manager_empty;
    }

    @Override
    public TechManagerCallbacks.TechManagerCallback createPresenter() {
        return new TechManagerLoader();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_manager_tech_success;
    }

    @Override
    public BaseAdapter2<TechManager> createAdapter() {
        return new TechManagerAdapter(dataList);
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // Registration here is matched by unregister in onDestroy. onEventMainThread only receives
        // messages while the activity is registered.
        de.greenrobot.event.EventBus.getDefault().register(this);//注册
        // Fetches the general invitation payload ahead of time. shareMiniProgram does nothing
        // until this request has succeeded.
        loadMiniProgramInfo();
    }

    private void loadMiniProgramInfo() {
        addDisposable(ApiClient.createService(TechApi.class)
                .getTechMiniShareInfo(null)
                .compose(new ResponseTransformer<>())//处理响应结果
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new BaseResultObserver<ShareInfo>() {
                    @Override
                    public void onSuccess(ShareInfo data) {
                        miniProgramInfo = data;
                    }
                }));
    }

    @Override
    public void initData() {
        super.initData();
        registerWxApi();
        setTitleText(PrefsUtil.getTechTitle() + "管理");
        titleBar.rightView.setVisibility(View.GONE);
        titleBar.rightView.setVisibility(View.VISIBLE);
        // The right title-bar button opens a two-item popup. Index 1 is manual add; any other
        // index is the one-tap add, which shares the invitation over WeChat.
        titleBar.rightView.setOnClickListener(view -> {
            String tech = PrefsUtil.getTechTitle();
            List<String> list = Arrays.asList(new String[]{"一键添加" + tech, "手动添加" + tech});
            new IndexedListPopup.Builder()
                    .setIndex(0)
                    .setAnchor(titleBar.rightView)
                    .setItems(list)
                    .setListener((popup, itemView, index) -> {
                        if (index == 1) {
                            openActivity(TechAddActivity.class);
                        } else {//一键添加
                            // The installed-app check is done here for the invitation path;
                            // shareWebpage does its own check.
                            if (wxApi.isWXAppInstalled()) {
                                shareMiniProgram();
                            } else {
                                ToastUtil.showRes(R.string.install_wx_tip);
                            }
                        }
                    })
                    .show();
        });
    }

    /**
     * 注册微信sdk
     */
    private void registerWxApi() {
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        wxApi.registerApp("YOUR_WX_APP_ID");
    }

    private void shareMiniProgram() {
        // Returns without feedback if the payload request has not finished or has failed.
        if (miniProgramInfo == null) return;
        WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
        miniProgramObject.webpageUrl = miniProgramInfo.appUrl;
        miniProgramObject.userName = miniProgramInfo.userName;
        miniProgramObject.path = miniProgramInfo.path;
        WXMediaMessage mediaMessage = new WXMediaMessage(miniProgramObject);
        mediaMessage.title = PrefsUtil.getString("shop_name") + "邀请您加入";
        mediaMessage.description = miniProgramInfo.content;
        // The thumbnail is decoded from a bundled image and compressed to JPEG at quality 60
        // before being attached.
        mediaMessage.thumbData = ImageLoader.compressBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.tech_share_logo), Bitmap.CompressFormat.JPEG, 60, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Each request gets a fresh transaction name so the SDK's responses can be matched to it.
        req.transaction = FormatUtils.uniqueName("webpage");
        req.message = mediaMessage;
        // WXSceneSession sends the message to a chat chosen by the user.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(req);
    }

    private void shareWebpage() {
        if (!wxApi.isWXAppInstalled()) {
            showToast(R.string.install_wx_tip);
            return;
        }
        // The payload is null until loadWebpageInfo has succeeded at least once.
        if (webpageInfo == null) return;
        WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
        miniProgramObject.webpageUrl = webpageInfo.appUrl;
        miniProgramObject.userName = webpageInfo.userName;
        miniProgramObject.path = webpageInfo.path;
        WXMediaMessage mediaMessage = new WXMediaMessage(miniProgramObject);
        mediaMessage.title = webpageInfo.title;
        mediaMessage.description = webpageInfo.content;
        mediaMessage.thumbData = ImageLoader.compressBitmap(BitmapFactory.decodeResource(getResources(),
                R.mipmap.tech_share_logo), Bitmap.CompressFormat.JPEG, 60, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = FormatUtils.uniqueName("webpage");
        req.message = mediaMessage;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(req);
    }

    @Override
    public void onDataLoaded(TechManager data) {
        //总数
        super.onDataLoaded(data);
        // The count in the title is the size of the full dataList, not of any filtered view.
        titleBar.setTitle(PrefsUtil.getTechTitle() + "管理(" + dataList.size() + ")");
        tvTitle.setText(PrefsUtil.getTechTitle());

        adapter.setItemClickListener((parent, view, position) -> {
            Intent intent = new Intent(TechManagerActivity.this, TechInfoActivity.class);
            // position refers to the adapter's current items, so during a search it picks from the
            // filtered list.
            intent.putExtra("tech_id", adapter.getItem(position).techId);
            startActivity(intent);
        });

        //搜索
        etKey = findViewById(R.id.tech_manager_et_key);
        etKey.setHint("搜索" + PrefsUtil.getTechTitle() + "工号/艺名/姓名");
        // Clearing the key before attaching the watcher starts the page with no filter.
        etKey.setText("");
        etKey.addTextChangedListener(this);
    }

    @Override
    public void showError() {
        super.showError();
        //总数
        titleBar.setTitle(PrefsUtil.getTechTitle() + "管理" + "(0)");
    }

    @Override
    public void showDataList(List<TechManager> list) {
        super.showDataList(list);
        ivSexSort.setImageResource(R.mipmap.icon_sort_default);
        sortState = -1;
        // Clearing the key triggers afterTextChanged once the watcher is attached, which puts the
        // full dataList back in the adapter.
        etKey.setText("");
        titleBar.setTitle(PrefsUtil.getTechTitle() + "管理" + "(" + dataList.size() + ")");//总数
    }

    @OnClick(R.id.tech_manager_sex_host)
    public void onViewClicked(View view) {
        String key = etKey.getText().toString();
        switch (view.getId()) {
            case R.id.tech_manager_sex_host:
                // Does nothing before the adapter has items to sort.
                if (adapter.getItems() == null) return;
                if ((sortState == -1) || (sortState == 0)) {
                    sortState = 1;
                    Collections.sort(adapter.getItems(), genderAscComparator);
                    // During a search the adapter shows filteredList, so dataList is sorted too.
                    // When the search is cleared, afterTextChanged puts dataList back and the
                    // chosen order is kept.
                    if (key.length() > 0) {
                        Collections.sort(dataList, genderAscComparator);
                    }
                    ivSexSort.setImageResource(R.mipmap.icon_sort_down);
                } else {
                    sortState = 0;
                    Collections.sort(adapter.getItems(), genderDescComparator);
                    if (key.length() > 0) {
                        Collections.sort(dataList, genderDescComparator);
                    }
                    ivSexSort.setImageResource(R.mipmap.icon_sort_up);
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String key = etKey.getText().toString();
        filteredList.clear();
        // An empty key shows the full list; any other key keeps records whose techNo or techName
        // contains it, ignoring case. For example, "ab" matches techNo "AB01".
        if ("".equals(key)) {
            adapter.setItems(dataList);
        } else {
            if (dataList == null) return;
            for (TechManager manager : dataList) {
                String techName = FormatUtils.nullToEmpty(manager.techName);
                if (FormatUtils.nullToEmpty(manager.techNo).toLowerCase().contains(key.toLowerCase())
                        | techName.toLowerCase().contains(key.toLowerCase())) {
                    filteredList.add(manager);
                }
            }
            adapter.setItems(filteredList);
        }
        // The search-empty view is shown only when there is data to search. A search with no
        // matches then shows showSearchEmpty instead of the general empty layout.
        if (adapter != null && dataList != null && !dataList.isEmpty()) {
            if (adapter.getItems() == null || adapter.getItems().isEmpty()) {
                showSearchEmpty();
            } else {
                showContent();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls methods with this name on the main thread. Type 10 resets the sort and search
     * and reloads the list. Type 65 carries a technician number in event.name and starts a share
     * for it.
     */
    public void onEventMainThread(Message2 event) {
        switch (event.getType()) {
            case 10:
                // Both views are null-checked because etKey is only set after a load, and a
                // message can arrive before that.
                if (ivSexSort != null)
                    ivSexSort.setImageResource(R.mipmap.icon_sort_default);
                sortState = -1;
                loadData(false);
                if (etKey != null)
                    etKey.setText("");
                break;
            case 65:
                loadWebpageInfo(event.name);
                break;
        }
    }

    /**
     * The request is keyed by techNo, and the share is sent as soon as the payload arrives.
     * throttleFirst passes only the first emission in each one-second window.
     */
    private void loadWebpageInfo(String techNo) {
        addDisposable(ApiClient.createService(TechApi.class)
                .getTechMiniShareInfo(techNo)
                .compose(new ResponseTransformer<>())//处理响应结果
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new BaseResultObserver<ShareInfo>() {
                    @Override
                    public void onSuccess(ShareInfo data) {
                        webpageInfo = data;
                        shareWebpage();
                    }
                }));
    }
}
