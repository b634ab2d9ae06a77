package task;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;

/**
 * Loads one operation on a card. Posts to v1/card/operateDetail.
 */
public class CardDetailTask extends HttpTask {

    public CardDetailTask(Context context, ApiCallbacks.ResponseCallback callback, Object cardType, Object spendType, Object id) {
        super(context, callback, "v1/card/operateDetail", fields("card_type", cardType, "spend_type", spendType, "id", id));
    }
}
