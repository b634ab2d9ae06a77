/*
 * Binds one product row in the product picker and lets the user change the chosen quantity in
 * place. bindData draws name, price with stock, item number, picture or a name placeholder, the
 * chosen SKU and the current count. onClick changes item.goodsNum directly and mirrors it on
 * screen without a rebind. A product with SKUs but none chosen opens a SKU dialog first, whose
 * result replaces price, stock and SKU on the item and resets the count to zero. Every count
 * change posts event 2038 with the new count and the item's categoryId.
 */
package com.torroren.business.home.order.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.ProductManager;
import com.torroren.business.view.ActivityNameTextView;
import com.torroren.business.view.CustomTextView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

import app.util.ToastUtil;
import app.util.DialogLauncher;
import app.util.DensityUtil;
import app.util.ImageLoader;
import app.util.DecimalMath;
import app.util.FormatUtils;
import app.util.ResourceUtils;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

public class ChooseProductHolder extends BaseViewHolder<ProductManager> implements View.OnClickListener {

    @BindView(R.id.item_choose_product_iv_pic)
    public ImageView ivPic;             //产品图片
    @BindView(R.id.item_choose_product_tv_pic_name)
    public CustomTextView tvPicName;           //产品默认头像
    @BindView(R.id.item_choose_product_tv_name)
    public ActivityNameTextView tvName;        //产品名称
    @BindView(R.id.item_choose_product_tv_price)
    public TextView tvPrice;           //产品价格
    @BindView(R.id.item_choose_product_rl)
    public RelativeLayout rlProject;   //产品itemView
    @BindView(R.id.item_choose_product_tv_code)
    public TextView tvCode;            //货号
    @BindView(R.id.item_choose_product_iv_add)
    public ImageView ivAdd;            //加按钮
    @BindView(R.id.item_choose_product_iv_decrease)
    public ImageView ivSub;            //减按钮
    @BindView(R.id.item_choose_product_tv_count)
    public TextView tvCount;           //已选产品数量
    @BindView(R.id.item_choose_product_sku_host)
    public AutoLinearLayout llSkuHost;
    @BindView(R.id.item_choose_product_tv_sku)
    public TextView tvSku;             //产品的sku属性

    /**
     * Kept for the SKU dialog, which casts it to Activity, so the row must be inflated from an
     * Activity context.
     */
    public Context context;
    public final GradientDrawable itemBackground;

    public ChooseProductHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();

