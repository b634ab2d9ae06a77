/*
 * Drives a screen for composing a festival marketing image. A presenter delivers a short list of
 * festivals, a second request fills a category-grouped full list, and picking a festival from
 * either list rebuilds the template strip and keeps the selection flags of both lists in step.
 * Choosing a business to promote, either on another screen or through the shop fallback, triggers
 * loadImages, which fetches two Base64 images, writes them to external storage and sets
 * imageReady. The share action validates the festival, business and image state, then either opens
 * the share screen with a link or uploads the chosen style's file in a signed multipart form.
 * Shared fields such as festival, templateType, styleType and imageReady tie these paths together,
 * and the visibility helpers read them to decide which preview is shown.
 */
package com.torroren.business.manager.festival.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.App;
import com.torroren.business.R;
import com.torroren.business.bean.Festival;
import com.torroren.business.bean.FestivalCategory;
import com.torroren.business.bean.FestivalCategoryList;
import com.torroren.business.bean.FestivalCategoryListWrapper;
import com.torroren.business.bean.FestivalImage;
import com.torroren.business.bean.FestivalListWrapper;
import com.torroren.business.bean.FestivalMonth;
import com.torroren.business.bean.FestivalTemplate;
import com.torroren.business.bean.ImageBase64;
import com.torroren.business.dialog.FestivalCategoryDialog;
import com.torroren.business.dialog.FestivalEditDialog;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.manager.selectproject.ui.MarketProjectActivity;
import com.yalantis.ucrop.UCrop;
import com.zhy.autolayout.AutoLinearLayout;
import com.zxy.tiny.Tiny;

import app.call.ReadStoragePermissionRequest;
import app.call.WriteStoragePermissionRequest;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.util.ImageLoader;

import app.util.ApiClient;
import app.util.CropUtil;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.ImageLoader;
import app.util.PrefsUtil;
import app.util.ResourceUtils;

import campaign.adapter.FestivalCategoryAdapter;
import campaign.adapter.FestivalListAdapter;
import campaign.adapter.FestivalNameAdapter;
import campaign.adapter.FestivalTemplateAdapter;

import de.greenrobot.event.EventBus;

import app.adapter.ApiCallback;
import app.adapter.BaseAdapter2;
import app.adapter.BaseResultObserver;
import app.adapter.ResponseTransformer;

import app.api.FestivalApi;

import presenter2.FestivalTask;

import app.event.Message2;

import app.template.TemplateSelectRequest;

/**
 * Extends LoadActivity so that createPresenter builds the loader and onDataLoaded receives its
 * FestivalListWrapper, after which all list and template wiring happens.
 */
public class FestivalManagerActivity extends LoadActivity<FestivalTask, FestivalListWrapper> {

    /**
     * Request code used when launching one of targetActivities; onActivityResult reads "type" and
     * "id" from its result and reloads the images.
     */
    public static final int REQUEST_SELECT    = 100;

    @BindView(R.id.festival_manager_market_gap)
    public View gap;

    @BindView(R.id.festival_manager_market_host)
    public AutoLinearLayout llMarketHost;

    @BindView(R.id.festival_manager_market_blank)
    public AutoLinearLayout llMarketBlank;
    @BindView(R.id.festival_manager_holiday_blank)
    public AutoLinearLayout llHolidayBlank;
    @BindView(R.id.festival_manager_preview_pic)
    public ImageView ivPreview;
    @BindView(R.id.festival_manager_desc)
    public TextView tvDesc;
    @BindView(R.id.festival_manager_edit)
    public TextView tvEdit;
    @BindView(R.id.festival_manager_market_pic)
    public ImageView ivMarketPic;
    @BindView(R.id.festival_manager_holiday_pic)
    public ImageView ivHolidayPic;
    @BindView(R.id.festival_manager_change_category)
    public TextView tvChange;

    @BindView(R.id.festival_manager_change_host)
    public AutoLinearLayout llChangeHost;
    @BindView(R.id.festival_manager_vertical_line)
    public View verticalLine;

    @BindView(R.id.festival_manager_opt_host)
    public AutoLinearLayout llOptHost;
    @BindView(R.id.festival_manager_switch)
    public ImageView ivSwitch;
    @BindView(R.id.festival_manager_name)
    public RecyclerView rvNameList;

    @BindView(R.id.festival_manager_all_host)
    public AutoLinearLayout llAllHost;
    @BindView(R.id.festival_manager_tv_other)
    public TextView tvOther;
    @BindView(R.id.festival_manager_other_down)
    public ImageView ivDown;
    @BindView(R.id.festival_manager_pic_template)
    public RecyclerView rvTemplate;
    @BindView(R.id.festival_manager_line)
    public View line;

    @BindView(R.id.festival_manager_category)
    public RecyclerView rvCategory;
    @BindView(R.id.festival_manager_list)
    public RecyclerView rvList;

    // 当前选中节日
    public Festival festival;
    // 节日列表
    public FestivalNameAdapter festivalNameAdapter;

