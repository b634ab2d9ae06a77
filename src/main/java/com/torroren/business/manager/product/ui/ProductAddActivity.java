/*
 * Creates a new product: a category presenter loads the product categories, then the form collects
 * input from custom views and posts it either to GoodsService.addGoods or to
 * ShopMallGoodsService.editGoodsV2, the latter followed by a preview screen. Category, spec,
 * rich-text, image and video choices come back through a dialog callback or onActivityResult.
 * These update the shared fields categoryId, imageText, standards and standardValues, which
 * validation and both submit paths read. Submit handlers are attached only in onDataLoaded, so
 * nothing can be submitted before categories arrive. Back and title-bar exits go through
 * confirmExit, which compares every field against fixed default values.
 */
package com.torroren.business.manager.product.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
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
import java.util.Date;
import java.util.concurrent.TimeUnit;

import app.adapter.ApiCallback;
import app.adapter.BaseResultObserver;
import app.adapter.ResponseTransformer;
import app.presenter.product.ProductCategoryContract;
import app.presenter.product.ProductCategoryPager;
import app.util.ApiClient;
import app.util.CropUtil;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.ImageLoader;
import app.util.ResourceUtils;

import api.mallgoods.ShopMallGoodsService;

import app.api.product.GoodsService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.JsonObject;

public class ProductAddActivity extends LoadActivity<ProductCategoryContract.ProductCategoryListener, DataList<Category>> implements ProductCategoryContract.ProductCategoryLoader {

    @Override
    public ProductCategoryContract.ProductCategoryListener createPresenter() {
        // The presenter is built for the MALLGOODS category type, and its loaded list is delivered
        // to onDataLoaded.
        return new ProductCategoryPager(CategoryType.MALLGOODS.name());
    }

