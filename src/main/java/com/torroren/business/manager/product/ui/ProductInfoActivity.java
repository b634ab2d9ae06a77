/*
 * Loads one product's details for the goods id passed in the "id" extra, fills an edit form with
 * them, and submits the edited values through GoodsService. onDataLoaded is the entry point: it
 * fills the fields and the shared state (goodsInfo, categoryId, standards, standardValues,
 * imageText), starts the category request, and only then enables the submit button. onViewClicked
 * opens the category dialog, the specification screen (request 101) and the description screen
 * (request 100), and onActivityResult writes their results back into that state. Photo results are
 * cropped, compressed and uploaded, and video results are uploaded. Products whose releaseRole is
 * "CHAIN" are switched to a read-only form by resetForm.
 */
package com.torroren.business.manager.product.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.App;
import com.torroren.business.R;
import com.torroren.business.bean.Category;
import com.torroren.business.bean.CategoryType;
import com.torroren.business.bean.DataList;
import com.torroren.business.bean.EntityVideo;
import com.torroren.business.bean.GoodsStandard;
import com.torroren.business.bean.GoodsStandardSection;
import com.torroren.business.bean.GoodsStandardValue;
import com.torroren.business.bean.ProductDetail;
import com.torroren.business.bean.StoreGoodsInfo;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.manager.card.ui.CardDescriptionActivity;
import com.torroren.business.manager.market.ui.MarketPreviewActivity;
import com.torroren.business.manager.store.ui.GoodsStandardActivity;
import com.torroren.business.view.CustomDeliveryMethod;
import com.torroren.business.view.CustomEditNoLayout;
import com.torroren.business.view.CustomEditUnitLayout;
import com.torroren.business.view.CustomLimitCount;
import com.torroren.business.view.CustomMultiImage;
import com.torroren.business.view.CustomSeekBar;
import com.torroren.business.view.CustomSelectLayout;
import com.torroren.business.view.CustomSwitchLayout;
import com.torroren.business.view.CustomTwoCheckBox;
import com.torroren.business.view.CustomUpType;
import com.torroren.business.view.CustomVideoLayout;
import com.torroren.business.view.CustomWrapHeightEditLayout;
import com.yalantis.ucrop.UCrop;
import com.zxy.tiny.Tiny;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import com.google.gson.JsonObject;

import app.api.product.CategoryService;
import app.api.product.GoodsService;

import api.mallgoods.ShopMallGoodsService;

import app.adapter.ApiCallback;
import app.adapter.BaseResultObserver;
import app.adapter.ResponseTransformer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import product.ui.callbacks.ProductDeleteCallback;
import product.ui.callbacks.ProductOffShelfCallback;

import app.presenter.product.ProductDetailContract;
import app.presenter.product.ProductDetailPager;

import app.util.ApiClient;
import app.util.CropUtil;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.ImageLoader;
import app.util.ResourceUtils;

/**
 * 产品详情，编辑
 */
