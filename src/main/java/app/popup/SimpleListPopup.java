/*
 * Shows a plain string list in a wrap-content popup backed by AddDistributionCustomerAdapter,
 * anchored below a view through the nested Builder. A row tap calls the optional listener with
 * adapter, view and position, then dismisses. Builder.show() uses a static flag shared across all
 * Builders of this class, so repeat calls within 400 ms are refused with false.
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

import vipmember.adapter.AddDistributionCustomerAdapter;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * pop window模拟list
 */

public class SimpleListPopup extends PopupWindow {

    public SimpleListPopup(List<String> items, BaseAdapter2.OnItemClickListener listener) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View contentView = View.inflate(ResourceUtils.getContext(), R.layout.popwindow_list, null);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.pop_list_rv);

        // 创建contentView
        setContentView(contentView);
        setOutsideTouchable(true);
        setFocusable(true);
        // The transparent ColorDrawable gives the window a non-null background, which older
        // platforms need before outside touches and the back key dismiss it.
        setBackgroundDrawable(new ColorDrawable(0));

        // 设置list
        recyclerView.setLayoutManager(new LinearLayoutManager(ResourceUtils.getContext()));

        // This adapter takes only the items, with no selected position.
        final BaseAdapter2 adapter = new AddDistributionCustomerAdapter(items);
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
         * A static volatile field, so all Builders of this class share one flag. The delayed reset
         * writes it from the RxJava scheduler thread.
         */
        public static volatile boolean showing;     // 控制window显示的状态
        /**
         * Neither offset has a setter here, so both stay 0 unless the public fields are assigned.
         */
        public int xOffset, yOffset;

        public Builder setAnchor(View anchor) {
            this.anchor = anchor;
            return this;
        }

        /**
         * With offsets 0, x = -width + dp2px(38). For a 200 px wide list and 38 dp = 57 px at
         * density 1.5, x = -143, so the list's right edge sits 57 px right of the anchor's left
         * edge.
         */
        public boolean show() {
            if (!showing) {
                showing = true;
                PopupWindow window = build();
                // UNSPECIFIED measure specs yield the content's natural width before it is shown,
                // which the x offset needs.
                window.getContentView().measure(0, 0);
                window.showAsDropDown(
                        anchor,
                        -window.getContentView().getMeasuredWidth() + DensityUtils.dp2px(38) + xOffset,
                        yOffset);
                // Only the delayed subscriber sets showing back to false. Dismissing does
                // not.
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
         * Creates a new window each time from the current items and listener, so later setter
         * calls only affect the next build.
         */
        public SimpleListPopup build() {
            return new SimpleListPopup(items, listener);
        }
    }
}
