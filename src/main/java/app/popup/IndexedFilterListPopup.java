/*
 * Shows a list of strings in a wrap-content popup backed by AddCardAdapter and placed below an
 * anchor view by the nested Builder. Tapping a row forwards the adapter, view and position to the
 * optional listener, then closes the popup. Builder.show() checks a static flag shared by every
 * Builder of this class. A second call within 400 ms of a successful show builds nothing and
 * returns false.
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

import vipmember.adapter.AddCardAdapter;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class IndexedFilterListPopup extends PopupWindow {

    public IndexedFilterListPopup(List<String> items, int index, BaseAdapter2.OnItemClickListener listener) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View contentView = View.inflate(ResourceUtils.getContext(), R.layout.popwindow_list, null);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.pop_list_rv);

        // 创建contentView
        setContentView(contentView);
        setOutsideTouchable(true);
        setFocusable(true);
        // A non-null background lets outside touches and the back key close the window on older
        // platform versions. A fully transparent ColorDrawable keeps the shape drawn by add_tech
        // visible.
        setBackgroundDrawable(new ColorDrawable(0));

        // 设置list
        recyclerView.setLayoutManager(new LinearLayoutManager(ResourceUtils.getContext()));

        // index comes straight from the Builder. It is 0 when setIndex is never called.
        final BaseAdapter2 adapter = new AddCardAdapter(items, index);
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
        public int index;
        public BaseAdapter2.OnItemClickListener listener;
        /**
         * Static, so one Builder's show() also blocks show() on any other Builder of this class.
         * It is volatile because the reset is written from the scheduler thread that the RxJava
         * delay runs on.
         */
        public static volatile boolean showing;     // 控制window显示的状态
        /**
         * xOffset has no setter, so it stays 0 unless the field is assigned directly.
         */
        public int xOffset, yOffset;

        public Builder setAnchor(View anchor) {
            this.anchor = anchor;
            return this;
        }

        public Builder setIndex(int index) {
            this.index = index;
            return this;
        }

        public Builder setYOffset(int yOffset) {
            this.yOffset = yOffset;
            return this;
        }

        public Builder setItems(List<String> items) {
            this.items = items;
            return this;
        }

        /**
         * Example of the x offset: a measured width of 300 px and dp2px(38) = 76 px at density 2
         * give -300 + 76 + 0 = -224. The popup's left edge lands 224 px left of the anchor's left
         * edge, and its right edge 76 px to the right of it.
         */
        public boolean show() {
            if (!showing) {
                showing = true;
                PopupWindow window = build();
                // measure(0, 0) uses UNSPECIFIED specs, so the content reports its natural width
                // before the window is shown.
                window.getContentView().measure(0, 0);
                window.showAsDropDown(
                        anchor,
                        -window.getContentView().getMeasuredWidth() + DensityUtils.dp2px(38) + xOffset,
                        yOffset);
                // The flag clears 400 ms after showing whether or not the popup is still open. It
                // only debounces rapid repeat taps.
                Observable.just(1).delay(400L, TimeUnit.MILLISECONDS)
                        .subscribe((Consumer<Integer>) integer -> showing = false);
                return true;
            } else {
                return false;
            }
        }

        public Builder setListener(BaseAdapter2.OnItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each call creates a new window. Set the items first, because the adapter receives
         * whatever list the field holds.
         */
        public IndexedFilterListPopup build() {
            return new IndexedFilterListPopup(items, index, listener);
        }
    }
}
