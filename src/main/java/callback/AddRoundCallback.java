package callback;

import android.content.Context;

import com.torroren.business.home.clock.holder.ClockManagerHolder;

import app.adapter.ApiCallback;
import app.util.ResourceUtils;

/**
 * One more round for the tech (ClockManagerHolder's plus button): event 10 reloads the clock
 * lists, which show the new round.
 */
public class AddRoundCallback extends ApiCallback<Object> {

    public final ClockManagerHolder holder;

    public AddRoundCallback(ClockManagerHolder holder, Context context) {
        super(context);
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object data) {
        ResourceUtils.postEvent(10);
    }
}
