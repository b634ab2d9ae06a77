/*
 * Callback for saving an order remark: on success it shows a toast and returns the remark passed
 * at construction to the caller.
 */
package order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.torroren.business.home.order.ui.EditOrderRemarkActivity;

import app.adapter.ApiCallback;

public class SaveRemarkTask extends ApiCallback<Object> {

    public final EditOrderRemarkActivity activity;
    public final String remark;

    public SaveRemarkTask(EditOrderRemarkActivity activity, Context context, String remark) {
        super(context);
        this.activity = activity;
        this.remark = remark;
    }

    @Override
    public void onSuccess(Object data) {
        activity.showToast("备注成功");
        Intent intent = new Intent();
        // The caller reads the saved text under the "orderRemark" key.
        intent.putExtra("orderRemark", remark);
        // The result is set before finish so that it is delivered when the activity closes.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
