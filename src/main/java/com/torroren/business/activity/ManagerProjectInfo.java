/*
 * Edits one existing service project: it fetches the project from the server, fills the form, lets
 * the user change fields in place or through separate settings screens, and then sends a signed
 * update or a signed listing-status change. Control runs onCreate → initViews → loadProjectInfo,
 * whose loadListener calls fillProjectInfo. That method keeps a ProjectDetail snapshot and copies
 * its values into the string and flag fields that saveProject later sends. Settings screens report
 * back through EventBus Message2 events, and onEventMainThread overwrites those same fields.
 * hasUnsavedChanges compares the fields against the snapshot to decide whether leaving needs
 * confirmation. EventBus registration happens in initViews and is undone in onDestroy.
 */
package com.torroren.business.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import model.ProjectDetail;
import model.ProjectHalfSetData;

import listener.CallbackTask;
import listener.ClickAction;

import app.event.Message2;

import net.ApiCallbacks;

import com.torroren.business.App;
import com.torroren.business.R;
import com.torroren.business.view.CropUtil;

import task.LoadProjectTask;
import task.ToggleStatusTask;
import task.UpdateProjectTask;

import app.util.IntentHelper;
import app.util.FormatUtils;
import util.ImageUploader;
import app.util.ToastUtil;
import util.SignUtil;
import de.greenrobot.event.EventBus;
import app.util.PrefsUtil;
import util.ErrorHandler;
import app.util.BusinessLogger;
import app.util.NumberFormatUtil;

import java.io.File;
import java.util.Date;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 项目详情
 */
public class ManagerProjectInfo extends BaseActivity implements TextWatcher{

    private ScrollView scrollView;
    private ImageView headImage;
    private EditText nameEdit;
    private EditText shopPriceEdit;
    private EditText serviceTimeEdit;
    private TextView tuanPriceText;
    private TextView shopVipText;
    private TextView addClockTypeText;
    private TextView countClockText;
    private TextView serviceTypeText;
    private TextView liveTypeText;
    private TextView showTypeText;
    private TextView tipText;
    private TextView closeText;
    private ImageView addClockAddIcon;
    private ImageView addClockDianIcon;
    private ImageView addClockLunIcon;
    private ImageView addClockNoneIcon;
    private ImageView addClockDownIcon;
    private ImageView countClockDownIcon;
    private LinearLayout addClockHost;
    private LinearLayout countClockHost;
    private LinearLayout mengLayout;
    private LinearLayout closeMengLayout;
    private LinearLayout serviceHost;
    private LinearLayout liveHost;
    private LinearLayout showHostLayout;
    private ImageView serviceDownIcon;
    private ImageView liveDownIcon;
    private ImageView showDownIcon;
    private TextView serviceProcessText;
    private TextView giftText;

    private Dialog photoDialog;
    private View photoPopupView;
    private TextView dropText;


    /**
     * The three callbacks are assigned in the instance initializer block near the end of the
     * class. That block runs during construction, so each listener is already non-null when a task
     * is created with it.
     */
    ApiCallbacks.ResponseCallback updateListener;
    ApiCallbacks.ResponseCallback statusListener;
    ApiCallbacks.ResponseCallback loadListener;

    /**
     * Holds the current logo URL. fillProjectInfo seeds it with the server logo, and a finished
     * crop upload goes through it. saveProject sends its URL and hasUnsavedChanges compares that
     * URL with the snapshot's logo.
     */
    private ImageUploader imageUploader;

    /**
     * Snapshot of the project as loaded. It stays null until the load succeeds, and
     * hasUnsavedChanges returns false while it is null. fillProjectInfo and openHalfSet also write
     * into it (freebie and half count clock), so it is not strictly the raw server data.
     */
    private ProjectDetail projectInfo;
    /**
     * Taken from the "id" intent extra in loadProjectInfo. The load request, the status toggle and
     * the snapshot's id all use it.
     */
    private String projectId;

    private ImageView typeZuIcon;
    private ImageView typeAnIcon;
    private ImageView typeHuoIcon;
    private ImageView typeBanIcon;
    private ImageView typeSpyIcon;
    private ImageView typeAiIcon;
    private ImageView liveCanIcon;
    private ImageView liveOnlyIcon;
    private ImageView shopOnlyIcon;
    private ImageView showIcon;
    private ImageView hideIcon;

    /**
     * Read from the "tuanCount" intent extra, falling back to its current value (0 at first). A
     * type-69 event replaces it, and openTuanSet passes it on to the group-buy screen.
     */
    private int tuanCount;

    /**
     * These three flags record whether the add-clock, service-type and on-site lists are open. The
     * count-clock and show-type lists read their host view's visibility instead of a flag.
     */
    private boolean addClockExpanded;
    private boolean serviceExpanded;
    private boolean liveExpanded;

    /**
     * Half-hour options for member-card discount and times-card use. saveProject sends each as "1"
     * or "0".
     */
    private boolean isHalfDiscount = false;
    private boolean isHalfTimes = false;
    
    /**
     * Set in saveProject when the shop price parses to 0. updateListener then shows the longer
     * notice about the project being made non-public.
     */
    private boolean isPriceZero = false;

    //保存数据
    private String addModel = "0"; //加钟模式
    private String typeValue = "1"; //服务分类
    private String onSiteType = "0"; //上门类型
    private String isOpen;//展示类型
    /**
     * Stays "-1" only until fillProjectInfo copies the server group price in. saveProject resets
     * it to "" when group buying is off, and the signature then carries that empty value.
     */
    private String tuanPrice = "-1"; //团购价
    private String meituanPrice = ""; //美团价
    private String dianpingPrice = ""; //点评价
    private String nuomiPrice = ""; //糯米价
    private String addReward = ""; //加钟提成
    private String lunPrice = ""; //轮钟提成
    private String dianPrice = ""; //点钟提成
    private String tiPrice = ""; //推荐提成
    private String countClock = ""; //计钟数
    /**
     * Service-process text. It starts from the server, a type-6 event replaces it while editType
     * is 0, and validateInput rejects an empty value.
     */
    private String serviceProcess;
    /**
     * Gift text. fillProjectInfo turns the literal string "null" into "", and a type-6 event
     * replaces it while editType is 1.
     */
    private String freebie;

    //半点
    private String halfPrice = ""; //半点门市价
    /**
     * Defaults to "0.5". openHalfSet also resets it to "0.5" whenever the half-hour feature is not
     * yet on.
     */
    private String halfCountClock = "0.5"; //半点计钟数
    private String halfTi = ""; //半点提成
    private String halfDuring = ""; //半点时长

    private boolean isHalf; //是否启用半点功能

    private boolean isVipDiscount; //是否支持会员卡打折
    private boolean isTuanOn;  //是否开启了团购设置
    /**
     * Posts the scroll-to-bottom after a list is expanded. The scroll then runs after the click
     * has been handled, so the newly shown list can be laid out first.
     */
    private Handler handler = new Handler();

