/*
 * Shows a product form pre-filled from an existing product's detail so that a new product can be
 * created from a copy of it. The presenter is built from the "id" extra and hands the loaded
 * detail to onDataLoaded. That method fills the widgets and normalises the spec lists. The
 * category, description and spec pickers write back into categoryId, imageTextContent,
 * standardList and standardValueList, which the two JSON builders later read. validateInput must
 * pass before either submit path runs: submitAdd creates the product and closes the screen, while
 * submitCopy saves through the mall-goods service and opens the preview page.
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
import com.torroren.business.view.CustomTwoButtonLayout;
import com.torroren.business.view.CustomTwoCheckBox;
import com.torroren.business.view.CustomUpType;
import com.torroren.business.view.CustomVideoLayout;
import com.torroren.business.view.CustomWrapHeightEditLayout;
import com.yalantis.ucrop.UCrop;
import com.zxy.tiny.Tiny;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.api.product.CategoryService;
import app.api.product.GoodsService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.presenter.product.ProductDetailContract;
import app.presenter.product.ProductDetailPager;

import app.util.CropUtil;
import app.util.DialogLauncher;
import app.util.ImageLoader;
import app.util.FormatUtils;
import app.util.ResourceUtils;
import app.util.ApiClient;

import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;
import app.adapter.BaseResultObserver;

import api.mallgoods.ShopMallGoodsService;

import com.google.gson.JsonObject;

/**
 * Binds the shared add-product layout, and keeps the picker results in public fields so they
 * persist between clicks, activity results and the submit calls.
 */
public class ProductCopyActivity extends LoadActivity<ProductDetailPager, ProductDetail> implements ProductDetailContract.ProductDetailLoader {

    @BindView(R.id.product_add_scroll)
    public ScrollView scrollView;
    @BindView(R.id.product_add_name)
    public CustomWrapHeightEditLayout elName;
    @BindView(R.id.product_add_no)
    public CustomEditNoLayout enNo;

    @BindView(R.id.product_add_category)
    public CustomSelectLayout slCategory;
    @BindView(R.id.product_add_image_text)
    public CustomSelectLayout slImageText;
    @BindView(R.id.product_add_standard)
    public CustomSelectLayout slStandard;
    @BindView(R.id.product_add_line)
    public View line;
    @BindView(R.id.product_add_line1)
    public View line1;
    @BindView(R.id.product_add_line2)
    public View line2;
    @BindView(R.id.product_add_stock_tip)
    public TextView tvStockTip;
    @BindView(R.id.product_add_space)
    public View space;
    @BindView(R.id.product_add_original_price)
    public CustomEditUnitLayout euOriginalPrice;
    @BindView(R.id.product_add_price)
    public CustomEditUnitLayout euPrice;
    @BindView(R.id.product_add_stock)
    public CustomEditUnitLayout euStock;

    @BindView(R.id.product_add_image)
    public CustomMultiImage miImage;
    @BindView(R.id.product_add_video)
    public CustomVideoLayout vlVideo;
    @BindView(R.id.product_add_up_type)
    public CustomUpType utUpType;
    @BindView(R.id.product_add_sale_channel)
    public CustomTwoCheckBox cbSaleChannel;
    @BindView(R.id.product_add_delivery_method)
    public CustomDeliveryMethod dmDeliveryMethod;
    @BindView(R.id.product_add_seek)
    public CustomSeekBar seek;
    @BindView(R.id.product_add_limit)
    public CustomLimitCount lcLimit;
    @BindView(R.id.product_add_discount)
    public CustomSwitchLayout slDiscount;
    @BindView(R.id.product_add_reward)
    public CustomEditUnitLayout euReward;

    @BindView(R.id.product_add_tb_submit)
    public CustomTwoButtonLayout tbSubmit;

    /**
     * Holds "" rather than null once onDataLoaded has run, and validateInput treats "" as no
     * category chosen; the category dialog callback overwrites it.
     */
    public String categoryId;
    /**
     * Description returned by the editor on request code 100; the label shows as filled whenever
     * this is non-empty after loading.
     */
    public String imageTextContent;
    /**
     * The source product; after loading, only its goodsId is read again, when submitCopy builds
     * the preview object.
     */
    public StoreGoodsInfo goodsInfo;

