/*
 * Lets the user pick one value for each specification of a goods item, then hands back the
 * matching SKU's name, property key, price and stock. onCreateView registers with EventBus, reads
 * a CardPresentDetail from the "data" argument, fills the header from it and calls loadSkus.
 * loadSkus fetches the item's specifications and SKU list, marks the values already named in
 * presentDetail.properties, and builds a CardGoodsStandardAdapter over the same standards list. On
 * each type-52 Message2, onEventMainThread rebuilds the selection from the isSelected and isChosen
 * flags in standards and looks up the SKU whose properties string matches. Submit checks every
 * specification through validateSelection before the listener is called.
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
import com.torroren.business.bean.CardPresentDetail;
import com.torroren.business.bean.GoodsStandard;
import com.torroren.business.bean.GoodsStandardSection;
import com.torroren.business.bean.GoodsStandardValue;

import app.mivavio.CardPackageApi;
import app.event.Message2;
import de.greenrobot.event.EventBus;
import app.adapter.BaseResultObserver;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;
import app.util.FormatUtils;
import app.util.ImageLoader;
import app.util.ToastUtil;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class CardGoodsSkuDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Item being configured, read from the arguments; its subjectId drives the request, and its
     * properties string preselects values.
     */
    public CardPresentDetail presentDetail;
    /**
     * Specifications returned by the server; it is null until loadSkus succeeds, and
     * validateSelection treats null as nothing selected.
     */
    public ArrayList<GoodsStandard> standards;
    public CardGoodsStandardAdapter adapter;
    /**
     * Every SKU combination with its own properties key, price and inventory, searched by
     * onEventMainThread.
     */
    public ArrayList<GoodsStandardValue> skuValues;

    public TextView priceView;
    public TextView stockView;
    public TextView contentView;
    public RecyclerView listView;

    /**
     * Values of the chosen SKU, filled only when a complete selection matches a SKU and passed
     * unchanged to the listener; they stay null until that happens.
     */
    public String selectedPropertiesName;
    public String selectedProperties;
    public String selectedPrice;
    public String selectedInventory;

    public SkuSelectListener submitListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        // Registration lets onEventMainThread receive Message2 events; the matching unregister is
        // in onDestroy.
        EventBus.getDefault().register(this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            presentDetail = (CardPresentDetail) bundle.getSerializable("data");
            if (presentDetail == null) dismiss();
        } else dismiss();

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = View.inflate(getActivity(), R.layout.dialog_card_goods_sku, null);

        view.findViewById(R.id.dialog_card_goods_sku_cancel).setOnClickListener(this);
        view.findViewById(R.id.dialog_card_goods_sku_submit).setOnClickListener(this);

        ImageView picView = (ImageView) view.findViewById(R.id.dialog_card_goods_sku_pic);
        priceView = (TextView) view.findViewById(R.id.dialog_card_goods_sku_price);
        stockView = (TextView) view.findViewById(R.id.dialog_card_goods_sku_stock);
        contentView = (TextView) view.findViewById(R.id.dialog_card_goods_sku_content);
        listView = (RecyclerView) view.findViewById(R.id.dialog_card_goods_sku_list);

        ImageLoader.loadImageWithPlaceholder(presentDetail.subjectLogo, picView, 0);
        // The header starts with the item's own price and stock, and these are replaced by the
        // SKU's values once a complete selection matches.
        priceView.setText("￥" + FormatUtils.trimTrailingZero(presentDetail.subjectPrice));
        stockView.setText("库存" + FormatUtils.nullToEmpty(presentDetail.inventory) + "件");

        String properties = FormatUtils.nullToEmpty(presentDetail.propertiesName);
        // With no preselected property names, a fixed prompt is shown in place of the selection
        // text.
        if ("".equals(properties)) contentView.setText("请选择产品规格");
        else contentView.setText(properties);

        // The request is asynchronous, so the list stays empty until its success callback sets the
        // adapter.
        loadSkus();

        Window window = getDialog().getWindow();
        if (window != null) window.setWindowAnimations(R.style.dialog_bottom_anim);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawableResource(R.color.transparent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Submit calls the listener and closes only when every specification has a value; with no
     * listener set, submit leaves the dialog open.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_card_goods_sku_cancel:
                dismiss();
                break;
            case R.id.dialog_card_goods_sku_submit:
                if (validateSelection()) {
                    if (submitListener != null) {
                        submitListener.onSkuSelected(selectedPropertiesName, selectedProperties,
                                selectedPrice, selectedInventory);
                        dismiss();
                    }
                }
                break;
        }
    }

    // 所有规格都选中以后，记录匹配的规格值并刷新显示
    public void onEventMainThread(Message2 message) {
        // Takes the first value in each specification that is both isSelected and isChosen: sb1
        // builds the key as standardId:valueId; pairs, and sb2 collects the quoted value names, so
        // picks 10:101 and 11:205 give "10:101;11:205;", and dropping the last semicolon leaves
        // the key "10:101;11:205".
        if (message.getType() == 52) {
            int count = 0;
            StringBuilder sb1 = new StringBuilder();
            StringBuilder sb2 = new StringBuilder();
            for (GoodsStandard standard : standards) {
                if (standard.propertyList != null) {
                    for (GoodsStandardSection section : standard.propertyList) {
                        if (section.isSelected && section.isChosen) {
                            count ++;
                            sb1.append(standard.propertyId).append(":").append(section.propertyId).append(";");
                            sb2.append('"').append(section.propertyName).append('"').append(' ');
                            break;
                        }
                    }
                }
            }
            // Only a complete selection is matched; a specification with no picked value, or with
            // a null propertyList, keeps count below standards.size(), and then the stored
            // selection and header stay as they were.
            if (count == standards.size()) {
                sb1.deleteCharAt(sb1.length() - 1);
                String properties = sb1.toString();
                // The key must equal a SKU's properties string exactly, pair order included, and
                // that order follows standards; if no SKU matches, nothing changes.
                for (GoodsStandardValue standardValue : skuValues) {
                    if (properties.equals(standardValue.properties)) {
                        selectedProperties = standardValue.properties;
                        selectedPropertiesName = standardValue.propertiesName;
                        selectedPrice = standardValue.price;
                        selectedInventory = standardValue.inventory;

                        priceView.setText("￥" + FormatUtils.trimTrailingZero(selectedPrice));
                        stockView.setText("库存" + selectedInventory + "件");
                        contentView.setText("已选" + sb2.toString());
                        break;
                    }
                }
            }
        }
    }

    /**
     * Receives the matched SKU's name, properties key, price and inventory, in that order.
     */
    public interface SkuSelectListener {
        void onSkuSelected(String skuName, String standardString, String price, String inventory);
    }

    // 从网络获取商品规格，并保存到本地，然后由动态构建用于界面展示的控件
    private void loadSkus() {
        // Requests the specification and SKU lists for the item's subjectId; only the success
        // callback is handled, and a null result leaves the dialog without a list.
        ApiClient.createService(CardPackageApi.class)
                .getGoodsPropertyList(presentDetail.subjectId)
                .compose(new ResponseTransformer())
                .debounce(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new BaseResultObserver<CardGoodsSku>() {
                    @Override
                    public void onSuccess(CardGoodsSku result) {
                        if (result != null) {
                            standards = result.propertyList;

                            // 循环处理动态添加的控件的选择状态

                            // 处理之前，先用“;”来拆分数据，得到一个“规格”数组，该数组长度就是规格的总个数
                            // 循环规格集合，根据索引取出对应的规格，和拆分得到的数组做对比，告诉规格的下级该让哪个改变自己的“选中”状态

                            String propertyString = FormatUtils.nullToEmpty(presentDetail.properties);
                            // Preselection walks the saved properties string by position: the i-th
                            // "standardId:valueId" pair is compared against values of the i-th
                            // specification by value id alone, and each match gets isChosen, so
                            // "10:101;11:205" marks value 101 of the first specification and value
                            // 205 of the second. Any exception along the way, such as more pairs
                            // than specifications, is printed and stops the marking, and later
                            // pairs stay unapplied.
                            if (!"".equals(propertyString)) {
                                try {
                                    String[] array = propertyString.split(";");
                                    for (int i = 0; i < array.length; i++) {
                                        GoodsStandard standard = standards.get(i);
                                        for (GoodsStandardSection section : standard.propertyList) {
                                            String sectionString = array[i].split(":")[1];
                                            if (section.propertyId.equals(sectionString)) {
                                                section.isChosen = true;
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            skuValues = result.skuList;
                            // Only when the item has no inventory of its own is the stock taken
                            // from the SKU whose properties string equals the item's.
                            if ("".equals(FormatUtils.nullToEmpty(presentDetail.inventory)) && skuValues != null) {
                                for (GoodsStandardValue value : skuValues) {
                                    if (value.properties.equals(presentDetail.properties)) {
                                        stockView.setText("库存" + FormatUtils.nullToEmpty(value.inventory) + "件");
                                        break;
                                    }
                                }
                            }

                            // The adapter is built after the isChosen flags are set, so it
                            // receives the preselected state.
                            adapter = new CardGoodsStandardAdapter(standards);
                            listView.setAdapter(adapter);
                            listView.setLayoutManager(new LinearLayoutManager(getActivity()));
                        }
                    }
                });
    }

    /**
     * Returns false when the list is missing, and also at the first specification with no value
     * that is both isSelected and isChosen, after showing a toast that names that specification;
     * specifications with a null propertyList are skipped and count as satisfied.
     */
    private boolean validateSelection() {
        if (standards == null) return false;
        for (GoodsStandard standard : standards) {
            boolean isChecked = false;
            if (standard.propertyList != null) {
                for (GoodsStandardSection section : standard.propertyList) {
                    if (section.isSelected && section.isChosen) {
                        isChecked = true;
                        break;
                    }
                }
                if (!isChecked) {
                    ToastUtil.showText("请选择" + standard.propertyName);
                    return false;
                }
            }
        }
        return true;
    }

    public void setSubmitListener(SkuSelectListener submitListener) {
        this.submitListener = submitListener;
    }
}
