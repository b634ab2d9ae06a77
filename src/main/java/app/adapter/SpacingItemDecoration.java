/*
 * Item decoration that adds a screen-scaled gap below every item except the last in the adapter,
 * and no space on the other sides.
 */
package app.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.util.DensityUtils;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public int spacing;


    public SpacingItemDecoration(int spacing) {
        // The value is stored scaled to the screen (DensityUtils.scaleHeight), not as it was passed.
        this.spacing = DensityUtils.scaleHeight(spacing);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Compares against the adapter's last index, not the last visible row: with 10 items, only
        // position 9 gets no gap.
        int size = parent.getAdapter().getItemCount();
        int position = parent.getChildAdapterPosition(view);
        outRect.left = 0;
        outRect.top = 0;
        outRect.right = 0;
        if (position != size - 1) {
            outRect.bottom = spacing;
        } else {
            outRect.bottom = 0;
        }
    }
}
