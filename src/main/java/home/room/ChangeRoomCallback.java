/*
 * Handles a successful room-change call: shows a success toast, posts event 2039, then closes the
 * screen hosting the room holder's view.
 */
package home.room;

import android.content.Context;

import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.home.holder.HomeUsableRoomHolder;

import app.adapter.ApiCallback;
import app.util.ResourceUtils;
import app.util.ToastUtil;

public class ChangeRoomCallback extends ApiCallback<Object> {
    public final HomeUsableRoomHolder holder;

    public ChangeRoomCallback(HomeUsableRoomHolder holder, Context context) {
        super(context);
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object data) {
        ToastUtil.showText("更换成功");
        // The event goes out before finish(), and the holder view's context must be a
        // SimpleActivity or the cast throws.
        ResourceUtils.postEvent(2039);
        ((SimpleActivity) holder.itemView.getContext()).finish();
    }

}