public class ProductInfoActivity extends LoadActivity<ProductDetailPager, ProductDetail>
        implements ProductDetailContract.ProductDetailLoader {

    /**
     * resetForm sets this to false, and it is passed to the description screen so that screen also
     * opens read-only.
     */
    public boolean editable = true;  // 产品基本信息可编辑管理

    /**
     * Holds an empty string, not null, after onDataLoaded, and the category dialog replaces it.
     * checkInput reads "" as no category chosen, and loadCategories compares each category id with
     * it.
     */
    public String categoryId;
    /**
     * Description content, first taken from goodsDescription and then replaced by the result of
     * request 100. It is sent unchanged by saveProduct and previewProduct.
     */
    public String imageText;
    /**
     * Null until the loadCategories response arrives and stays null if that response has no list.
     * It is handed to the category dialog as it stands at click time.
     */
    public ArrayList<Category> categories;
    /**
     * Set in onDataLoaded. Its goodsId identifies the product in every request, and its
     * releaseRole decides the read-only mode and the type sent to the specification screen.
     */
    public StoreGoodsInfo goodsInfo;
    /**
     * onDataLoaded turns a null list into an empty one. Its size decides whether the single price
     * and stock fields are used: see refreshStandardView, checkInput and resetForm.
     */
    public ArrayList<GoodsStandard> standards;
    /**
     * SKU rows for the chosen specifications. Each row becomes one object in buildSkuJson.
     */
    public ArrayList<GoodsStandardValue> standardValues;

    /**
     * Used by ResourceUtils.scrollToView to bring the field that failed validation into view.
     */
    @BindView(R.id.product_add_scroll) public ScrollView scrollView;
    @BindView(R.id.product_add_no) public CustomEditNoLayout enNo;
    @BindView(R.id.product_add_name) public CustomWrapHeightEditLayout elName;
    @BindView(R.id.product_add_category) public CustomSelectLayout slCategory;
    @BindView(R.id.product_add_standard) public CustomSelectLayout slStandard;
    @BindView(R.id.product_add_original_price) public CustomEditUnitLayout euOriginalPrice;
    @BindView(R.id.product_add_price) public CustomEditUnitLayout euPrice;
    @BindView(R.id.product_add_stock) public CustomEditUnitLayout euStock;

    @BindView(R.id.product_add_image) public CustomMultiImage miImage;
    @BindView(R.id.product_add_video) public CustomVideoLayout vlVideo;
    @BindView(R.id.product_add_image_text) public CustomSelectLayout slImageText;

    /**
     * Made visible only by resetForm, that is, only in read-only mode.
     */
    @BindView(R.id.product_add_tip) public TextView tvTip;
    /**
     * Visible only while there are no specifications, together with the price and stock fields.
     */
    @BindView(R.id.product_add_stock_tip) public TextView tvStockTip;
    @BindView(R.id.product_add_up_type) public CustomUpType utUpType;
    @BindView(R.id.product_add_sale_channel) public CustomTwoCheckBox cbSaleChannel;
    @BindView(R.id.product_add_delivery_method) public CustomDeliveryMethod dmDeliveryMethod;
    @BindView(R.id.product_add_seek) public CustomSeekBar seek;
    @BindView(R.id.product_add_limit) public CustomLimitCount lcLimit;
    @BindView(R.id.product_add_discount) public CustomSwitchLayout slDiscount;

    /**
     * line and line1 follow the single-spec fields in refreshStandardView. line2 is hidden
     * together with the shelf-timing row, and line3 together with the specification selector in
     * resetForm.
     */
    @BindView(R.id.product_add_line) public View line;
    @BindView(R.id.product_add_line1) public View line1;
    @BindView(R.id.product_add_space) public View space;
    @BindView(R.id.product_add_line2) public View line2;
    @BindView(R.id.product_add_line3) public View line3;

    /**
     * Sent as the last argument of editGoods. A lone "." is rejected by checkInput.
     */
    @BindView(R.id.product_add_reward) public CustomEditUnitLayout euReward;  // 分佣利润配置

    @Override
    public ProductDetailPager createPresenter() {
        // The goods id comes from the launching intent's "id" extra and is given to the presenter
        // as it is, null included.
        String goodsId = getIntent().getStringExtra("id");
        return new ProductDetailPager(goodsId);
    }

    @Override
    public void initData() {
        // The parent's initialisation runs first, then the title is set.
        super.initData();
        setTitleText("产品详情");
    }

    @Override
    public void onDataLoaded(final ProductDetail item) {
        // A missing response or a response without shopMallGoods closes the screen instead of
        // showing an empty form.
        if (item == null || item.shopMallGoods == null) {
            finish();
            return;
        }
        // The submit action is registered only here, so saveProduct cannot run before goodsInfo is
        // set. It submits only when every check in checkInput passes.
        titleBar.setRightText("提交").setRightClickListener(view -> {
            if (checkInput()) saveProduct();  // 验证输入，提交数据
        });
        goodsInfo = item.shopMallGoods;
        /** 基本信息 */
        enNo.setContent(goodsInfo.goodsNo);
        elName.setValue(FormatUtils.nullToEmpty(goodsInfo.goodsName));
        categoryId = FormatUtils.nullToEmpty(goodsInfo.categoryId);
        slCategory.setContent(FormatUtils.nullToEmpty(goodsInfo.categoryName));
        // Called after categoryId is assigned, because its callback compares every category id
        // against that value.
        loadCategories();
        // 规格、库存价
        standards = goodsInfo.propertyList;
        if (standards == null) {
            standards = new ArrayList<>();
        } else {
            // Rebuilds each section's key as "standardId:sectionId". For example, standard 3 with
            // section 7 gives "3:7".
            for (GoodsStandard standard : standards) {  // 每个组合标识重建
                if (standard.propertyList != null) {
                    for (GoodsStandardSection section : standard.propertyList) {
                        section.properties = standard.propertyId + ":" + section.propertyId;
                    }
                }
            }
        }
        standardValues = goodsInfo.skuList;
        if (standardValues == null) {
            standardValues = new ArrayList<>();
        } else {
            // Reformats each propertiesName from ";"-separated to quoted parts joined by "+".
            // Empty parts are skipped, so "Red;;L;" becomes "Red" and "L", each in quotes, joined
            // by one "+", and null becomes "".
            for (GoodsStandardValue value : standardValues) {
                String[] split = FormatUtils.nullToEmpty(value.propertiesName).split(";");
                StringBuilder builder = new StringBuilder();
                for (String string : split) {
                    if (!"".equals(string)) {
                        builder.append("\"");
                        builder.append(string);
                        builder.append("\"+");
                    }
                }
                // Every kept part ends in "+", so only the last character has to be removed. An
                // empty builder is left as it is.
                if (builder.length() > 0) builder.deleteCharAt(builder.length() - 1);  // 末尾+号
                value.propertiesName = builder.toString();
            }
        }
        // Runs after standards has been made non-null, because refreshStandardView calls size() on
        // it.
        refreshStandardView();
        euOriginalPrice.setContentText(goodsInfo.originalPrice);
        euPrice.setContentText(goodsInfo.goodsPrice);
        euStock.setContentText(goodsInfo.inventory);
        /** 多媒体信息 */
        int role = 0;
        // role is 1 for "CHAIN" releases and 0 otherwise. It is passed to the image view together
        // with a count of 6.
        if ("CHAIN".equals(goodsInfo.releaseRole)) {
            role = 1;
        }
        miImage.setImages(goodsInfo.imageList, role, 6);  // 多图展示/编辑
        vlVideo.setVideo(goodsInfo.videoUrl, goodsInfo.videoScreenUrl);  // 视频
        imageText = FormatUtils.nullToEmpty(goodsInfo.goodsDescription);
        // Only a non-empty description marks the selector as filled. An empty one leaves the
        // selector's default content.
        if (!"".equals(imageText)) {
            slImageText.setContent("已填写");
        }
        /** 其他设置 */
        utUpType.setTypeAndTime(goodsInfo.upperShelfType, goodsInfo.upperShelfTime);  // 上架时间
        cbSaleChannel.setState(goodsInfo.saleFlag);  // 销货渠道
        dmDeliveryMethod.setMethod(goodsInfo.dispatchingType);  // 配送方式
        seek.setProgress(goodsInfo.fictitiousSellNum);  // 虚拟销量
        String status = FormatUtils.nullToEmpty(goodsInfo.goodsStatus);
        // For HAVE_UPPER_SHELF and SELLOUT, the virtual-sales bar is locked and the shelf-timing
        // row is hidden. WITHDRAW hides the row but leaves the bar editable.
        if ("HAVE_UPPER_SHELF".equals(status) || "SELLOUT".equals(status)) {
            seek.disable();
            line2.setVisibility(View.GONE);
            utUpType.setVisibility(View.GONE);
        }
        if ("WITHDRAW".equals(status)) {
            line2.setVisibility(View.GONE);
            utUpType.setVisibility(View.GONE);
        }
        lcLimit.setCount(goodsInfo.buyNumLimit);  // 每人限购
        slDiscount.setChecked(goodsInfo.isDiscount);  // 能否参与活动
        euReward.setContentText(goodsInfo.recReward);  // 分佣利润配置
        // Called after every field has been filled and refreshStandardView has run, so the
        // read-only modes apply on top of the loaded values. resetForm also reads
        // standards.size().
        if ("CHAIN".equals(goodsInfo.releaseRole)) {  // 总部发布产品
            resetForm();
        }
    }

    /** 生成SKU JSON */
    private String buildSkuJson() {
        // Produces one object per SKU with price, inventory and properties, and returns "[]" when
        // the list is null or empty. If a put fails, the exception is printed and the partly
        // filled object is still appended.
        JSONArray arr = new JSONArray();
        if (standardValues != null) {
            for (GoodsStandardValue value : standardValues) {
                JSONObject object = new JSONObject();  // 单个子对象
                try {
                    object.put("price", value.price);
                    object.put("inventory", value.inventory);
                    object.put("properties", value.properties);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                arr.put(object);
            }
        }
        return arr.toString();
    }

    /** 生成规格JSON */
    private String buildStandardJson() {
        // Keeps only the standards that have at least one selected section. For example, standard
        // 3 with sections 7 (selected) and 8 (not selected) gives propertyId 3 with propertyIdList
        // [7], and a standard with nothing selected is left out.
        JSONArray arr = new JSONArray();  // 全部子对象
        if (standards != null) {
            for (GoodsStandard standard : standards) {
                boolean select = false;  // 该分类是否存在选中项
                JSONArray child = new JSONArray();  // 当前选中结果
                if (standard.propertyList != null) {
                    for (GoodsStandardSection section : standard.propertyList) {
                        if (section.isSelected) {
                            select = true;
                            child.put(section.propertyId);
                        }
                    }
                }
                if (select) {  // 存在选中项才确定为合法的选中结果
                    JSONObject object = new JSONObject();  // 单个子对象
                    try {
                        object.put("propertyId", standard.propertyId);
                        object.put("propertyIdList", child);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    arr.put(object);
                }
            }
        }
        return arr.toString();
    }

    @OnClick({R.id.product_add_category, R.id.product_add_image_text, R.id.product_add_standard})
    public void onViewClicked(View view) {
        // One handler serves the three selectors bound in the @OnClick list and switches on the
        // clicked view's id.
        switch (view.getId()) {
            case R.id.product_add_category:  // 产品分类
                // The dialog callback replaces the shown name and categoryId only for a non-null
                // choice. Dismissing without a choice keeps the old category.
                DialogLauncher.showCategoryAddDialog(this, 0, categories, CategoryType.MALLGOODS, item -> {
                    if (item != null) {
                        slCategory.setContent(item.getName());
                        categoryId = item.getId();
                    }
                });
                break;
            case R.id.product_add_standard:  // 产品规格、库存价
                Intent intent = new Intent(this, GoodsStandardActivity.class);
                // Type 1 for "CHAIN" releases and 0 otherwise. Both lists go out under "list" and
                // "value_list", and onActivityResult reads them back under the same keys for
                // request 101.
                intent.putExtra("type", "CHAIN".equals(goodsInfo.releaseRole) ? 1 : 0);
                intent.putExtra("list", standards);
                intent.putExtra("value_list", standardValues);
                startActivityForResult(intent, 101);
                break;
            case R.id.product_add_image_text:  // 产品图文说明
                intent = new Intent(this, CardDescriptionActivity.class);
                intent.putExtra("title", "图文详情");
                intent.putExtra("content", imageText);
                // Passing editable makes the description screen read-only whenever resetForm has
                // run.
                intent.putExtra("editable", editable);
                startActivityForResult(intent, 100);
                break;
        }
    }

    /**
     * Checks run in order, and the first failure shows a toast, scrolls to its field and returns
     * false. The original price may be empty, but a lone "." is rejected, just as for the price
     * and the reward.
     */
    private boolean checkInput() {
        if (elName.isEmpty()) {
            showToast("请填写产品名称");
            ResourceUtils.scrollToView(scrollView, elName);
            return false;
        } else if (FormatUtils.containsSquareBracket(elName.getText())) {
            showToast("产品名称中不能包含【】字符");
            ResourceUtils.scrollToView(scrollView, elName);
            return false;
        } else if ("".equals(categoryId)) {
            showToast("请选择产品分类");
            ResourceUtils.scrollToView(scrollView, slCategory);
            return false;
        } else if (".".equals(euOriginalPrice.getContent())) {  // 标签价 没有判空
            showToast("标签价输入有误");
            ResourceUtils.scrollToView(scrollView, euOriginalPrice);
            return false;
        } else if (standards.size() <= 0) {  // 单规格才检验价格库存
            if (euPrice.isContentEmpty()) {
                showToast("请填写售价");
                ResourceUtils.scrollToView(scrollView, euPrice);
                return false;
            } else if (".".equals(euPrice.getContent())) {
                showToast("售价输入有误");
                ResourceUtils.scrollToView(scrollView, euPrice);
                return false;
            } else if (euPrice.getDoubleValue() <= 0) {
                showToast("售价需大于0元");
                ResourceUtils.scrollToView(scrollView, euPrice);
                return false;
            } else if (euStock.isContentEmpty()) {
                showToast("请填写库存");
                ResourceUtils.scrollToView(scrollView, euStock);
                return false;
            }
        }
        if (miImage.isEmpty()) {
            showToast("请添加产品图片");
            ResourceUtils.scrollToView(scrollView, miImage);
            return false;
        } else if (cbSaleChannel.getState() == 0) {
            showToast("请至少选择一个售卖渠道");
            ResourceUtils.scrollToView(scrollView, cbSaleChannel);
            return false;
        } else if ("NONE".equals(dmDeliveryMethod.getMethod())) {
            showToast("请至少选择一种配送方式");
            ResourceUtils.scrollToView(scrollView, dmDeliveryMethod);
            return false;
        } else if (!lcLimit.isEmpty() && lcLimit.getCountValue() < 1) {
            showToast("每人限购数量至少需1个");
            ResourceUtils.scrollToView(scrollView, lcLimit);
            return false;
        } else if (".".equals(euReward.getContent())) {
            showToast("产品提成输入有误");
            ResourceUtils.scrollToView(scrollView, euReward);
            return false;
        }
        return true;
    }

    /**
     * Puts the basic fields and the other settings into display or disabled modes. The
     * specification selector stays visible when specifications exist and is hidden with its
     * divider only when the list is empty.
     */
    private void resetForm() {
        // 标记界面展示信息为只读
        editable = false;
        tvTip.setVisibility(View.VISIBLE);
        // 基本信息
        enNo.showReadOnly();
        elName.showContent();
        slCategory.disable();
        slCategory.setHint("  ");
        if (standards.size() <= 0) {
            slStandard.setVisibility(View.GONE);
            line3.setVisibility(View.GONE);
        }
        euOriginalPrice.showDisplayMode();
        euPrice.showDisplayMode();
        vlVideo.hideIfEmpty();
        // 其他设置
        cbSaleChannel.disableHosts();
        utUpType.reset();
        dmDeliveryMethod.disableClicks();
        seek.disable();
        lcLimit.showLabelOnly();
        slDiscount.disable();
    }

    private void deleteProduct() {
        // The request runs only after confirmation. throttleFirst keeps the first emission in each
        // one-second window, and ProductDeleteCallback receives the result.
        DialogLauncher.showConfirmDialog(this, "确定删除该产品", () ->
                ApiClient.createService(GoodsService.class)
                        .deleteGoods(goodsInfo.goodsId)
                        .compose(new ResponseTransformer())
                        .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                        .subscribeWith(new ProductDeleteCallback(this, this)));
    }

    private void withdrawProduct() {
        // Same flow as deleteProduct, but it calls withdrawGoods and hands the result to
        // ProductOffShelfCallback.
        DialogLauncher.showConfirmDialog(this, "确定下架该产品", () ->
                ApiClient.createService(GoodsService.class)
                        .withdrawGoods(goodsInfo.goodsId)
                        .compose(new ResponseTransformer())
                        .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                        .subscribeWith(new ProductOffShelfCallback(this, this)));
    }

    private void saveProduct() {
        // Sends every form value in one call, with both JSON strings built at this moment. The
        // shelf time is sent only when the shelf type is 0 and is empty otherwise.
        ApiClient.createService(GoodsService.class)
                 .editGoods(goodsInfo.goodsId, enNo.getContent(), elName.getText(), categoryId,
                    buildStandardJson(), buildSkuJson(), euOriginalPrice.getContent(),
                    euPrice.getContent(), euStock.getContent(), miImage.getImagesString(),
                    vlVideo.getVideoUrl(), vlVideo.getPicUrl(), imageText, cbSaleChannel.getState(),
                    utUpType.getType(), utUpType.getType() == 0 ? utUpType.getTime() : "",
                    dmDeliveryMethod.getMethod(), seek.getProgress(),
                    lcLimit.getCount(), slDiscount.isChecked(), euReward.getContent())
                 .compose(new ResponseTransformer())
                 .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                 .subscribeWith(new ApiCallback<Object>(this) {
                     @Override
                     public void onSuccess(Object item) {
                         showToast("编辑产品成功");
                         // After a successful edit, event 128 is posted before the screen closes.
                         ResourceUtils.postEvent(128);
                         finish();
                     }
                 });
    }

    /** 加载产品分类，并标记当前分类为选中 */
    private void loadCategories() {
        // Stores the returned list and marks as selected the first category whose id equals
        // categoryId. The break stops at that first match, and a null dataList leaves categories
        // null.
        ApiClient.createService(CategoryService.class)
                .getCategoryList(CategoryType.MALLGOODS.name())
                .compose(new ResponseTransformer())
                .subscribeWith(new BaseResultObserver<DataList<Category>>() {
                    @Override
                    public void onSuccess(DataList<Category> item) {
                        categories = item.dataList;
                        if (categories == null) return;
                        for (Category category : categories) {
                            if (categoryId.equals(category.getId())) {
                                category.setSelected(true);
                                break;
                            }
                        }
                    }
                });
    }

    /** 预览产品 */
    private void previewProduct() {
        // All values are read into locals before the request, so the success callback builds the
        // preview from exactly what was sent, even if the form changes meanwhile. The shelf time
        // is empty for type 1 and is the picked time otherwise.
        String name = elName.getText();
        String logo = miImage.getImagesString();
        String originalPrice = euOriginalPrice.getContent();
        String standard = buildStandardJson();
        String sku = buildSkuJson();
        String price = euPrice.getContent();
        String inventory = euStock.getContent();
        String buyNumLimit = lcLimit.getCount();
        int upperShelfType = utUpType.getType();
        String upperShelfTime = upperShelfType == 1 ? "" : utUpType.getTime();
        String dispatchType = dmDeliveryMethod.getMethod();
        // The preview sends the content held in the imageText field, and this local variable
        // shadows that field.
        String imageText = this.imageText;
        ApiClient.createService(ShopMallGoodsService.class)
                .editGoodsV2(name, logo, vlVideo.getVideoUrl(), vlVideo.getPicUrl(), categoryId, originalPrice,
                        standard, sku, price, inventory, buyNumLimit, upperShelfType, upperShelfTime,
                        dispatchType, seek.getProgress(), imageText)
                .compose(new ResponseTransformer())
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new BaseResultObserver<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject item) {
                        Intent intent = new Intent(ProductInfoActivity.this, MarketPreviewActivity.class);
                        // Only the fields listed below are copied into a new StoreGoodsInfo, so
                        // other fields of goodsInfo do not reach the preview.
                        StoreGoodsInfo info = new StoreGoodsInfo();
                        info.goodsId = goodsInfo.goodsId;
                        info.goodsName = name;
                        info.goodsLogo = logo;
                        info.videoUrl = vlVideo.getVideoUrl();
                        info.videoScreenUrl = vlVideo.getPicUrl();
                        info.categoryId = categoryId;
                        info.originalPrice = originalPrice;
                        info.standard = standard;
                        info.sku = sku;
                        info.goodsPrice = price;
                        info.inventory = inventory;
                        info.buyNumLimit = buyNumLimit;
                        info.upperShelfType = upperShelfType;
                        info.upperShelfTime = upperShelfTime;
                        info.dispatchingType = dispatchType;
                        info.fictitiousSellNum = seek.getProgress();
                        info.imageText = imageText;
                        // The preview URL falls back to an empty string when "url" is absent or
                        // cannot be read as a string, because any exception is ignored.
                        String webUrl = "";
                        try {
                            webUrl = item.get("url").getAsString();
                        } catch (Exception ignore) {}
                        intent.putExtra("url", webUrl);
                        intent.putExtra("type", 9);
                        intent.putExtra("goods", info);
                        startActivity(intent);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are dropped, which leaves the form unchanged for cancelled
        // screens.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 1:  // 拍照
                // The camera result is read from App.tempFile, not from the intent. Both the
                // camera and gallery paths crop with a 375 by 375 ratio.
                CropUtil.startCropWithRatio(this, Uri.fromFile(App.tempFile), 375, 375);
                break;
            case 2:  // 选择相册
                if (data == null) break;
                Uri uri = data.getData();
                if (uri == null) break;
                CropUtil.startCropWithRatio(this, uri, 375, 375);
                break;
            case UCrop.REQUEST_CROP:  // 图片裁剪
                handleCropResult(data);
                break;
            case 4:  // 录像
                // The recorded video is also read from App.tempFile, and its path doubles as the
                // preview source.
                File file = App.tempFile;
                ImageLoader.uploadVideoWithPreview(this, file, file.getAbsolutePath(), vlVideo);
                break;
            case 5:  // 选视频
                if (data == null) break;
                EntityVideo video = (EntityVideo) data.getSerializableExtra("select_video");
                if (video != null) {
                    ImageLoader.uploadVideoWithPreview(this, new File(video.path), video.path, vlVideo);
                }
                break;
            case 100:  // 编辑图文
                if (data == null) break;
                // A returned description always marks the selector as filled, even if the content
                // is empty.
                imageText = data.getStringExtra("content");
                slImageText.setContent("已填写");
                break;
            case 101:  // 编辑规格
                if (data == null) break;
                // Both lists are replaced from the returned extras before refreshStandardView
                // redraws the selector and the single-spec fields.
                standards = (ArrayList<GoodsStandard>) data.getSerializableExtra("list");
                standardValues = (ArrayList<GoodsStandardValue>) data.getSerializableExtra("value_list");
                refreshStandardView();
                break;
        }
    }

    /** 根据规格数量切换单规格价格库存的显示 */
    private void refreshStandardView() {
        // Zero specifications clears the selector text and shows the price, stock, dividers and
        // stock tip. A positive count such as 3 shows "已选择3个规格", hides those fields and shows the
        // spacer instead.
        int standardSize = standards.size();
        if (standardSize == 0) {
            slStandard.setContent("");
            euPrice.setVisibility(View.VISIBLE);
            euStock.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            line1.setVisibility(View.VISIBLE);
            tvStockTip.setVisibility(View.VISIBLE);
            space.setVisibility(View.GONE);
        } else {
            slStandard.setContent("已选择" + standardSize + "个规格");
            euPrice.setVisibility(View.GONE);
            euStock.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
            tvStockTip.setVisibility(View.GONE);
            space.setVisibility(View.VISIBLE);
        }
    }

    /** 处理图片裁剪结果：压缩后上传 */
    private void handleCropResult(Intent data) {
        // Does nothing without a crop output. Tiny compresses the image to a file, and a failed
        // compression is dropped silently.
        Uri output = UCrop.getOutput(data);
        if (output == null) return;
        Tiny.getInstance().source(output).asFile().withOptions(new Tiny.FileCompressOptions())
                .compress((isSuccess, outFile, t) -> {
                    if (!isSuccess) return;
                    // Each uploaded URL is appended to the image view, and Tiny's compress
                    // directory is cleared only after the upload returns a URL.
                    ImageLoader.uploadImage(this, new File(outFile), null, url -> {
                        miImage.addUploadedImage(url);
                        Tiny.getInstance().clearCompressDirectory();
                    });
                });
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_manager_product_add;
    }

}
