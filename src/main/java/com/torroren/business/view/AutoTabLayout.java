/*
 * Shows a scrolling row of category tabs built from a ClockCategory list, and hides itself when
 * there are fewer than two categories. The list given to setCategories is shared with the tab
 * listener. Selecting or unselecting a tab writes that item's selected flag and redraws its
 * CustomSelectionLayout. Selecting also records selectedIndex and forwards the position to the
 * OnCategorySelectedListener. Tab positions are used directly as list indexes, so the list and the
 * tabs must stay the same length.
 */
package com.torroren.business.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.torroren.business.R;
import com.torroren.business.bean.ClockCategory;

import java.util.List;

import app.util.DensityUtils;

public class AutoTabLayout extends FrameLayout {

    public TabLayout tabLayout;

    /**
     * Indexed by tab position in every callback, so it must be set through setCategories before
     * any tab can be selected.
     */
    public List<ClockCategory> categories;

    public int selectedIndex;
    public OnCategorySelectedListener tabListener;

    public int screenWidth;

    public AutoTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.auto_tab_layout, this, true);
        tabLayout = view.findViewById(R.id.tl_layout);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab == null) return;
                categories.get(tab.getPosition()).selected = true;
                CustomSelectionLayout item = tab.getCustomView().findViewById(R.id.item_clock_category_name);
                if (item != null)
                    item.setItem(categories.get(tab.getPosition()).categoryName, true, categories.get(tab.getPosition()).count);
                selectedIndex = tab.getPosition();
                if (tabListener != null)
                    tabListener.onCategorySelected(tab.getPosition());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab == null) return;
                categories.get(tab.getPosition()).selected = false;
                CustomSelectionLayout item = tab.getCustomView().findViewById(R.id.item_clock_category_name);
                if (item != null)
                    item.setItem(categories.get(tab.getPosition()).categoryName, false, categories.get(tab.getPosition()).count);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        screenWidth = getResources().getDisplayMetrics().widthPixels;
    }

    public void updateTabViews() {
        // Redraws each tab from the current list without rebuilding the tabs, for when flags or
        // counts change in place. The list must have at least as many entries as there are tabs.
        if (this.categories == null || tabLayout == null) return;
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            CustomSelectionLayout item = tabLayout.getTabAt(i).getCustomView().findViewById(R.id.item_clock_category_name);
            if (item != null)
                item.setItem(categories.get(i).categoryName, categories.get(i).selected, categories.get(i).count);
        }
    }

    public void setCategories(List<ClockCategory> categories) {
        // Assigned before any tab is added, because adding the first tab to an empty TabLayout
        // selects it. That runs onTabSelected, which reads this list.
        this.categories = categories;
        if (this.categories != null && this.categories.size() > 1) {
            setVisibility(VISIBLE);
            tabLayout.removeAllTabs();
            for (ClockCategory c : categories) {
                View view = View.inflate(getContext(), R.layout.item_clock_category, null);
                CustomSelectionLayout item = view.findViewById(R.id.item_clock_category_name);
                item.setItem(c.categoryName, c.selected, c.count);
                tabLayout.addTab(tabLayout.newTab().setCustomView(view));
                // A measure spec of 0 is UNSPECIFIED, so this gives the tab's natural width.
                view.measure(0, 0);
                int width;
                // A tab takes an equal share of the screen when that still leaves 22 scaled units
                // of padding on each side; otherwise it takes its natural width plus that padding.
                // Example: a width of 1080 with 4 categories gives a share of 270. A 150 px tab
                // gets 270 if 2 * scaleSize(22) is at most 120, otherwise 150 plus the padding.
                // Scrollable mode lets the row grow wider than the screen.
                if (view.getMeasuredWidth() >= screenWidth / categories.size())
                    width = view.getMeasuredWidth() + DensityUtils.scaleSize(22) * 2;
                else if (screenWidth / categories.size() - view.getMeasuredWidth() >= DensityUtils.scaleSize(22) * 2)
                    width = screenWidth / categories.size();
                else width = view.getMeasuredWidth() + DensityUtils.scaleSize(22) * 2;
                view.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
        } else {
            setVisibility(GONE);
            tabLayout.removeAllTabs();
        }
    }

    public void selectTab(int position) {
        // Positions at or above the tab count are ignored. Selecting a tab reaches the listener
        // through onTabSelected.
        if (tabLayout != null && position < tabLayout.getTabCount()) {
            tabLayout.getTabAt(position).select();
        }
    }

    public void setTabListener(OnCategorySelectedListener tabListener) {
        this.tabListener = tabListener;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public interface OnCategorySelectedListener {
        void onCategorySelected(int position);
    }
}
