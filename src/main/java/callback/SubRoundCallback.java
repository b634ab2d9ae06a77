package callback;

import android.content.Context;

import com.torroren.business.home.clock.holder.ClockManagerHolder;

import app.adapter.ApiCallback;
import app.util.ResourceUtils;

/**
 * One round less for the tech (ClockManagerHolder's minus button): event 10 reloads the clock
 * lists, which show the new round.
 */
public class SubRoundCallback extends ApiCallback<Object> {

    public final ClockManagerHolder holder;

    public SubRoundCallback(ClockManagerHolder holder, Context context) {
        super(context);
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object data) {
        ResourceUtils.postEvent(10);
    }
}
