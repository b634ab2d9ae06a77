/*
 * Builds a dropdown menu of text options: PopupBuilder collects the anchor, options, direction and
 * offsets, and its show() constructs an OperatorPopup, measures it, works out the offset from the
 * anchor and shows it as a drop-down. The constructor fills a ListView with centred TextView rows,
 * sizes the window to the widest row and, when visibleCount is below the option count, to that
 * many rows. The static showingPopup holds the open menu; show() sets it, and the dismiss listener
 * clears it only while it still refers to that same popup.
 */
package app.chart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 操作菜单：在锚点视图旁弹出一列文字选项，点击一项后回调并关闭。
 * Only one menu shows at a time: show() refuses while another is open.
 */
public class OperatorPopup extends PopupWindow {

    /**
     * Directions: above the anchor with right edges aligned, below with right edges aligned,
     * below with left edges aligned, below and centered.
     */
    public static final int DIRECTION_UP = 0;
    /**
     * Only DIRECTION_UP moves the menu above the anchor in show(); any value other than
     * DIRECTION_DOWN_LEFT and DIRECTION_DOWN_CENTER, DIRECTION_DOWN included, gets the right-edge
     * x.
     */
    public static final int DIRECTION_DOWN = 2;
    public static final int DIRECTION_DOWN_LEFT = 4;
    public static final int DIRECTION_DOWN_CENTER = 6;

    /**
     * Static, so it is shared by every menu in the process; show() refuses while it holds a popup
     * that is still showing.
     */
    public static OperatorPopup showingPopup;

    public final ListView listView;
    public final ArrayAdapter<String> adapter;

    public interface PopupClickListener {
        void onItemClick(ListAdapter adapter, View view, int position);
    }

    public OperatorPopup(Context context, List<String> items, int visibleCount, PopupClickListener listener) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final float density = context.getResources().getDisplayMetrics().density;
        final int rowHeight = (int) (40 * density);
        adapter = new ArrayAdapter<String>(context, 0, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled TextView when the list offers one, else creates one; every
                // property is set on each call, so a reused row keeps nothing of the option it
                // showed before.
                TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
                textView.setMinHeight(rowHeight);
                textView.setMinWidth((int) (96 * density));
                textView.setGravity(Gravity.CENTER);
                textView.setPadding((int) (16 * density), 0, (int) (16 * density), 0);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setTextColor(0xFF333333);
                textView.setText(getItem(position));
                return textView;
            }
        };
        listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setDivider(new ColorDrawable(0xFFEEEEEE));
        // At least one pixel, so the divider stays visible on densities below 1.
        listView.setDividerHeight(Math.max(1, (int) density));
        listView.setVerticalScrollBarEnabled(false);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // the listener runs before the menu closes
            if (listener != null) {
                listener.onItemClick(adapter, view, position);
            }
            dismiss();
        });

        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(4 * density);
        background.setStroke(Math.max(1, (int) density), 0xFFDDDDDD);
        listView.setBackground(background);

        setContentView(listView);
        // width of the widest option; height limited to visibleCount rows
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int width = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, listView);
            row.measure(unspecified, unspecified);
            width = Math.max(width, row.getMeasuredWidth());
        }
        setWidth(width);
        // Height is set only when it would cut rows off: visibleCount 3 with 5 options on density
        // 1 gives 3 * (40 + 1) = 123 px; otherwise the window keeps WRAP_CONTENT.
        if (visibleCount > 0 && visibleCount < items.size()) {
            setHeight(visibleCount * (rowHeight + listView.getDividerHeight()));
        }
        setOutsideTouchable(true);
        setFocusable(true);
        // an outside touch dismisses only when a background is set
        setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * Measured size of the menu as it will show.
     */
    public int getShownWidth() {
        return getWidth();
    }

    public int getShownHeight() {
        // A height set by the constructor wins; with WRAP_CONTENT getHeight() returns a negative
        // constant, so the height is computed instead.
        if (getHeight() > 0) {
            return getHeight();
        }
        int rows = adapter.getCount();
        int rowHeight = 0;
        if (rows > 0) {
            View row = adapter.getView(0, null, listView);
            int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            row.measure(unspecified, unspecified);
            rowHeight = row.getMeasuredHeight();
        }
        // Every row is taken to be as tall as the first: 4 rows of 40 px with 1 px dividers give 4
        // * 40 + 3 * 1 = 163; no rows give 0.
        return rows * rowHeight + Math.max(0, rows - 1) * listView.getDividerHeight();
    }

    public static class PopupBuilder {
        public View anchor;
        public List<String> items;
        public int direction = DIRECTION_DOWN;
        public int offsetX, offsetY;
        public int visibleCount;
        public PopupClickListener itemClickListener;
        public OnDismissListener dismissListener;

        public PopupBuilder anchor(View anchor) {
            this.anchor = anchor;
            return this;
        }

        public PopupBuilder setDirection(int direction) {
            this.direction = direction;
            return this;
        }

        public PopupBuilder offsetX(int offsetX) {
            this.offsetX = offsetX;
            return this;
        }

        public PopupBuilder offsetY(int offsetY) {
            this.offsetY = offsetY;
            return this;
        }

        /**
         * At most this many rows show; more scroll. 0 shows all.
         */
        public PopupBuilder visibleCount(int visibleCount) {
            this.visibleCount = visibleCount;
            return this;
        }

        public PopupBuilder setItems(List<String> items) {
            this.items = items;
            return this;
        }

        public PopupBuilder onItemClick(PopupClickListener listener) {
            this.itemClickListener = listener;
            return this;
        }

        public PopupBuilder setOnDismissListener(OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        /**
         * Shows the menu by the anchor. Returns false, showing nothing, without an anchor or
         * options, or while another menu is open.
         */
        public boolean show() {
            if (anchor == null || items == null || items.isEmpty()
                    || (showingPopup != null && showingPopup.isShowing())) {
                return false;
            }
            // Copies the options, so later changes to the builder's list do not reach the adapter.
            final OperatorPopup popup = new OperatorPopup(anchor.getContext(), new ArrayList<>(items), visibleCount, itemClickListener);
            popup.setOnDismissListener(() -> {
                // Clears the shared slot only if no other menu has taken it since.
                if (showingPopup == popup) {
                    showingPopup = null;
                }
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            });
            int width = popup.getShownWidth();
            int height = popup.getShownHeight();
            int x;
            switch (direction) {
                case DIRECTION_DOWN_LEFT:
                    x = 0;
                    break;
                case DIRECTION_DOWN_CENTER:
                    // x and y are offsets from the anchor's bottom-left corner, as showAsDropDown
                    // takes them; centring puts the menu's middle on the anchor's, e.g. anchor 200
                    // and menu 120 give x = 40.
                    x = (anchor.getWidth() - width) / 2;
                    break;
                default:
                    x = anchor.getWidth() - width;
                    break;
            }
            // Going up moves back over the anchor's height and the menu's own height, so the
            // menu's bottom meets the anchor's top.
            int y = direction == DIRECTION_UP ? -anchor.getHeight() - height : 0;
            // Recorded before showAsDropDown, so the slot already refers to this popup when it
            // appears.
            showingPopup = popup;
            popup.showAsDropDown(anchor, x + offsetX, y + offsetY);
            return true;
        }
    }
}
