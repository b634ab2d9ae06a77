/*
 * Holds views removed from a wheel's layout so they can be reused. recycleItems strips children
 * outside a new visible range and sorts them into two pools, and the getters hand pooled views
 * back one at a time. Both pools are created lazily and can be emptied with clearViews.
 */
package app.wheel;

import android.view.View;
import android.widget.LinearLayout;

import com.torroren.business.view.wheelview.WheelView;

import java.util.LinkedList;
import java.util.List;

/**
 * 滚轮视图的缓存机制
 */

public class WheelRecycler {
    public WheelView wheelView;
    public List<View> itemViews; // 可复用的条目视图
    public List<View> cachedViews; // 可复用的空条目视图

    public WheelRecycler(WheelView wheelView) {
        this.wheelView = wheelView;
    }


    /**
     * 回收不在新范围内的条目，返回新的第一个条目
     */
    public int recycleItems(LinearLayout layout, int firstItem, WheelRange newRange) {
        // index tracks the absolute item shown by child i, and i advances only when a child is
        // kept, because removeViewAt shifts later children down. Example: firstItem is 5 with
        // children for items 5 to 9 and a range of 6 to 8. Item 5 is removed at i 0, so firstItem
        // becomes 6; items 6 to 8 are kept; item 9 is removed at i 3; and 6 is returned.
        int index = firstItem;
        for (int i = 0; i < layout.getChildCount(); ) {

            //遍历第一个条目 在范围内吗？
            if (!newRange.contains(index)) {
                //不在范围内，回收并移除
                recycleView(layout.getChildAt(i), index);
                layout.removeViewAt(i);
                if (i == 0) {// first item
                    firstItem++;
                }
            } else {
                //在范围内，执行了else就不再执行i++
                i++;
            }
            index++;
        }
        return firstItem;
    }

    /**
     * 获取可以被重复利用的空条目
     *
     * @return the first cached view
     */
    public View getCachedView() {
        //如果有，直接返回
        return removeFirstView(cachedViews);
    }

    /**
     * 获取可以被重复利用的条目视图
     */
    public View getItemView() {
        return removeFirstView(itemViews);
    }

    /**
     * 清空缓存的视图
     */
    public void clearViews() {
        if (null != itemViews) {
            itemViews.clear();
        }
        if (null != cachedViews) {
            cachedViews.clear();
        }
    }


    /**
     * 把条目加入集合，集合为空时新建
     *
     * @param view 显示的条目
     * @param list 让其持有的集合
     * @return 含有此条目的集合
     */
    private List<View> addToList(View view, List<View> list) {
        if (list == null) {
            list = new LinkedList<>();
        }
        list.add(view);
        return list;
    }


    /**
     * Checks whether the index is outside the range
     * 如果条目在范围内或滚轮循环，放入itemViews，否则放入cachedViews
     *
     * @param view  the view
     * @param index the index to check
     */
    private void recycleView(View view, int index) {
        int count = wheelView.getItemsRange().getItemCount();

        // Out-of-range indices on a non-cyclic wheel are empty slots and go to the empty-view
        // pool; every other view goes to the item pool.
        if ((index < 0 || index >= count) && !wheelView.isCyclic()) {
            cachedViews = addToList(view, cachedViews);
        } else {
            // cyclic
            while (index < 0) {
                index = index + count;
            }
            index %= count;
            itemViews = addToList(view, itemViews);
        }
    }

    /**
     * 返回第一个view，并且从列表中删除
     */
    private View removeFirstView(List<View> list) {
        if (list != null && list.size() > 0) {
            View view = list.get(0);
            list.remove(0);
            return view;
        }
        return null;
    }
}