    /**
     * 0 means the text editor was opened for the service process and 1 means it was opened for the
     * gift. onClick sets it before starting the editor, and the type-6 event handler reads it to
     * decide which field gets the returned text.
     */
    private int editType = 0; //调用的编辑界面类型 服务过程或赠送品

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_project_info);

        // Views must be bound before the load starts, because the load callback writes straight
        // into them through fillProjectInfo.
        initViews();

        // Runs as an asynchronous task. The form stays unfilled, and projectInfo stays null, until
        // loadListener receives a success response.
        loadProjectInfo();
    }

    @Override
    protected void initViews() {
        super.initViews();

        // The right bar button is the submit action. Its visibility also controls whether leaving
        // asks for confirmation, because onClick and onKeyDown only prompt while it is visible.
        titleText.setText(R.string.manager_project_info);
        rightText.setText("提交");
        rightText.setOnClickListener(this);
        scrollView = (ScrollView) findViewById(R.id.project_info1_host);

        // The picture frame is full width and 9/16 as tall, using integer division. For example, a
        // 1080-pixel screen gives 1080 * 9 / 16 = 607 pixels. handleCropResult uses the same size
        // for the upload.
        LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(App.screenWidth,App.screenWidth * 9 / 16);
        ((FrameLayout)findViewById(R.id.project_info1_pic_host)).setLayoutParams(frameParams);
        nameEdit = (EditText)findViewById(R.id.project_info1_et_name);
        shopPriceEdit = (EditText)findViewById(R.id.project_info1_shop_price);
        // Only the shop price gets the activity's own watcher, which caps input at two decimal
        // places (see afterTextChanged).
        shopPriceEdit.addTextChangedListener(this);
        serviceTimeEdit = (EditText)findViewById(R.id.project_info1_service_time);
        tuanPriceText = (TextView)findViewById(R.id.project_info1_tuan_price);
        shopVipText = (TextView)findViewById(R.id.project_info1_shop_vip_enable);
        addClockTypeText = (TextView)findViewById(R.id.project_info1_addclock_type);
        countClockText = (TextView)findViewById(R.id.project_info1_countclock_num);
        serviceTypeText = (TextView)findViewById(R.id.project_info1_service_type);
        liveTypeText = (TextView)findViewById(R.id.project_info1_tv_live_type);
        showTypeText = (TextView)findViewById(R.id.project_info1_tv_show_type);
        tipText = (TextView)findViewById(R.id.project_info1_tip);
        closeText = (TextView)findViewById(R.id.project_info1_tv_close);

        serviceProcessText = (TextView)findViewById(R.id.project_info1_tv_service_process);
        giftText = (TextView)findViewById(R.id.project_info1_tv_gift);

        addClockHost = (LinearLayout)findViewById(R.id.project_info1_ll_addclockhost);
        countClockHost = (LinearLayout)findViewById(R.id.project_info1_ll_countclock_num_host);
        serviceHost = (LinearLayout)findViewById(R.id.project_info1_ll_servicehost);
        liveHost = (LinearLayout)findViewById(R.id.project_info1_ll_livehost);
        showHostLayout = (LinearLayout)findViewById(R.id.project_info1_ll_showhost);

        mengLayout = (LinearLayout)findViewById(R.id.project_info1_meng);
        closeMengLayout = (LinearLayout)findViewById(R.id.project_info1_close_meng);

        ((LinearLayout)findViewById(R.id.project_info1_ll_service_process)).setOnClickListener(this);
        ((LinearLayout)findViewById(R.id.project_info1_ll_gift)).setOnClickListener(this);
        ((RelativeLayout)findViewById(R.id.project_info1_rl_addclock_type)).setOnClickListener(this);
        ((RelativeLayout)findViewById(R.id.project_info1_rl_addclock_add)).setOnClickListener(this);
        ((RelativeLayout)findViewById(R.id.project_info1_rl_addclock_dian)).setOnClickListener(this);
        ((RelativeLayout)findViewById(R.id.project_info1_rl_addclock_lun)).setOnClickListener(this);
        ((RelativeLayout)findViewById(R.id.project_info1_rl_addclock_none)).setOnClickListener(this);
        ((RelativeLayout)findViewById(R.id.project_info1_rl_countclock_num)).setOnClickListener(this);
        ((RelativeLayout)findViewById(R.id.project_info1_rl_countclock_num_one)).setOnClickListener(this);
        ((RelativeLayout)findViewById(R.id.project_info1_rl_countclock_num_zero)).setOnClickListener(this);
        ((RelativeLayout)findViewById(R.id.project_info1_rl_service_type)).setOnClickListener(this);
        ((RelativeLayout)findViewById(R.id.project_info1_rl_live_type)).setOnClickListener(this);
        ((RelativeLayout)findViewById(R.id.project_info1_rl_show_type)).setOnClickListener(this);
        ((RelativeLayout)findViewById(R.id.project_info1_rl_tuan_set)).setOnClickListener(this);
        ((RelativeLayout)findViewById(R.id.project_info1_rl_shop_vip_set)).setOnClickListener(this);
        ((RelativeLayout)findViewById(R.id.project_info1_rl_chain_vip_set)).setOnClickListener(this);
        ((RelativeLayout)findViewById(R.id.project_info1_rl_third_set)).setOnClickListener(this);
        ((RelativeLayout)findViewById(R.id.project_info1_rl_ti_set)).setOnClickListener(this);
        // Kept in a field because setCountClockType shows or hides this row. It must be bound
        // before fillProjectInfo calls setCountClockType.
        halfSetLayout = (RelativeLayout)findViewById(R.id.project_info1_rl_half_set);
        halfSetLayout.setOnClickListener(this);
        ((RelativeLayout)findViewById(R.id.project_info1_rl_type_zu)).setOnClickListener(this);
        ((RelativeLayout)findViewById(R.id.project_info1_rl_type_an)).setOnClickListener(this);
        ((RelativeLayout)findViewById(R.id.project_info1_rl_type_ban)).setOnClickListener(this);
        ((RelativeLayout)findViewById(R.id.project_info1_rl_type_spy)).setOnClickListener(this);
        ((RelativeLayout)findViewById(R.id.project_info1_rl_type_ai)).setOnClickListener(this);
        ((RelativeLayout)findViewById(R.id.project_info1_rl_type_huo)).setOnClickListener(this);
        ((RelativeLayout)findViewById(R.id.project_info1_rl_live_can)).setOnClickListener(this);
        ((RelativeLayout)findViewById(R.id.project_info1_rl_live_only)).setOnClickListener(this);
        ((RelativeLayout)findViewById(R.id.project_info1_rl_shop_only)).setOnClickListener(this);
        ((RelativeLayout)findViewById(R.id.project_info1_rl_show)).setOnClickListener(this);
        ((RelativeLayout)findViewById(R.id.project_info1_rl_hide)).setOnClickListener(this);

        headImage = (ImageView)findViewById(R.id.project_info1_head);
        headImage.setOnClickListener(this);
        addClockAddIcon = (ImageView)findViewById(R.id.project_info1_iv_addclock_add);
        addClockDianIcon = (ImageView)findViewById(R.id.project_info1_iv_addclock_dian);
        addClockLunIcon = (ImageView)findViewById(R.id.project_info1_iv_addclock_lun);
        addClockNoneIcon = (ImageView)findViewById(R.id.project_info1_iv_addclock_none);
        typeZuIcon = (ImageView)findViewById(R.id.project_info1_iv_type_zu);
        typeAnIcon = (ImageView)findViewById(R.id.project_info1_iv_type_an);
        typeBanIcon = (ImageView)findViewById(R.id.project_info1_iv_type_ban);
        typeSpyIcon = (ImageView)findViewById(R.id.project_info1_iv_type_spy);
        typeAiIcon = (ImageView)findViewById(R.id.project_info1_iv_type_ai);
        typeHuoIcon = (ImageView)findViewById(R.id.project_info1_iv_type_huo);
        liveCanIcon = (ImageView)findViewById(R.id.project_info1_iv_live_can);
        liveOnlyIcon = (ImageView)findViewById(R.id.project_info1_iv_live_only);
        shopOnlyIcon = (ImageView)findViewById(R.id.project_info1_iv_shop_only);
        showIcon = (ImageView)findViewById(R.id.project_info1_iv_show);
        hideIcon = (ImageView)findViewById(R.id.project_info1_iv_hide);

        addClockDownIcon = (ImageView)findViewById(R.id.project_info1_addclock_down);
        serviceDownIcon = (ImageView)findViewById(R.id.project_info1_service_down);
        liveDownIcon = (ImageView)findViewById(R.id.project_info1_live_down);
        showDownIcon = (ImageView)findViewById(R.id.project_info1_show_down);
        countClockDownIcon = (ImageView)findViewById(R.id.project_info1_countclock_num_down);
        // setCountClockType toggles these two icons, so they also must be bound before any server
        // data is applied.
        countClockOneIcon = (ImageView)findViewById(R.id.project_info1_iv_countclock_num_one);
        countClockZeroIcon = (ImageView)findViewById(R.id.project_info1_iv_countclock_num_zero);

        dropText = (TextView)findViewById(R.id.project_info1_drop);
        dropText.setOnClickListener(this);

        // The photo-source sheet is inflated once and reused. showPhotoPopup builds its dialog
        // around this same view.
        photoPopupView = getLayoutInflater().inflate(R.layout.pop_upload_image, null);
        ((TextView) photoPopupView.findViewById(R.id.upload_image_pick_photo)).setOnClickListener(new CallbackTask(this) {
            @Override
            public void doClick() {
                // The dialog is dismissed after the pick or capture intent is launched. The chosen
                // image comes back through onActivityResult.
                IntentHelper.pickPhoto(ManagerProjectInfo.this);
                photoDialog.dismiss();
            }
        });
        ((TextView)photoPopupView.findViewById(R.id.upload_image_take_photo)).setOnClickListener(new ClickAction(this) {
            @Override
            public void doClick() {
                IntentHelper.takePhoto(ManagerProjectInfo.this);
                photoDialog.dismiss();
            }
        });
        ((TextView)photoPopupView.findViewById(R.id.upload_image_cancle)).setOnClickListener(this);

        imageUploader = new ImageUploader(this);
        // Registration lets onEventMainThread receive the Message2 results from the settings
        // screens. onDestroy removes it.
        EventBus.getDefault().register(this);
    }

    /**
     * Reads each field with getString or getInt, which throw JSONException when a key is missing.
     * loadListener catches any exception from here and closes the screen. The snapshot is filled
     * first, and then the editable fields and views are derived from it, so the comparisons in
     * hasUnsavedChanges start out equal.
     */
    private void fillProjectInfo(JSONObject object) throws JSONException {

        // Uses the launching intent's value, or keeps the current count when the extra is absent.
        tuanCount = getIntent().getIntExtra("tuanCount",tuanCount);
        projectInfo = new ProjectDetail();
        projectInfo.setId(projectId);
        projectInfo.setName(object.getString("project_name"));

        projectInfo.setLogo(object.getString("logo"));
        projectInfo.setShopPrice(NumberFormatUtil.format(object.getString("shop_price")));
        projectInfo.setOnSitePrice(NumberFormatUtil.format(object.getString("on_site_price")));
        projectInfo.setGroupPrice(NumberFormatUtil.format(object.getString("group_price")));
        projectInfo.setIsGroup(object.getInt("is_group"));
        projectInfo.setIsDiscount(object.getInt("is_discount"));
        projectInfo.setMtPrice(NumberFormatUtil.format(object.getString("mt_price")));
        projectInfo.setDpPrice(NumberFormatUtil.format(object.getString("dp_price")));
        projectInfo.setNmPrice(NumberFormatUtil.format(object.getString("nm_price")));
        projectInfo.setDuring(object.getInt("during"));
        projectInfo.setServiceProcess(object.getString("service_process"));
        projectInfo.setFreebie(object.getString("freebie"));
        projectInfo.setTurnReward(NumberFormatUtil.format(object.getString("turn_reward")));
        projectInfo.setReward(NumberFormatUtil.format(object.getString("reward")));
        projectInfo.setAddReward(NumberFormatUtil.format(object.getString("add_reward")));
        projectInfo.setRecReward(NumberFormatUtil.format(object.getString("rec_reward")));

        projectInfo.setAddModel(object.getInt("add_model"));
        projectInfo.setCountClock(object.getString("count_clock"));

        //半点
        projectInfo.setIsAddHalf(object.getInt("is_add_half"));
        projectInfo.setHalfPrice(NumberFormatUtil.format(object.getString("half_price")));
        projectInfo.setHalfCountClock(object.getString("half_count_clock"));
        projectInfo.setHalfDuring(object.getString("half_during"));
        projectInfo.setHalfReward(NumberFormatUtil.format(object.getString("half_reward")));

        //半点的计次次卡 半点的会员卡支持折扣
        projectInfo.setHalfIsDiscount(object.getInt("half_is_discount"));
        projectInfo.setHalfIsTimescard(object.getInt("half_is_timescard"));

        projectInfo.setType(object.getString("type"));
        projectInfo.setOnSiteType(object.getString("on_site_type"));
        projectInfo.setIsOpen(object.getInt("is_open"));

        projectInfo.setIsUsed(object.getString("is_used"));
        projectInfo.setIsTimes(object.getInt("is_times"));
        projectInfo.setMaxPerPrice(NumberFormatUtil.format(object.getString("max_per_price")));

        // Seeds the uploader with the existing logo, so a submit without a new image resends the
        // same URL and the logo check in hasUnsavedChanges starts out equal.
        imageUploader.setImageUrl(projectInfo.getLogo());
        nameEdit.setText(projectInfo.getName());
        //是否是团购
        int ctuan = projectInfo.getIsGroup();
        // Copied even when group buying is off, so the group-buy screen still receives the last
        // stored price.
        tuanPrice = projectInfo.getGroupPrice();
        if (ctuan == 1) {
            isTuanOn = true;
            tuanPriceText.setText(tuanPrice);
        } else {
            isTuanOn = false;
        }

        //会员支持折扣
        if (projectInfo.getIsDiscount()==1) {
            isVipDiscount = true;
            shopVipText.setText("会员卡享受折扣");
        }else {
            shopVipText.setText("会员卡不享受折扣");
            isVipDiscount = false;
        }
        //第三方平台
        meituanPrice = projectInfo.getMtPrice();
        dianpingPrice = projectInfo.getDpPrice();
        nuomiPrice = projectInfo.getNmPrice();


        // A long price loses its decimal part only when the point sits at index 6. For example,
        // "123456.00" (length 9, point at 6) becomes "123456", while "12.50" or "1234567.0" are
        // left unchanged.
        String oprice = projectInfo.getShopPrice();
        int lens = oprice.length();
        if (lens >= 7) {
            int index7 = oprice.indexOf('.');
            int end = 6;
            if (index7 == end) {
                oprice = (String) oprice.subSequence(0, 6);
            }
        }
        shopPriceEdit.setText(oprice);
        serviceTimeEdit.setText(projectInfo.getDuring() + "");
        serviceProcessText.setText(projectInfo.getServiceProcess());
        serviceProcess = projectInfo.getServiceProcess();
        String gift = projectInfo.getFreebie();
        // A JSON null read with getString arrives as the text "null". It is turned into "" in both
        // the field and the snapshot, so the gift comparison in hasUnsavedChanges does not report
        // a change.
        if (!"null".equals(gift)) {
            giftText.setText(gift);
            freebie = gift;
        }else{
            freebie = "";
            projectInfo.setFreebie(freebie);
        }

        dianPrice = projectInfo.getReward();
        lunPrice = projectInfo.getTurnReward();
        addReward = projectInfo.getAddReward();
        tiPrice = projectInfo.getRecReward();
        countClock = projectInfo.getCountClock();
        // "0.5" selects option 1, "0.0" selects option 2, and any other value selects option 0,
        // which rewrites countClock to "1.0". Options 1 and 2 clear isHalf, but the next line then
        // restores isHalf from the server, so the server flag wins.
        setCountClockType("0.5".equals(countClock)?1:("0.0".equals(countClock)?2:0));
        isHalf = projectInfo.getIsAddHalf() ==1;
        halfPrice = projectInfo.getHalfPrice();
        halfCountClock = projectInfo.getHalfCountClock();
        halfTi = projectInfo.getHalfReward();
        halfDuring = projectInfo.getHalfDuring();
        isHalfDiscount = projectInfo.getHalfIsDiscount() == 1;
        isHalfTimes = projectInfo.getHalfIsTimescard() == 1;
        String dian = projectInfo.getReward();
        int lenn = dian.length();
        if (lenn>= 6) {
            int index = dian.indexOf('.');
            int ends = 5;
            if (index == ends) {
                dian = (String) dian.subSequence(0, 5);
            }
        }

        // A project that is not in use ("1") gets the overlay and tip, and its submit button is
        // hidden. With submit hidden, back and close never ask for confirmation. A project in use
        // shows the closed overlay only when is_open is 1.
        if (!"1".equals(projectInfo.getIsUsed())){
            mengLayout.setVisibility(View.VISIBLE);
            tipText.setVisibility(View.VISIBLE);
            rightText.setVisibility(View.GONE);
            dropText.setText(R.string.manager_little_info_add);
        }
        else {
            mengLayout.setVisibility(View.GONE);
            tipText.setVisibility(View.GONE);
            if (projectInfo.getIsOpen()==1){
                closeMengLayout.setVisibility(View.VISIBLE);
                closeText.setVisibility(View.VISIBLE);
            }else {
                closeMengLayout.setVisibility(View.GONE);
                closeText.setVisibility(View.GONE);
            }
        }

        BusinessLogger.debug(projectInfo.getMaxPerPrice());
        // The server type is 1-based and goes through the conversion in setServiceTypeFromServer.
        // Both parseInt calls throw on non-numeric text, and loadListener's catch then closes the
        // screen.
        setAddClockType(projectInfo.getAddModel());//加钟类型
        setServiceTypeFromServer(Integer.parseInt(projectInfo.getType()));

        //上门类型
        applyLiveType(Integer.parseInt(projectInfo.getOnSiteType()));
        setShowType(projectInfo.getIsOpen());

        // Shows the default image while loading, caches in memory and on disk, and applies EXIF
        // orientation.
        ImageLoader.getInstance().displayImage(projectInfo.getLogo(),headImage,new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_default_big).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build());
    }

    /**
     * Each option group shows at most one check icon, so every setter first hides the whole group.
     */
    private void hideAddClockIcons() {
        addClockAddIcon.setVisibility(View.GONE);
        addClockDianIcon.setVisibility(View.GONE);
        addClockLunIcon.setVisibility(View.GONE);
        addClockNoneIcon.setVisibility(View.GONE);
    }

    /**
     * Maps the option to its check icon and label: 0 point clock, 1 rotation clock, 2 not counted,
     * 3 add clock. Any other value leaves all icons hidden and the label empty, but addModel still
     * stores it.
     */
    private void setAddClockType(int type) {
        String name = "";
        hideAddClockIcons();
        switch (type) {
            case 0:
                addClockDianIcon.setVisibility(View.VISIBLE);
                name = "计入点钟数";
                break;
            case 1:
                addClockLunIcon.setVisibility(View.VISIBLE);
                name = "计入轮钟数";
                break;
            case 2:
                addClockNoneIcon.setVisibility(View.VISIBLE);
                name = "不计钟数";
                break;
            case 3:
                addClockAddIcon.setVisibility(View.VISIBLE);
                name = "计入加钟数";
                break;
            default:
                break;
        }

        addModel = type + "";
        addClockTypeText.setText(name);
    }

    /**
     * Row that opens the half-hour settings. It is only visible while the count-clock value is
     * "1.0".
     */
    private RelativeLayout halfSetLayout;

    private void hideCountClockIcons() {
        countClockOneIcon.setVisibility(View.GONE);
        countClockZeroIcon.setVisibility(View.GONE);
    }

    /**
     * Turns the half-hour feature off. setCountClockType calls it when the count-clock value is
     * 0.5 or 0.0, the cases where the half-hour row is hidden.
     */
    private void clearHalfFlag() {
        isHalf = false;
    }

    /**
     * 0 selects "1.0" and shows the half-hour row. 1 selects "0.5" and 2 selects "0.0"; both hide
     * the row and clear isHalf. Any other value keeps the previous countClock but still refreshes
     * the label.
     */
    private void setCountClockType(int type) {
        hideCountClockIcons();
        switch (type) {
            case 0:
                countClockOneIcon.setVisibility(View.VISIBLE);
                countClock = "1.0";
                halfSetLayout.setVisibility(View.VISIBLE);
                break;
            case 1:
                countClock = "0.5";
                halfSetLayout.setVisibility(View.GONE);
                clearHalfFlag();
                break;
            case 2:
                countClockZeroIcon.setVisibility(View.VISIBLE);
                countClock = "0.0";
                halfSetLayout.setVisibility(View.GONE);
                clearHalfFlag();
                break;
            default:
                break;
        }

        countClockText.setText(countClock);
    }

    private ImageView countClockOneIcon;
    private ImageView countClockZeroIcon;

    /**
     * The arrow is rotated 180 degrees while the list is open and reset to 0 when it closes.
     */
    private void toggleAddClockList() {
        addClockExpanded = !addClockExpanded;
        if (addClockExpanded) {
            addClockDownIcon.setRotation(180);
            addClockHost.setVisibility(View.VISIBLE);
        } else {
            addClockDownIcon.setRotation(0);
            addClockHost.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the current visibility of the host view instead of keeping a flag, so it is correct
     * however the view was last changed.
     */
    private void toggleCountClockList() {
        if (countClockHost.getVisibility() == View.VISIBLE) {
            countClockDownIcon.setRotation(0);
            countClockHost.setVisibility(View.GONE);
        } else {
            countClockDownIcon.setRotation(180);
            countClockHost.setVisibility(View.VISIBLE);
        }
    }

    private void toggleServiceList() {
        serviceExpanded = !serviceExpanded;
        if (serviceExpanded) {
            serviceHost.setVisibility(View.VISIBLE);
            serviceDownIcon.setRotation(180);
        } else {
            serviceHost.setVisibility(View.GONE);
            serviceDownIcon.setRotation(0);
        }
    }

    private void hideServiceTypeIcons() {
        typeZuIcon.setVisibility(View.GONE);
        typeAnIcon.setVisibility(View.GONE);
        typeBanIcon.setVisibility(View.GONE);
        typeSpyIcon.setVisibility(View.GONE);
        typeAiIcon.setVisibility(View.GONE);
        typeHuoIcon.setVisibility(View.GONE);
    }

    /**
     * Takes a 0-based list index. The stored typeValue is index + 1, to match the server's
     * numbering; for example, tapping the spa row (3) stores "4". The zuliao label is the default
     * for 0 and for unknown values.
     */
    private void setServiceType(int type) {
        int typeName = R.string.manager_add_project_zuliao;
        hideServiceTypeIcons();
        switch (type) {
            case 0:
                typeZuIcon.setVisibility(View.VISIBLE);
                break;
            case 1:
                typeAnIcon.setVisibility(View.VISIBLE);
                typeName = R.string.manager_add_project_massage;
                break;
            case 2:
                typeBanIcon.setVisibility(View.VISIBLE);
                typeName = R.string.manager_add_project_massage_inoffice;
                break;
            case 3:
                typeSpyIcon.setVisibility(View.VISIBLE);
                typeName = R.string.manager_add_project_spa;
                break;
            case 4:
                typeAiIcon.setVisibility(View.VISIBLE);
                typeName = R.string.manager_add_project_ai;
                break;
            case 5:
                typeHuoIcon.setVisibility(View.VISIBLE);
                typeName = R.string.manager_add_project_huo;
                break;
            default:
                break;
        }

        typeValue = (type+1)+"";
        serviceTypeText.setText(typeName);
    }

    /**
     * Converts the 1-based server type to the list index before choosing the icon and label. For
     * example, server "2" becomes index 1 (massage), and typeValue is back to "2". Server 0 gives
     * index -1: no icon, the default label, and typeValue "0".
     */
    private void setServiceTypeFromServer(int type){
        int typeName = R.string.manager_add_project_zuliao;
        type = type -1;
        hideServiceTypeIcons();
        switch (type) {
            case 0:
                typeZuIcon.setVisibility(View.VISIBLE);
                break;
            case 1:
                typeAnIcon.setVisibility(View.VISIBLE);
                typeName = R.string.manager_add_project_massage;
                break;
            case 2:
                typeBanIcon.setVisibility(View.VISIBLE);
                typeName = R.string.manager_add_project_massage_inoffice;
                break;
            case 3:
                typeSpyIcon.setVisibility(View.VISIBLE);
                typeName = R.string.manager_add_project_spa;
                break;
            case 4:
                typeAiIcon.setVisibility(View.VISIBLE);
                typeName = R.string.manager_add_project_ai;
                break;
            case 5:
                typeHuoIcon.setVisibility(View.VISIBLE);
                typeName = R.string.manager_add_project_huo;
                break;
            default:
                break;
        }

        typeValue = type+1+"";
        serviceTypeText.setText(typeName);
    }

    private void hideLiveTypeIcons() {
        liveCanIcon.setVisibility(View.GONE);
        liveOnlyIcon.setVisibility(View.GONE);
        shopOnlyIcon.setVisibility(View.GONE);
    }


    /**
     * Uses the host visibility as its state, like toggleCountClockList.
     */
    private void toggleShowList(){
        if(showHostLayout.getVisibility()== View.VISIBLE){
            showHostLayout.setVisibility(View.GONE);
            showDownIcon.setRotation(0);
        }else{
            showHostLayout.setVisibility(View.VISIBLE);
            showDownIcon.setRotation(180);
        }
    }

    private void hideShowIcons() {
        showIcon.setVisibility(View.GONE);
        hideIcon.setVisibility(View.GONE);
    }

    /**
     * 0 means public and 1 means shown only inside the shop; isOpen stores the same number as
     * text. An unknown value passes null to setText, which leaves the label empty.
     */
    private void setShowType(int type) {
        hideShowIcons();
        String typeName = null;
        switch (type) {
            case 0:
                showIcon.setVisibility(View.VISIBLE);
                typeName = "公开 " + " 客人可以预约该项目";
                break;
            case 1:
                hideIcon.setVisibility(View.VISIBLE);
                typeName = "不公开  只在店铺内部展示";
                break;
            default:
                break;
        }
        isOpen = type + "";
        showTypeText.setText(typeName);
    }

    /**
     * 0 means both on-site and in-shop, 1 on-site only, 2 in-shop only. onSiteType keeps the same
     * number, so no offset applies here, unlike the service type.
     */
    private void setLiveType(int type) {
        int typeName = R.string.manager_add_project_type_both;
        hideLiveTypeIcons();
        switch (type) {
            case 0:
                liveCanIcon.setVisibility(View.VISIBLE);
                break;
            case 1:
                liveOnlyIcon.setVisibility(View.VISIBLE);
                typeName = R.string.manager_add_project_type_door_only;
                break;
            case 2:
                shopOnlyIcon.setVisibility(View.VISIBLE);
                typeName = R.string.manager_add_project_type_shop_only;
                break;
            default:
                break;
        }

        onSiteType = type + "";
        liveTypeText.setText(typeName);
    }

    /**
     * Applies the server's on_site_type with the same mapping and state as setLiveType.
     */
    private void applyLiveType(int type) {
        int typeName = R.string.manager_add_project_type_both;
        hideLiveTypeIcons();
        switch (type) {
            case 0:
                liveCanIcon.setVisibility(View.VISIBLE);
                break;
            case 1:
                liveOnlyIcon.setVisibility(View.VISIBLE);
                typeName = R.string.manager_add_project_type_door_only;
                break;
            case 2:
                shopOnlyIcon.setVisibility(View.VISIBLE);
                typeName = R.string.manager_add_project_type_shop_only;
                break;
            default:
                break;
        }

        onSiteType = type + "";
        liveTypeText.setText(typeName);
    }

    private void toggleLiveList() {
        liveExpanded = !liveExpanded;
        if (liveExpanded) {
            liveHost.setVisibility(View.VISIBLE);
            liveDownIcon.setRotation(180);
        } else {
            liveHost.setVisibility(View.GONE);
            liveDownIcon.setRotation(0);
        }
    }

    /**
     * The soft keyboard is closed through the decor view's window token. peekDecorView can return
     * null before the window exists, hence the check.
     */
    private void submitProject() {
        if (validateInput()) {
            //关闭键盘
            View view = getWindow().peekDecorView();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }

            saveProject();
        }
    }

    /**
     * A project in use ("1") is asked about being taken down and sends status 2; any other value
     * is asked about going up and sends status 1. The dialog cannot be dismissed by back or an
     * outside tap.
     */
    private void confirmToggleStatus() {
        final String isUsed = projectInfo.getIsUsed();
        if (!"1".equals(isUsed)) {
            mengLayout.setVisibility(View.VISIBLE);
            tipText.setVisibility(View.VISIBLE);
            rightText.setVisibility(View.GONE);
            dropText.setText(R.string.manager_little_info_add);
        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.warning);
        if ("1".equals(isUsed)) {
            builder.setMessage("是否下架该项目");
        } else {
            builder.setMessage("是否上架该项目");
        }

        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if ("1".equals(isUsed)) {
                    toggleProjectStatus(2);
                } else {
                    toggleProjectStatus(1);
                }
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Checks run in a fixed order, and the first failure shows its toast and returns false: name,
     * shop price present and not ".", shop price above the group price when group buying is on,
     * shop price above the half price when half is on, service time present and over 0, service
     * time longer than the half duration, and finally a non-empty service process. Group and half
     * values that fail to parse count as 0.
     */
    private boolean validateInput() {
        boolean result = false;
        String name = FormatUtils.getText(nameEdit);
        String shopPrice = shopPriceEdit.getText().toString().trim();
        String serviceTime = serviceTimeEdit.getText().toString().trim();


        if (name != null && !"".equals(name)) {
            if ("".equals(shopPrice)) {
                ToastUtil.show(this, "门市价不能为空!");
            } else if (".".equals(shopPrice)) {
                ToastUtil.show(this, "门市价输入有误!");
            } else {
                double sprice = Double.parseDouble(shopPrice);
                if (isTuanOn) {
                    double tuan = 0;
                    try {
                        tuan = Double.parseDouble(tuanPrice);
                    }catch (Exception e){

                    }
                    // The check uses <=, so an equal price fails. For example, shop 100 with group
                    // 100 is rejected, while 100.01 passes.
                    if (sprice <= tuan) {
                        ToastUtil.show(this, "项目门市价应高于团购价");
                        return result;
                    }
                }
                if (isHalf) {
                    double half = 0;
                    try {
                        half = Double.parseDouble(halfPrice);
                    }catch (Exception e){

                    }
                    if (sprice <= half) {
                        ToastUtil.show(this, "项目门市价应高于半个钟的价格");
                        return result;
                    }
                }
                if ("".equals(serviceTime)) {
                    ToastUtil.show(this, R.string.manager_add_project_service_time_not_null);
                } else {
                    int during = Integer.parseInt(serviceTime);
                    if (during <= 0) {
                        ToastUtil.show(this, "服务时长不得少于1分钟");
                    } else {
                        if (isHalf) {
                            int halfD = 0;
                            try {
                                halfD = Integer.parseInt(halfDuring);
                            }catch (Exception e){}
                            // With a 60-minute service and a 60-minute half duration the check
                            // fails, because the full service must be strictly longer.
                            if (during <= halfD) {
                                ToastUtil.show(this, "半个钟的服务时长应少于项目的服务时长");
                                return result;
                            }
                        }
                        if (FormatUtils.isEmpty(serviceProcess)) {
                            ToastUtil.show(this, R.string.manager_add_project_service_process_not_null);
                        } else {
                            result = true;
                        }
                    }
                }
            }
        } else {
            ToastUtil.show(this, R.string.manager_add_project_name_not_null);
        }
        return result;

    }

    /**
     * The dialog is built once, on first use, as a full-width sheet anchored to the bottom of the
     * screen, and later calls only show it again.
     */
    private void showPhotoPopup() {
        if (photoDialog == null) {
            photoDialog = new Dialog(this, R.style.MaterialDialogSheet);
            photoDialog.setContentView(photoPopupView);
            photoDialog.setCancelable(true);
            photoDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            photoDialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        photoDialog.show();
    }

    /**
     * Builds the update request from the form and the state fields. Called only after
     * validateInput passes, so the shop price text parses as a number. The map decides which keys
     * are sent, and the StringBuilder below decides what is signed.
     */
    private void saveProject() {
        String pName = nameEdit.getText().toString();

        String pShopPrice = shopPriceEdit.getText().toString();
        String pDuring = serviceTimeEdit.getText().toString();

        long time = (new Date()).getTime();

        String mid = PrefsUtil.getString("mid");
        String shopId = PrefsUtil.getString("shop_id");
        String projectId = projectInfo.getId();
        String token = PrefsUtil.getString("token");
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();

        params.put("mid", mid);
        params.put("shop_id", shopId);
        params.put("project_id", projectId);
        params.put("project_name", pName);
        params.put("shop_price", pShopPrice);
        // The on-site price is always sent equal to the shop price, and the signature appends the
        // shop price twice to match.
        params.put("on_site_price", pShopPrice);

        String intuan;
        if (isTuanOn) {
            intuan = "1";
            params.put("group_price", tuanPrice);

        } else {
            // When group buying is off, no group_price key is sent and tuanPrice is cleared, so
            // the signature includes an empty value at that position.
            tuanPrice = "";
            intuan = "0";
        }

        String vipDiscount = "0";
        if (isVipDiscount) {
            vipDiscount = "1";
        }

        params.put("is_group", intuan);

        params.put("is_discount", vipDiscount);

        params.put("during", pDuring);
        params.put("service_process", serviceProcess);
        params.put("freebie", freebie);
        params.put("reward", dianPrice);
        params.put("turn_reward", lunPrice);
        params.put("add_reward", addReward);
        params.put("rec_reward", tiPrice);
        params.put("add_model", addModel);
        params.put("type", typeValue);
        params.put("on_site_type", onSiteType);

        String logo = imageUploader.getImageUrl();

        // An empty logo URL is left out of the map, but it is still appended to the signature,
        // where an empty string adds nothing.
        if (!"".equals(logo))
            params.put("logo", logo);

        double prices = Double.parseDouble(pShopPrice);
        // A zero shop price forces isOpen to "1" (not public), whatever was picked in the
        // show-type list, and sets isPriceZero for the success message.
        if (prices==0.0){
            isPriceZero = true;
            isOpen = "1";
        }

        params.put("is_open", isOpen);

        //第三方
        if (!"".equals(meituanPrice)) {
            params.put("mt_price", meituanPrice);
        }
        if (!"".equals(dianpingPrice)) {
            params.put("dp_price", dianpingPrice);
        }
        if (!"".equals(nuomiPrice)) {
            params.put("nm_price", nuomiPrice);
        }

        //半点
        String ishalf;
        if (isHalf) {
            ishalf = "1";
        } else {
            ishalf = "0";
        }
        String halfDiscount;
        if (isHalfDiscount) {
            halfDiscount = "1";
        } else {
            halfDiscount = "0";
        }
        String halfTime;
        if (isHalfTimes) {
            halfTime = "1";
        } else {
            halfTime = "0";
        }

        params.put("count_clock", countClock);
        //半点信息
        params.put("is_add_half", ishalf);
        params.put("half_price", halfPrice);
        params.put("half_count_clock", halfCountClock);
        params.put("half_reward", halfTi);
        params.put("half_during", halfDuring);
        params.put("half_is_discount", halfDiscount);
        params.put("half_is_timescard", halfTime);
        params.put("token", token);
        params.put("time", time + "");

        // Concatenates the values in a fixed order of its own, which differs from the map's key
        // order, then appends the fixed trailing string and signs the result. Adding or changing a
        // sent parameter means changing both the map and this builder.
        StringBuilder sb = new StringBuilder();
        sb.append(mid).append(shopId).append(projectId).append(pName).append(pShopPrice).append(pShopPrice)
                .append(tuanPrice).append(intuan).append(vipDiscount).append(pDuring).append(serviceProcess)
                .append(freebie).append(dianPrice).append(lunPrice).append(addReward).append(tiPrice)
                .append(addModel).append(typeValue).append(onSiteType).append(logo).append(isOpen)
                .append(meituanPrice).append(dianpingPrice).append(nuomiPrice);

        sb.append(countClock).append(ishalf).append(halfPrice).append(halfCountClock)
                .append(halfTi).append(halfDuring).append(halfDiscount).append(halfTime)
                .append(token).append(time).append("SIGN_SALT_PLACEHOLDER");

        String mac = SignUtil.sign(sb.toString());
        params.put("mac", mac);

        // Disabling submit blocks a second request until updateListener re-enables it on an error
        // or failure, or finishes the screen on success.
        rightText.setClickable(false);

        new UpdateProjectTask(this, updateListener, params).execute();
    }

    /**
     * Sends the new is_used value (1 or 2) with a signature over mid, shop id, project id, status,
     * token and time plus the fixed trailing string. The drop button is disabled until
     * statusListener answers.
     */
    private void toggleProjectStatus(int status) {
        long time = (new Date()).getTime();

        String mid = PrefsUtil.getString("mid");
        String shopId = PrefsUtil.getString("shop_id");
        String token = PrefsUtil.getString("token");
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();

        params.put("mid", mid);
        params.put("shop_id", shopId);
        params.put("project_id", projectId);
        params.put("is_used", status + "");
        params.put("token", token);
        params.put("time", time + "");

        StringBuilder sb = new StringBuilder();
        sb.append(mid).append(shopId).append(projectId).append(status).append(token).append(time)
                .append("SIGN_SALT_PLACEHOLDER");

        String mac = SignUtil.sign(sb.toString());
        params.put("mac", mac);

        dropText.setClickable(false);

        new ToggleStatusTask(this, statusListener, params).execute();
    }

    /**
     * 打开团购设置界面
     */
    private void openTuanSet() {
        String shopPrice = shopPriceEdit.getText().toString().trim();

        if ("".equals(shopPrice)) {
            ToastUtil.show(this, "请先设置项目的门市价");
        } else if (".".equals(shopPrice)) {
            ToastUtil.show(this, "项目门市价输入有误");
        } else {
            // The normalized price is written back into the field before it is passed on. The
            // group-buy screen reports back through a type-69 event.
            shopPrice = NumberFormatUtil.format(shopPrice);
            shopPriceEdit.setText(shopPrice);
            Intent intent = new Intent(this, ManagerProjectTuanSet.class);
            intent.putExtra("is_tuan_on", isTuanOn);
            intent.putExtra("price", shopPrice);
            intent.putExtra("tuan_price", tuanPrice);
            intent.putExtra("ci_price",projectInfo.getMaxPerPrice());
            intent.putExtra("is_times",projectInfo.getIsTimes());
            intent.putExtra("tuanCount",tuanCount);
            startActivity(intent);
        }
    }

    /**
     * 打开门市会员卡设置界面
     */
    private void openShopVipSet() {
        String shopPrice = shopPriceEdit.getText().toString().trim();

        if ("".equals(shopPrice)) {
            ToastUtil.show(this, "请先设置项目的门市价");
        } else if (".".equals(shopPrice)) {
            ToastUtil.show(this, "项目门市价输入有误");
        } else {
            // The field is rewritten from the parsed double, so "88" becomes "88.0". The price
            // travels as a double extra, and the result comes back as a type-68 event.
            double sprice = Double.parseDouble(shopPrice);
            shopPriceEdit.setText(sprice+"");
            Intent intent = new Intent(this, ManagerShopVipSet.class);
            intent.putExtra("is_vip_on", isVipDiscount);
            intent.putExtra("price", sprice);
            startActivity(intent);
        }
    }

    /**
     * 打开第三方平台设置界面
     */
    private void openThirdSet() {
        Intent intent = new Intent(this, ManagerProjectThirdSet.class);
        intent.putExtra("meituan_price", meituanPrice);
        intent.putExtra("dianping_price", dianpingPrice);
        intent.putExtra("nuomi_price", nuomiPrice);
        startActivity(intent);
    }

    /**
     * 打开半点设置界面
     *
     */
    private void openHalfSet() {
        String shopPrice = shopPriceEdit.getText().toString().trim();
        String time = serviceTimeEdit.getText().toString().trim();

        if ("".equals(shopPrice)) {
            ToastUtil.show(this, "请先设置项目的门市价");
        } else if (".".equals(shopPrice)) {
            ToastUtil.show(this, "项目门市价输入有误");
        } else {
            if (!"".equals(shopPrice)){
                // Rewrites the field in double form, for example "100" as "100.0". The local
                // shopPrice still holds the text as typed, and that text is what goes into the
                // extras.
                shopPriceEdit.setText(Double.parseDouble(shopPrice)+"");
            }
            if ("".equals(time)){
                ToastUtil.show(this, "请先设置服务时长");
            }
            else if (Double.parseDouble(time)<=0){
                ToastUtil.show(this, "服务时长不得少于1分钟");
            } else {
                Intent intent = new Intent(this, ManagerProjectHalfSet.class);
                intent.putExtra("project_price", shopPrice);
                intent.putExtra("project_during", time);
                intent.putExtra("project_ti", lunPrice);

                intent.putExtra("is_half", isHalf);
                BusinessLogger.debug("   half_price:"+halfPrice+"     half_during:"+halfDuring);
                // When half is not yet on and all three stored half values parse to zero, defaults
                // are derived. For example, price 100, time 45 and rotation reward 10 give half
                // price "50.0", half duration "22" (integer division) and half reward "5.0". The
                // half clock count is reset to "0.5" in both the field and the snapshot.
                if (!isHalf) {//未设置过
                    double halfPriceD =Double.parseDouble(halfPrice);
                    double halfDuringD = Double.parseDouble(halfDuring);
                    double halfTiD = Double.parseDouble(halfTi);
                    if (halfPriceD==0&&halfDuringD==0&&halfTiD==0) {
                        halfPrice = Double.parseDouble(shopPrice) / 2 + "";
                        halfDuring = Integer.parseInt(time) / 2 + "";
                        if (!"".equals(lunPrice)) {
                            halfTi = Double.parseDouble(lunPrice) / 2 + "";
                        }else {
                            halfTi = "0";
                        }
                    }
                    halfCountClock = "0.5";
                    projectInfo.setHalfCountClock(halfCountClock);
                    isHalfTimes = true;
                    // Defaults: times cards are allowed, and the half-hour discount follows the
                    // whole project's member-card discount. The half-hour screen returns its
                    // choices in a type-115 event.
                    isHalfDiscount = isVipDiscount;
                }
                intent.putExtra("half_price", halfPrice);
                intent.putExtra("half_count_clock", halfCountClock);
                intent.putExtra("half_ti", halfTi);
                intent.putExtra("half_during", halfDuring);
                intent.putExtra("is_half_discount", isHalfDiscount);
                intent.putExtra("is_half_ci", isHalfTimes);

                startActivity(intent);
            }
        }

    }

    /**
     * 打开提成设置界面
     */
    private void openTiSet() {
        // The four reward values go out as extras and come back through a type-71 event.
        Intent intent = new Intent(this, ManagerProjectTiSet.class);
        intent.putExtra("lun_price", lunPrice);
        intent.putExtra("dian_price", dianPrice);
        intent.putExtra("add_price", addReward);
        intent.putExtra("tui_price", tiPrice);
        startActivity(intent);
    }

    /**
     * EventBus delivers Message2 on the main thread to this method because of its name. The type
     * codes used are 6 edited text, 69 group buy, 68 member discount, 72 third-party prices, 71
     * rewards and 115 half-hour settings. Other types are ignored.
     */
    public void onEventMainThread(Message2 event) {
        if (event.getType() == 6) {
                // editType was set when the editor was opened, so the returned text goes to the
                // field the user tapped.
                if (editType == 0) {
                    serviceProcess = event.getContent();
                    serviceProcess = FormatUtils.normalize(serviceProcess);
                    serviceProcessText.setText(serviceProcess);
                } else {
                    freebie = event.getContent();
                    freebie = FormatUtils.normalize(freebie);
                    giftText.setText(freebie);
                }
        }else if (event.getType() == 69) {
                isTuanOn = (boolean) event.getData();
                tuanCount = event.getCount();
                // Turning group buying off clears only the label. tuanPrice keeps its last value
                // until saveProject clears it.
                if (isTuanOn) {
                    tuanPrice = NumberFormatUtil.format(event.getContent());
                    // The label gets a "元" suffix here, while fillProjectInfo shows the bare
                    // price.
                    tuanPriceText.setText(tuanPrice + "元");
                } else {
                    tuanPriceText.setText("");
                }
            
        } else if (event.getType() == 68) {
                isVipDiscount = (boolean) event.getData();
                if (isVipDiscount) {
                    shopVipText.setText("会员卡享受折扣");
                } else {
                    shopVipText.setText("会员卡不享受折扣");
                }
           
        } else if (event.getType() == 72) {
                meituanPrice = NumberFormatUtil.format(event.getContent());
                dianpingPrice = NumberFormatUtil.format(event.getSubContent());
                nuomiPrice = NumberFormatUtil.format((String) event.getData());
           
        } else if (event.getType() == 71) {
                lunPrice = NumberFormatUtil.format(event.getContent());
                dianPrice = NumberFormatUtil.format(event.getSubContent());
                addReward = NumberFormatUtil.format(event.getExtraContent());
                tiPrice = NumberFormatUtil.format((String) event.getData());
        } else if (event.getType() == 115) {
                // Every half-hour setting is replaced together from the returned
                // ProjectHalfSetData.
                ProjectHalfSetData data = (ProjectHalfSetData) event.getData();
                isHalf = data.isHalf();
                halfPrice = data.getHalfPrice();
                halfCountClock = data.getHalfCountClock();
                halfTi = data.getHalfReward();
                halfDuring = data.getHalfDuring();
                isHalfDiscount = data.isHalfDiscount();
                isHalfTimes = data.isHalfTimes();
        }

    }

    /**
     * The positive button closes the screen without saving; the negative one just closes the
     * dialog.
     */
    private void showDiscardDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("是否放弃编辑");
        builder.setMessage("内容已发生变化,是否放弃编辑的内容");
        builder.setPositiveButton("放弃", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setNegativeButton("取消", null);
        builder.setCancelable(false);
        builder.show();
    }

    //判定是否有编辑的内容 没有不提示
    private boolean hasUnsavedChanges() {
        // Nothing was loaded, so there is nothing to lose and the screen can close directly.
        if (projectInfo == null) {
            return false;
        }
        // Checks run in a fixed order and return true at the first difference. The numbered debug
        // lines show which check fired.
        if (!projectInfo.getLogo().equals(imageUploader.getImageUrl())) {
            BusinessLogger.debug("     1");
            return true;//logo
        }
        if (!projectInfo.getName().equals(nameEdit.getText().toString())) {
            BusinessLogger.debug("     2");
            return true;
        }

        // The shop price is compared numerically, so "100" and "100.0" count as equal. Text that
        // cannot be parsed, such as an empty field, counts as a change.
        double shopPriceInfo = Double.parseDouble(projectInfo.getShopPrice());
        double shopPriceView;
        try {
            shopPriceView = Double.parseDouble(shopPriceEdit.getText().toString());
        } catch (NumberFormatException e) {
            // 门市价已被清空或无法解析，视为已修改
            return true;
        }
        if (shopPriceInfo != shopPriceView) {
            return true;
        }
        boolean tuanInfo = projectInfo.getIsGroup() ==1;
        if (tuanInfo != isTuanOn) {
            BusinessLogger.debug("     4");
            return true;//是否开启团购
        }
        boolean vipInfo = projectInfo.getIsDiscount()==1;
        if (vipInfo != isVipDiscount) {
            BusinessLogger.debug("     5");
            return true;//门市会员是否适用折扣
        }

        if (!projectInfo.getMtPrice().equals(meituanPrice)) {
            BusinessLogger.debug(projectInfo.getMtPrice());
            BusinessLogger.debug(meituanPrice);
            BusinessLogger.debug("     6");
            return true;//美团价格
        }
        if (!projectInfo.getDpPrice().equals(dianpingPrice)) {
            BusinessLogger.debug("     7");
            return true;
        }
        if (!projectInfo.getNmPrice().equals(nuomiPrice)) {
            BusinessLogger.debug("     8");
            return true;
        }
        if (!(projectInfo.getDuring() + "").equals(serviceTimeEdit.getText().toString())) {
            BusinessLogger.debug("     9");
            return true;
        }
        if (!projectInfo.getServiceProcess().equals(serviceProcess)) {
            BusinessLogger.debug("     10");
            return true;//服务步骤
        }
        if (!projectInfo.getFreebie().equals(freebie)) {
            BusinessLogger.debug("     11");
            return true;//服赠品
        }
        if (!projectInfo.getTurnReward().equals(lunPrice)) {
            BusinessLogger.debug("     12");
            return true;//轮钟提成
        }
        if (!projectInfo.getReward().equals(dianPrice)) {
            BusinessLogger.debug("     13");
            return true;//点钟提成
        }
        if (!projectInfo.getAddReward().equals(addReward)) {
            BusinessLogger.debug("     18");
            return true;//加钟提成
        }
        // True when the two flags differ. For example, isHalf false with a server value of 0 gives
        // false == !false, which is false, so no change.
        if (isHalf == !(projectInfo.getIsAddHalf() ==1)){
            BusinessLogger.debug("     19");
            return true;//是否开启半点功能
        }
        // Both half counts are compared as numbers, and a failed parse counts as 0. For example,
        // "0.5" and "0.50" are equal.
        double halfC = 0;
        double halfCV = 0;
        try {
            halfC = Double.parseDouble(projectInfo.getHalfCountClock());
        }catch (Exception e){

        }
        try {
            halfCV = Double.parseDouble(halfCountClock);
        }catch (Exception e){}
        if (halfC != halfCV){
            BusinessLogger.debug("     21");
            return true;
        }

        if (!projectInfo.getRecReward().equals(tiPrice)) {
            BusinessLogger.debug("     14");
            return true;//推荐提成
        }

        // addModel is text and the server value is an int, so the int is turned into text before
        // comparing.
        if (!addModel.equals(projectInfo.getAddModel()+"")) {
            BusinessLogger.debug("     26");
            return true;//加钟类型
        }

        if (!countClock.equals(projectInfo.getCountClock())) {
            BusinessLogger.debug("     27");
            return true;//计钟数
        }


        if (!projectInfo.getType().equals(typeValue)) {
            BusinessLogger.debug("     15");
            return true;//类型
        }
        if (!projectInfo.getOnSiteType().equals(onSiteType)) {
            BusinessLogger.debug("     16");
            return true;//上门类型
        }

        // isOpen is compared as text against the server's int. saveProject may already have forced
        // it to "1" for a zero price.
        if (!isOpen.equals(  projectInfo.getIsOpen()+"")) {
            BusinessLogger.debug("     17");
            return true;//展示类型
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_left:
                // The bar's back button asks for confirmation only when something changed and
                // submit is visible. A project that is not in use hides submit and closes without
                // a prompt.
                if(hasUnsavedChanges()&&rightText.getVisibility()==View.VISIBLE) {
                    showDiscardDialog();
                }else {
                    finish();
                }
                break;
            case R.id.bar_right:
                submitProject();
                break;
            case R.id.project_info1_head:
                showPhotoPopup();
                break;
            case R.id.project_info1_rl_tuan_set:
                openTuanSet();
                break;
            case R.id.project_info1_rl_shop_vip_set:
                openShopVipSet();
                break;
            case R.id.project_info1_rl_chain_vip_set:
                IntentHelper.open(this,ManagerChainVipSet.class);
                break;
            case R.id.project_info1_rl_third_set:
                openThirdSet();
                break;
            case R.id.project_info1_ll_service_process:
                // editType must be set before the editor starts, because the type-6 event that
                // comes back uses it to pick the field.
                editType = 0;
                Intent intent = new Intent(this,ManagerProjectAddEdit.class);
                intent.putExtra("type", editType);
                intent.putExtra("content",serviceProcessText.getText());
                startActivity(intent);
                break;
            case R.id.project_info1_ll_gift:
                editType = 1;
                Intent intent1 = new Intent(this,ManagerProjectAddEdit.class);
                intent1.putExtra("type",editType);
                intent1.putExtra("content",giftText.getText());
                startActivity(intent1);
                break;
            case R.id.project_info1_rl_ti_set:
                openTiSet();
                break;
            case R.id.project_info1_rl_addclock_type:
                toggleAddClockList();
                // The scroll to the bottom is posted rather than run directly, so it happens after
                // this click has been handled and the expanded list can be laid out first.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
                break;
            case R.id.project_info1_rl_addclock_add:
                setAddClockType(3);
                break;
            case R.id.project_info1_rl_addclock_dian:
                setAddClockType(0);
                break;
            case R.id.project_info1_rl_addclock_lun:
                setAddClockType(1);
                break;
            case R.id.project_info1_rl_addclock_none:
                setAddClockType(2);
                break;
            case R.id.project_info1_rl_countclock_num:
                toggleCountClockList();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
                break;
            case R.id.project_info1_rl_countclock_num_one:
                setCountClockType(0);
                break;
            case R.id.project_info1_rl_countclock_num_zero:
                setCountClockType(2);
                break;
            case R.id.project_info1_rl_half_set:
                openHalfSet();
                break;
            case R.id.project_info1_rl_service_type:
                toggleServiceList();
                break;
            case R.id.project_info1_rl_type_zu:
                setServiceType(0);
                break;
            case R.id.project_info1_rl_type_an:
                setServiceType(1);
                break;
            case R.id.project_info1_rl_type_ban:
                setServiceType(2);
                break;
            case R.id.project_info1_rl_type_spy:
                setServiceType(3);
                break;
            case R.id.project_info1_rl_type_ai:
                setServiceType(4);
                break;
            case R.id.project_info1_rl_type_huo:
                setServiceType(5);
                break;
            case R.id.project_info1_rl_live_type:
                toggleLiveList();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
                break;
            case R.id.project_info1_rl_live_can:
                setLiveType(0);
                break;
            case R.id.project_info1_rl_live_only:
                setLiveType(1);
                break;
            case R.id.project_info1_rl_shop_only:
                setLiveType(2);
                break;
            case R.id.project_info1_rl_show_type:
                toggleShowList();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
                break;
            case R.id.project_info1_rl_show:
                setShowType(0);
                break;
            case R.id.project_info1_rl_hide:
                setShowType(1);
                break;
            case R.id.project_info1_drop:
                confirmToggleStatus();
                break;
            case R.id.upload_image_cancle:
                // photoDialog exists at this point, because the cancel row can only be tapped
                // while showPhotoPopup has it on screen.
                photoDialog.dismiss();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initViews, so no events are delivered to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri;
        switch (requestCode) {
            // Request 1 crops the shared temp file unless the user cancelled.
            case 1:
                if (resultCode != RESULT_CANCELED) {
                    uri = Uri.fromFile(App.tempFile);
                    IntentHelper.crop(this, uri, 1, 1);
                }
                break;

            case 2:
                // Request 2 gets a content URI. When the resolver returns a cursor with a "_data"
                // value, it is used as the file path; otherwise the URI goes to crop as-is.
                if (data != null) {
                    uri = data.getData();
                    if (uri != null) {
                        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                        if (cursor != null) {
                            try {
                                int col = cursor.getColumnIndex("_data");
                                String path = (cursor.moveToFirst() && col >= 0) ? cursor.getString(col) : null;
                                if (path != null) {
                                    uri = Uri.fromFile(new File(path));
                                }
                            } finally {
                                cursor.close();
                            }
                            IntentHelper.crop(this, uri, 1, 1);
                        } else {
                            IntentHelper.crop(this, uri, 1, 1);
                        }
                    }
                }
                break;

            // The crop result arrives under request code 6709 and is handled in handleCropResult.
            case 6709:
                handleCropResult(resultCode, data);
                break;
        }
    }

    /**
     * Only RESULT_OK is acted on. The cropped file goes to the uploader together with the header
     * view and the same width and 9/16 height used for the picture frame in initViews.
     */
    private void handleCropResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            Uri uri = CropUtil.getOutputUri(data);
            File file = new File(uri.getPath());
            imageUploader.upload(file, headImage, App.screenWidth, App.screenWidth * 9 / 16);
        }
    }

    //服务器获取项目信息
    private void loadProjectInfo() {
        // The load request signs only the project id and time plus the fixed trailing string; no
        // mid or token is sent.
        projectId = getIntent().getStringExtra("id");
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();

        long time = (new Date()).getTime();

        params.put("project_id", projectId);
        params.put("time", time + "");

        StringBuilder sb = new StringBuilder();
        sb.append(projectId).append(time).append("SIGN_SALT_PLACEHOLDER");

        String mac = SignUtil.sign(sb.toString());
        params.put("mac", mac);

        new LoadProjectTask(this, loadListener, params).execute();
    }

    //回调
    {

        // A statusCode of 1 means success: show a message, post Message2(3), and close. Any other
        // code, a parse error (reported as 101) or a network failure re-enables submit so the user
        // can try again.
        updateListener = new ApiCallbacks.ResponseCallback() {

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    int statusCode = object.getInt("statusCode");
                    if (1== statusCode) {
                        if (isPriceZero){
                            ToastUtil.showLongText(ManagerProjectInfo.this,"由于项目门市价为0元，已自动将该项目改为不公开项目！");
                        }else {
                            ToastUtil.show(ManagerProjectInfo.this, "项目修改成功");
                        }
                        EventBus.getDefault().post(new Message2(3));
                        finish();
                    } else {
                        rightText.setClickable(true);
                        ErrorHandler.handle(ManagerProjectInfo.this, statusCode, new Throwable(object.getString("message")));
                    }
                } catch (Exception e) {
                    rightText.setClickable(true);
                    ErrorHandler.handle(ManagerProjectInfo.this, 101, e);
                }
            }

            @Override
            public void onFailure() {
                rightText.setClickable(true);
            }
        };

        // Same pattern as updateListener, except that here the drop button is re-enabled when the
        // call does not succeed.
        statusListener = new ApiCallbacks.ResponseCallback() {

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    int statusCode = object.getInt("statusCode");
                    if (1== statusCode) {
                        EventBus.getDefault().post(new Message2(3));
                        finish();
                    } else {
                        dropText.setClickable(true);
                        ErrorHandler.handle(ManagerProjectInfo.this, statusCode, new Throwable(object.getString("message")));
                    }
                } catch (Exception e) {
                    dropText.setClickable(true);
                    ErrorHandler.handle(ManagerProjectInfo.this, 101, e);
                }
            }

            @Override
            public void onFailure() {
                dropText.setClickable(true);
            }
        };

        // A non-1 status only reports the error and leaves the empty form open. A parse error,
        // including one thrown inside fillProjectInfo, or a network failure closes the screen.
        loadListener = new ApiCallbacks.ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    int statusCode = object.getInt("statusCode");
                    if(1== statusCode) {
                        fillProjectInfo(object.getJSONObject("data"));
                    }else{
                        ErrorHandler.handle(ManagerProjectInfo.this, statusCode, new Throwable(object.getString("message")));
                    }

                } catch (Exception e) {
                    finish();
                    ErrorHandler.handle(ManagerProjectInfo.this, 101, e);
                }
            }

            @Override
            public void onFailure() {
                finish();
            }
        };
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Removes the third decimal digit whenever more than two follow the point. For example,
     * "12.345" has the point at index 2 and 3 digits after it, so [5, 6) is deleted, giving
     * "12.34". Each deletion fires this watcher again, so pasted "1.23456" is trimmed step by step
     * down to "1.23".
     */
    @Override
    public void afterTextChanged(Editable s) {
        String oPrice = s.toString();
        int index = oPrice.indexOf(".");
        if (index >= 0) {
            int after = oPrice.length() - index - 1;
            if (after > 2) {
                s.delete(index + 3, index + 4);
            }
        }
    }

    /**
     * Holds the same two-decimal trimming as the activity's own afterTextChanged, as a separate
     * watcher instance.
     */
    class DecimalInputWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String oPrice = s.toString();
            int index = oPrice.indexOf(".");
            if (index >= 0) {
                int after = oPrice.length() - index - 1;
                if (after > 2) {
                    s.delete(index + 3, index + 4);
                }
            }
        }
    }

    //监听返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is handled; repeats caused by holding the key go to the
        // default handling. The handled press is consumed and either asks to discard, under the
        // same conditions as the bar's back button, or closes the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getRepeatCount() == 0) {
            if (hasUnsavedChanges()&&rightText.getVisibility()==View.VISIBLE) {
                showDiscardDialog();
            }else {
                finish();
            }
            return true;

        }
        return super.onKeyDown(keyCode, event);
    }
}
