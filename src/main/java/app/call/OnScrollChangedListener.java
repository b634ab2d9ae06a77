/*
 * Callback for scroll changes of a HorizontalScrollView, with four int coordinates.
 */
package app.call;

import android.widget.HorizontalScrollView;

public interface OnScrollChangedListener {

	void onScrollChanged(HorizontalScrollView scrollView, int dx, int dy, int oldx, int oldy);
}