    // 模板列表
    public ArrayList<FestivalTemplate> templates = new ArrayList<>();
    /**
     * Shows the templates list below; after buildTemplateList, index 0 is always an empty
     * placeholder that opens the photo picker, and index 1, when present, is the selected entry.
     */
    public FestivalTemplateAdapter templateAdapter;
    // 折叠
    public ArrayList<FestivalCategoryList> categories = new ArrayList<>();
    /**
     * Maps each category name to its flattened list of month-marker and festival rows. These rows
     * are separate Festival objects from those in the short list, so selection and blessing edits
     * are copied between them by feastId. If two categories share a name, the later one's rows
     * replace the earlier one's here while categories keeps both.
     */
    public HashMap<String, ArrayList<Festival>> festivalMap = new HashMap<>();
    public FestivalCategoryAdapter categoryAdapter;
    public FestivalListAdapter festivalListAdapter;

    /**
     * 0 shows and uploads the market image (marketFile), 1 the code image (codeFile); the value is
     * also sent as the styleType form field and signed.
     */
    public int styleType = 0;      // 样式
    /**
     * Taken from the selected template's type; 2 means a link share, which skips the image check,
     * hides both image previews and the blessing text. handleCropResult sets 1 for a custom
     * background.
     */
    public int templateType = 0;   // 模板类型
    /**
     * Together with businessId, identifies what the images promote; both must be non-empty for
     * loadImages to fetch and for isInputValid to pass. Set from the launching intent, a
     * REQUEST_SELECT result, or "SHOP" with the stored shop id.
     */
    public String businessCategory = "";
    public String businessId = "";
    public String feastId = "";
    /**
     * Empty while a custom background is in use; passed to getMarketImages and to the share form
     * and its signature.
     */
    public String templateId = "";
    /**
     * Full URL of the last uploaded custom background; share appends a thumbnail resize query to
     * it when it is non-empty.
     */
    public String customBaseImgUrl = "";
    public String shareUrl;        // 一键分享链接

    /**
     * Once set by a successful upload, every later buildTemplateList reinserts the custom
     * background at index 1, so it carries over when another festival is picked.
     */
    public boolean uploadedCustomImage = false;    // 已上传过自定义图
    /**
     * Cleared when loadImages starts or fails, and set only after both images are decoded and
     * written. It gates share and decides whether the preview images or the blank placeholders are
     * shown.
     */
    public boolean imageReady = false;
    public boolean oneKeyShare = false;
    /**
     * True when the current festival came from the full category list, false when it came from the
     * short list; the blessing editor uses it to copy text to the matching row of the other list.
     */
    public boolean fromFullList = false;

    /**
     * Receives the decoded market image bytes; share uploads this file when styleType is 0 and
     * codeFile otherwise, so the upload reflects the last successful loadImages.
     */
    public File marketFile = new File(Environment.getExternalStorageDirectory(), "market");
    public File codeFile = new File(Environment.getExternalStorageDirectory(), "code");

    /**
     * The category dialog's positions 0 to 2 index this array to pick the selection screen; higher
     * positions take the shop path instead and never read it.
     */
    public Class[] targetActivities = {FestivalCampaignSelectActivity.class, MarketProjectActivity.class, FestivalCardSelectActivity.class, null};

