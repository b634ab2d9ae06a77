/*
 * A wrap-content popup that lists strings through AddMethodAdapter, given a selected position, and
 * is shown below an anchor by the nested Builder. A row click passes the adapter, view and
 * position to the optional listener, then dismisses. Builder.show() sets a static flag that blocks
 * every Builder of this class for 400 ms, and returns false while it is set.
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

import category.AddMethodAdapter;

import app.util.DensityUtils;

import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class IndexedListPopup extends PopupWindow {

    public IndexedListPopup(List<String> items, int selected, BaseAdapter2.OnItemClickListener listener) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View contentView = View.inflate(ResourceUtils.getContext(), R.layout.popwindow_list, null);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.pop_list_rv);

        // 创建contentView
        setContentView(contentView);
        setOutsideTouchable(true);
        setFocusable(true);
        // With setOutsideTouchable, the transparent non-null background makes outside taps and the
        // back key dismiss the window on older platforms. The visible backdrop comes from add_tech
        // on the content.
        setBackgroundDrawable(new ColorDrawable(0));

        // 设置list
        recyclerView.setLayoutManager(new LinearLayoutManager(ResourceUtils.getContext()));

        // selected is the Builder's index field, which defaults to 0 when setIndex is not called.
        final BaseAdapter2 adapter = new AddMethodAdapter(items, selected);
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
         * Shared by all Builder instances of this class, not per builder. It is volatile because
         * the RxJava delay clears it from another thread.
         */
        public static volatile boolean showing;     // 控制window显示的状态
        /**
         * Only yOffset has a setter, so xOffset is 0 unless assigned directly.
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
         * Example: content 250 px wide and dp2px(38) = 114 px at density 3 give x = -250 + 114 =
         * -136. The list then ends 114 px right of the anchor's left edge, dropping below it
         * shifted by yOffset.
         */
        public boolean show() {
            if (!showing) {
                showing = true;
                PopupWindow window = build();
                // Measuring with UNSPECIFIED specs (0) gives the natural content width used in the
                // offset before the window exists on screen.
                window.getContentView().measure(0, 0);
                window.showAsDropDown(
                        anchor,
                        -window.getContentView().getMeasuredWidth() + DensityUtils.dp2px(38) + xOffset,
                        yOffset);
                // The flag is reset on a timer, not on dismissal. A popup left open past 400 ms
                // does not stop another show().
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
         * Builds a fresh window on each call from the current items, index and listener. A null
         * items list goes straight to the adapter.
         */
        public IndexedListPopup build() {
            return new IndexedListPopup(items, index, listener);
        }
    }
}
