/*
 * Shows EnvImage photos in item_env_image cells through BaseListAdapter, with each image sized
 * square.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torroren.business.R;

import java.util.List;

import app.util.ImageLoader;
import model.EnvImage;

/**
 * The shop's environment photos, square cells of the given size.
 */
public class EnvImageAdapter extends BaseListAdapter<EnvImage> {

    /**
     * Width and height of every image in pixels, since layout params take pixels.
     */
    private final int size;

    public EnvImageAdapter(Context context, List<EnvImage> items, int size) {
        super(context, items);
        this.size = size;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_env_image;
    }

    @Override
    protected void bind(int position, EnvImage item, View row) {
        ImageView image = (ImageView) row.findViewById(R.id.item_env_image_image);
        // Set on every bind, so a size of 240 gives each image a 240 by 240 pixel square with
        // FrameLayout params.
        image.setLayoutParams(new FrameLayout.LayoutParams(size, size));
        ImageLoader.loadDefaultImage(item.getImgUrl(), image);
    }
}
