/*
 * Screen for entering a new mall product: it gathers name, images, video, category, prices,
 * specifications, image-text details, a purchase limit, shelf timing and delivery method, then
 * validates them and either submits or requests a preview. bindViews starts the category fetch and
 * registers with EventBus, and onDestroy unregisters. Image-text and specification child screens
 * return through onActivityResult, which replaces imageTexts, standards and standardValues.
 * submitGoods and goToPreview later serialize those lists to JSON. A successful submit posts event
 * 147, the type onEventMainThread treats as a close request, and then opens the success page.
 */
package com.torroren.business.manager.store.ui;

import io.reactivex.android.schedulers.AndroidSchedulers;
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
import com.torroren.business.bean.ImageText;
import com.torroren.business.bean.StoreGoodsInfo;
import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.manager.market.ui.MarketAddSuccessActivity;
import com.torroren.business.manager.market.ui.MarketPreviewActivity;
import com.torroren.business.manager.project.ui.ImageTextActivity;
import com.torroren.business.view.CustomDeliveryMethod;
import com.torroren.business.view.CustomEditUnitLayout;
import com.torroren.business.view.CustomLimitCount;
import com.torroren.business.view.CustomMultiImage;
import com.torroren.business.view.CustomSeekBar;
import com.torroren.business.view.CustomSelectLayout;
import com.torroren.business.view.CustomTwoButtonLayout;
import com.torroren.business.view.CustomUpType;
import com.torroren.business.view.CustomVideoLayout;
import com.torroren.business.view.CustomWrapHeightEditLayout;
import com.yalantis.ucrop.UCrop;
import com.zxy.tiny.Tiny;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import api.mallgoods.ShopMallGoodsService;

import app.adapter.ApiCallback;
import app.adapter.BaseResultObserver;
import app.adapter.ResponseTransformer;
import app.event.Message2;
import app.util.ApiClient;
import app.util.CropUtil;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.ImageLoader;
import app.util.ResourceUtils;

import app.api.product.CategoryService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import de.greenrobot.event.EventBus;

import com.google.gson.JsonObject;

/**
 * 添加产品
 */

public class GoodsAddActivity extends SimpleActivity {

    /**
     * Request codes for the two child screens; they must stay distinct from the other codes
     * handled in onActivityResult (1, 2, 4, 5 and UCrop.REQUEST_CROP).
     */
    public static final int REQUEST_IMAGE_TEXT = 0x64;
    public static final int REQUEST_STANDARD = 0x65;

    @BindView(R.id.goods_add_scroll)
    public ScrollView scrollView;
    @BindView(R.id.goods_add_name)
    public CustomWrapHeightEditLayout weName;
    @BindView(R.id.goods_add_image)
    public CustomMultiImage miImage;
    @BindView(R.id.goods_add_video)
    public CustomVideoLayout vlVideo;
    @BindView(R.id.goods_add_category)
    public CustomSelectLayout slCategory;
    @BindView(R.id.goods_add_original_price)
    public CustomEditUnitLayout euOriginalPrice;
    @BindView(R.id.goods_add_seek)
    public CustomSeekBar seek;
    @BindView(R.id.goods_add_image_text)
    public CustomSelectLayout slImageText;
    @BindView(R.id.goods_add_standard)
    public CustomSelectLayout slStandard;
    @BindView(R.id.goods_add_price)
    public CustomEditUnitLayout euPrice;
    @BindView(R.id.goods_add_stock)
    public CustomEditUnitLayout euStock;
    @BindView(R.id.goods_add_line)
    public View line;
    @BindView(R.id.goods_add_line1)
    public View line1;
    @BindView(R.id.goods_add_stock_tip)
    public TextView tvStockTip;
    @BindView(R.id.goods_add_limit)
    public CustomLimitCount lcLimit;
    @BindView(R.id.goods_add_up_type)
    public CustomUpType utUpType;
    @BindView(R.id.goods_add_delivery_method)
    public CustomDeliveryMethod dmDeliveryMethod;
    @BindView(R.id.goods_add_tb_submit)
    public CustomTwoButtonLayout tbSubmit;
    @BindView(R.id.goods_add_space)
    public View space;

