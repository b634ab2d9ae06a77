/*
 * Lets the user pick a product specification (SKU) in a bottom sheet and hands the chosen values
 * back through SkuSelectListener. onCreateView reads a ProductManager from the "data" argument and
 * shows its picture, price, stock and current selection. loadSkus then fetches the product's
 * standards and SKU list and binds the standards to CardGoodsStandardAdapter. Each EventBus
 * Message2 of type 52 rebuilds the selection from the sections flagged both isSelected and
 * isChosen. When that selection matches a SKU, the four selection fields are replaced and the text
 * views refreshed. Submit checks that every standard has a selection before calling the listener
 * with those fields.
 */
package com.torroren.business.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import card.CardGoodsStandardAdapter;

import com.torroren.business.R;
import com.torroren.business.bean.CardGoodsSku;
import com.torroren.business.bean.GoodsStandard;
import com.torroren.business.bean.GoodsStandardSection;
import com.torroren.business.bean.GoodsStandardValue;
import com.torroren.business.bean.ProductManager;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.event.Message2;

import app.util.ToastUtil;
import app.util.ApiClient;
import app.util.ImageLoader;
import app.util.FormatUtils;

import de.greenrobot.event.EventBus;

import app.adapter.ResponseTransformer;
import app.adapter.BaseResultObserver;
import app.mivavio.CardPackageApi;

