package com.torroren.business.dialog;

import android.app.Activity;
import android.view.View;

import java.util.Arrays;

/**
 * 小商品类别选择；index 是选项序号，比服务器的类别号小 1（其他为最后一项，类别号 0）。
 */
public class TypePickerDialog extends OptionPickerPopup {

    public final OnPickListener listener;

    public interface OnPickListener {
        void onPick(String chooseItem, int index);
    }

    public TypePickerDialog(Activity activity, View anchor, String current, OnPickListener listener) {
        super(activity, "选择类别", Arrays.asList("水果", "饮料", "小吃", "零食", "茶水", "药水", "精油", "艾条", "耗品", "补差", "其他"), current);
        this.listener = listener;
        show(anchor);
    }

    @Override
    public void onOptionSelected(String option, int index) {
        if (listener != null) {
            listener.onPick(option, index);
        }
    }
}
