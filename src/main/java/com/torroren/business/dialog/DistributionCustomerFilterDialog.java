/*
 * Shows a bottom-anchored filter sheet with two wheels, one for bound or unbound customers and one
 * for the level, and reports the choice to an OnFilterConfirmListener. loadArguments reads the
 * starting selection and the team counts from the arguments, and builds the level labels for each
 * bind state in levelItems before any wheel is set up. Scrolling the bind wheel swaps the level
 * wheel's adapter to the matching list and resets the level to its first entry. bindIndex and
 * levelIndex hold the current choice, and they are turned into the listener's boolean and level
 * string only when confirm is tapped.
 */
package com.torroren.business.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import app.wheel.OnWheelScrollListener;

import com.torroren.business.R;
import com.torroren.business.bean.DistributionTeamCount;
import com.torroren.business.view.wheelview.WheelView;

import java.util.ArrayList;
import java.util.HashMap;

import app.popup.WheelTextAdapter;

/**
 * 分销客户筛选对话框
 */
public class DistributionCustomerFilterDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Keyed by the same label strings that bindItems holds, each value lists three entries (all,
     * level one, level two) with their counts; it stays empty unless the arguments carry a data
     * object.
     */
    private HashMap<String, ArrayList<String>> levelItems = new HashMap<>();  // 层级滑轮条目

    /**
     * 0 means bound and 1 means unbound, following the order of bindItems.
     */
    private int bindIndex;   // 是否绑定当前索引
    /**
     * 0 is all levels, and 1 and 2 are levels one and two, matching the entry order built in
     * loadArguments.
     */
    private int levelIndex;  // 层级当前索引
    private WheelTextAdapter levelAdapter;

    private OnFilterConfirmListener filterListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Must run first, because it sets both indices and fills levelItems, which the wheel setup
        // below reads.
        loadArguments();
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = View.inflate(getActivity(), R.layout.dialog_distribution_customer_filter, null);

        v.findViewById(R.id.dialog_distribution_customer_filter_cancel).setOnClickListener(this);
        v.findViewById(R.id.dialog_distribution_customer_filter_confirm).setOnClickListener(this);

        // 初始化滑轮数据
        final ArrayList<String> bindItems = new ArrayList<>();
        // The bound label has to stay at index 0, since onClick reports bindIndex == 0 as isBind,
        // and these strings are also the keys into levelItems.
        bindItems.add("已绑定");
        bindItems.add("已解绑");
        final WheelView bindWheel = (WheelView) v.findViewById(R.id.dialog_distribution_customer_filter_bind);
        final WheelView levelWheel = (WheelView) v.findViewById(R.id.dialog_distribution_customer_filter_level);
        bindWheel.setViewAdapter(new WheelTextAdapter(getActivity(), bindItems));
        bindWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                bindIndex = wheel.getCurrentItem();
                // Level counts differ per bind state, so the level wheel gets the list for the
                // newly chosen bind label and its selection goes back to 0, the all entry.
                levelAdapter = new WheelTextAdapter(getActivity(), levelItems.get(bindItems.get(bindIndex)));
                levelWheel.setViewAdapter(levelAdapter);
                levelIndex = 0;
                levelWheel.setCurrentItem(levelIndex);
            }
        });
        bindWheel.setCurrentItem(bindIndex);
        // The first level list follows the bind state taken from the arguments.
        ArrayList<String> levelList = levelItems.get(bindItems.get(bindIndex));
        levelAdapter = new WheelTextAdapter(getActivity(), levelList);
        levelWheel.setViewAdapter(levelAdapter);
        levelWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                levelIndex = wheel.getCurrentItem();
            }
        });
        // Restores the level chosen in the arguments; for example, level "2" puts the wheel on its
        // third entry.
        levelWheel.setCurrentItem(levelIndex);

        Window w = getDialog().getWindow();
        if (w != null) {
            w.setWindowAnimations(R.style.dialog_bottom_anim);
        }
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window w = getDialog().getWindow();
        if (w != null) {
            // 令Dialog宽度占满
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 令Dialog贴底
            w.setGravity(Gravity.BOTTOM);
            // 设置Dialog背景颜色
            w.setBackgroundDrawableResource(R.color.white);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.dialog_distribution_customer_filter_confirm: {
                if (filterListener != null) {
                    String level = "";
                    // Maps the index back to a level string: 1 gives "1", 2 gives "2", and 0
                    // leaves the empty string that the listener treats as all.
                    if (levelIndex == 1) {
                        level = "1";
                    } else if (levelIndex == 2) {
                        level = "2";
                    }
                    filterListener.onConfirm(bindIndex == 0, level);
                }
            }
            break;

            default:
                break;

        }
        // Every click, cancel or confirm, closes the dialog, even when no listener is set.
        dismiss();
    }

    private void loadArguments() {
        Bundle b = getArguments();
        if (b == null) {
            return;
        }

        // A missing isBind key reads as false, so bindIndex becomes 1.
        boolean isBind = b.getBoolean("isBind");
        String level = b.getString("level");
        bindIndex = isBind ? 0 : 1;
        levelIndex = 0;
        // Any other level value, null included, keeps levelIndex at 0.
        if ("1".equals(level)) {
            levelIndex = 1;
        } else if ("2".equals(level)) {
            levelIndex = 2;
        }

        DistributionTeamCount data = (DistributionTeamCount) b.getSerializable("data");
        if (data == null) {
            return;
        }

        ArrayList<String> bind = new ArrayList<>();
        // Each label is the level name followed by its count in brackets; for example, bindCount
        // 12 appends (12) to the all entry.
        bind.add("全部" + "(" + data.bindCount + ")");
        bind.add("一级" + "(" + data.bindOneCount + ")");
        bind.add("二级" + "(" + data.bindTwoCount + ")");
        levelItems.put("已绑定", bind);
        ArrayList<String> unBind = new ArrayList<>();
        unBind.add("全部" + "(" + data.unBindCount + ")");
        unBind.add("一级" + "(" + data.unBindOneCount + ")");
        unBind.add("二级" + "(" + data.unBindTwoCount + ")");
        levelItems.put("已解绑", unBind);
    }

    // 筛选按钮监听器（回调函数）
    public void setFilterListener(OnFilterConfirmListener l) {
        filterListener = l;
    }

    // 筛选按钮监听器
    public interface OnFilterConfirmListener {

        // level为空字符串代表“全部”
        void onConfirm(boolean isBind, String level);

    }

}
