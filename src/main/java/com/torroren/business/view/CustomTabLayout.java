/*
 * Four-tab strip built on RecyclerView. The constructor creates four Tab items, marks the first
 * one selected, and lays them out in a four-column grid through TabAdapter. Both a tap and
 * selectTab clear every tab's flag, select one tab and refresh the whole adapter, but only a tap
 * notifies OnTabSelectedListener. showPoint and hidePoint toggle a per-tab badge flag and refresh
 * the adapter.
 */
package com.torroren.business.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.torroren.business.bean.Tab;

import java.util.ArrayList;

import shop.adapter.TabAdapter;

public class CustomTabLayout extends RecyclerView{

    public TabAdapter adapter;
    public OnTabSelectedListener listener;

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ArrayList<Tab> list = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            list.add(new Tab(i));
        }
        list.get(0).isSelected = true;
        adapter = new TabAdapter(list);
        setAdapter(adapter);
        setLayoutManager(new GridLayoutManager(context, 4));
        // All flags are cleared before one is set, so exactly one tab stays selected, and
        // notifyDataSetChanged then redraws every tab.
        adapter.setItemClickListener((holder, view, position) -> {
            for (Tab tab : adapter.getItems()) {
                tab.isSelected = false;
            }
            adapter.getItem(position).isSelected = true;
            adapter.notifyDataSetChanged();
            if(listener != null) listener.onTabSelected(position);
        });
    }

    /**
     * Selecting a tab from code does not call the listener; the adapter holds the four tabs
     * created in the constructor, so the valid indices are 0 to 3.
     */
    public void selectTab(int index){
        for (Tab tab : adapter.getItems()) {
            tab.isSelected = false;
        }
        adapter.getItem(index).isSelected = true;
        adapter.notifyDataSetChanged();
    }

    /**
     * 显示tab未读标识小红点
     */
    public void showPoint(int index){
        // This only sets the tab's flag and refreshes; how the badge is drawn is decided by the
        // adapter.
        adapter.getItem(index).showPoint = true;
        adapter.notifyDataSetChanged();
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener){
        this.listener = listener;
    }

    /**
     * 隐藏tab未读标识小红点
     */
    public void hidePoint(int index){
        adapter.getItem(index).showPoint = false;
        adapter.notifyDataSetChanged();
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int index);
    }

}