public class ProductSkuDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Source product, set from the arguments and read again in loadSkus for its id, current
     * properties and stock.
     */
    public ProductManager product;
    /**
     * Standards returned by the server. This stays null until loadSkus succeeds, and it is the
     * same list the adapter is built on.
     */
    public ArrayList<GoodsStandard> standards;
    /**
     * SKU list from the same response. An entry is matched only by an exact equality of its
     * properties string.
     */
    public ArrayList<GoodsStandardValue> skuValues;

    public TextView priceView, stockView, contentView;
    public RecyclerView recyclerView;
    public CardGoodsStandardAdapter adapter;

    /**
     * Current selection passed to the listener on submit. It is seeded from the product in
     * onCreateView and overwritten only when the event handler finds a matching SKU.
     */
    public String properties, propertiesName, price, inventory;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_card_goods_sku_cancel:
                dismiss();
                break;
            case R.id.dialog_card_goods_sku_submit:
                // A failed check has already shown a toast naming the first unselected standard,
                // unless the standards have not loaded, and the dialog stays open.
                if (!validateSelection()) {
                    break;
                }
                // With no listener set, the dialog stays open and nothing is reported.
                if (skuSelectListener != null) {
                    skuSelectListener.onSkuSelected(propertiesName, properties, price, inventory);
                    dismiss();
                }
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so Message2 events reach
        // onEventMainThread while the fragment exists.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            product = (ProductManager) bundle.getSerializable("data");
            if (product == null) {
                dismiss();
            }
        } else {
            dismiss();
        }
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getActivity(), R.layout.dialog_card_goods_sku, null);
        view.findViewById(R.id.dialog_card_goods_sku_cancel).setOnClickListener(this);
        view.findViewById(R.id.dialog_card_goods_sku_submit).setOnClickListener(this);
        ImageView pic = (ImageView) view.findViewById(R.id.dialog_card_goods_sku_pic);
        priceView = (TextView) view.findViewById(R.id.dialog_card_goods_sku_price);
        stockView = (TextView) view.findViewById(R.id.dialog_card_goods_sku_stock);
        contentView = (TextView) view.findViewById(R.id.dialog_card_goods_sku_content);
        recyclerView = (RecyclerView) view.findViewById(R.id.dialog_card_goods_sku_list);
        ImageLoader.loadImageWithPlaceholder(product.goodsLogo, pic, 0);
        properties = product.properties;
        propertiesName = product.propertiesName;
        price = product.goodsPrice;
        inventory = product.totalInventory;
        // The price text is the yuan sign followed by the product price with trailing zeros
        // trimmed. A null stock figure shows as an empty count.
        String priceFormatted = "￥" + FormatUtils.trimTrailingZero(product.goodsPrice);
        priceView.setText(priceFormatted);
        stockView.setText("库存" + FormatUtils.nullToEmpty(product.totalInventory) + "件");
        String names = FormatUtils.nullToEmpty(product.propertiesName);
        // An empty or null propertiesName means nothing is chosen yet, so the prompt is shown
        // instead of a name list.
        if ("".equals(names)) {
            contentView.setText("请选择产品规格");
        } else {
            contentView.setText(names);
        }
        // Starts the asynchronous request, and the list stays empty until its response arrives.
        loadSkus();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.dialog_bottom_anim);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread for each Message2 posted to the default bus, and only type 52 is
     * handled.
     */
    public void onEventMainThread(Message2 message) {
        if (message.getType() == 52) {
            int count = 0;
            StringBuilder propBuilder = new StringBuilder(), nameBuilder = new StringBuilder();
            // Takes at most the first section per standard that is both isSelected and isChosen,
            // appending "standardId:sectionId;" and the quoted section name. For example,
            // standards 1 and 2 with sections 10 and 20 give "1:10;2:20;" and "\"A\" \"B\" ".
            for (GoodsStandard standard: standards) {
                if (standard.propertyList != null) {
                    for (GoodsStandardSection section: standard.propertyList) {
                        if (section.isSelected && section.isChosen) {
                            count++;
                            propBuilder.append(standard.propertyId).append(":")
                                    .append(section.propertyId).append(";");
                            nameBuilder.append('"').append(section.propertyName).append('"').append(' ');
                            break;
                        }
                    }
                }
            }
            // Only a complete selection, with one section counted for every standard, is looked
            // up. The trailing ';' is dropped, so "1:10;2:20;" becomes "1:10;2:20", the form
            // compared with each SKU's properties. With no match, the fields and views keep their
            // previous values.
            if (count == standards.size() && skuValues != null) {
                propBuilder.deleteCharAt(propBuilder.length() - 1);
                String propName = propBuilder.toString();
                for (GoodsStandardValue sku: skuValues) {
                    if (propName.equals(sku.properties)) {
                        properties = sku.properties;
                        propertiesName = sku.propertiesName;
                        price = sku.price;
                        inventory = sku.inventory;
                        String priceFormatted = "￥" + FormatUtils.trimTrailingZero(price);
                        priceView.setText(priceFormatted);
                        stockView.setText("库存" + inventory + "件");
                        contentView.setText("已选" + nameBuilder.toString());
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            // Sets full width and content height, pinned to the bottom over a transparent
            // background. This is done in onStart, once the dialog exists, so the settings apply
            // to the shown window.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawableResource(R.color.transparent);
        }
    }

    /**
     * Fetches the standards and SKUs for product.goodsId with a one-second timeout. On a non-null
     * result it stores both lists, marks the product's current selection, fills a missing stock
     * figure and binds the adapter.
     */
    private void loadSkus() {
        CardPackageApi service = ApiClient.createService(CardPackageApi.class);
        BaseResultObserver<CardGoodsSku> observer = new BaseResultObserver<CardGoodsSku>() {
            @Override
            public void onSuccess(CardGoodsSku data) {
                if (data != null) {
                    standards = data.propertyList;
                    String selection = FormatUtils.nullToEmpty(product.properties);
                    if (!"".equals(selection)) {
                        // Mark the sections of the current "standardId:sectionId;..." selection as chosen
                        try {
                            // Entries are matched by position: the i-th "standardId:sectionId"
                            // entry is compared only with the i-th standard, and only the part
                            // after ':' is used. For "1:10;2:20", standard 0 gets its section with
                            // propertyId "10" marked isChosen. Any exception, such as more entries
                            // than standards or an entry without ':', stops the marking and is
                            // only printed.
                            String[] sels = selection.split(";");
                            for (int i = 0; i < sels.length; i++) {
                                GoodsStandard standard = standards.get(i);
                                for (GoodsStandardSection section: standard.propertyList) {
                                    String propId = sels[i].split(":")[1];
                                    if (section.propertyId.equals(propId)) {
                                        section.isChosen = true;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    skuValues = data.skuList;
                    // When the product carries no stock figure, the stock line is filled from the
                    // first SKU whose properties equal the product's properties.
                    if ("".equals(FormatUtils.nullToEmpty(product.totalInventory))) {
                        if (skuValues != null) {
                            for (GoodsStandardValue sku: skuValues) {
                                if (sku.properties.equals(product.properties)) {
                                    stockView.setText("库存" + FormatUtils.nullToEmpty(sku.inventory) + "件");
                                    break;
                                }
                            }
                        }
                    }
                    // Because the adapter holds this same list, the section flags read by the
                    // event handler and validateSelection live in these standards.
                    adapter = new CardGoodsStandardAdapter(standards);
                    recyclerView.setAdapter(adapter);
                    recyclerView.setLayoutManager(new LinearLayoutManager(ProductSkuDialog.this.getActivity()));
                }
            }
        };
        service.getGoodsPropertyList(product.goodsId)
                .compose(new ResponseTransformer())
                .timeout(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(observer);
    }

    /**
     * Returns false while the standards have not loaded. Otherwise each standard with a non-null
     * section list, even an empty one, needs a section that is both isSelected and isChosen. The
     * first standard without one gets a toast with its name and ends the check. Standards with a
     * null list are skipped, and an empty standards list passes.
     */
    private boolean validateSelection() {
        if (standards == null) {
            return false;
        }
        for (GoodsStandard standard: standards) {
            boolean selected = false;
            if (standard.propertyList != null) {
                for (GoodsStandardSection section: standard.propertyList) {
                    if (section.isSelected && section.isChosen) {
                        selected = true;
                        break;
                    }
                }
                if (!selected) {
                    ToastUtil.showText("请选择" + standard.propertyName);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Receives the selection fields on a valid submit. The dialog dismisses itself only after
     * calling it.
     */
    public SkuSelectListener skuSelectListener;

    public void setOnSkuSelectedListener(SkuSelectListener skuSelectListener) {
        this.skuSelectListener = skuSelectListener;
    }

    public interface SkuSelectListener {
        void onSkuSelected(String propertiesName, String properties, String price, String inventory);
    }
}
