/*
 * Shows a vertical picker whose current item rests in the middle; drags, flings and animated
 * selection all go through doScroll, which adds pixels to scrollingOffset and moves currentItem by
 * one each time half an item is passed. Animations run on the main handler: scroll, a fling or
 * justify start the Scroller, and stepScroll feeds its position changes to doScroll every 16 ms
 * until it ends, after which justify eases the leftover shift back to zero. rebuildItems keeps
 * views for a window of slots around the current item, and onDraw shifts the detached itemsLayout
 * so the current slot is centred.
 */
package com.torroren.business.view.wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

import app.wheel.OnWheelChangedListener;
import app.wheel.OnWheelScrollListener;
import app.wheel.WheelAdapter;
import app.wheel.WheelRange;
import app.wheel.WheelRecycler;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：竖直排列适配器给出的条目，当前条目停在中间，可拖动、惯性滑动，停下时对齐到最近的条目。
 * <p>
 * The item views live in a LinearLayout that is not attached to the window; the wheel measures,
 * lays out and draws it itself, shifted so that the current item sits in the vertical center.
 * Dividers and shades come from WheelDecorate / TimeDecorate laid over it in the layouts.
 */
public class WheelView extends View {

    /**
     * Times the item height, sets the desired height in onMeasure.
     */
    public static final int DEFAULT_VISIBLE_ITEMS = 5;
    // Item height used until an item view has been measured
    public static final int DEFAULT_ITEM_HEIGHT_DP = 40;
    /**
     * Milliseconds for an animated selection; justify uses half of it.
     */
    public static final int SCROLL_DURATION = 400;

    public WheelAdapter viewAdapter;
    // 当前选中的条目
    public int currentItem;
    // 可见条目数，决定 wrap_content 时的高度
    public int visibleItems = DEFAULT_VISIBLE_ITEMS;
    // 是否循环滚动
    public boolean cyclic;
    /**
     * 0 until an item view has been measured; then cached, and reset only by
     * invalidateWheel(true).
     */
    public int itemHeight;

    // 条目容器，以及其中第一个子视图对应的条目下标
    public LinearLayout itemsLayout;
    /**
     * May be negative or past the count: slots beyond the ends show empty items on a plain wheel,
     * and on a cyclic one the index is wrapped when the view is made.
     */
    public int firstItem;
    public final WheelRecycler recycler = new WheelRecycler(this);

    /**
     * How far the items are shifted from the resting position, in px; positive when moved down.
     * Kept within half an item: a larger shift moves the current item instead.
     */
    public int scrollingOffset;
    /**
     * True between the started and finished notifications, so each scroll reports each once
     * however many steps it takes.
     */
    public boolean isScrollingPerformed;
    /**
     * True while justify's animation runs; stepScroll then ends the scroll instead of justifying
     * again.
     */
    public boolean justifying;
    /**
     * lastTouchY and lastScrollY are the finger and scroller positions already applied; each move
     * passes only the difference to doScroll.
     */
    public float lastTouchY;
    public int lastScrollY;
    public Scroller scroller;
    public GestureDetector gestureDetector;
    /**
     * Steps run on the main looper, where the view may be changed.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    public final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    /**
     * A change keeps the measured height and shift; an invalidation drops them along with every
     * view.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            invalidateWheel(false);
        }

        @Override
        public void onInvalidated() {
            invalidateWheel(true);
        }
    };

    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            stepScroll();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context, new DecelerateInterpolator());
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                startScrolling();
                justifying = false;
                lastScrollY = 0;
                // The fling starts at 0 with bounds far off in both directions, so it runs until
                // it slows down; lastScrollY reset to 0 makes the first delta relative to the
                // start.
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                scheduleStep();
                return true;
            }
        });
        // With long press off, a drag held past the long-press delay can still end in a fling.
        gestureDetector.setIsLongpressEnabled(false);
    }

    /**
     * 设置适配器；选中的下标保持不变。
     */
    public void setViewAdapter(WheelAdapter adapter) {
        if (viewAdapter != null) {
            // The old adapter's data changes stop reaching this wheel.
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        // Clears all views, since they came from the old adapter; currentItem is kept as it is,
        // not checked against the new count.
        invalidateWheel(true);
    }

    public WheelAdapter getViewAdapter() {
        return viewAdapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * Selects the item at index; an index outside the items is ignored (wrapped on a cyclic
     * wheel). Animated, the wheel scrolls there and its scrolling listeners are told.
     */
    public void setCurrentItem(int index, boolean animated) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            // Example: count 10, index -1 becomes 9 and index 12 becomes 2.
            index = wrap(index, count);
        }
        if (index == currentItem) {
            return;
        }
        if (animated) {
            int itemsToScroll = index - currentItem;
            // Takes the shorter way round: with count 10, going from 1 to 9 is 8 items, more than
            // 5, so it becomes -2.
            if (cyclic && Math.abs(itemsToScroll) > count / 2) {
                itemsToScroll += itemsToScroll > 0 ? -count : count;
            }
            scroll(itemsToScroll, SCROLL_DURATION);
        } else {
            // A jump drops any partial shift; listeners hear the change once, and no scrolling
            // listener is told.
            scrollingOffset = 0;
            int old = currentItem;
            currentItem = index;
            notifyChangingListeners(old, currentItem);
            invalidate();
        }
    }

