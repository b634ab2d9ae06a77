/*
 * Binds a list of EntityVideo items to rows. The list goes to BaseAdapter2, and createHolder wraps
 * each inflated item_video_list view in a VideoListHolder.
 */
package video;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.EntityVideo;
import com.torroren.business.me.shopinfo.holder.VideoListHolder;

import java.util.List;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

/**
 * 本地视频：缩略图、名称、大小与时长
 */
public class VideoAdapter extends BaseAdapter2<EntityVideo> {

    public VideoAdapter(List<EntityVideo> items) {
        super(items);
    }

    @Override
    public BaseViewHolder<EntityVideo> createHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach set to false gives the row the parent's layout params but
        // leaves adding the row to the caller.
        return new VideoListHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_list, parent, false));
    }
}
