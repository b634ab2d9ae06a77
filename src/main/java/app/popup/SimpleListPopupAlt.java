/*
 * Lists strings in a wrap-content popup through AddDistributionAdapter and shows it below an
 * anchor via the nested Builder. Choosing a row hands adapter, view and position to the optional
 * listener, then dismisses the popup. A static flag shared by every Builder of this class makes
 * show() return false for 400 ms after each successful show.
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

import vipmember.adapter.AddDistributionAdapter;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * pop window模拟list
 */

public class SimpleListPopupAlt extends PopupWindow {

    public SimpleListPopupAlt(List<String> items, BaseAdapter2.OnItemClickListener listener) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View contentView = View.inflate(ResourceUtils.getContext(), R.layout.popwindow_list, null);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.pop_list_rv);

        // 创建contentView
        setContentView(contentView);
        setOutsideTouchable(true);
        setFocusable(true);
        // Outside-touch dismissal on older platforms needs a non-null background. The transparent
        // drawable supplies one, while add_tech provides the look.
        setBackgroundDrawable(new ColorDrawable(0));

        // 设置list
        recyclerView.setLayoutManager(new LinearLayoutManager(ResourceUtils.getContext()));

        // Built from the items alone, with no selected position.
        final BaseAdapter2 adapter = new AddDistributionAdapter(items);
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
         * Static, so it is one flag for the whole class rather than per Builder. It is volatile
         * since the delayed reset runs off the main thread.
         */
        public static volatile boolean showing;     // 控制window显示的状态
        /**
         * Both offsets lack setters and default to 0.
         */
        public int xOffset, yOffset;

        public Builder setAnchor(View anchor) {
            this.anchor = anchor;
            return this;
        }

        /**
         * The x offset puts the popup's right edge dp2px(38) right of the anchor's left edge. A
         * 320 px wide list with 38 dp = 76 px gives x = -244.
         */
        public boolean show() {
            if (!showing) {
                showing = true;
                PopupWindow window = build();
                // measure(0, 0) measures with UNSPECIFIED specs, so getMeasuredWidth() is valid
                // before the window is shown.
                window.getContentView().measure(0, 0);
                window.showAsDropDown(
                        anchor,
                        -window.getContentView().getMeasuredWidth() + DensityUtils.dp2px(38) + xOffset,
                        yOffset);
                // Clears the flag after 400 ms on a timer. Dismissing the popup does not clear it,
                // and an open popup does not keep it set.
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
         * Each build makes a new window from the items and listener held at that moment.
         */
        public SimpleListPopupAlt build() {
            return new SimpleListPopupAlt(items, listener);
        }
    }
}
