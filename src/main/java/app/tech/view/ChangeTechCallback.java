package app.tech.view;

import android.content.Context;

import com.torroren.business.home.room.ui.ChooseTechActivity;

import app.adapter.ApiCallback;
import app.util.ResourceUtils;

public class ChangeTechCallback extends ApiCallback<Object> {

    public final ChooseTechActivity host;

    public ChangeTechCallback(ChooseTechActivity host, Context context) {
        super(context);
        this.host = host;
    }

    /**
     * Shows the toast, posts event 2039, then finishes host, so the event goes out before
     * the screen closes.
     */
    @Override
    public void onSuccess(Object data) {
        host.showToast("更换成功");
        ResourceUtils.postEvent(2039);
        host.finish();
    }
}