    /**
     * Stays null until loadCategories gets a response, so a category dialog opened earlier
     * receives null.
     */
    public ArrayList<Category> categoryList; // 分类列表
    public ArrayList<GoodsStandard> standardList; // 规格列表
    /**
     * Replaced wholesale with the editor's result on request code 101; buildValueJson serialises
     * it item by item.
     */
    public ArrayList<GoodsStandardValue> standardValueList; // 规格值列表

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_manager_product_add;
    }

    @Override
    public ProductDetailPager createPresenter() {
        // A missing extra yields null, which is handed to the presenter unchanged.
        String id = getIntent().getStringExtra("id");
        return new ProductDetailPager(id);
    }

    @Override
    public void initData() {
        // The super call runs before the title is set so that the title text set here is the one
        // that shows.
        super.initData();
        setTitleText("添加产品");
    }

    @Override
    public void onDataLoaded(ProductDetail data) {
        // Without a goods record there is nothing to copy, so the screen closes instead of showing
        // an empty form.
        if (data == null || data.shopMallGoods == null) {
            finish();
            return;
        }

        // The title-bar action always calls submitAdd, and it does so only after validation
        // passes; the bottom buttons below can also reach submitCopy.
        titleBar.setRightText("提交")
                .setRightClickListener(view -> {
                    if (validateInput()) {
                        submitAdd();
                    }
                });

        this.goodsInfo = data.shopMallGoods;

        enNo.setContent(goodsInfo.goodsNo);
        elName.setValue(FormatUtils.nullToEmpty(goodsInfo.goodsName));
        // Normalised to "" so that validateInput's empty check and the equals call in
        // loadCategories see a non-null value.
        categoryId = FormatUtils.nullToEmpty(goodsInfo.categoryId);
        slCategory.setContent(FormatUtils.nullToEmpty(goodsInfo.categoryName));
        // 获取分类列表
        loadCategories();

        // Both spec lists are made non-null here because updateStandardVisibility and
        // validateInput call size() on standardList without a null check.
        standardList = goodsInfo.propertyList;
        if (standardList == null) {
            standardList = new ArrayList<>();
        } else {
            for (GoodsStandard standard : standardList) {
                if (standard.propertyList != null) {
                    for (GoodsStandardSection section : standard.propertyList) {
                        // Each section gets a key of the form "parentId:sectionId"; for example,
                        // property 3 with section 7 gives "3:7".
                        section.properties = standard.propertyId + ":" + section.propertyId; // 默认设置字段：id:sectionId
                    }
                }
            }
        }
        standardValueList = goodsInfo.skuList;
        if (standardValueList == null) {
            standardValueList = new ArrayList<>();
        } else {
            for (GoodsStandardValue value : standardValueList) {
                // 规格名按 ; 拆分后拼成 "12"+"号" 的形式
                String properties = FormatUtils.nullToEmpty(value.propertiesName);
                // Trailing empty parts are dropped by split and inner empty parts are skipped, so
                // "12;号;" becomes "12" and "号". The loop then builds "\"12\"+\"号\"+", and the last
                // "+" is trimmed. An empty name stays "".
                String[] array = properties.split(";");
                StringBuilder sb = new StringBuilder();
                for (String str : array) {
                    if (!"".equals(str)) {
                        sb.append('"').append(str).append("\"+");
                    }
                }
                // Trimming only when something was appended keeps an empty builder from throwing
                // on deleteCharAt(-1).
                if (sb.length() > 0) { // 去除最后一个 "+"
                    sb.deleteCharAt(sb.length() - 1);
                }
                value.propertiesName = sb.toString();
            }
        }
        // 设置规格条目显示值
        updateStandardVisibility();

        euOriginalPrice.setContentText(goodsInfo.originalPrice);
        euPrice.setContentText(goodsInfo.goodsPrice);
        euStock.setContentText(goodsInfo.inventory);

        // Loads the existing images starting at index 0, with 6 as the last argument; the image
        // count check in validateInput relies on this widget.
        miImage.setImages(goodsInfo.imageList, 0, 6);
        vlVideo.setVideo(goodsInfo.videoUrl, goodsInfo.videoScreenUrl);

        // Any non-empty description marks the image-text row as filled, so a copied product does
        // not appear to lack details.
        imageTextContent = FormatUtils.nullToEmpty(goodsInfo.goodsDescription);
        if (!"".equals(imageTextContent)) {
            slImageText.setContent("已填写");
        }

        // The shelf type set here decides later whether a shelf time is sent: submitAdd sends a
        // time only for type 0, and submitCopy blanks it only for type 1.
        utUpType.setTypeAndTime(goodsInfo.upperShelfType, goodsInfo.upperShelfTime);

        cbSaleChannel.setState(goodsInfo.saleFlag);
        seek.setProgress(goodsInfo.fictitiousSellNum);
        lcLimit.setCount(goodsInfo.buyNumLimit);
        slDiscount.setChecked(goodsInfo.isDiscount);
        euReward.setContentText(goodsInfo.recReward);

        // Button index 0 saves and opens the preview through submitCopy; any other index creates
        // the product directly. Both run only after validation passes.
        tbSubmit.setOnButtonClickListener(buttonIndex -> {
            if (validateInput()) {
                if (buttonIndex == 0) { // 去预览
                    submitCopy();
                } else { // 直接提交
                    submitAdd();
                }
            }
        });
    }

    @OnClick({R.id.product_add_category, R.id.product_add_image_text,
            R.id.product_add_standard})
    public void onViewClicked(View view) {
        // Each picker reports back asynchronously: the category through a dialog callback, and the
        // description and specs through onActivityResult with request codes 100 and 101.
        switch (view.getId()) {
            case R.id.product_add_category: // 选择分类
                // A null category means the dialog was dismissed, so the current selection and
                // categoryId are left unchanged.
                DialogLauncher.showCategoryAddDialog(this, 0, categoryList, CategoryType.MALLGOODS, category -> {
                    if (category != null) {
                        slCategory.setContent(category.getName());
                        categoryId = category.getId();
                    }
                });
                break;
            case R.id.product_add_image_text: // 图文详情
                Intent intent1 = new Intent(ProductCopyActivity.this, CardDescriptionActivity.class);
                intent1.putExtra("title", "图文详情");
                intent1.putExtra("content", imageTextContent);
                startActivityForResult(intent1, 100);
                break;
            case R.id.product_add_standard: // 规格
                Intent intent2 = new Intent(ProductCopyActivity.this, GoodsStandardActivity.class);
                // Both spec lists go to the editor together, and they come back under the same
                // keys, which the code 101 case in onActivityResult reads.
                intent2.putExtra("list", standardList);
                intent2.putExtra("value_list", standardValueList);
                startActivityForResult(intent2, 101);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored entirely, so a cancelled picker never clears
        // existing data.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1: // 拍照
                    // Camera and gallery images both go through a square 375 by 375 crop; the crop
                    // result then arrives as its own request code and ends in handleCropResult.
                    CropUtil.startCropWithRatio(this, Uri.fromFile(App.tempFile), 375, 375);
                    break;
                case 2: // 相冊
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri == null) {
                            return;
                        }
                        CropUtil.startCropWithRatio(this, uri, 375, 375);
                    }
                    break;
                case 4: // 拍攝視頻
                    // The recorded video goes straight to upload with its own path as the preview
                    // source, and the video widget receives the result.
                    ImageLoader.uploadVideoWithPreview(this, App.tempFile, App.tempFile.getAbsolutePath(), vlVideo);
                    break;
                case 5: // 選擇視頻
                    if (data != null) {
                        EntityVideo video = (EntityVideo) data.getSerializableExtra("select_video");
                        if (video != null) {
                            ImageLoader.uploadVideoWithPreview(this, new File(video.path), video.path, vlVideo);
                        }
                    }
                    break;
                case 69: // 裁剪圖片
                    // Compression and upload of the cropped image are handed off, and the image
                    // reaches miImage asynchronously.
                    handleCropResult(data);
                    break;
                case 100: {
                    if (data == null) {
                        return;
                    }
                    // The label is set to filled whenever the editor returns data, whatever
                    // content it holds.
                    imageTextContent = data.getStringExtra("content");
                    slImageText.setContent("已填写");
                }
                    break;
                case 101: {
                    if (data != null) {
                        // After the lists are swapped, updateStandardVisibility runs again so the
                        // price and stock fields hide or show to match the new spec count.
                        standardList = (ArrayList) data.getSerializableExtra("list");
                        standardValueList = (ArrayList) data.getSerializableExtra("value_list");
                        updateStandardVisibility();
                    }
                }
                    break;
            }
        }
    }

    /**
     * Crop output is compressed to a file, uploaded, and then appended to the image grid; a
     * failure at either step leaves the grid unchanged.
     */
    private void handleCropResult(Intent data) {
        Uri uri = UCrop.getOutput(data);
        if (uri != null) {
            // Uses the library's default file compression options; the callback receives the
            // compressed file path as key.
            Tiny.getInstance()
                    .source(uri)
                    .asFile()
                    .withOptions(new Tiny.FileCompressOptions())
                    .compress((isSuccess, key, throwable) -> {
                        // A null key means no compressed file was produced, so nothing is uploaded
                        // and no message is shown.
                        if (key == null) {
                            return;
                        }
                        ImageLoader.uploadImage(this, new File(key), null, url -> {
                            miImage.addImage(url);
                            // The compression cache is cleared only after a successful upload
                            // callback, so the file stays available while the upload runs.
                            Tiny.getInstance().clearCompressDirectory();
                        });
                    });
        }
    }

    /**
     * Checks run in form order and stop at the first failure, which shows a toast and scrolls to
     * the offending field. The order therefore decides which single message the user sees.
     */
    private boolean validateInput() {
        if (elName.isEmpty()) {
            showToast("请填写产品名称");
            ResourceUtils.scrollToView(scrollView, elName);
            return false;
        }
        // Covers the case where the loaded product had no category and none has been picked since.
        if ("".equals(categoryId)) {
            showToast("请选择产品分类");
            ResourceUtils.scrollToView(scrollView, slCategory);
            return false;
        }
        // Runs after the empty check, so the name is known to be non-empty here.
        if (FormatUtils.containsSquareBracket(elName.getText())) {
            showToast("产品名称中不能包含【】字符");
            ResourceUtils.scrollToView(scrollView, elName);
            return false;
        }
        if (".".equals(euOriginalPrice.getContent())) {
            showToast("标签价输入有误");
            ResourceUtils.scrollToView(scrollView, euOriginalPrice);
            return false;
        }
        // Price and stock are only required without specs; with specs, per-SKU prices and stock
        // come from standardValueList, and the fields are hidden by updateStandardVisibility.
        if (standardList.size() <= 0) {
            if (euPrice.isContentEmpty()) {
                showToast("请填写售价");
                ResourceUtils.scrollToView(scrollView, euPrice);
                return false;
            }
            if (".".equals(euPrice.getContent())) {
                showToast("售价输入有误");
                ResourceUtils.scrollToView(scrollView, euPrice);
                return false;
            }
            if (euPrice.getDoubleValue() <= 0) {
                showToast("售价需大于0元");
                ResourceUtils.scrollToView(scrollView, euPrice);
                return false;
            }

            if (euStock.isContentEmpty()) {
                showToast("请填写库存");
                ResourceUtils.scrollToView(scrollView, euStock);
                return false;
            }
        }
        if (miImage.isEmpty()) {
            showToast("请添加产品图片");
            ResourceUtils.scrollToView(scrollView, miImage);
            return false;
        }
        if (cbSaleChannel.getState() == 0) {
            showToast("请至少选择一个售卖渠道");
            ResourceUtils.scrollToView(scrollView, cbSaleChannel);
            return false;
        }
        if ("NONE".equals(dmDeliveryMethod.getMethod())) {
            showToast("请至少选择一种配送方式");
            ResourceUtils.scrollToView(scrollView, dmDeliveryMethod);
            return false;
        }
        // An empty limit means no limit and passes, but an entered value must be at least 1; for
        // example, 0 fails.
        if (!lcLimit.isEmpty() && lcLimit.getCountValue() < 1) {
            showToast("每人限购数量至少需1个");
            ResourceUtils.scrollToView(scrollView, lcLimit);
            return false;
        }
        if (".".equals(euReward.getContent())) {
            showToast("产品提成输入有误");
            ResourceUtils.scrollToView(scrollView, euReward);
            return false;
        }
        return true;
    }

    /**
     * 提交产品信息
     */
    private void submitAdd() {
        // Creates the product with every form value; the shelf time goes as "" unless the type is
        // 0. On success, the event is posted before the screen closes, and the first response
        // within one second is the only one handled.
        ApiClient.createService(GoodsService.class)
                .addGoods(
                        enNo.getContent(), // 产品编号
                        elName.getText(), // 产品名称
                        categoryId, // 分类 id
                        buildStandardJson(), // 产品规格
                        buildValueJson(), // 产品规格值
                        euOriginalPrice.getContent(), // 原价
                        euPrice.getContent(), // 售价
                        euStock.getContent(), // 库存
                        miImage.getImagesString(), // 图片
                        vlVideo.getVideoUrl(), // 视频
                        vlVideo.getPicUrl(), // 视频截图
                        imageTextContent, // 图文详情
                        cbSaleChannel.getState(), // 售卖渠道
                        utUpType.getType(), // 上架时间类型
                        utUpType.getType() == 0 ? utUpType.getTime() : "", // 上架时间
                        dmDeliveryMethod.getMethod(), // 配送方式
                        seek.getProgress(), // 虚拟销量
                        lcLimit.getCount(), // 每人限购
                        slDiscount.isChecked(), // 折扣
                        euReward.getContent() // 产品提成
                )
                .compose(new ResponseTransformer())
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object data) {
                        ProductCopyActivity.this.showToast("产品添加成功");
                        ResourceUtils.postEvent(128);
                        ProductCopyActivity.this.finish();
                    }
                });
    }

    /**
     * 提交产品信息，并跳转到预览页
     */
    private void submitCopy() {
        // Values are captured before the request so that the preview shows exactly what was sent.
        // The video URLs and seek progress are the exceptions and are read again in the callback.
        String name = elName.getText();
        String image = miImage.getImagesString();
        String originPrice = euOriginalPrice.getContent();
        String standardJsonArray = buildStandardJson();
        String skuJsonArray = buildValueJson();
        String sellPrice = euPrice.getContent();
        String stock = euStock.getContent();
        String limitCount = lcLimit.getCount();
        int type = utUpType.getType();
        String upStr = type == 1 ? "" : utUpType.getTime();
        String way = dmDeliveryMethod.getMethod();
        String content = imageTextContent;
        // Saves through the mall-goods service and opens the preview instead of closing; for a
        // shelf type of 1 an empty time is sent.
        ApiClient.createService(ShopMallGoodsService.class)
                .editGoodsV2(
                        name,
                        image,
                        vlVideo.getVideoUrl(), // 视频
                        vlVideo.getPicUrl(), // 视频截图
                        categoryId,
                        originPrice,
                        standardJsonArray,
                        skuJsonArray,
                        sellPrice,
                        stock,
                        limitCount,
                        type,
                        upStr,
                        way,
                        seek.getProgress(),
                        content
                )
                .compose(new ResponseTransformer())
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new BaseResultObserver<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject data) {
                        Intent intent = new Intent(ProductCopyActivity.this, MarketPreviewActivity.class);
                        StoreGoodsInfo goods = new StoreGoodsInfo();
                        // The preview object takes its id from the copied source product, because
                        // nothing here reads a new id from the response.
                        goods.goodsId = goodsInfo.goodsId;
                        goods.goodsName = name;
                        goods.goodsLogo = image;
                        goods.videoUrl = vlVideo.getVideoUrl();
                        goods.videoScreenUrl = vlVideo.getPicUrl();
                        goods.categoryId = categoryId;
                        goods.originalPrice = originPrice;
                        goods.standard = standardJsonArray;
                        goods.sku = skuJsonArray;
                        goods.goodsPrice = sellPrice;
                        goods.inventory = stock;
                        goods.buyNumLimit = limitCount;
                        goods.upperShelfType = type;
                        goods.upperShelfTime = upStr;
                        goods.dispatchingType = way;
                        goods.fictitiousSellNum = seek.getProgress();
                        goods.imageText = content;
                        // 取不到 url 时使用空串
                        String url = "";
                        // A missing or non-string "url" field throws and is swallowed, so the
                        // preview then opens with an empty URL rather than failing.
                        try {
                            url = data.get("url").getAsString();
                        } catch (Exception e) {
                        }
                        intent.putExtra("url", url);
                        intent.putExtra("type", 9);
                        intent.putExtra("goods", goods);
                        startActivity(intent);
                    }
                });
    }

    /**
     * 获取分类
     */
    private void loadCategories() {
        // Runs once per data load and only marks the current category as selected; categoryId
        // itself is not changed.
        ApiClient.createService(CategoryService.class)
                .getCategoryList(CategoryType.MALLGOODS.name())
                .compose(new ResponseTransformer())
                .subscribeWith(new BaseResultObserver<DataList<Category>>() {
                    @Override
                    public void onSuccess(DataList<Category> data) {
                        // A null dataList leaves categoryList null and skips marking.
                        categoryList = data.dataList;
                        if (categoryList == null) {
                            return;
                        }
                        for (Category category : categoryList) {
                            // categoryId is non-null by now because onDataLoaded normalised it
                            // before calling this method; only the first matching category is
                            // marked.
                            if (categoryId.equals(category.getId())) {
                                category.setSelected(true);
                                break;
                            }
                        }
                    }
                });
    }

    /**
     * 整理产品规格 [{"propertyId":..., "propertyIdList":[...]}]，只包含有选中值的规格
     */
    private String buildStandardJson() {
        // A spec is included only if at least one of its sections is selected. For example,
        // property 3 with sections 7 (selected) and 8 gives {"propertyId":3,"propertyIdList":[7]}.
        // With no specs the result is "[]".
        JSONArray array = new JSONArray();
        if (standardList != null) {
            for (GoodsStandard standard : standardList) { // 遍历规格
                boolean isValidated = false; // 标记是否选中
                JSONArray childArray = new JSONArray();
                if (standard.propertyList != null) { // 遍历对应规格值
                    for (GoodsStandardSection section : standard.propertyList) {
                        if (section.isSelected) {
                            isValidated = true;
                            childArray.put(section.propertyId);
                        }
                    }
                }
                if (isValidated) {
                    JSONObject object = new JSONObject();
                    // On a JSONException the object is still appended, possibly without its keys,
                    // so the array keeps one entry per selected spec.
                    try {
                        object.put("propertyId", standard.propertyId);
                        object.put("propertyIdList", childArray);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    array.put(object);
                }
            }
        }
        return array.toString();
    }

    /**
     * 整理规格值 [{"price":..., "inventory":..., "properties":...}]
     */
    private String buildValueJson() {
        // One object per SKU, in list order; a null list yields "[]". The "properties" value is
        // taken from the SKU as it is, not from the keys built in onDataLoaded.
        JSONArray array = new JSONArray();
        if (standardValueList != null) {
            for (GoodsStandardValue value : standardValueList) {
                JSONObject object = new JSONObject();
                // A failed put is only logged, and the partly filled object is still added, so the
                // array length always matches the SKU count.
                try {
                    object.put("price", value.price);
                    object.put("inventory", value.inventory);
                    object.put("properties", value.properties);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                array.put(object);
            }
        }
        return array.toString();
    }

    /**
     * Requires standardList to be non-null. With zero specs the single price, stock and tip rows
     * show and the spacer hides; otherwise they hide and the row shows the count, for example
     * "已选择2个规格".
     */
    private void updateStandardVisibility() {
        if (standardList.size() == 0) {
            slStandard.setContent("");
            euPrice.setVisibility(View.VISIBLE);
            euStock.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            line1.setVisibility(View.VISIBLE);
            tvStockTip.setVisibility(View.VISIBLE);
            space.setVisibility(View.GONE);
        } else {
            slStandard.setContent("已选择" + standardList.size() + "个规格");
            euPrice.setVisibility(View.GONE);
            euStock.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
            tvStockTip.setVisibility(View.GONE);
            space.setVisibility(View.VISIBLE);
        }
    }
}