    /**
     * Only RESULT_OK results are handled. Codes 1 and 2 start a crop with a 375 by 590 ratio, code
     * 69 goes to handleCropResult, and REQUEST_SELECT stores the chosen business and refetches the
     * images.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:
                    // Code 2 crops the Uri carried in the returned intent, so a missing intent or
                    // Uri ends here without cropping.
                    if (data == null) return;
                    Uri uri = data.getData();
                    if (uri == null) {
                        return;
                    }
                    CropUtil.startCropWithRatio(this, uri, 375, 590);
                    break;

                case 1:
                    // Code 1 crops App.tempFile rather than anything in data, so data may be null
                    // here.
                    CropUtil.startCropWithRatio(this, Uri.fromFile(App.tempFile), 375, 590);
                    break;

                case 69:
                    handleCropResult(data);
                    break;

                case REQUEST_SELECT:
                    if (data != null) {
                        // The returned type and id replace the current business before the images
                        // are refetched for it.
                        businessCategory = data.getStringExtra("type");
                        businessId = data.getStringExtra("id");
                        loadImages();
                    }
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in bindViews, so the event bus stops delivering Message2 to
        // this screen once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(Message2 event) {
        // An event of type 27 closes this screen; other types are ignored.
        if (event.getType() == 27) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is handled here, and key repeats fall through to super. Such a
        // back press returns true, either collapsing the open full list or finishing the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if (llAllHost != null && llAllHost.getVisibility() == View.VISIBLE) {
                // 收起全部节日列表
                llAllHost.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                ivDown.setRotation(0);
                return true;
            } else {
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_manager_festival;
    }

    @Override
    public FestivalTask createPresenter() {
        // Intent extras are read here, before the presenter is built, because FestivalTask
        // receives the business and oneKeyShare; missing strings become "".
        businessCategory = FormatUtils.nullToEmpty(getIntent().getStringExtra("type"));
        businessId = FormatUtils.nullToEmpty(getIntent().getStringExtra("id"));
        oneKeyShare = getIntent().getBooleanExtra("one_key_share", false);
        return new FestivalTask(0, businessCategory, businessId, oneKeyShare);
    }

    @Override
    public void initData() {
        super.initData();
        String title = FormatUtils.nullToEmpty(getIntent().getStringExtra("title"));
        // Falls back to a default title when the intent has no non-empty "title".
        String showTitle = "".equals(title) ? "节日营销" : title;
        setTitleText(showTitle);
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // Registration happens once views are bound and is undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * Fetches the categorized festival list and rebuilds categories and festivalMap. It marks the
     * festival whose feastId equals default_festival_id as selected and shows that festival's
     * category in the full list. A null or empty result leaves the existing state untouched.
     */
    private void loadCategories(final String default_festival_id) {
        ApiClient.createService(FestivalApi.class)
                .getFestivalCategories(1)
                .compose(new ResponseTransformer())
                .subscribeWith(new BaseResultObserver<FestivalCategoryListWrapper>() {
                    @Override
                    public void onSuccess(FestivalCategoryListWrapper result) {
                        // 检测空数据
                        if (result == null || result.dateList == null || result.dateList.isEmpty()) {
                            return;
                        }
                        // 有数据
                        categories.clear();
                        for (FestivalCategory category : result.dateList) {
                            String one = FormatUtils.nullToEmpty(category.categoryName);
                            categories.add(new FestivalCategoryList(one));
                            // Flattens each category into rows: a month marker row, then one row
                            // per usable day. For example, months Jan (one day with templates) and
                            // Feb (none) give [Jan marker, Jan day, Feb marker].
                            ArrayList<Festival> month = new ArrayList<>();
                            for (FestivalMonth each : category.dateList) {
                                month.add(new Festival(each.month));
                                for (Festival item : each.dayList) {
                                    // Days with a null or empty templateList are left out of the
                                    // full list.
                                    if (item.templateList != null && item.templateList.size() > 0) {
                                        month.add(new Festival(each.month, item.feastId, item.day, item.dateName,
                                                item.description, item.customBlessing, item.templateList));
                                    }
                                }
                            }

                            // Drops a trailing month marker left by a final month with no usable
                            // days, such as Feb in the example above; a marker for an empty month
                            // in the middle stays.
                            if (month.size() > 0) {
                                if (month.get(month.size() - 1).isMonth) {
                                    month.remove(month.size() - 1);
                                }
                            }

                            festivalMap.put(one, month);
                        }

                        if (categories.isEmpty()) {
                            return;
                        }

                        // If no row matches the id, categoryPosition stays 0 and the first
                        // category is shown; when several rows match, the last match wins.
                        int categoryPosition = 0;
                        for (int i = 0; i < categories.size(); i++) {
                            // Every name in categories was put into festivalMap above, so this
                            // lookup finds a list.
                            for (Festival each : festivalMap.get(categories.get(i).categoryName)) {
                                if (default_festival_id.equals(each.feastId)) {
                                    each.isSelected = true;
                                    categoryPosition = i;
                                } else {
                                    each.isSelected = false;
                                }
                            }
                        }

                        FestivalCategoryList category = categories.get(categoryPosition);
                        category.isSelected = true;
                        categoryAdapter.notifyDataSetChanged();
                        festivalListAdapter.setItems(festivalMap.get(category.categoryName));
                    }
                });
    }

