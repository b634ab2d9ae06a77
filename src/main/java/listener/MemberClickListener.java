package listener;

import android.content.Context;

/**
 * A click that opens the member's details, under the name the pay details screen uses.
 */
public class MemberClickListener extends UserDetailClickListener {

    public MemberClickListener(Context context, int userId) {
        super(context, userId);
    }
}
