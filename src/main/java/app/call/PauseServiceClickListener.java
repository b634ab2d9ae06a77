/*
 * On click, asks the user to confirm pausing or resuming order intake, then calls the matching
 * LeaveService endpoint. Which action runs is fixed by the constructor used: the staffId
 * constructor makes a pause listener, and the resumeStatus constructor makes a resume listener.
 * Clicks are refused with a toast when the person is on leave or idle. After either request
 * succeeds, the listener shows a toast and posts event 119.
 */
package app.call;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.torroren.business.view.ConfirmDialogFragment;

import java.util.concurrent.TimeUnit;

import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;
import app.util.DialogLauncher;
import app.util.ResourceUtils;
import app.util.ToastUtil;

import leave.LeaveService;

public class PauseServiceClickListener implements View.OnClickListener {

    /**
     * Only the pause request sends this value, as a string.
     */
    public long staffId = 0;
    public Context context;
    public String authToken;

    /**
     * Only the resume request sends this value; it stays -1 for pause listeners.
     */
    public int resumeStatus = -1;

    /**
     * True means the click pauses and false means it resumes.
     */
    public boolean paused = false;

    public boolean onLeave = false;

    public boolean idle = false;

    /**
     * Overload resolution picks this constructor only for a long argument. An int argument selects
     * the resume constructor.
     */
    public PauseServiceClickListener(Context context, String authToken, long staffId, boolean onLeave, boolean idle) {
        this.staffId = staffId;
        this.context = context;
        this.authToken = authToken;
        this.onLeave = onLeave;
        this.idle = idle;
        this.paused = true;
    }

    public PauseServiceClickListener(Context context, String authToken, int resumeStatus, boolean onLeave,
                                     boolean idle) {
        this.context = context;
        this.authToken = authToken;
        this.resumeStatus = resumeStatus;
        this.onLeave = onLeave;
        this.idle = idle;
        this.paused = false;
    }

    @Override
    public void onClick(View v) {
        if (onLeave) {
            ToastUtil.showText("当前已请假，无法置忙");
            return;
        }
        // The leave check runs first, so when both flags are set, the leave toast is the one
        // shown.
        if (idle) {
            ToastUtil.showText("当前无空闲，无法置忙");
            return;
        }

        String message = !paused ? "恢复服务后将开始接受订单" : "暂停服务期间将不能接受订单";
        // The context is cast to Activity, so it must be one, or the click throws.
        DialogLauncher.showConfirmDialog((Activity) context, message, new ConfirmDialogFragment.ConfirmListener() {

            @Override
            public void onConfirm() {
                if (paused) {
                    ApiClient.createService(LeaveService.class).pauseWork(authToken, "" + staffId)
                             .compose(new ResponseTransformer())
                             .throttleFirst(1000, TimeUnit.MILLISECONDS)
                             .subscribeWith(new ApiCallback<Object>(context) {
                                 @Override
                                 public void onSuccess(Object data) {
                                     ToastUtil.showText("暂停服务成功");
                                     ResourceUtils.postEvent(119);
                                 }
                             });
                } else {
                    ApiClient.createService(LeaveService.class).startWork(authToken, "" + resumeStatus)
                             .compose(new ResponseTransformer())
                             .throttleFirst(1000, TimeUnit.MILLISECONDS)
                             .subscribeWith(new ApiCallback<Object>(context) {
                                 @Override
                                 public void onSuccess(Object data) {
                                     ToastUtil.showText("恢复服务成功");
                                     ResourceUtils.postEvent(119);
                                 }
                             });
                }

            }
        });
    }
}
