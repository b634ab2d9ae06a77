/*
 * A request object with no logic of its own. The constructor fixes the endpoint and hands its
 * fifteen values to fields as key and value pairs, in argument order. The member is given by
 * phone, because the call also creates that member.
 */
package vip;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;

/**
 * Creates a member with a times card and charges it. Posts to v1/times/newCardRecharge.
 */
public class TimesCardNewCardRechargeTask extends HttpTask {

    public TimesCardNewCardRechargeTask(Context context, ApiCallbacks.ResponseCallback callback, Object name, Object phone, Object gender, Object hasBirthday, Object birthYear, Object birthMonth, Object birthDay, Object cardNo, Object sms, Object salerId, Object projectId, Object amount, Object payType, Object memo, Object memberNo) {
        // Apart from phone in place of user_id and the endpoint, the keys are the same as in the
        // charge of an existing times card.
        super(context, callback, "v1/times/newCardRecharge", fields("name", name, "phone", phone, "gender", gender, "has_birthday", hasBirthday, "birth_year", birthYear, "birth_month", birthMonth, "birth_day", birthDay, "card_no", cardNo, "sms", sms, "saler_id", salerId, "project_id", projectId, "amount", amount, "pay_type", payType, "memo", memo, "member_no", memberNo));
    }
}