        // Rounded 4dp background, applied to the row only when the product has no picture and the
        // name placeholder is shown.
        itemBackground = new GradientDrawable();
        itemBackground.setColor(ResourceUtils.getColor(R.color.project_bg));
        itemBackground.setCornerRadius(DensityUtil.dpToPx(4.0F));
    }

    @Override
    public void init() {
        super.init();
        // Listeners are attached once here rather than in bindData; each click acts on whatever
        // item is bound at that moment.
        ivAdd.setOnClickListener(this);
        ivSub.setOnClickListener(this);
        llSkuHost.setOnClickListener(this);     //点击sku跳转 显示可选sku项目
    }

    @Override
    public void bindData(List<ProductManager> items, int position, BaseAdapter2<ProductManager> adapter) {
        //头像和产品名称
        tvName.setNameWithIcon(item.goodsName, 0, item.releaseRole);

        //价格和库存
        String inventory = FormatUtils.nullToEmpty(item.totalInventory);
        // The stock part is wrapped in braces so highlightPlaceholder can style it apart from the
        // price.
        String priceText = "￥" + DecimalMath.stripZeros(item.goodsPrice) + " {共" + inventory + "个}";
        tvPrice.setText(FormatUtils.highlightPlaceholder(priceText, 0xFF969696, 0xFFFF5923));

        //货号
        String goodsNo = FormatUtils.nullToEmpty(item.goodsNo);
        // An empty item number hides the code view; the text is still set so a recycled row keeps
        // no stale number.
        tvCode.setVisibility("".equals(goodsNo) ? View.GONE : View.VISIBLE);
        tvCode.setText(goodsNo);

        //产品没有图片，显示产品名称
        if (!TextUtils.isEmpty(item.goodsLogo)) {
            // With a picture the row background is reset to transparent, undoing the placeholder
            // background a previous bind may have set.
            rlProject.setBackgroundColor(Color.TRANSPARENT);
            tvPicName.setVisibility(View.GONE);
            ivPic.setVisibility(View.VISIBLE);
            ImageLoader.loadThumbnail(item.goodsLogo, ivPic);
        } else {
            rlProject.setBackgroundDrawable(itemBackground);
            tvPicName.setVisibility(View.VISIBLE);
            ivPic.setVisibility(View.GONE);
            tvPicName.setFormattedText(item.goodsName);
        }

        String sku = FormatUtils.nullToEmpty(item.propertiesName);
        // The SKU row shows only once a SKU name is set; tapping it opens the SKU dialog.
        llSkuHost.setVisibility("".equals(sku) ? View.GONE : View.VISIBLE);
        tvSku.setText(sku);

        // Reset to visible on each bind, then hidden for a count of 0 or less; INVISIBLE keeps
        // their layout space, unlike GONE.
        ivSub.setVisibility(View.VISIBLE);
        tvCount.setVisibility(View.VISIBLE);
        if (item.goodsNum <= 0) {
            ivSub.setVisibility(View.INVISIBLE);
            tvCount.setVisibility(View.INVISIBLE);
        } else {
            tvCount.setText(String.valueOf(item.goodsNum));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Add first checks for an unchosen SKU: an empty propertiesName with a non-empty
            // skuList opens the dialog instead of counting.
            case R.id.item_choose_product_iv_add:   //已选产品加按钮
                //产品有sku，展示可选sku项目
                if ("".equals(FormatUtils.nullToEmpty(item.propertiesName))
                        && item.skuList != null && item.skuList.size() > 0) {
                    showPropertiesDialog();
                } else {
                    // Stock limit: with totalInventory "3" and goodsNum 3, 3 + 1 > 3, so the toast
                    // shows and the count stays at 3.
                    if (item.goodsNum + 1 > FormatUtils.parseIntOrZero(item.totalInventory)) {
                        ToastUtil.showText("超出库存，不能添加了");
                        return;
                    }

                    // Going from 0 to 1 must re-show the count and minus button that bindData or a
                    // decrement hid.
                    if (item.goodsNum == 0) {
                        tvCount.setVisibility(View.VISIBLE);
                        ivSub.setVisibility(View.VISIBLE);
                    }
                    item.goodsNum++;
                    // The count view is updated directly rather than through the adapter; the
                    // event below carries the new count and categoryId to any listener for code
                    // 2038.
                    tvCount.setText(String.valueOf(item.goodsNum));

                    //刷新产品类别选中数量
                    ResourceUtils.postEvent(2038, item.goodsNum, item.categoryId);
                }
                break;

            case R.id.item_choose_product_iv_decrease:     //已选产品减按钮
                // Minus does nothing at zero, so this button cannot take the count below 0.
                if (item.goodsNum > 0) {
                    item.goodsNum--;
                    tvCount.setText(String.valueOf(item.goodsNum));

                    if (item.goodsNum == 0) {
                        tvCount.setVisibility(View.INVISIBLE);
                        ivSub.setVisibility(View.INVISIBLE);
                    }

                    //刷新产品类别选中数量
                    ResourceUtils.postEvent(2038, item.goodsNum, item.categoryId);
                }
                break;

            case R.id.item_choose_product_sku_host:
                // Tapping the SKU row reopens the dialog even when a SKU is already chosen;
                // confirming a choice resets the count to 0.
                showPropertiesDialog();
                break;
        }
    }

    private void showPropertiesDialog() {

        // The callback writes the new SKU name, property list, price and stock straight into item,
        // so later binds and the stock check in onClick use them.
        DialogLauncher.showProductSkuDialog(((Activity) context), item, (s, skuBeans, price, stock) -> {
            //更新产品的sku信息
            item.propertiesName = s;
            item.properties = skuBeans;
            item.goodsPrice = price;
            item.totalInventory = stock;

            // Redraws the price line in place with the same braced layout as bindData, using the
            // stock the dialog returned.
            String priceText = "￥" + FormatUtils.trimTrailingZero(price) + " {共" + stock + "个}";
            tvPrice.setText(FormatUtils.highlightPlaceholder(priceText, 0xFF969696, 0xFFFF5923));
            llSkuHost.setVisibility(View.VISIBLE);
            tvSku.setText(s);
            ivSub.setVisibility(View.INVISIBLE);
            tvCount.setVisibility(View.INVISIBLE);
            //更新项目徽标
            item.goodsNum = 0;
            // A new SKU starts from a count of 0, hidden above, and the 0 is posted so listeners
            // see this product's count cleared.
            ResourceUtils.postEvent(2038, item.goodsNum, item.categoryId);
        });
    }

}