    /**
     * Stays null until loadCategories succeeds, so a tap on the category row before the response
     * arrives hands null to the dialog.
     */
    public ArrayList<Category> categories;
    /**
     * The same "0" is restored whenever the category dialog returns no category.
     */
    public String categoryId = "0";/* 0 默认商品分类 */
    /**
     * These three lists start empty so that validateInput and the JSON builders work before any
     * child screen has returned; onActivityResult replaces them whole instead of merging.
     */
    public ArrayList<ImageText> imageTexts = new ArrayList<>();
    public ArrayList<GoodsStandard> standards = new ArrayList<>();
    public ArrayList<GoodsStandardValue> standardValues = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_manager_goods_add;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // The request starts as soon as the views are bound, so the list is usually ready before
        // the user opens the category dialog.
        loadCategories();
        // Paired with the unregister in onDestroy; without both, this activity would keep
        // receiving events after it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {

        setTitleText("添加产品");

        miImage.setImages(null, 0, 6);

        // Fills the image-text row from the still-empty list, so the row starts with the summary
        // for no entries.
        FormatUtils.fillImageLayout(imageTexts, slImageText);

        // Both buttons pass through validateInput, so a preview needs the same complete input as a
        // submit; click type 0 previews and any other value submits.
        tbSubmit.setOnButtonClickListener(clickType -> {
            if (validateInput()) {
                if (clickType == 0) {
                    // 跳转预览
                    goToPreview();
                } else {
                    // 提交
                    submitGoods();
                }
            }
        });

    }

    private void loadCategories() {
        // Requests only MALLGOODS categories; only the success result is stored.
        ApiClient.createService(CategoryService.class)
                .getCategoryList(CategoryType.MALLGOODS.name())
                .compose(new ResponseTransformer())
                .subscribeWith(new BaseResultObserver<DataList<Category>>() {
                    @Override
                    public void onSuccess(DataList<Category> response) {
                        categories = response.dataList;
                    }
                });
    }

    @OnClick({R.id.goods_add_category, R.id.goods_add_image_text, R.id.goods_add_standard})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.goods_add_category:
                // A null category from the dialog clears the shown name and resets categoryId to
                // the default "0".
                DialogLauncher.showCategoryAddDialog(this, 1, categories,
                        CategoryType.MALLGOODS, category -> {
                            if (category != null) {
                                slCategory.setContent(category.getName());
                                categoryId = category.getId();
                            } else {
                                slCategory.setContent("");
                                categoryId = "0";/* 0 默认商品分类 */
                            }
                        });
                break;

            case R.id.goods_add_image_text:
                Intent intentImageText = new Intent(this, ImageTextActivity.class);
                // The current list is sent so the child screen opens with existing entries; the
                // edited list comes back under the same "data" key.
                intentImageText.putExtra("data", imageTexts);
                startActivityForResult(intentImageText, REQUEST_IMAGE_TEXT);
                break;

            case R.id.goods_add_standard:
                Intent intentStandard = new Intent(this, GoodsStandardActivity.class);
                // Both the specifications and their per-combination values are sent, so the child
                // screen can restore earlier selections; both return under the same keys.
                intentStandard.putExtra("list", standards);
                intentStandard.putExtra("value_list", standardValues);
                startActivityForResult(intentStandard, REQUEST_STANDARD);
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 失败直接返回
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {

            // 添加图片：相机拍照 -> 裁剪
            case 1:
                // The camera writes its photo to App.tempFile, which is cropped at a 375 by 375,
                // square, ratio; the crop result returns as UCrop.REQUEST_CROP.
                CropUtil.startCropWithRatio(this, Uri.fromFile(App.tempFile), 375, 375);
                break;

            // 添加图片：相册选择 -> 裁剪
            case 2:
                // Returning here has the same effect as breaking, because nothing follows the
                // switch.
                if (data == null) {
                    return;
                }
                Uri selectedImage = data.getData();
                if (selectedImage != null) {
                    CropUtil.startCropWithRatio(this, selectedImage, 375, 375);
                }
                break;

            // 添加图片：裁剪后 -> 进行压缩
            case UCrop.REQUEST_CROP:
                // Cropped images go on to compression and upload in handleCropResult.
                handleCropResult(data);
                break;

            // 添加视频
            case 5:
                // Code 5 carries a selected EntityVideo whose path is both uploaded and used for
                // the preview; code 4 uploads whatever App.tempFile holds.
                if (data != null) {
                    EntityVideo video = (EntityVideo) data.getSerializableExtra("select_video");
                    if (video != null) {
                        ImageLoader.uploadVideoWithPreview(
                                this, new File(video.path), video.path, vlVideo);
                    }
                }
                break;
            case 4:
                File file = App.tempFile;
                ImageLoader.uploadVideoWithPreview(this, file, file.getAbsolutePath(), vlVideo);
                break;

            // 添加图文
            case REQUEST_IMAGE_TEXT:
                if (data != null) {
                    // The returned list replaces the old one, and the row shows its summary.
                    imageTexts = (ArrayList<ImageText>) data.getSerializableExtra("data");
                    slImageText.setContent(FormatUtils.imageTextSummary(imageTexts));
                }
                break;

            // 添加规格
            case REQUEST_STANDARD:
                if (data != null) {
                    standards = (ArrayList<GoodsStandard>) data.getSerializableExtra("list");
                    standardValues = (ArrayList<GoodsStandardValue>) data.getSerializableExtra("value_list");

                    // With no specifications, the single price, stock and tip fields are shown;
                    // with any, they are hidden, because price and stock then come per combination
                    // from standardValues. For example, 3 specifications give the text "已选择3个规格"
                    // and hide those fields.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters what bindViews registered.
        EventBus.getDefault().unregister(this);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(Message2 msg) {
        switch (msg.getType()) {
            case 147:
                // 关闭当前页面
                finish();
                break;
        }
    }

    /**
     * Checks fields in screen order and stops at the first failure, showing a toast and scrolling
     * to the offending view; it returns true only when every check passes.
     */
    private boolean validateInput() {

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
        // A lone "." is not empty, but it is no number, so it is rejected before getDoubleValue
        // reads it.
        if (".".equals(euOriginalPrice.getContent())) {
            showToast("原价输入有误");
            ResourceUtils.scrollToView(scrollView, euOriginalPrice);
            return false;
        }
        // For example, "0" or "0.00" parses to 0 and is rejected.
        if (euOriginalPrice.getDoubleValue() <= 0) {
            showToast("原价需大于0元");
            ResourceUtils.scrollToView(scrollView, euOriginalPrice);
            return false;
        }

        // Price and stock are required only without specifications, matching the visibility that
        // onActivityResult sets.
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

        // The purchase limit is optional, but once entered it must be at least 1; for example, 0
        // is rejected.
        if (!lcLimit.isEmpty()) {
            if (lcLimit.getCountValue() < 1) {
                showToast("每人限购数量至少需1个");
                ResourceUtils.scrollToView(scrollView, lcLimit);
                return false;
            }
        }

        // Type 0 needs a parsed shelf time later than now; type 1 sends an empty time in both
        // submitGoods and goToPreview.
        if (utUpType.getType() == 0) {
            Date must = FormatUtils.parseDateTime(utUpType.getTime());
            if (must.getTime() < new Date().getTime()) {
                showToast("定时上架时间已过期，请重新选择");
                ResourceUtils.scrollToView(scrollView, utUpType);
                return false;
            }
        }

        // "NONE" is the method value when no delivery option is ticked.
        if ("NONE".equals(dmDeliveryMethod.getMethod())) {
            showToast("请至少选择一种配送方式");
            ResourceUtils.scrollToView(scrollView, dmDeliveryMethod);
            return false;
        }

        return true;
    }

    /* 提交产品 */
    private void submitGoods() {

        // The price and stock contents are read even when specifications hide those fields, so
        // whatever text they hold is still sent.
        String images = miImage.getImagesString();
        String originalPrice = euOriginalPrice.getContent();
        String standard = buildStandardJson();
        String sku = buildStandardValueJson();

        String price = euPrice.getContent();
        String inventory = euStock.getContent();
        String buyNumLimit = lcLimit.getCount();

        int upType = utUpType.getType();
        String upTime = utUpType.getTime();
        // For type 1 the shelf time is sent empty, whatever the picker holds.
        if (upType == 1) {
            upTime = "";
        }
        String dispatchingType = dmDeliveryMethod.getMethod();

        ShopMallGoodsService service = ApiClient.createService(ShopMallGoodsService.class);
        // The arguments follow the service's parameter order, which goToPreview repeats for
        // editGoodsV2. Success is handled one second later on the main thread because of the delay
        // operator.
        service.addGoodsV2(
                weName.getText(),
                images,
                vlVideo.getVideoUrl(),
                vlVideo.getPicUrl(),
                categoryId,
                originalPrice,
                standard,
                sku,
                price,
                inventory,
                buyNumLimit,
                upType,
                upTime,
                dispatchingType,
                seek.getProgress(),
                FormatUtils.imageTextJson(imageTexts)

        ).compose(new ResponseTransformer()).delay(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribeWith(new ApiCallback<JsonObject>(this) {
            @Override
            public void onSuccess(JsonObject response) {
                // 发送关闭页面事件
                ResourceUtils.postEvent(147);

                // 跳转至添加成功页
                Intent intent = new Intent(GoodsAddActivity.this, MarketAddSuccessActivity.class);
                String goodsId = "";
                try {
                    // A missing or non-string goodsId is swallowed, leaving "" for the success
                    // page.
                    goodsId = response.get("goodsId").getAsString();
                } catch (Exception e) {
                    /* ignore */
                }
                intent.putExtra("activityId", goodsId);
                intent.putExtra("type", "GOODS");
                // The success page gets the shelf type along with the id and the fixed type
                // "GOODS".
                intent.putExtra("upType", upType);
                startActivity(intent);

                // This page finishes after starting the success page, so Back does not return to
                // the filled-in form.
                finish();
            }

            @Override
            public void onFailure(int code, String message) {
                switch (code) {
                    // Code 5002 shows the buy-mall prompt with the server message; every other
                    // code falls back to ApiCallback's default handling.
                    case 5002:
                        DialogLauncher.showBuyMallPrompt(GoodsAddActivity.this, message);

                        break;
                    default:
                        super.onFailure(code, message);
                        break;
                }
            }
        });
    }

    /* 跳转预览 */
    private void goToPreview() {

        // The preview asks editGoodsV2 for a preview URL using the same fields as a submit, held
        // in local variables so the observer below can reuse them. Unlike submitGoods, this page
        // stays open, so the user returns to the form afterwards.
        String goodsName = weName.getText();
        String goodsLogo = miImage.getImagesString();
        String originalPrice = euOriginalPrice.getContent();
        String standard = buildStandardJson();
        String sku = buildStandardValueJson();

        String price = euPrice.getContent();
        String inventory = euStock.getContent();
        String buyNumLimit = lcLimit.getCount();

        int upType = utUpType.getType();
        // Same shelf-time rule as submitGoods, as a ternary: type 1 sends "".
        String upTime = upType == 1 ? "" : utUpType.getTime();
        String dispatchingType = dmDeliveryMethod.getMethod();
        String videoUrl = vlVideo.getVideoUrl();
        String videoScreenUrl = vlVideo.getPicUrl();

        String imageText = FormatUtils.imageTextJson(imageTexts);

        ShopMallGoodsService service = ApiClient.createService(ShopMallGoodsService.class);
        // Unlike submitGoods, this uses a BaseResultObserver with no activity passed in, so it has
        // no 5002 branch.
        service.editGoodsV2(
                goodsName,
                goodsLogo,
                videoUrl,
                videoScreenUrl,
                categoryId,
                originalPrice,
                standard,
                sku,
                price,
                inventory,
                buyNumLimit,
                upType,
                upTime,
                dispatchingType,
                seek.getProgress(),
                imageText
        ).compose(new ResponseTransformer()).delay(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribeWith(new BaseResultObserver<JsonObject>() {
            @Override
            public void onSuccess(JsonObject response) {
                // 跳转预览
                Intent intent = new Intent(GoodsAddActivity.this, MarketPreviewActivity.class);
                // 组装实体类
                StoreGoodsInfo goods = new StoreGoodsInfo();
                // The StoreGoodsInfo mirrors the values just sent, so the preview page shows the
                // form's content as well as the returned URL.
                goods.goodsName = goodsName;
                goods.goodsLogo = goodsLogo;
                goods.videoUrl = videoUrl;
                goods.videoScreenUrl = videoScreenUrl;
                goods.categoryId = categoryId;
                goods.originalPrice = originalPrice;
                goods.standard = standard;
                goods.sku = sku;
                goods.goodsPrice = price;
                goods.inventory = inventory;
                goods.buyNumLimit = buyNumLimit;
                goods.upperShelfType = upType;
                goods.upperShelfTime = upTime;
                goods.dispatchingType = dispatchingType;
                goods.fictitiousSellNum = seek.getProgress();
                goods.imageText = imageText;

                // A missing url leaves "" rather than failing the preview.
                String url = "";
                try {
                    url = response.get("url").getAsString();
                } catch (Exception e) {
                    /* ignore */
                }
                intent.putExtra("url", url);
                intent.putExtra("type", 8);
                intent.putExtra("goods", goods);
                startActivity(intent);
            }
        });

    }

    /**
     * Emits one object per specification value, holding its price, inventory and properties. For
     * example, two values give [{"price":…,"inventory":…,"properties":…},{…}]. A null list gives
     * "[]".
     */
    private String buildStandardValueJson() {
        JSONArray jsonArray = new JSONArray();
        if (standardValues != null) {
            for (GoodsStandardValue value :
                    standardValues) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("price", value.price);
                    jsonObject.put("inventory", value.inventory);
                    jsonObject.put("properties", value.properties);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonArray.put(jsonObject);
            }
        }
        return jsonArray.toString();
    }

    /**
     * Emits one object per specification that has at least one selected section, with propertyId
     * and the ids of the selected sections; specifications with nothing selected are left out. For
     * example, a colour with one of two sections selected and a size with none gives
     * [{"propertyId":colourId,"propertyIdList":[selectedId]}]. A null list gives "[]".
     */
    private String buildStandardJson() {
        JSONArray jsonArray = new JSONArray();
        if (standards != null) {
            for (GoodsStandard standard :
                    standards) {
                boolean has = false;
                JSONArray temp = new JSONArray();
                // A specification without a section list counts as having nothing selected.
                if (standard.propertyList != null) {
                    for (GoodsStandardSection section :
                            standard.propertyList) {
                        if (section.isSelected) {
                            has = true;
                            temp.put(section.propertyId);
                        }
                    }
                }
                if (has) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("propertyId", standard.propertyId);
                        jsonObject.put("propertyIdList", temp);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    jsonArray.put(jsonObject);
                }
            }
        }
        return jsonArray.toString();
    }

    private void handleCropResult(Intent result) {

        // A null output URI means the crop produced no image, and nothing is added.
        Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null) {
            // 裁剪成功
            Tiny.getInstance().source(resultUri).asFile().withOptions(new Tiny.FileCompressOptions()).compress(
                    (isSuccess, outfile, t) -> {
                        // A failed compression is dropped silently, with no toast.
                        if (!isSuccess || outfile == null) {
                            return;
                        }
                        // The compressed file is uploaded, and only the returned URL is added to
                        // the image grid; the compression directory is cleared after each upload
                        // completes.
                        ImageLoader.uploadImage(this, new File(outfile), null, imageUrl -> {
                            // 上传完成后，将图片url交给图集显示
                            miImage.addUploadedImage(imageUrl);
                            // 清理压缩缓存
                            Tiny.getInstance().clearCompressDirectory();
                        });
                    }
            );
        }
    }


}
