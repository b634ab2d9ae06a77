package delete;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;

/**
 * Deletes records of a times card. Posts to v1/times/deleteRecords.
 */
public class DeleteTimesCardTask extends HttpTask {

    public DeleteTimesCardTask(Context context, ApiCallbacks.ResponseCallback callback, Object cardId, Object ids) {
        super(context, callback, "v1/times/deleteRecords", fields("card_id", cardId, "ids", ids));
    }
}