    public boolean isCyclic() {
        return cyclic;
    }

    /**
     * The range of the wheel's items: 0 to the adapter's count.
     */
    public WheelRange getItemsRange() {
        return new WheelRange(0, getItemsCount());
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    protected void notifyChangingListeners(int oldValue, int newValue) {
        // Iterates a copy, so a listener may add or remove listeners while being told.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    // ---- scrolling ----

    /**
     * Scrolls by a number of items over time ms.
     */
    public void scroll(int itemsToScroll, int time) {
        // Stops a queued step and the running animation so two animations never feed doScroll at
        // once.
        handler.removeCallbacks(scrollStep);
        scroller.forceFinished(true);
        startScrolling();
        justifying = false;
        lastScrollY = 0;
        // Negative moves items up, to later ones; the shift is removed too. Example: 2 items at
        // height 40 with shift 10 scrolls -90 px, and doScroll turns that into two items forward
        // with shift 0.
        scroller.startScroll(0, 0, 0, -itemsToScroll * getItemHeight() - scrollingOffset, time);
        scheduleStep();
    }

    private void startScrolling() {
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
            for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingFinished(this);
            }
        }
        invalidate();
    }

    /**
     * Brings the nearest item back to rest in the center.
     */
    private void justify() {
        handler.removeCallbacks(scrollStep);
        // Already at rest: no animation, the scroll just ends.
        if (scrollingOffset == 0) {
            justifying = false;
            finishScrolling();
            return;
        }
        justifying = true;
        lastScrollY = 0;
        scroller.forceFinished(true);
        // Moves back by the shift over 200 ms, putting the nearest item in the centre.
        scroller.startScroll(0, 0, 0, -scrollingOffset, SCROLL_DURATION / 2);
        scheduleStep();
    }

    private void scheduleStep() {
        handler.removeCallbacks(scrollStep);
        // Removing first leaves at most one step queued.
        handler.post(scrollStep);
    }

    private void stepScroll() {
        boolean running = scroller.computeScrollOffset();
        int y = scroller.getCurrY();
        int delta = y - lastScrollY;
        lastScrollY = y;
        // doScroll runs only when the scroller moved; true means a plain wheel hit an end, which
        // cuts a fling short.
        boolean stopped = delta != 0 && doScroll(delta);
        // Still running: the next step follows one frame of about 16 ms later.
        if (running && !stopped && !scroller.isFinished()) {
            handler.postDelayed(scrollStep, 16);
        } else if (justifying && scrollingOffset == 0) {
            justifying = false;
            scroller.forceFinished(true);
            finishScrolling();
        } else {
            scroller.forceFinished(true);
            justify();
        }
    }

