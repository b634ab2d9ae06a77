/*
 * Loads one mall goods item by the "activityId" intent extra, fills the edit form with it and
 * sends the edited form back to the server, or previews it, takes it off the shelf or deletes it.
 * The presenter built in createPresenter loads the detail, then onDataLoaded fills every field,
 * rewrites the spec and SKU strings for display, and picks the bottom buttons from goodsStatus.
 * Child screens for specs and image-text return through onActivityResult with request codes 101
 * and 100; image and video picks come back there too, and images then go through cropping,
 * compression and upload. The fields categoryId, standards, standardValues and imageTexts hold the
 * edited state that both submitGoods and previewGoods read after validateInput passes. The
 * activity is registered with EventBus in bindViews and unregistered in onDestroy.
 */
package com.torroren.business.manager.store.ui;

import api.mallgoods.ShopMallGoodsService;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import app.shop.request.GoodsDetailContract;
import app.shop.request.GoodsDetailRequest;

import butterknife.BindView;
import butterknife.OnClick;

import app.store.goods.GoodsDeleteCallback;
import app.store.goods.GoodsOffShelfCallback;

import com.torroren.business.App;
import com.torroren.business.R;
import com.torroren.business.bean.Category;
import com.torroren.business.bean.CategoryType;
import com.torroren.business.bean.DataList;
import com.torroren.business.bean.EntityVideo;
import com.torroren.business.bean.GoodsDetail;
import com.torroren.business.bean.GoodsStandard;
import com.torroren.business.bean.GoodsStandardSection;
import com.torroren.business.bean.GoodsStandardValue;
import com.torroren.business.bean.ImageText;
import com.torroren.business.bean.StoreGoodsInfo;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.manager.market.ui.MarketPreviewActivity;
import com.torroren.business.manager.project.ui.ImageTextActivity;
import com.torroren.business.view.CustomDeliveryMethod;
import com.torroren.business.view.CustomEditUnitLayout;
import com.torroren.business.view.CustomLimitCount;
import com.torroren.business.view.CustomMultiImage;
import com.torroren.business.view.CustomSeekBar;
import com.torroren.business.view.CustomSelectLayout;
import com.torroren.business.view.CustomThreeButtonLayout;
import com.torroren.business.view.CustomTwoButtonLayout;
import com.torroren.business.view.CustomUpType;
import com.torroren.business.view.CustomVideoLayout;
import com.torroren.business.view.CustomWrapHeightEditLayout;
import com.yalantis.ucrop.UCrop;
import com.zhy.autolayout.AutoLinearLayout;
import com.zxy.tiny.Tiny;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.ApiClient;
import app.util.CropUtil;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.ImageLoader;
import app.util.ResourceUtils;

import de.greenrobot.event.EventBus;

import app.adapter.ApiCallback;
import app.adapter.BaseResultObserver;
import app.adapter.ResponseTransformer;

import com.google.gson.JsonObject;

import app.event.Message2;

import app.api.product.CategoryService;

/**
 * 商城商品编辑页面
 * 需要根据商品状态更改UI
 */
public class GoodsEditActivity extends LoadActivity<GoodsDetailContract.GoodsDetailView, GoodsDetail> {

    /**
     * Goods id from the "activityId" intent extra; it is passed to the detail request, editGoods,
     * deleteGoods and takeGoodsOff, and becomes goodsId in the preview.
     */
    public String activityId;
    /**
     * Detail last delivered to onDataLoaded; the form is filled from it once, and later edits live
     * in the views and in the fields below, not here.
     */
    public StoreGoodsInfo storeGoods;

