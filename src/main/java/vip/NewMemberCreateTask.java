/*
 * A request object with no logic of its own. The constructor fixes the endpoint and pairs its ten
 * values with their server keys through fields. Unlike the card requests, it sends both user_id
 * and phone, and it carries no card, amount or payment keys.
 */
package vip;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;

/**
 * Creates or updates a member. Posts to v1/vip/create.
 */
public class NewMemberCreateTask extends HttpTask {

    public NewMemberCreateTask(Context context, ApiCallbacks.ResponseCallback callback, Object userId, Object phone, Object name, Object gender, Object hasBirthday, Object birthYear, Object birthMonth, Object birthDay, Object sms, Object memberNo) {
        // All values are passed as Object and go out in the order listed. The caller must supply
        // them in that order, because the parameters are positional and untyped.
        super(context, callback, "v1/vip/create", fields("user_id", userId, "phone", phone, "name", name, "gender", gender, "has_birthday", hasBirthday, "birth_year", birthYear, "birth_month", birthMonth, "birth_day", birthDay, "sms", sms, "member_no", memberNo));
    }
}