    /**
     * Moves the items by delta px (down when positive), changing the current item each time
     * the shift passes half an item. Returns true when a non-cyclic wheel ran into its first or
     * last item.
     */
    private boolean doScroll(int delta) {
        int count = getItemsCount();
        int height = getItemHeight();
        if (count == 0) {
            scrollingOffset = 0;
            return true;
        }
        scrollingOffset += delta;
        int pos = currentItem;
        // Example: height 40, shift 0, delta +70: 70 > 20 gives 30 and one item back, 30 > 20
        // gives -10 and two back, so dragging down 70 px selects two items earlier with a 10 px
        // shift left.
        while (scrollingOffset > height / 2) {
            scrollingOffset -= height;
            pos--;
        }
        while (scrollingOffset < -height / 2) {
            scrollingOffset += height;
            pos++;
        }
        boolean atEnd = false;
        if (cyclic) {
            pos = wrap(pos, count);
        } else if (pos < 0) {
            pos = 0;
            // At an end the shift is pinned at half an item, so the first or last item can be
            // pulled at most half an item from the centre.
            scrollingOffset = height / 2;
            atEnd = true;
        } else if (pos >= count) {
            pos = count - 1;
            scrollingOffset = -height / 2;
            atEnd = true;
        }
        if (pos != currentItem) {
            int old = currentItem;
            currentItem = pos;
            notifyChangingListeners(old, currentItem);
        }
        invalidate();
        return atEnd;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events are still consumed, so a disabled or empty wheel does not let them through.
        if (!isEnabled() || getItemsCount() == 0) {
            return true;
        }
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking the gesture away from the wheel.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // A touch stops any animation, so the wheel halts under the finger.
                handler.removeCallbacks(scrollStep);
                scroller.forceFinished(true);
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int delta = (int) (event.getY() - lastTouchY);
                if (delta != 0) {
                    startScrolling();
                    // lastTouchY advances by the whole-pixel delta rather than jumping to getY, so
                    // fractions carry over to the next move.
                    lastTouchY += delta;
                    doScroll(delta);
                }
                break;
            default:
                break;
        }
        // Every event goes to the detector; a fling starts its own animation, so justify runs only
        // on an up without a fling or on a cancel.
        boolean flung = gestureDetector.onTouchEvent(event);
        if ((action == MotionEvent.ACTION_UP && !flung) || action == MotionEvent.ACTION_CANCEL) {
            justify();
        }
        return true;
    }

    // ---- items ----

    private int getItemsCount() {
        // A negative adapter count is treated as no items.
        return viewAdapter == null ? 0 : Math.max(0, viewAdapter.getItemsCount());
    }

    private static int wrap(int index, int count) {
        index %= count;
        // Java's % keeps the sign: -1 % 10 is -1, plus 10 gives 9.
        return index < 0 ? index + count : index;
    }

    /**
     * Height of one item: the tallest item view measured so far, or 40dp before any.
     */
    public int getItemHeight() {
        if (itemHeight > 0) {
            return itemHeight;
        }
        int max = 0;
        if (itemsLayout != null) {
            int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            for (int i = 0; i < itemsLayout.getChildCount(); i++) {
                View child = itemsLayout.getChildAt(i);
                child.measure(unspecified, unspecified);
                max = Math.max(max, child.getMeasuredHeight());
            }
        }
        if (max == 0) {
            // The fallback is not cached, so the next call tries to measure again once views
            // exist.
            return (int) (DEFAULT_ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density);
        }
        // Cached and written into every present view so all slots share the tallest height; views
        // made later get it in createItemView.
        itemHeight = max;
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            itemsLayout.getChildAt(i).getLayoutParams().height = itemHeight;
        }
        return itemHeight;
    }

    /**
     * Indices of the slots that can show in the view: as many above and below the current item
     * as fill half the height, plus one for the shift.
     */
    private WheelRange getVisibleRange() {
        // Example: visibleItems 5 gives 2; content 300 px at item height 40 gives (7 + 1) / 2 = 4,
        // so half is 4, then 5 after the extra slot, and the range starts 5 before the current
        // item with 11 slots.
        int half = visibleItems / 2;
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (itemHeight > 0 && contentHeight > 0) {
            half = Math.max(half, (contentHeight / itemHeight + 1) / 2);
        }
        half++;
        return new WheelRange(currentItem - half, 2 * half + 1);
    }

    /**
     * Drops the item views that left the visible range and adds those that entered it.
     * Returns true when the views changed.
     */
    private boolean rebuildItems() {
        if (itemsLayout == null) {
            itemsLayout = new LinearLayout(getContext());
            itemsLayout.setOrientation(LinearLayout.VERTICAL);
        }
        WheelRange range = getVisibleRange();
        int oldFirst = firstItem;
        int oldCount = itemsLayout.getChildCount();
        firstItem = recycler.recycleItems(itemsLayout, firstItem, range);
        // Nothing left after recycling, on the first build or a far jump: building restarts at the
        // start of the range.
        if (itemsLayout.getChildCount() == 0) {
            firstItem = range.getMinValue();
        }
        // Prepends views while walking firstItem down to the range start, then appends until the
        // last slot of the range has a view.
        while (firstItem > range.getMinValue()) {
            firstItem--;
            itemsLayout.addView(createItemView(firstItem), 0);
        }
        while (firstItem + itemsLayout.getChildCount() <= range.getMaxValue()) {
            itemsLayout.addView(createItemView(firstItem + itemsLayout.getChildCount()));
        }
        // True tells onDraw to measure and lay out again, since no layout pass follows a scroll.
        return firstItem != oldFirst || itemsLayout.getChildCount() != oldCount;
    }

    private View createItemView(int index) {
        int count = getItemsCount();
        View view = null;
        // Slots outside a plain wheel's items get the adapter's empty item so the slot positions
        // stay the same.
        if (count > 0 && (cyclic || (index >= 0 && index < count))) {
            view = viewAdapter.getItemView(wrap(index, count), recycler.getItemView(), itemsLayout);
        } else if (viewAdapter != null) {
            view = viewAdapter.getEmptyItem(recycler.getCachedView(), itemsLayout);
        }
        // A blank view keeps the slot count when the adapter gives no view.
        if (view == null) {
            view = new View(getContext());
        }
        // Fixed height once known; before that wrap_content, so getItemHeight can measure the
        // view's own height.
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                itemHeight > 0 ? itemHeight : ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * Rebuilds the item views, after the adapter or its data changed.
     */
    public void invalidateWheel(boolean clearCaches) {
        // true also forgets the measured height and the shift, as needed for a new adapter or
        // invalidated data.
        if (clearCaches) {
            recycler.clearViews();
            if (itemsLayout != null) {
                itemsLayout.removeAllViews();
            }
            itemHeight = 0;
            scrollingOffset = 0;
        } else if (itemsLayout != null) {
            recycler.recycleItems(itemsLayout, firstItem, new WheelRange());
        }
        requestLayout();
        invalidate();
    }

    private void layoutItems(int width) {
        int contentWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        // Exact content width and unlimited height lay out the column as tall as all its slots.
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // Laid out at its own origin; onDraw places it with a translate.
        itemsLayout.layout(0, 0, contentWidth, itemsLayout.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Views are built first so the item height can be measured from them.
        rebuildItems();
        int height = getItemHeight();

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int width;
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            // Without an exact width, the widest item view plus padding sets the width.
            itemsLayout.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            width = Math.max(itemsLayout.getMeasuredWidth() + getPaddingLeft() + getPaddingRight(),
                    getSuggestedMinimumWidth());
            if (widthMode == MeasureSpec.AT_MOST) {
                width = Math.min(width, widthSize);
            }
        }
        // Example: 5 items of 40 px with no padding want 200 px.
        int desiredHeight = Math.max(height * visibleItems + getPaddingTop() + getPaddingBottom(),
                getSuggestedMinimumHeight());
        setMeasuredDimension(width, resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        rebuildItems();
        getItemHeight();
        layoutItems(right - left);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getItemsCount() == 0) {
            return;
        }
        // Scrolling changed the window of views since the last layout, so they are measured and
        // laid out here.
        if (rebuildItems()) {
            getItemHeight();
            layoutItems(getWidth());
        }
        int height = getItemHeight();
        // Example: content 200, item 40, current 7, firstItem 2, shift 10 gives top 80 - 200 + 10
        // = -110, so slot 7, 200 px down the column, is drawn at 90, 10 px below centre.
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // the top of the current item's slot, centered, then moved by the scrolling offset
        float top = getPaddingTop() + (contentHeight - height) / 2f
                - (currentItem - firstItem) * height + scrollingOffset;
        canvas.save();
        // The clip hides slots outside the padded area.
        canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom());
        canvas.translate(getPaddingLeft(), top);
        itemsLayout.draw(canvas);
        canvas.restore();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops a queued step, so the animation does not keep running for a detached view.
        handler.removeCallbacks(scrollStep);
    }
}
