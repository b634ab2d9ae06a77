/*
 * Makes one full-page ImageView for each page of the viewer. When a photo list is given it sets
 * the page count, and each element is loaded from an address: an EnvImage's image url, or the
 * element's string form. Without that list, the local resource ids are shown instead.
 * instantiateItem adds each page to the container and returns the view as its key; destroyItem
 * takes it out again.
 */
package adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import app.util.ImageLoader;
import model.EnvImage;

/**
 * The pages of the picture viewer (GalaryActivity): the photos given (addresses, or the shop's
 * environment photos) or, without them, the local sample pictures; each fills the page.
 */
public class GalleryPagerAdapter extends PagerAdapter {

    private final Context context;
    private final int[] images;
    private final List<?> photos;

    public GalleryPagerAdapter(Context context, int[] images, List<?> photos, int type) {
        this.context = context;
        // A null array becomes empty, so with no photos either the pager simply has no pages.
        this.images = images == null ? new int[0] : images;
        this.photos = photos;
    }

    @Override
    public int getCount() {
        // A non-null photo list wins even when it is empty, giving zero pages rather than the
        // local pictures.
        return photos != null ? photos.size() : images.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page's key, so a plain identity test
        // matches a view to its page.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (photos != null) {
            Object photo = photos.get(position);
            // A String element passes through as its own address; String.valueOf turns a null
            // element into "null".
            String url = photo instanceof EnvImage ? ((EnvImage) photo).getImgUrl() : String.valueOf(photo);
            ImageLoader.loadDefaultImage(url, image);
        } else {
            image.setImageResource(images[position]);
        }
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
