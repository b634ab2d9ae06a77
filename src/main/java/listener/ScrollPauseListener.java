/*
 * Wraps an optional AbsListView.OnScrollListener, forwarding every scroll event to it after
 * adjusting the image loader. The three-argument constructor passes null for the wrapped listener,
 * and both forwarding points check for null.
 */
package listener;

import android.widget.AbsListView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 滚动时按设置暂停加载图片，停止滚动时恢复加载图片
 *
 */
public class ScrollPauseListener implements AbsListView.OnScrollListener {

    public ImageLoader loader;

    public final boolean pauseOnFling;

    public final boolean pauseOnScroll;

    public final AbsListView.OnScrollListener scrollListener;

    public ScrollPauseListener(ImageLoader loader, boolean pauseOnScroll, boolean pauseOnFling) {
        this(loader, pauseOnScroll, pauseOnFling, null);
    }

    public ScrollPauseListener(ImageLoader loader, boolean pauseOnScroll, boolean pauseOnFling, AbsListView.OnScrollListener listener) {
        this.loader = loader;
        this.pauseOnScroll = pauseOnScroll;
        this.pauseOnFling = pauseOnFling;
        this.scrollListener = listener;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            // Idle always resumes, even if nothing was paused, so loading restarts once the list
            // stops.
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                loader.resume();
                break;
            // Touch scrolling and flinging pause only when their flag is set. For example,
            // pauseOnScroll false and pauseOnFling true keeps loading while the list is dragged
            // but pauses during a fling.
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                if (pauseOnScroll) {
                    loader.pause();
                }
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                if (pauseOnFling) {
                    loader.pause();
                }
                break;
        }
        // Forwarded after the loader call, so the wrapped listener sees the loader already paused
        // or resumed.
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

}
