package arrange;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;

/**
 * Saves the clock order of the female (0) or male (1) technicians. Posts to v1/arrange/save.
 */
public class SaveArrangeTask extends HttpTask {

    public SaveArrangeTask(Context context, ApiCallbacks.ResponseCallback callback, Object gender, Object arrange) {
        super(context, callback, "v1/arrange/save", fields("gender", gender, "arrange", arrange));
    }
}
