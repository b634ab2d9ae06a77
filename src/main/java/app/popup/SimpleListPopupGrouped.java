/*
 * A wrap-content popup listing strings through AddVipMemberAdapter, placed below an anchor by the
 * nested Builder. A row tap calls the optional listener with adapter, view and position, then
 * dismisses the popup. Builder.show() is gated by a static flag common to all Builders of this
 * class, refusing with false for 400 ms after each successful show.
 */
package app.popup;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import app.adapter.BaseAdapter2;
import app.util.ResourceUtils;

import io.reactivex.functions.Consumer;

import com.torroren.business.R;

import app.util.DensityUtils;

import io.reactivex.Observable;

import vipmember.adapter.AddVipMemberAdapter;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * pop window模拟list
 */

public class SimpleListPopupGrouped extends PopupWindow {

    public SimpleListPopupGrouped(List<String> items, BaseAdapter2.OnItemClickListener listener) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View contentView = View.inflate(ResourceUtils.getContext(), R.layout.popwindow_list, null);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.pop_list_rv);

        // 创建contentView
        setContentView(contentView);
        setOutsideTouchable(true);
        setFocusable(true);
        // The transparent background is non-null, which older platforms require before outside
        // taps and back presses dismiss a focusable popup.
        setBackgroundDrawable(new ColorDrawable(0));

        // 设置list
        recyclerView.setLayoutManager(new LinearLayoutManager(ResourceUtils.getContext()));

        // Only the items are passed, with no selected position.
        final BaseAdapter2 adapter = new AddVipMemberAdapter(items);
        adapter.setItemClickListener((baseAdapter, v, position) -> {
            if (listener != null) { listener.onItemClick(baseAdapter, v, position); }
            dismiss();
        });
        recyclerView.setAdapter(adapter);

        // 设置背景
        contentView.setBackgroundResource(R.drawable.add_tech);
    }

    public static class Builder {
        public View anchor;
        public List<String> items;
        public BaseAdapter2.OnItemClickListener listener;
        /**
         * Static and volatile: shared by every Builder of this class, and written by the delayed
         * RxJava callback on another thread.
         */
        public static volatile boolean showing;     // 控制window显示的状态
        /**
         * No setters exist for these, so both offsets are 0 unless the fields are set directly.
         */
        public int xOffset, yOffset;

        public Builder setAnchor(View anchor) {
            this.anchor = anchor;
            return this;
        }

        public boolean show() {
            if (!showing) {
                showing = true;
                PopupWindow window = build();
                window.getContentView().measure(0, 0);
                // Example: a 180 px wide list and dp2px(38) = 38 px at density 1 give x = -142.
                // The list's right edge ends 38 px right of the anchor's left edge, measured with
                // UNSPECIFIED specs first.
                window.showAsDropDown(anchor, -window.getContentView().getMeasuredWidth() + DensityUtils.dp2px(38) + xOffset, yOffset);
                // The reset is timed only. After 400 ms another show() succeeds even if this popup
                // is still open.
                Observable.just(1).delay(400L, TimeUnit.MILLISECONDS)
                        .subscribe((Consumer<Integer>) integer -> showing = false);
                return true;
            } else {
                return false;
            }
        }

        public Builder setItems(List<String> items) {
            this.items = items;
            return this;
        }

        public Builder setListener(BaseAdapter2.OnItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Makes a new window on each call from the current items and listener.
         */
        public SimpleListPopupGrouped build() {
            return new SimpleListPopupGrouped(items, listener);
        }
    }
}
