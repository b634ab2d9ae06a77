/*
 * A request object with no logic of its own. The constructor fixes the endpoint and hands its
 * seventeen values to fields as key and value pairs, in argument order. The member is given by
 * phone, not user_id, because the call also creates that member.
 */
package vip;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;

/**
 * Creates a member with a fixed-amount card and charges it. Posts to v1/vip/newComboRecharge.
 */
public class ComboNewCardRechargeTask extends HttpTask {

    public ComboNewCardRechargeTask(Context context, ApiCallbacks.ResponseCallback callback, Object name, Object phone, Object gender, Object hasBirthday, Object birthYear, Object birthMonth, Object birthDay, Object cardNo, Object sms, Object salerId, Object chargeAmt, Object rewardAmt, Object discount, Object planId, Object payType, Object memo, Object memberNo) {
        // The money keys charge_amt, reward_amt and discount match the request for an existing
        // card. Only the member key and the endpoint differ.
        super(context, callback, "v1/vip/newComboRecharge", fields("name", name, "phone", phone, "gender", gender, "has_birthday", hasBirthday, "birth_year", birthYear, "birth_month", birthMonth, "birth_day", birthDay, "card_no", cardNo, "sms", sms, "saler_id", salerId, "charge_amt", chargeAmt, "reward_amt", rewardAmt, "discount", discount, "plan_id", planId, "pay_type", payType, "memo", memo, "member_no", memberNo));
    }
}