    /**
     * A null or empty festival list closes the screen. Otherwise the first festival becomes the
     * selection, the share action, name grid, template strip, category list and full list are
     * wired, and loadCategories starts with that first feastId.
     */
    @Override
    public void onDataLoaded(FestivalListWrapper data) {
        if (data == null || data.dateList == null || data.dateList.isEmpty()) {
            finish();
            return;
        }

        // 标题栏右侧分享按钮
        titleBar.setRightText("分享").setRightClickListener(v -> {
            // Collapses the full list first, so it closes whether or not validation then passes.
            if (llAllHost.getVisibility() == View.VISIBLE) {
                llAllHost.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                ivDown.setRotation(0);
            }

            if (isInputValid()) {   // 合法性检测
                share();
            }
        });

        // shareUrl feeds both the link template built in buildTemplateList when oneKeyShare is set
        // and the intent in share, so it is set before buildTemplateList runs below.
        shareUrl = FormatUtils.nullToEmpty(data.shareUrl);

        festival = data.dateList.get(0);
        festival.isSelected = true;
        feastId = FormatUtils.nullToEmpty(festival.feastId);

        // 节日列表
        festivalNameAdapter = new FestivalNameAdapter(data.dateList);
        rvNameList.setAdapter(festivalNameAdapter);
        // Five columns for the short name list.
        rvNameList.setLayoutManager(new GridLayoutManager(this, 5));
        festivalNameAdapter.setItemClickListener(new BaseAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(BaseAdapter2 adapter, View itemView, int position) {
                // A pick from the short list clears fromFullList, collapses the full list and
                // resets the label to its default text and color.
                fromFullList = false;
                llAllHost.setVisibility(View.GONE);     // 收起
                line.setVisibility(View.GONE);
                ivDown.setRotation(0);
                tvOther.setText("全部");
                tvOther.setTextColor(ResourceUtils.getColor(R.color.three_level));

                // Clears every short-list flag so that only the tapped row stays selected.
                for (Festival each : festivalNameAdapter.getItems()) {
                    each.isSelected = false;
                }
                festival = festivalNameAdapter.getItem(position);
                festival.isSelected = true;
                feastId = FormatUtils.nullToEmpty(festival.feastId);
                festivalNameAdapter.notifyDataSetChanged();
                // build模板列表
                buildTemplateList();
                templateAdapter.notifyDataSetChanged();    // 刷新模板列表
                rvTemplate.scrollToPosition(0);

                // Mirrors the selection into festivalMap by feastId and finds the category and row
                // index to scroll to. For example, a match at category 1, row 4 shows category 1
                // and scrolls rvList to 4; with no match both stay 0.
                int categoryPosition = 0;
                int festivalPosition = 0;
                for (int i = 0; i < categories.size(); i++) {
                    ArrayList<Festival> children = festivalMap.get(categories.get(i).categoryName);
                    // A category with no map entry ends the handler here, leaving the category
                    // highlight and full list unchanged.
                    if (children == null) {
                        return;
                    }

                    for (int j = 0; j < children.size(); j++) {
                        Festival each = children.get(j);
                        if (festival.feastId.equals(each.feastId)) {
                            each.isSelected = true;
                            categoryPosition = i;
                            festivalPosition = j;
                        } else {
                            each.isSelected = false;
                        }
                    }
                }
                for (FestivalCategoryList each : categories) {
                    each.isSelected = false;
                }
                // True whenever categories is non-empty, since categoryPosition starts at 0 and
                // only takes loop indices; an empty categories list skips the refresh.
                if (categoryPosition < categories.size()) {
                    FestivalCategoryList category = categories.get(categoryPosition);
                    category.isSelected = true;
                    categoryAdapter.notifyDataSetChanged();
                    festivalListAdapter.setItems(festivalMap.get(category.categoryName));
                    rvList.scrollToPosition(festivalPosition);
                }
            }
        });

