/*
 * A request object with no logic of its own. The constructor fixes the times-card endpoint and
 * hands its fifteen values to fields as key and value pairs, in argument order. The member is
 * named by user_id.
 */
package vip;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;

/**
 * Charges a member's times card. Posts to v1/times/cardRecharge.
 */
public class TimesCardExistingRechargeTask extends HttpTask {

    public TimesCardExistingRechargeTask(Context context, ApiCallbacks.ResponseCallback callback, Object name, Object userId, Object gender, Object hasBirthday, Object birthYear, Object birthMonth, Object birthDay, Object cardNo, Object sms, Object salerId, Object projectId, Object amount, Object payType, Object memo, Object memberNo) {
        // A times-card charge names a project_id and one amount. It sends no plan_id, times or
        // reward keys, which the combined times-card requests do send.
        super(context, callback, "v1/times/cardRecharge", fields("name", name, "user_id", userId, "gender", gender, "has_birthday", hasBirthday, "birth_year", birthYear, "birth_month", birthMonth, "birth_day", birthDay, "card_no", cardNo, "sms", sms, "saler_id", salerId, "project_id", projectId, "amount", amount, "pay_type", payType, "memo", memo, "member_no", memberNo));
    }
}
