/*
 * Shows a dialog at the top of the screen that lists every spec combination of a standard goods
 * item, each with an editable inventory, plus one field that overwrites all rows at once. The
 * "data" argument is copied into new objects that the adapter owns, so the caller's list is not
 * changed by edits here. On submit, the adapter's rows become a JSON array of properties and
 * inventory. The inventories are summed, and the dialog refuses to submit when the total is not
 * above zero. Otherwise it passes the JSON string to the listener and closes.
 */
package com.torroren.business.dialog;

import android.app.DialogFragment;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import com.torroren.business.R;
import com.torroren.business.bean.GoodsStandardValue;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.DensityUtil;
import app.util.FormatUtils;
import app.util.ToastUtil;

import store.GoodsStockAdapter;

/**
 * 标准商品：输入所有规格库存
 */
public class AddStandardStockDialog extends DialogFragment implements View.OnClickListener {

    /**
     * UI
     */
    public GoodsStockAdapter adapter;
    /**
     * listener
     */
    public interface OnStockSubmitListener {
        /**
         * json is a JSON array string with one object per adapter row, in list order, each holding
         * that row's properties and its inventory text.
         */
        void onSubmit(String json);
    }
    public OnStockSubmitListener listener;

    public void setListener(OnStockSubmitListener listener) {
        this.listener = listener;
    }
    /**
     * life cycle
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_opt_cancel:
                getDialog().dismiss();
                break;
            case R.id.dialog_opt_submit:
                // Without a listener, submit does nothing and the dialog stays open.
                if (listener != null) {
                    // 组装规格库存并统计总和
                    JSONArray array = new JSONArray();
                    int total = 0;
                    for (GoodsStandardValue value : adapter.getItems()) {
                        // Each row's inventory text is parsed with FormatUtils.parseIntOrZero and
                        // added to total. For example, rows "3" and "2" give 5 and pass, while
                        // rows "0" and "0" give 0 and are rejected.
                        total += FormatUtils.parseIntOrZero(value.inventory);
                        JSONObject json = new JSONObject();
                        try {
                            // Inventory is stored as the row's original string, not the parsed
                            // number. If put fails, the exception is printed and the object is
                            // still appended.
                            json.put("properties", value.properties);
                            json.put("inventory", value.inventory);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        array.put(json);
                    }
                    // The check runs after the array is built. On rejection the dialog stays open
                    // with the edits intact.
                    if (total <= 0) {
                        ToastUtil.showText("库存的总和应大于0");
                        return;
                    }
                    listener.onSubmit(array.toString());
                    getDialog().dismiss();
                }
                break;
            default:
                break;
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 读参数：列表数据
        Bundle b = getArguments();
        if (b == null) {
            dismiss();
        }
        ArrayList<GoodsStandardValue> inother = (ArrayList<GoodsStandardValue>) b.getSerializable("data");
        ArrayList<GoodsStandardValue> data = new ArrayList<>();
        // Each row is copied field by field into a new object, so stock edits change only the
        // copies. The caller sees the values only through onSubmit.
        if (inother != null && inother.size() > 0) {
            // 复制一份，修改库存时不影响传入的数据
            for (GoodsStandardValue item : inother) {
                GoodsStandardValue standardValue = new GoodsStandardValue();
                standardValue.propertiesName = item.propertiesName;
                standardValue.properties = item.properties;
                standardValue.inventory = item.inventory;
                data.add(standardValue);
            }
        } else {
            dismiss();
        }
        // 背景
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(0xffffffff);
        // A white background with 12dp rounded corners is drawn on the host view. onStart makes
        // the window background transparent so the rounded corners show.
        drawable.setCornerRadius(DensityUtil.dipToPx(12.0F));
        // 去 title
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // init view
        View view = inflater.inflate(R.layout.dialog_add_standard_stock, container, false);
        // 背景
        view.findViewById(R.id.dialog_add_standard_stock_host).setBackgroundDrawable(drawable);
        // bind listener
        view.findViewById(R.id.dialog_opt_cancel).setOnClickListener(this);
        view.findViewById(R.id.dialog_opt_submit).setOnClickListener(this);
        // views
        final EditText valueInput = (EditText) view.findViewById(R.id.dialog_add_standard_stock_value);
        RecyclerView list = (RecyclerView) view.findViewById(R.id.dialog_add_standard_stock_list);
        // init list
        adapter = new GoodsStockAdapter(data);
        list.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // init edit：统一设置所有规格的库存
        valueInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every text change in the bulk field writes the full current text into every
                // row's inventory and redraws the list, replacing earlier per-row edits. Typing
                // "1" then "0" sets all rows to "1" and then "10"; clearing the field sets them
                // all to empty.
                String value = s.toString();
                for (GoodsStandardValue item : adapter.getItems()) {
                    item.inventory = value;
                }
                adapter.notifyDataSetChanged();
            }
        });
        setCancelable(true);
        return view;
    }
    @Override
    public void onStart() {
        super.onStart();
        // 顶部显示
        Window window = getDialog().getWindow();
        if (window != null) {
            // Content-sized and anchored to the top, with a transparent window background behind
            // the rounded host view.
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.TOP);
            window.setBackgroundDrawableResource(R.color.transparent);
        }
    }
}