        // 模板列表
        buildTemplateList();
        // templates was already filled by buildTemplateList, and the adapter shows that same list,
        // so later rebuilds only need notifyDataSetChanged.
        templateAdapter = new FestivalTemplateAdapter(templates);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTemplate.setAdapter(templateAdapter);
        rvTemplate.setLayoutManager(linearLayoutManager);
        templateAdapter.setItemClickListener(new BaseAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(BaseAdapter2 adapter, View itemView, int position) {
                // Position 0 is the placeholder added first in buildTemplateList and opens the
                // photo picker; other positions go through TemplateSelectRequest with the tapped
                // position.
                if (position == 0) {
                    // 选择自定义背景
                    DialogLauncher.showPickPhotoDialog(FestivalManagerActivity.this);
                } else {
                    new TemplateSelectRequest(FestivalManagerActivity.this, FestivalManagerActivity.this, position).request();
                }
            }
        });

        // 节日分类
        loadCategories(festival.feastId);

        // categoryAdapter and festivalListAdapter are created after the loadCategories request is
        // issued, and its success callback uses both.
        categoryAdapter = new FestivalCategoryAdapter(categories);
        rvCategory.setAdapter(categoryAdapter);
        rvCategory.setLayoutManager(new LinearLayoutManager(this));
        categoryAdapter.setItemClickListener(new BaseAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(BaseAdapter2 adapter, View itemView, int position) {
                // Single selection: every category is cleared before the tapped one is set, and
                // the full list switches to that category's rows.
                for (FestivalCategoryList each : categories) {
                    each.isSelected = false;
                }
                FestivalCategoryList category = categoryAdapter.getItem(position);
                category.isSelected = true;
                categoryAdapter.notifyDataSetChanged();
                festivalListAdapter.setItems(festivalMap.get(category.categoryName));
            }
        });
        festivalListAdapter = new FestivalListAdapter(new ArrayList<Festival>());
        rvList.setAdapter(festivalListAdapter);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        festivalListAdapter.setItemClickListener(new BaseAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(BaseAdapter2 adapter, View itemView, int position) {
                Festival item = festivalListAdapter.getItem(position);
                // Taps on month marker rows are ignored.
                if (item.isMonth) {
                    // 不处理，月标识
                    return;
                }
                // For a pick from the full list, selection is cleared across all categories, not
                // just the visible one.
                fromFullList = true;
                for (Map.Entry<String, ArrayList<Festival>> entry : festivalMap.entrySet()) {
                    for (Festival each : entry.getValue()) {
                        each.isSelected = false;
                    }
                }
                festival = item;
                festival.isSelected = true;
                feastId = FormatUtils.nullToEmpty(festival.feastId);
                festivalListAdapter.notifyDataSetChanged();

                // Marks the matching short-list row; if the festival is not in the short list, the
                // label shows its name in blue instead of the default text.
                boolean isInShortList = false;
                for (Festival each : festivalNameAdapter.getItems()) {
                    if (each.feastId.equals(festival.feastId)) {
                        each.isSelected = true;
                        isInShortList = true;
                    } else {
                        each.isSelected = false;
                    }
                }
                festivalNameAdapter.notifyDataSetChanged();
                if (isInShortList) {
                    tvOther.setText("全部");
                    tvOther.setTextColor(ResourceUtils.getColor(R.color.three_level));
                } else {
                    tvOther.setText(item.dateName);
                    tvOther.setTextColor(ResourceUtils.getColor(R.color.blue));
                }

                // build模板列表
                buildTemplateList();
                templateAdapter.notifyDataSetChanged();
                rvTemplate.scrollToPosition(0);
                toggleAllHost();    // 收起所有节日列表
            }
        });

        // In one-key-share mode the images load at once for the intent's business, and the blank
        // placeholder and style switch are hidden, so styleType stays 0.
        if (oneKeyShare) {
            loadImages();
            llMarketBlank.setVisibility(View.GONE);
            ivSwitch.setVisibility(View.GONE);
        }
    }

    /**
     * The two list hosts toggle the full list. The image areas, blank areas and change label ask
     * for read and then write storage permission before opening the category dialog. The blessing
     * text and edit label open the editor, and the switch flips styleType.
     */
    @OnClick({R.id.festival_manager_all_host,
            R.id.festival_manager_other_host,
            R.id.festival_manager_desc,
            R.id.festival_manager_edit,
            R.id.festival_manager_switch,
            R.id.festival_manager_holiday_pic,
            R.id.festival_manager_market_pic,
            R.id.festival_manager_market_blank,
            R.id.festival_manager_holiday_blank,
            R.id.festival_manager_change_category
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.festival_manager_all_host:
            case R.id.festival_manager_other_host:
                // 打开、关闭所有节日列表
                toggleAllHost();
                break;

            case R.id.festival_manager_market_pic:
            case R.id.festival_manager_market_blank:
            case R.id.festival_manager_holiday_pic:
            case R.id.festival_manager_holiday_blank:
            case R.id.festival_manager_change_category:
                new ReadStoragePermissionRequest(this) {

                    @Override
                    public void onGranted() {
                        // Write permission is requested only after read is granted, and the dialog
                        // opens only once both are granted.
                        new WriteStoragePermissionRequest(FestivalManagerActivity.this) {
                            @Override
                            public void onGranted() {
                                DialogLauncher.showFestivalCategoryDialog(FestivalManagerActivity.this, tvChange.getText().toString(), new FestivalCategoryDialog.OnCategorySelectedListener() {
                                    @Override
                                    public void onCategorySelected(int position) {
                                        // Positions above 2 select the shop directly and reload
                                        // the images without opening another screen.
                                        if (position > 2) {
                                            businessCategory = "SHOP";
                                            businessId = PrefsUtil.getShopId();
                                            loadImages();
                                        } else {
                                            Intent intent = new Intent(FestivalManagerActivity.this, targetActivities[position]);
                                            // The selection screen receives type 6 and the current
                                            // businessId; its result returns through
                                            // REQUEST_SELECT.
                                            intent.putExtra("type", 6);
                                            intent.putExtra("id", businessId);
                                            startActivityForResult(intent, REQUEST_SELECT);
                                        }
                                    }
                                });
                            }
                        }.request();
                    }
                }.request();

                break;

            case R.id.festival_manager_desc:
            case R.id.festival_manager_edit:
                // 编辑祝福语
                DialogLauncher.showFestivalEditDialog(FestivalManagerActivity.this, "编辑祝福语", tvDesc.getText().toString(), "请输入", new FestivalEditDialog.OnTextSubmitListener() {
                    @Override
                    public void onTextSubmitted(String text) {
                        tvDesc.setText(text);
                        // Updates the current Festival object, then copies the text to the row
                        // with the same feastId in the other list, because short-list and
                        // full-list rows are separate objects.
                        festival.customBlessing = text;

                        if (fromFullList) {
                            for (Festival each : festivalNameAdapter.getItems()) {
                                if (each.feastId.equals(festival.feastId)) {
                                    each.customBlessing = text;
                                }
                            }
                        } else {
                            for (Map.Entry<String, ArrayList<Festival>> entry : festivalMap.entrySet()) {
                                for (Festival each : entry.getValue()) {
                                    if (festival.feastId.equals(each.feastId)) {
                                        each.customBlessing = text;
                                    }
                                }
                            }
                        }
                    }
                });
                break;

            case R.id.festival_manager_switch:
                // Switching only changes which preview is shown. Both images were already written
                // by loadImages, so no fetch happens here. Visibility is updated before styleType
                // changes, and updateHolidayVisibility shows the code image.
                if (styleType == 0) {
                    // 码
                    updateHolidayVisibility();
                    styleType = 1;
                    ivSwitch.setImageResource(R.mipmap.icon_festival_all);
                } else {
                    // 全
                    updateMarketVisibility();
                    styleType = 0;
                    ivSwitch.setImageResource(R.mipmap.icon_festival_code);
                }
                break;

            default:
                break;
        }
    }

    // 合法输入
    private boolean isInputValid() {
        // 检测feastId
        if ("".equals(feastId)) {
            // The checks run in order and stop at the first failure, so one toast is shown:
            // festival first, then business, then image readiness, which is skipped for link
            // shares (templateType 2).
            showToast("请选择节日或节气");
            return false;
        }

        // 检测业务
        if ("".equals(businessCategory) || "".equals(businessId)) {
            showToast("请添加营销信息");
            return false;
        }

        // 检测营销图片（链接分享不需要上传图片）
        if (templateType != 2 && !imageReady) {
            showToast("营销图片未加载完成");
            return false;
        }

        return true;
    }

    /**
     * A link share (templateType 2) opens the share screen straight away with shareUrl and the
     * festival's description. Other templates upload a form and open the share screen with the
     * server's result.
     */
    private void share() {
        if (templateType == 2) {
            Intent intent = new Intent(this, FestivalShareActivity.class);
            intent.putExtra("data", new FestivalImage(shareUrl, festival.description));
            startActivity(intent);
            return;
        }

        // Millisecond timestamp, sent as "time" and appended last to the signed string.
        String time = "" + System.currentTimeMillis();
        // The blessing is read from tvDesc, the text currently shown.
        String customBlessing = tvDesc.getText().toString();
        String baseImageUrl = customBaseImgUrl;
        if (!"".equals(baseImageUrl)) {
            // An uploaded image URL gets the thumbnail query appended; an empty URL stays empty
            // and is sent that way.
            baseImageUrl = baseImageUrl + "?imageMogr2/thumbnail/750x1180";
        }
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("feastId", feastId)
                .addFormDataPart("templateId", templateId)
                .addFormDataPart("styleType", "" + styleType)
                .addFormDataPart("businessCategory", businessCategory)
                .addFormDataPart("businessId", businessId)
                .addFormDataPart("customBlessing", customBlessing)
                .addFormDataPart("customBaseImgUrl", baseImageUrl)
                .addFormDataPart("myFile", styleType == 0 ? marketFile.getName()
                                : codeFile.getName(),
                        RequestBody.create(MediaType.parse("multipart/form-data"), styleType == 0 ? marketFile
                                : codeFile))
                .addFormDataPart("time", time)
                .addFormDataPart("mac",
                        ApiClient.buildSign(feastId + templateId + styleType + businessCategory
                                + businessId + customBlessing + baseImageUrl + time))
                .build();

        FestivalApi festivalService = ApiClient.createService(FestivalApi.class);
        festivalService
                .createFestivalImage(body)
                .compose(new ResponseTransformer())
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<FestivalImage>(this) {
                    @Override
                    public void onSuccess(FestivalImage result) {
                        Intent intent = new Intent(FestivalManagerActivity.this, FestivalShareActivity.class);
                        // The description comes from the local festival and overrides what the
                        // server returned.
                        result.description = festival.description;
                        intent.putExtra("data", result);
                        startActivity(intent);
                    }
                });
    }

    /**
     * Does nothing unless both business fields are non-empty. Otherwise it clears imageReady and
     * requests both images for the current business and templateId. It then decodes them, writes
     * them to marketFile and codeFile, updates placeholders and previews, and sets layout weights
     * by business category.
     */
    public void loadImages() {
        if (!"".equals(businessCategory) && !"".equals(businessId)) {
            // The files on storage belong to the last load until this one arrives.
            imageReady = false;
            FestivalApi festivalService = ApiClient.createService(FestivalApi.class);
            festivalService
                    .getMarketImages(businessCategory, businessId, templateId)
                    .compose(new ResponseTransformer())
                    .subscribeWith(new BaseResultObserver<ImageBase64>() {
                        @Override
                        public void onSuccess(ImageBase64 data) {

                            try {
                                String marketBase64 = data.imageByte;
                                // A null result or bad Base64 throws here and is caught below. In
                                // that case imageReady is cleared and the user is told.
                                byte[] marketByte = Base64.decode(marketBase64, Base64.DEFAULT);
                                // The Bitmaps are used only for display; the files receive the raw
                                // decoded bytes.
                                Bitmap market = BitmapFactory.decodeByteArray(marketByte, 0, marketByte.length);

                                String codeBase64 = data.qrCodeImageByte;
                                byte[] codeByte = Base64.decode(codeBase64, Base64.DEFAULT);
                                Bitmap code = BitmapFactory.decodeByteArray(codeByte, 0, codeByte.length);

                                // try-with-resources closes each stream even when a write fails; a
                                // failure jumps to the catch below.
                                try (FileOutputStream fosMarket = new FileOutputStream(marketFile)) {
                                    fosMarket.write(marketByte);
                                }
                                try (FileOutputStream fosCode = new FileOutputStream(codeFile)) {
                                    fosCode.write(codeByte);
                                }

                                llMarketBlank.setVisibility(View.GONE);
                                llHolidayBlank.setVisibility(View.GONE);
                                // In one-key-share mode the change-business row stays hidden.
                                if (!oneKeyShare) {
                                    verticalLine.setVisibility(View.VISIBLE);
                                    llChangeHost.setVisibility(View.VISIBLE);
                                }
                                tvChange.setText("更换营销信息");

                                ivMarketPic.setImageBitmap(market);
                                ivHolidayPic.setImageBitmap(code);

                                // This stays true until the next load starts, so style switches
                                // show the images without a new fetch.
                                imageReady = true;
                                // For link shares (templateType 2) neither image is made visible;
                                // otherwise only the image for the current styleType is shown.
                                if (templateType != 2) {
                                    if (styleType == 0) {
                                        ivMarketPic.setVisibility(View.VISIBLE);
                                    } else {
                                        ivHolidayPic.setVisibility(View.VISIBLE);
                                    }
                                }

                                // For example, "SHOP" sets the gap weight to 11 and the host
                                // weight to 20, and the ten listed product kinds set 8 and 25; an
                                // unlisted category keeps the current weights.
                                String targetCategory = FestivalManagerActivity.this.businessCategory;
                                switch (targetCategory) {
                                    case "SHOP":
                                        setWeights(11, 20);
                                        break;

                                    case "PROJECT":
                                    case "ITEM":
                                    case "GOODS":
                                    case "CARD":
                                    case "PROJECT_GROUP":
                                    case "SECKILL":
                                    case "CARD_SECKILL":
                                    case "CARD_GROUP":
                                    case "CENT_GROUP":
                                    case "BARGAIN":
                                        setWeights(8, 25);
                                        break;

                                    case "REDPACKET":
                                        setWeights(2, 36);
                                        break;

                                    case "TECH":
                                        setWeights(4, 32);
                                        break;

                                    default:
                                        break;
                                }
                            } catch (Exception e) {
                                // Any exception in decoding, writing or updating views leaves
                                // imageReady false and shows a toast; images and placeholders
                                // already shown stay as they were.
                                e.printStackTrace();
                                imageReady = false;
                                showToast("营销图片加载失败");
                            }
                        }
                    });
        }
    }

    // 设置市场活动预览区高度权重
    private void setWeights(int shop_weight, int host_weight) {
        // The casts rely on both views sitting in a LinearLayout; the weights are written back
        // through setLayoutParams so that layout runs again.
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) gap.getLayoutParams();
        param.weight = shop_weight;
        gap.setLayoutParams(param);

        param = (LinearLayout.LayoutParams) llMarketHost.getLayoutParams();
        param.weight = host_weight;
        llMarketHost.setLayoutParams(param);
    }

    /**
     * 构造模板列表
     */
    private void buildTemplateList() {
        // The rebuild order is: index 0 placeholder, then the link template (type 2) when
        // oneKeyShare is set, then the custom background (type 1) inserted at 1 ahead of it, then
        // the festival's templates. For example, with both flags set the list is [placeholder,
        // custom, link, festival templates...].
        templates.clear();
        templates.add(new FestivalTemplate());
        if (oneKeyShare) {
            templates.add(1, new FestivalTemplate(shareUrl, 2));
        }
        if (uploadedCustomImage) {
            templates.add(1, new FestivalTemplate(customBaseImgUrl, 1));    // 上次节日的自定义图
        }
        // Every festival template is unselected before it is added, so only index 1 ends up
        // selected. These are the festival's own objects, so the flags stay on them.
        for (FestivalTemplate each : festival.templateList) {
            each.isSelected = false;
            templates.add(each);
        }
        // With only the placeholder, nothing is selected, and templateType, templateId and the
        // preview keep their previous values.
        if (templates.size() > 1) {
            FestivalTemplate item = templates.get(1);
            item.isSelected = true;
            templateType = item.type;
            templateId = FormatUtils.nullToEmpty(item.templateId);
            // loadImages runs asynchronously. When both business fields are set it clears
            // imageReady at once, so updatePreviewVisibility below shows the blank placeholders
            // until the response arrives.
            loadImages();

            ImageLoader.with(this).load(item.imgUrl).into(ivPreview);
            tvDesc.setText(FormatUtils.nullToEmpty(festival.customBlessing));
            // fontColor is used as a hex color without its leading '#'; a null or empty value
            // leaves the previous text color.
            if (item.fontColor != null && !item.fontColor.isEmpty()) {
                tvDesc.setTextColor(Color.parseColor("#" + item.fontColor));
            }

            updatePreviewVisibility();
        }
    }

    /**
     * 打开、关闭所有节日列表
     */
    private void toggleAllHost() {
        // llAllHost's visibility is the toggle state; the line and the arrow rotation follow it (0
        // collapsed, 180 expanded).
        if (llAllHost.getVisibility() == View.VISIBLE) {
            // 收起
            llAllHost.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            ivDown.setRotation(0);
        } else {
            // 展开
            llAllHost.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            ivDown.setRotation(180);
        }
    }

    /**
     * Takes the crop output, compresses it with Tiny and uploads it. On success it makes the
     * upload the selected custom template at index 1, replacing any earlier custom entry, then
     * reloads the images. A null output Uri does nothing, and a failed compression shows a toast.
     */
    private void handleCropResult(Intent intent) {
        final Uri uri = UCrop.getOutput(intent);
        if (uri != null) {
            Tiny.getInstance().source(uri).asFile().withOptions(new Tiny.FileCompressOptions()).compress((isSuccess, outFile, t) -> {
                    if (!isSuccess || outFile == null) {
                        showToast("图片处理失败");
                        return;
                    }
                    ImageLoader.uploadImage(
                            FestivalManagerActivity.this, new File(outFile), null, new ImageLoader.OnUploadSuccess() {

                                @Override
                                public void onSuccess(String imageName) {
                                    uploadedCustomImage = true;
                                    customBaseImgUrl = "https://pic.merchant-app.example/" + imageName;
                                    ImageLoader.with(FestivalManagerActivity.this).load(customBaseImgUrl).into(ivPreview);
                                    // Only a type 1 entry at index 1 is removed, so a link
                                    // template there is kept and shifts to index 2 after the
                                    // insert.
                                    if (templates.size() > 1 && templates.get(1).type == 1) {
                                        templates.remove(1);
                                    }
                                    for (FestivalTemplate each : templates) {
                                        each.isSelected = false;
                                    }
                                    templates.add(1, new FestivalTemplate(customBaseImgUrl, 1));
                                    templates.get(1).isSelected = true;
                                    // A custom background clears templateId, so loadImages and
                                    // share send an empty id.
                                    templateId = "";    // 清除模板标记
                                    loadImages();
                                    // templateType is set after loadImages starts; the visibility
                                    // call below reads it.
                                    templateType = 1;
                                    if (styleType == 0) {
                                        updateMarketVisibility();
                                    } else {
                                        updateHolidayVisibility();
                                    }
                                    templateAdapter.notifyDataSetChanged();
                                    // Compressed files are removed only after the upload succeeds.
                                    Tiny.getInstance().clearCompressDirectory();
                                }
                            }
                    );
            });
        }
    }

    /**
     * Link shares (templateType 2) hide the blessing text and make the edit label invisible while
     * it still holds its space; then the preview for the current style is refreshed.
     */
    public void updatePreviewVisibility() {
        tvDesc.setVisibility(templateType == 2 ? View.GONE : View.VISIBLE);
        tvEdit.setVisibility(templateType == 2 ? View.INVISIBLE : View.VISIBLE);

        if (styleType == 0) {
            updateMarketVisibility();
        } else {
            updateHolidayVisibility();
        }
    }

    /**
     * Shows the market image if it is ready, otherwise its blank placeholder, and always hides the
     * code image; link shares hide all four image views.
     */
    private void updateMarketVisibility() {
        if (templateType == 2) {
            hideAllPics();
            return;
        }

        if (imageReady) {
            ivMarketPic.setVisibility(View.VISIBLE);
        } else {
            llHolidayBlank.setVisibility(View.GONE);
            llMarketBlank.setVisibility(View.VISIBLE);
            ivMarketPic.setVisibility(View.GONE);
        }
        ivHolidayPic.setVisibility(View.GONE);
    }

    /**
     * Works like updateMarketVisibility with the roles of the market and code views swapped.
     */
    private void updateHolidayVisibility() {
        if (templateType == 2) {
            hideAllPics();
            return;
        }

        if (imageReady) {
            ivHolidayPic.setVisibility(View.VISIBLE);
        } else {
            llMarketBlank.setVisibility(View.GONE);
            llHolidayBlank.setVisibility(View.VISIBLE);
            ivHolidayPic.setVisibility(View.GONE);
        }
        ivMarketPic.setVisibility(View.GONE);
    }

    private void hideAllPics() {
        llMarketBlank.setVisibility(View.GONE);
        ivMarketPic.setVisibility(View.GONE);
        llHolidayBlank.setVisibility(View.GONE);
        ivHolidayPic.setVisibility(View.GONE);
    }

}
