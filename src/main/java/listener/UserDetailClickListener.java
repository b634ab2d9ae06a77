/*
 * Opens the member detail screen with the id as the int extra "user_id"; a String id is parsed
 * once at construction, and a click with an id of 0 or less does nothing.
 */
package listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.torroren.business.activity.HomeVipDetail;

/**
 * A click that opens the member's details (HomeVipDetail, extra "user_id").
 */
public class UserDetailClickListener implements View.OnClickListener {

    private final Context context;
    private final int userId;

    public UserDetailClickListener(Context context, String userId) {
        this(context, parse(userId));
    }

    public UserDetailClickListener(Context context, int userId) {
        this.context = context;
        this.userId = userId;
    }

    /**
     * A null or non-numeric id, such as "12a", becomes 0, so the click is ignored rather than
     * throwing.
     */
    private static int parse(String userId) {
        try {
            return Integer.parseInt(userId);
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public void onClick(View v) {
        if (userId <= 0) return;
        Intent intent = new Intent(context, HomeVipDetail.class);
        intent.putExtra("user_id", userId);
        context.startActivity(intent);
    }
}
