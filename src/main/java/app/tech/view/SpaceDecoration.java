/*
 * Reserves a 10dp gap below each RecyclerView item by setting only the bottom offset, converted
 * from dp on every call.
 */
package app.tech.view;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.util.DensityUtils;

public class SpaceDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.bottom = DensityUtils.dp(10);
    }

}