    @BindView(R.id.goods_add_scroll)
    public ScrollView scrollView;
    @BindView(R.id.goods_add_name)
    public CustomWrapHeightEditLayout weName;
    @BindView(R.id.goods_add_image)
    public CustomMultiImage miImage;
    @BindView(R.id.goods_add_video)
    public CustomVideoLayout vlVideo;
    /**
     * Selected category id, with "0" meaning none; onDataLoaded and the category dialog both fall
     * back to "0", and loadCategories compares the fetched ids against it.
     */
    public String categoryId;
    /**
     * Stays null until loadCategories succeeds; it is handed to the category dialog as is, so the
     * dialog can open before the list has arrived.
     */
    public ArrayList<Category> categories;
    @BindView(R.id.goods_add_category)
    public CustomSelectLayout slCategory;
    @BindView(R.id.goods_add_line)
    public View line;
    @BindView(R.id.goods_add_line1)
    public View line1;
    @BindView(R.id.goods_add_space)
    public View space;
    @BindView(R.id.goods_add_original_price)
    public CustomEditUnitLayout euOriginalPrice;
    /**
     * Spec groups; onDataLoaded swaps a null list for an empty one, because updateStandardView and
     * validateInput call size() on it.
     */
    public ArrayList<GoodsStandard> standards;
    /**
     * SKU rows (price, stock, properties per spec combination), also swapped from null to empty in
     * onDataLoaded.
     */
    public ArrayList<GoodsStandardValue> standardValues;
    @BindView(R.id.goods_add_standard)
    public CustomSelectLayout slStandard;
    @BindView(R.id.goods_add_price)
    public CustomEditUnitLayout euPrice;
    @BindView(R.id.goods_add_stock)
    public CustomEditUnitLayout euStock;
    @BindView(R.id.goods_add_stock_tip)
    public TextView tvStockTip;
    @BindView(R.id.goods_add_limit)
    public CustomLimitCount lcLimit;
    @BindView(R.id.goods_add_up_type)
    public CustomUpType utUpType;
    @BindView(R.id.goods_add_delivery_method)
    public CustomDeliveryMethod dmDeliveryMethod;
    @BindView(R.id.goods_add_seek)
    public CustomSeekBar seek;
    @BindView(R.id.goods_add_image_text)
    public CustomSelectLayout slImageText;
    /**
     * Image-text entries from the loaded goods, replaced by the result of request 100 and
     * serialized by FormatUtils.imageTextJson on submit and preview.
     */
    public ArrayList<ImageText> imageTexts;
    @BindView(R.id.goods_add_tb_submit)
    public CustomTwoButtonLayout tbSubmit;
    /**
     * Bottom bar whose click index is dispatched in onDataLoaded: 0 is take off shelf or delete, 1
     * is preview and 2 is submit.
     */
    @BindView(R.id.goods_add_bottom_host)
    public CustomThreeButtonLayout tbBottom;
    @BindView(R.id.goods_add_title)
    public AutoLinearLayout llTitle;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Only state 4 routes Back through confirmExit; any other state closes at once.
            // Checking for a repeat count of 0 means a held Back key is handled only once, and
            // returning true keeps the default Back handling from also running.
            if (state == STATE_CONTENT) {
                confirmExit();
            } else {
                finish();
            }
            return true;
        }
        // Keys other than a first Back press keep their default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_manager_goods_add;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // Registering here lets onEventMainThread receive Message2 events; onDestroy must
        // unregister, or the bus keeps a reference to the finished activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        super.initData();
        setTitleText("编辑产品");
    }

    @Override
    public GoodsDetailRequest createPresenter() {
        // The same id is stored in the field because the later edit, delete and off-shelf calls
        // need it.
        activityId = getIntent().getStringExtra("activityId");
        if (activityId == null) finish();
        // The presenter is built with the id, and the detail it loads comes back through
        // onDataLoaded.
        return new GoodsDetailRequest(activityId);
    }

    private boolean hasChanges() {
        return false;
    }

    @Override
    public void onDataLoaded(GoodsDetail data) {
        // A missing detail or missing shopMallGoods leaves nothing to edit, so the screen closes.
        if (data == null || data.shopMallGoods == null) {
            finish();
            return;
        }
        // 隐藏标题
        llTitle.setVisibility(View.GONE);
        // 所有商品都支持修改，但需要根据商品状态显示不同按钮
        tbSubmit.setVisibility(View.GONE);
        // The three-button bar replaces the two-button submit bar for every status; only its first
        // label changes below.
        tbBottom.setVisibility(View.VISIBLE);
        storeGoods = data.shopMallGoods;
        // 商品名称
        weName.setValue(storeGoods.goodsName);
        // 图片
        miImage.setImages(storeGoods.imageList, 0, 6);
        // 视频
        vlVideo.setVideo(storeGoods.videoUrl, storeGoods.videoScreenUrl);
        // 分类
        String categoryId = FormatUtils.nullToEmpty(storeGoods.categoryId);
        // For example, a null categoryId becomes "" through nullToEmpty and then "0", the same "no
        // category" value the dialog uses.
        this.categoryId = "".equals(categoryId) ? "0" : categoryId;
        slCategory.setContent(FormatUtils.nullToEmpty(storeGoods.categoryName));
        // Started only after this.categoryId is set, because onSuccess uses it to mark the
        // matching category as selected.
        loadCategories();
        // 原价
        euOriginalPrice.setContentText(storeGoods.originalPrice);
        // 规格属性
        standards = storeGoods.propertyList;
        if (standards == null) {
            standards = new ArrayList<>();
        } else {
            // 可选属性字符串拼接
            for (GoodsStandard standard : standards) {
                if (standard.propertyList == null) continue;
                for (GoodsStandardSection section : standard.propertyList) {
                    // Builds the "group:value" key of each option; for example, group id 3 with
                    // option id 7 gives "3:7".
                    section.properties = standard.propertyId + ":" + section.propertyId;
                }
            }
        }
        standardValues = storeGoods.skuList;
        if (standardValues == null) {
            standardValues = new ArrayList<>();
        } else {
            for (GoodsStandardValue value : standardValues) {
                // 规格值拼接规则为形如"1"+"6"
                String[] names = FormatUtils.nullToEmpty(value.propertiesName).split(";");
                StringBuilder sb = new StringBuilder();
                for (String name : names) {
                    if (!"".equals(name)) {
                        sb.append("\"").append(name).append("\"+");
                    }
                }
                // Guards deleteCharAt, since a value with no non-empty names leaves sb empty.
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                value.propertiesName = sb.toString();
            }
        }
        // Runs after standards has been made non-null, so the size check inside cannot fail on a
        // null list.
        updateStandardView();
        // 现价
        euPrice.setContentText(storeGoods.goodsPrice);
        // 库存
        euStock.setContentText(storeGoods.inventory);
        // 限制购买
        lcLimit.setCount(storeGoods.buyNumLimit);
        // 配送方式
        dmDeliveryMethod.setMethod(storeGoods.dispatchingType);
        // 虚拟销量
        seek.setProgress(storeGoods.fictitiousSellNum);
        // 图文
        imageTexts = storeGoods.articleList;
        // imageTexts is not normalized here, so it may be null until request 100 replaces it.
        FormatUtils.fillImageLayout(imageTexts, slImageText);
        // 根据商品状态显示不同内容
        String goodsStatus = FormatUtils.nullToEmpty(storeGoods.goodsStatus);
        // HAVE_UPPER_SHELF falls through to SELLOUT so both get the off-shelf layout; any other
        // status besides WITHDRAW leaves the shelf-type view visible and the first label
        // unchanged.
        switch (goodsStatus) {
            case "HAVE_UPPER_SHELF":
                // 上架状态显示下架
            case "SELLOUT":
                // 售罄状态显示下架
                setupTakeOffShelfButtons();
                break;
            case "WITHDRAW":
                // 退回状态显示删除
                setupWithdrawButtons();
                break;
        }
        // goodsStatus is captured in the listener, so the first button's action stays tied to the
        // status loaded here even after edits.
        tbBottom.setOnButtonClickListener(i -> {
            // Button 0 takes the goods off the shelf for the two on-shelf statuses; every other
            // status, WITHDRAW included, goes to deleteGoods.
            if (i == 0) {
                switch (goodsStatus) {
                    case "HAVE_UPPER_SHELF":
                        // 上架状态显示下架
                    case "SELLOUT":
                        // 售罄状态显示下架
                        takeOffShelf();
                        break;
                    default:
                        // 展示删除按钮
                        deleteGoods();
                        break;
                }
            } else if ( i == 1 ) {
                // Preview and submit both run validateInput first, and it toasts and scrolls to
                // the first bad field when it fails.
                if(validateInput()){
                    //预览
                    previewGoods();
                }
            } else {
                if(validateInput()){
                    submitGoods();
                }
            }
        });
    }


    // 退回状态，显示删除
    private void setupWithdrawButtons() {
        // A withdrawn item hides the shelf-type control, and its first button becomes delete.
        utUpType.setVisibility(View.GONE);
        tbBottom.setFirstText("删除");
    }

    private void updateStandardView() {
        // With no specs, the single price and stock rows are shown; with specs they are hidden,
        // because price and stock then come from the SKU rows. validateInput checks price and
        // stock only in the no-spec case.
        int size = standards.size();
        if (size == 0) {
            slStandard.setContent("");
            euPrice.setVisibility(View.VISIBLE);
            euStock.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            line1.setVisibility(View.VISIBLE);
            tvStockTip.setVisibility(View.VISIBLE);
            space.setVisibility(View.GONE);
        } else {
            // For example, two spec groups show "已选择2个规格".
            slStandard.setContent("已选择" + size + "个规格");
            euPrice.setVisibility(View.GONE);
            euStock.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
            tvStockTip.setVisibility(View.GONE);
            space.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches the mall-goods category list and marks the first entry whose id equals categoryId as
     * selected.
     */
    private void loadCategories() {
        ApiClient.createService(CategoryService.class)
                .getCategoryList(CategoryType.MALLGOODS.name())
                .compose(new ResponseTransformer())
                .subscribeWith(new BaseResultObserver<DataList<Category>>() {
                    @Override
                    public void onSuccess(DataList<Category> data) {
                        // Only onSuccess assigns the list, so categories keeps its previous value,
                        // initially null, when the call does not succeed.
                        categories = data.dataList;
                        if (categories==null) return;
                        for (Category category : categories){
                            // categoryId is never null at this point, since onDataLoaded sets it
                            // before calling this method, so equals is called on it and not on the
                            // possibly null category id.
                            if (categoryId.equals(category.getId())){
                                category.setSelected(true);
                                break;
                            }
                        }
                    }
                });
    }

    // 已上架状态显示下架
    private void setupTakeOffShelfButtons() {
        //显示 下架、预览、提交
        utUpType.setVisibility(View.GONE);
        // Virtual sales cannot be changed while the item is on the shelf or sold out; the other
        // fields stay editable.
        seek.disable();
        tbBottom.setFirstText("下架");
    }

    @OnClick({R.id.goods_add_category, R.id.goods_add_standard, R.id.goods_add_image_text})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.goods_add_category:
                // The dialog gets the list fetched by loadCategories, which may still be null.
                DialogLauncher.showCategoryAddDialog(
                        this,
                        1,
                        categories,
                        CategoryType.MALLGOODS,
                        category -> {
                            // A null pick clears the label and resets categoryId to "0", the same
                            // "none" value onDataLoaded uses.
                            if (category != null) {
                                slCategory.setContent(category.getName());
                                categoryId = category.getId();
                            } else {
                                slCategory.setContent("");
                                categoryId = "0";
                            }
                        }
                );
                break;
            case R.id.goods_add_standard:
                // 商品规格
                Intent intent = new Intent(this, GoodsStandardActivity.class);
                // Both lists are sent so the spec screen can edit groups and SKU rows together;
                // they come back under the same keys in case 101.
                intent.putExtra("list", standards);
                intent.putExtra("value_list", standardValues);
                startActivityForResult(intent, 101);
                break;
            case R.id.goods_add_image_text:
                // 图文描述
                intent = new Intent(this, ImageTextActivity.class);
                intent.putExtra("data", imageTexts);
                // The result returns as case 100 under the same "data" key.
                startActivityForResult(intent, 100);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed child screens leave the form unchanged.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 1:
                // Result of request 1: the image at App.tempFile is cropped with a 375:375
                // (square) ratio, and the crop returns as UCrop.REQUEST_CROP.
                CropUtil.startCropWithRatio(this, Uri.fromFile(App.tempFile), 375, 375);
                break;
            case 2:
                // Request 2 gives a content Uri in the result Intent; a missing Intent or Uri is
                // ignored.
                if (data == null) return;
                Uri uri = data.getData();
                if (uri == null) return;
                CropUtil.startCropWithRatio(this, uri, 375, 375);
                break;
            // Request 4 uploads the video at App.tempFile, using its path for the preview shown in
            // vlVideo.
            case 4: {
                File tempFile = App.tempFile;
                ImageLoader.uploadVideoWithPreview(
                        this, tempFile, tempFile.getAbsolutePath(), vlVideo);
                break;
            }
            case 5: {
                if (data == null) return;
                // Request 5 reads the chosen EntityVideo from "select_video" and uploads the file
                // at its path.
                EntityVideo video = (EntityVideo) data.getSerializableExtra("select_video");
                if (video == null) return;
                ImageLoader.uploadVideoWithPreview(this, new File(video.path), video.path, vlVideo);
                break;
            }
            case UCrop.REQUEST_CROP: {
                // Every crop, whichever source it came from, continues through compression and
                // upload in onCropResult.
                onCropResult(data);
                break;
            }
            case 100: {
                if (data == null) return;
                // The unchecked cast relies on the image-text screen putting an ArrayList of
                // ImageText under "data".
                imageTexts = (ArrayList<ImageText>) data.getSerializableExtra("data");
                slImageText.setContent(FormatUtils.imageTextSummary(imageTexts));
                break;
            }
            case 101: {
                if (data == null) return;
                // Both lists are replaced together, and updateStandardView then switches the price
                // and stock rows to match the new spec count.
                standards = (ArrayList<GoodsStandard>) data.getSerializableExtra("list");
                standardValues = (ArrayList<GoodsStandardValue>) data.getSerializableExtra("value_list");
                updateStandardView();
                break;
            }
        }
    }

    /**
     * Compresses the cropped image with Tiny, uploads the compressed file, then adds the returned
     * name to miImage.
     */
    private void onCropResult(Intent data) {
        Uri uri = UCrop.getOutput(data);
        if (uri == null) return;
        Tiny
                .getInstance()
                .source(uri)
                .asFile()
                .withOptions(new Tiny.FileCompressOptions())
                .compress((errors, outfile, throwable) -> {
                    // A failed compression gives no output file, so no upload is tried and no
                    // image is added.
                    if (outfile == null) {
                        return;
                    }
                    ImageLoader.uploadImage(
                        GoodsEditActivity.this,
                        new File(outfile),
                        null,
                        name -> {
                            // The compress directory is cleared only after a successful upload, so
                            // the file is not deleted while it is still being sent.
                            miImage.addUploadedImage(name);
                            Tiny
                                    .getInstance()
                                    .clearCompressDirectory();
                        });
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in bindViews.
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(Message2 message2) {
        // Only type 147 closes the screen, the same number submitGoods passes to
        // ResourceUtils.postEvent after a successful save.
        if (message2.getType() == 147) {
            finish();
        }
    }

    /**
     * Reads every field at call time, including the JSON built from the spec and SKU lists, and
     * sends them with activityId to editGoods; the literal 0 is sent where the shelf type goes,
     * and upsTime comes from the shelf-type view even when that view is hidden.
     */
    private void submitGoods() {
        String goodsLogo = miImage.getImagesString();
        String originalPrice = euOriginalPrice.getContent();
        String standard = buildStandardsJson();
        String sku = buildStandardValuesJson();
        String goodsPrice = euPrice.getContent();
        String inventory = euStock.getContent();
        String buyNumLimit = lcLimit.getCount();
        String upsTime = utUpType.getTime();
        ApiClient.createService(ShopMallGoodsService.class)
                .editGoods(
                        activityId,
                        weName.getText(),
                        goodsLogo,
                        vlVideo.getVideoUrl(),
                        vlVideo.getPicUrl(),
                        categoryId,
                        originalPrice,
                        standard,
                        sku,
                        goodsPrice,
                        inventory,
                        buyNumLimit,
                        0,
                        upsTime,
                        dmDeliveryMethod.getMethod(),
                        seek.getProgress(),
                        FormatUtils.imageTextJson(imageTexts)
                )
                .compose(new ResponseTransformer())
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object data) {
                        showToast("提交成功");
                        // Posts 147 before finishing, so screens listening for that type, this one
                        // included while still registered, can react to the save.
                        ResourceUtils.postEvent(147);
                        finish();
                    }
                });
    }

    /**
     * Sends the same form values as submitGoods to editGoodsV2, without the goods id, and opens
     * MarketPreviewActivity with the url it returns.
     */
    private void previewGoods() {
        String name = weName.getText();
        String goodsLogo = miImage.getImagesString();
        String originalPrice = euOriginalPrice.getContent();
        String standard = buildStandardsJson();
        String sku = buildStandardValuesJson();
        String goodsPrice = euPrice.getContent();
        String inventory = euStock.getContent();
        String buyNumLimit = lcLimit.getCount();
        String upsTime = utUpType.getTime();
        String dispatchingType = dmDeliveryMethod.getMethod();
        String imageText = FormatUtils.imageTextJson(imageTexts);
        ApiClient.createService(ShopMallGoodsService.class)
                .editGoodsV2(
                        name,
                        goodsLogo,
                        vlVideo.getVideoUrl(),
                        vlVideo.getPicUrl(),
                        categoryId,
                        originalPrice,
                        standard,
                        sku,
                        goodsPrice,
                        inventory,
                        buyNumLimit,
                        0,
                        upsTime,
                        dispatchingType,
                        seek.getProgress(),
                        imageText
                )
                .compose(new ResponseTransformer())
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new BaseResultObserver<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject data) {
                        // The preview goods object is rebuilt from the values captured before the
                        // request, not from storeGoods, so it shows the unsaved edits; the video
                        // URLs are read again at response time.
                        Intent preview = new Intent(GoodsEditActivity.this, MarketPreviewActivity.class);
                        StoreGoodsInfo goods = new StoreGoodsInfo();
                        goods.goodsId = activityId;
                        goods.goodsName = name;
                        goods.goodsLogo = goodsLogo;
                        goods.videoUrl = vlVideo.getVideoUrl();
                        goods.videoScreenUrl = vlVideo.getPicUrl();
                        goods.categoryId = categoryId;
                        goods.originalPrice = originalPrice;
                        goods.standard = standard;
                        goods.sku = sku;
                        goods.goodsPrice = goodsPrice;
                        goods.inventory = inventory;
                        goods.buyNumLimit = buyNumLimit;
                        goods.upperShelfType = 0;
                        goods.upperShelfTime = upsTime;
                        goods.dispatchingType = dispatchingType;
                        goods.fictitiousSellNum = seek.getProgress();
                        goods.imageText = imageText;
                        String url = "";
                        try {
                            // A missing "url" key makes get return null, and the exception from
                            // getAsString is swallowed, so the preview opens with an empty url.
                            url = data.get("url").getAsString();
                        } catch (Exception ignored) {
                        }
                        preview.putExtra("url", url);
                        // Type 9 is the value this screen passes to MarketPreviewActivity for a
                        // goods preview.
                        preview.putExtra("type", 9);
                        preview.putExtra("goods", goods);
                        startActivity(preview);
                    }
                });
    }

    //商品规格的值列表
    private String buildStandardValuesJson() {
        // Gives one object per SKU row, like [{"price":..,"inventory":..,"properties":..}]; a null
        // or empty list gives "[]".
        JSONArray standardValueArray = new JSONArray();
        if (null != standardValues) {
            for (GoodsStandardValue standardsValue : standardValues) {
                JSONObject object = new JSONObject();
                try {
                    object.put("price",standardsValue.price);
                    object.put("inventory",standardsValue.inventory);
                    object.put("properties",standardsValue.properties);
                } catch (JSONException e) {
                    // A failed put still adds the object, with whatever fields were set before the
                    // failure.
                    e.printStackTrace();
                }
                standardValueArray.put(object);
            }
        }
        return standardValueArray.toString();
    }
    //商品规格及规格分类
    private String buildStandardsJson() {
        // Includes only spec groups with at least one selected option; for example, group 3 with
        // option 7 selected and option 8 not gives {"propertyId":3,"propertyIdList":[7]}, and a
        // group with nothing selected is left out.
        JSONArray goodsJsonArray = new JSONArray();
        if (null != standards) {
            for (GoodsStandard standard : standards) {
                boolean isSelected = false;
                JSONArray propertyIdListArray = new JSONArray();
                if (null != standard.propertyList) {
                    for (GoodsStandardSection section : standard.propertyList) {
                        if (section.isSelected) {
                            isSelected = true;
                            propertyIdListArray.put(section.propertyId);
                        }
                    }
                }
                if (isSelected) {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("propertyId", standard.propertyId);
                        object.put("propertyIdList", propertyIdListArray);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    goodsJsonArray.put(object);
                }
            }
        }
        return goodsJsonArray.toString();
    }

    //删除
    private void deleteGoods() {
        // The delete request is sent only after the user confirms, and GoodsDeleteCallback handles
        // the response.
        DialogLauncher.showConfirmDialog(this, "确定删除该产品", () -> {
            ApiClient.createService(ShopMallGoodsService.class)
                    .deleteGoods(activityId)
                    .compose(new ResponseTransformer())
                    .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                    .subscribeWith(new GoodsDeleteCallback(GoodsEditActivity.this, GoodsEditActivity.this));
        });
    }

    //下架
    private void takeOffShelf() {
        // Same confirm-then-request flow as deleteGoods, using takeGoodsOff and
        // GoodsOffShelfCallback.
        DialogLauncher.showConfirmDialog(this, "确定下架该产品", () -> {
            ApiClient.createService(ShopMallGoodsService.class)
                    .takeGoodsOff(activityId)
                    .compose(new ResponseTransformer())
                    .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                    .subscribeWith(new GoodsOffShelfCallback(GoodsEditActivity.this, GoodsEditActivity.this));
        });
    }

    /**
     * When hasChanges reports edits, the user must confirm before the screen closes: "取消" keeps
     * editing and "放弃" finishes.
     */
    private void confirmExit() {
        if (hasChanges()) {
            DialogLauncher.showConfirmDialogWithButtons(
                    this,
                    "内容已发生变化，是否放弃编辑的内容？",
                    "取消",
                    "放弃",
                    this::finish
            );
        } else {
            finish();
        }
    }

    // 校验输入
    private boolean validateInput() {
        // Checks run in on-screen order, and each failure shows a toast, scrolls to the field and
        // stops, so only the first problem is reported.
        if (weName.isEmpty()) {
            showToast("请填写产品名称");
            ResourceUtils.scrollToView(scrollView, weName);
            return false;
        }
        if (FormatUtils.containsSquareBracket(weName.getText())) {
            showToast("产品名称中不能包含【】字符");
            ResourceUtils.scrollToView(scrollView, weName);
            return false;
        }
        if (miImage.isEmpty()) {
            showToast("请添加产品图片");
            ResourceUtils.scrollToView(scrollView, miImage);
            return false;
        }
        if (euOriginalPrice.isContentEmpty()) {
            showToast("请填写原价");
            ResourceUtils.scrollToView(scrollView, euOriginalPrice);
            return false;
        }
        // A lone "." passes the empty check but is not a number, so it gets its own message before
        // the amount check.
        if (".".equals(euOriginalPrice.getContent())) {
            showToast("原价输入有误");
            ResourceUtils.scrollToView(scrollView, euOriginalPrice);
            return false;
        }
        if (euOriginalPrice.getDoubleValue() <= 0) {
            showToast("原价需大于0元");
            ResourceUtils.scrollToView(scrollView, euOriginalPrice);
            return false;
        }
        // Single price and stock are required only without specs, since with specs those rows are
        // hidden and the SKU rows carry them.
        if (standards.size() <= 0) {
            if (euPrice.isContentEmpty()) {
                showToast("请填写现价");
                ResourceUtils.scrollToView(scrollView, euPrice);
                return false;
            }
            if (".".equals(euPrice.getContent())) {
                showToast("现价输入有误");
                ResourceUtils.scrollToView(scrollView, euPrice);
                return false;
            }
            if (euPrice.getDoubleValue() <= 0) {
                showToast("现价需大于0元");
                ResourceUtils.scrollToView(scrollView, euPrice);
                return false;
            }
            if (euStock.isContentEmpty()) {
                showToast("请填写库存");
                ResourceUtils.scrollToView(scrollView, euStock);
                return false;
            }
        }
        // The purchase limit is optional; when it is filled, it must be at least 1, so 0 is
        // rejected.
        if (!lcLimit.isEmpty()) {
            if (lcLimit.getCountValue() < 1) {
                showToast("每人限购数量至少需1个");
                ResourceUtils.scrollToView(scrollView, lcLimit);
                return false;
            }
        }
        // "NONE" is what the delivery widget reports when no method is ticked.
        if ("NONE".equals(dmDeliveryMethod.getMethod())) {
            showToast("请至少选择一种配送方式");
            ResourceUtils.scrollToView(scrollView, dmDeliveryMethod);
            return false;
        }
        return true;
    }
}