    /**
     * These codes share onActivityResult with the literal codes 1, 2, 4 and 5 and with
     * UCrop.REQUEST_CROP, so new codes must not reuse any of those values.
     */
    public static final int REQUEST_IMAGE_TEXT = 100;
    public static final int REQUEST_STANDARD = 101;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_manager_product_add;
    }

    @BindView(R.id.product_add_scroll)
    public ScrollView scrollView;
    @BindView(R.id.product_add_no)
    public CustomEditNoLayout enNo;
    @BindView(R.id.product_add_name)
    public CustomWrapHeightEditLayout elName;
    @BindView(R.id.product_add_category)
    public CustomSelectLayout slCategory;
    @BindView(R.id.product_add_standard)
    public CustomSelectLayout slStandard;
    @BindView(R.id.product_add_original_price)
    public CustomEditUnitLayout euOriginalPrice;
    @BindView(R.id.product_add_line)
    public View line;
    @BindView(R.id.product_add_line1)
    public View line1;
    @BindView(R.id.product_add_price)
    public CustomEditUnitLayout euPrice;
    @BindView(R.id.product_add_stock)
    public CustomEditUnitLayout euStock;
    @BindView(R.id.product_add_space)
    public View space;
    @BindView(R.id.product_add_stock_tip)
    public TextView tvStockTip;
    @BindView(R.id.product_add_image)
    public CustomMultiImage miImage;
    @BindView(R.id.product_add_video)
    public CustomVideoLayout vlVideo;
    @BindView(R.id.product_add_image_text)
    public CustomSelectLayout slImageText;
    @BindView(R.id.product_add_sale_channel)
    public CustomTwoCheckBox cbSaleChannel;
    @BindView(R.id.product_add_up_type)
    public CustomUpType utUpType;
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
     * An empty string means no category is chosen; checkInput and hasUnsavedChanges both compare
     * against "" to detect that.
     */
    public String categoryId = "";
    /**
     * Holds whatever content CardDescriptionActivity returns, and is sent as-is by both submit
     * paths.
     */
    public String imageText = "";
    /**
     * Stays null until onDataLoaded receives a non-null list, and is handed unchanged to the
     * category dialog.
     */
    public ArrayList<Category> categories;
    /**
     * Both spec lists are sent to GoodsStandardActivity and replaced wholesale from its result; an
     * empty standards list means price and stock come from euPrice and euStock instead.
     */
    public ArrayList<GoodsStandard> standards = new ArrayList<>();
    public ArrayList<GoodsStandardValue> standardValues = new ArrayList<>();

    @Override
    public void initData() {
        super.initData();
        setTitleText("添加产品")
                .setLeftClickListener(view -> {
                    // Confirmation is only needed when the form is showing; in any other load
                    // state the screen closes directly.
                    if (state == STATE_CONTENT) {
                        confirmExit();
                    } else {
                        finish();
                    }
                });
    }

    @Override
    public void onDataLoaded(DataList<Category> list) {     // 获取产品分类成功
        // A null list leaves categories as it was, which is null on first load.
        if (list != null) {
            categories = list.dataList;
        }
        // Submission is wired here rather than in initData, so neither the title button nor the
        // bottom buttons can submit until categories have loaded.
        titleBar.setRightText("提交")
                .setRightClickListener(view -> {
                    if (checkInput()) {
                        submitProduct();
                    }
                });
        // 3 is the starting channel state that hasUnsavedChanges treats as unchanged; state 0 is
        // rejected by checkInput.
        cbSaleChannel.setState(3);
        miImage.setImages(null, 0, 6);
        // Index 0 submits and opens the preview, while any other index only submits; both run
        // checkInput first.
        tbSubmit.setOnButtonClickListener(index -> {
            if (checkInput()) {
                if (index == 0) {
                    submitAndPreview();
                } else {
                    submitProduct();
                }
            }
        });
    }

    // 提交商品并预览
    private void submitAndPreview() {
        // The values are captured into locals so that the success callback fills the preview with
        // the same data that was sent.
        String goodsName = elName.getText();
        String goodsLogo = miImage.getImagesString();
        String originalPrice = euOriginalPrice.getContent();
        String standard = buildStandardJson();
        String sku = buildValueJson();
        String goodsPrice = euPrice.getContent();
        String inventory = euStock.getContent();
        String buyNumLimit = lcLimit.getCount();
        int upperShelfType = utUpType.getType();
        // The shelf time is sent only when the shelf type is not 1.
        String upperShelfTime = upperShelfType == 1 ? "" : utUpType.getTime();
        String dispatchingType = dmDeliveryMethod.getMethod();
        String imageText = this.imageText;
        // throttleFirst passes only the first emission in each 1000 ms window.
        ApiClient.createService(ShopMallGoodsService.class)
                .editGoodsV2(goodsName, goodsLogo, vlVideo.getVideoUrl(), vlVideo.getPicUrl(), categoryId, originalPrice, standard,
                        sku, goodsPrice, inventory, buyNumLimit, upperShelfType, upperShelfTime, dispatchingType,
                        seek.getProgress(), imageText)
                .compose(new ResponseTransformer())
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new BaseResultObserver<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject data) {
                        Intent intent = new Intent(ProductAddActivity.this, MarketPreviewActivity.class);
                        StoreGoodsInfo info = new StoreGoodsInfo();
                        info.goodsName = goodsName;
                        info.goodsLogo = goodsLogo;
                        // Video URLs are read again from vlVideo when the response arrives, not
                        // taken from a snapshot made at submit time.
                        info.videoUrl = vlVideo.getVideoUrl();
                        info.videoScreenUrl = vlVideo.getPicUrl();
                        info.categoryId = categoryId;
                        info.originalPrice = originalPrice;
                        info.standard = standard;
                        info.sku = sku;
                        info.goodsPrice = goodsPrice;
                        info.inventory = inventory;
                        info.buyNumLimit = buyNumLimit;
                        info.upperShelfType = upperShelfType;
                        info.upperShelfTime = upperShelfTime;
                        info.dispatchingType = dispatchingType;
                        info.fictitiousSellNum = seek.getProgress();
                        info.imageText = imageText;
                        // If the response has no "url" or it is not a string, the exception is
                        // swallowed and the preview receives an empty url.
                        String url = "";
                        try {
                            url = data.get("url").getAsString();
                        } catch (Exception e) {

                        }
                        // The preview gets the url, the type extra and the StoreGoodsInfo snapshot
                        // built above.
                        intent.putExtra("url", url);
                        intent.putExtra("type", 8);
                        intent.putExtra("goods", info);
                        startActivity(intent);
                    }
                });
    }

    // 提交产品
    private void submitProduct() {
        // Unlike submitAndPreview, this sends the product number, sales channel, discount switch
        // and reward, and the shelf time goes out only when the shelf type is 0; the argument
        // order must match addGoods.
        ApiClient.createService(GoodsService.class)
                .addGoods(
                        enNo.getContent(),
                        elName.getText(),
                        categoryId,
                        buildStandardJson(),
                        buildValueJson(),
                        euOriginalPrice.getContent(),
                        euPrice.getContent(),
                        euStock.getContent(),
                        miImage.getImagesString(),
                        vlVideo.getVideoUrl(),
                        vlVideo.getPicUrl(),
                        imageText,
                        cbSaleChannel.getState(),
                        utUpType.getType(),
                        utUpType.getType() == 0 ? utUpType.getTime() : "",
                        dmDeliveryMethod.getMethod(),
                        seek.getProgress(),
                        lcLimit.getCount(),
                        slDiscount.isChecked(),
                        euReward.getContent()
                )
                .compose(new ResponseTransformer())
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object data) {
                        showToast("产品添加成功");
                        // An event is posted through ResourceUtils before the screen closes.
                        ResourceUtils.postEvent(128);
                        finish();
                    }
                });
    }

    /**
     * 提交的时候将规格转为json传给后台
     */
    private String buildStandardJson() {
        // Only specs with at least one selected section are output; e.g. spec A with sections a1
        // selected and a2 not gives [{"propertyId":A,"propertyIdList":[a1]}], and no selections at
        // all gives "[]".
        JSONArray jsonArray = new JSONArray();
        if (standards != null) {
            for (GoodsStandard goodsStandard : standards) {
                boolean isStandardAdd = false;
                JSONArray valueArray = new JSONArray();
                if (goodsStandard.propertyList != null) {
                    for (GoodsStandardSection section : goodsStandard.propertyList) {
                        if (section.isSelected) {
                            isStandardAdd = true;
                            valueArray.put(section.propertyId);
                        }
                    }
                }
                if (isStandardAdd) {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("propertyId", goodsStandard.propertyId);
                        object.put("propertyIdList", valueArray);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    jsonArray.put(object);
                }
            }
        }
        return jsonArray.toString();
    }

    /**
     * 提交的时候将规格所对应的价格转为json
     */
    private String buildValueJson() {
        // One object is written per standardValues entry without any selection filter; a null or
        // empty list gives "[]".
        JSONArray jsonArray = new JSONArray();
        if (standardValues != null) {
            for (GoodsStandardValue value : standardValues) {
                JSONObject object = new JSONObject();
                try {
                    object.put("price", value.price);
                    object.put("inventory", value.inventory);
                    object.put("properties", value.properties);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonArray.put(object);
            }
        }
        return jsonArray.toString();
    }

    // 校验数据
    private boolean checkInput() {
        // Checks run in form order, and the first failure shows a toast, scrolls the field into
        // view and returns false.
        if (elName.isEmpty()) {
            showToast("请填写产品名称");
            ResourceUtils.scrollToView(scrollView, elName);
            return false;
        }
        if (FormatUtils.containsSquareBracket(elName.getText())) {
            showToast("产品名称中不能包含【】字符");
            ResourceUtils.scrollToView(scrollView, elName);
            return false;
        }
        if ("".equals(categoryId)) {
            showToast("请选择产品分类");
            ResourceUtils.scrollToView(scrollView, slCategory);
            return false;
        }
        // Only a lone "." is rejected here; an empty label price passes.
        if (".".equals(euOriginalPrice.getContent())) {
            showToast("标签价输入有误");
            ResourceUtils.scrollToView(scrollView, euOriginalPrice);
            return false;
        }
        // Price and stock are required only when no specs are chosen; with specs, prices and
        // inventory travel in standardValues through buildValueJson.
        if (standards.size() <= 0) {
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
            // A value such as "0" or "0.00" passes the two checks above but fails here.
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
        // 上架时间小于当前时间，不能提交
        if (utUpType.getType() == 0 && FormatUtils.parseDate(utUpType.getTime()).getTime() < new Date().getTime()) {
            showToast("定时上架时间已过期，请重新选择");
            ResourceUtils.scrollToView(scrollView, utUpType);
            return false;
        }
        if ("NONE".equals(dmDeliveryMethod.getMethod())) {
            showToast("请至少选择一种配送方式");
            ResourceUtils.scrollToView(scrollView, dmDeliveryMethod);
            return false;
        }
        // The purchase limit is optional, but if it is filled in it must be at least 1.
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

    @OnClick({R.id.product_add_category, R.id.product_add_standard, R.id.product_add_image_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.product_add_category:
                // The callback shows the chosen name and stores its id for submission; a null item
                // leaves the current choice unchanged.
                DialogLauncher.showCategoryAddDialog(this, 0, categories, CategoryType.MALLGOODS,
                        item -> {
                            if (item != null) {
                                slCategory.setContent(item.getName());
                                categoryId = item.getId();
                            }
                        });
                break;
            case R.id.product_add_standard:
                Intent intent = new Intent(this, GoodsStandardActivity.class);
                // The current lists go to the spec editor so it opens with the existing selection.
                intent.putExtra("list", standards);
                intent.putExtra("value_list", standardValues);
                startActivityForResult(intent, REQUEST_STANDARD);
                break;
            case R.id.product_add_image_text:
                Intent textIntent = new Intent(this, CardDescriptionActivity.class);
                textIntent.putExtra("title", "图文详情");
                textIntent.putExtra("content", imageText);
                startActivityForResult(textIntent, REQUEST_IMAGE_TEXT);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch below requires RESULT_OK; cancelled results change nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1:
                // 拍照之后的切图
                CropUtil.startCropWithRatio(this, Uri.fromFile(App.tempFile), 375, 375);
                break;
            case 2:
                // 相册 选择照片返回之后的切图
                if (data == null) {
                    return;
                }
                Uri uri = data.getData();
                if (uri == null) {
                    return;
                }
                // The gallery image is cropped at the same 375 by 375 ratio as the camera path.
                CropUtil.startCropWithRatio(this, uri, 375, 375);
                break;
            case UCrop.REQUEST_CROP:
                // 结果 图片上传
                handleCropResult(data);
                break;
            case 4:
                // 拍摄视频上传
                File file = App.tempFile;
                // Like the photo path, this depends on the capture having been written to
                // App.tempFile; the upload helper fills vlVideo.
                ImageLoader.uploadVideoWithPreview(this, file, file.getAbsolutePath(), vlVideo);
                break;
            case 5:
                if (data != null) {
                    // The picked video's path is used both as the file to upload and as the
                    // preview source.
                    EntityVideo entityVideo = (EntityVideo) data.getSerializableExtra("select_video");
                    if (entityVideo != null) {
                        ImageLoader.uploadVideoWithPreview(this, new File(entityVideo.path), entityVideo.path, vlVideo);
                    }
                }
                break;
            case REQUEST_IMAGE_TEXT:
                // 图文描述
                if (data == null) {
                    return;
                }
                // Any returned content, even an empty string, sets the row to the filled-in label.
                imageText = data.getStringExtra("content");
                slImageText.setContent("已填写");
                break;
            case REQUEST_STANDARD:
                if (data != null) {
                    // Both lists are replaced together. With size 0 the price and stock inputs
                    // reappear; otherwise they are hidden and the spec count is shown, which
                    // matches checkInput requiring price and stock only when there are no specs.
                    standards = (ArrayList<GoodsStandard>) data.getSerializableExtra("list");
                    standardValues = (ArrayList<GoodsStandardValue>) data.getSerializableExtra("value_list");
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
                        slStandard.setContent("已选择" + size + "个规格");
                        euPrice.setVisibility(View.GONE);
                        euStock.setVisibility(View.GONE);
                        line.setVisibility(View.GONE);
                        line1.setVisibility(View.GONE);
                        tvStockTip.setVisibility(View.GONE);
                        space.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    // 处理是否需要保存编辑的内容
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key event counts, so holding Back does not trigger repeatedly; returning
        // true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (state == STATE_CONTENT) {
                confirmExit();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void confirmExit() {
        // In the dialog, the discard button runs finish, while cancel keeps the screen open.
        if (hasUnsavedChanges()) {
            DialogLauncher.showConfirmDialogWithButtons(ProductAddActivity.this,
                    "内容已发生变化，是否放弃编辑的内容？",
                    "取消",
                    "放弃",
                    this::finish);
        } else {
            finish();
        }
    }

    private boolean hasUnsavedChanges() {
        // 依次对每个字段进行检查，任何一个字段有变化都返回true
        if (!enNo.isContentEmpty()) return true;
        if (!elName.isEmpty()) return true;
        if (!"".equals(categoryId)) return true;
        if (standards.size() != 0) return true;
        if (!euOriginalPrice.isContentEmpty()) return true;
        if (!euPrice.isContentEmpty()) return true;
        if (!euStock.isContentEmpty()) return true;
        if (!miImage.isEmpty()) return true;
        if (!vlVideo.isVideoEmpty()) return true;
        if (!"".equals(imageText)) return true;
        if (cbSaleChannel.getState() != 3) return true;
        if (utUpType.getType() != 1) return true;
        if (!"BOTH".equals(dmDeliveryMethod.getMethod())) return true;
        if (seek.getProgress() != 0) return true;
        if (!lcLimit.isEmpty()) return true;
        if (!slDiscount.isChecked()) return true;
        if (!euReward.isContentEmpty()) return true;

        return false;
    }

    private void handleCropResult(Intent data) {
        // UCrop.getOutput returns the cropped image Uri; when it is null, nothing is added.
        Uri output = UCrop.getOutput(data);
        if (output != null) {
            // 压缩裁剪后的图片再上传
            Tiny.getInstance().source(output).asFile().withOptions(new Tiny.FileCompressOptions())
                    .compress((isSuccess, outfile, t) -> {
                        // A failed compression drops the image silently, with no toast.
                        if (!isSuccess || outfile == null) {
                            return;
                        }
                        ImageLoader.uploadImage(ProductAddActivity.this, new File(outfile), null, url -> {
                            // The uploaded URL is appended to the image grid, and the compress
                            // directory is cleared only after the upload, so the compressed file
                            // still exists while it is being sent.
                            miImage.addImage(url);
                            Tiny.getInstance().clearCompressDirectory();
                        });
                    });
        }
    }
}
