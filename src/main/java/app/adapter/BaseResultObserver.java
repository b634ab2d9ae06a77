/*
 * Base RxJava observer for API calls whose responses arrive as BaseResult wrappers: onNext hands
 * the data of a code 0 result to the subclass's onSuccess, and turns any other code, or a null
 * result, into a ResultException passed to onError. onError sorts failures by exception type: HTTP
 * 401 and several result codes clear stored login data and open the login screen, code 2001 steps
 * back toward MainActivity, parse errors and other throwables become ApiExceptions shown by
 * showApiError, and other result messages go to onFailure. onStart checks connectivity before the
 * request goes ahead. Subclasses must implement onSuccess and may override onFailure and
 * showApiError to change how errors appear.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.ParseException;
import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.torroren.business.R;
import com.torroren.business.bean.BaseResult;
import com.torroren.business.common.ui.MainActivity;
import com.torroren.business.frame.ApiException;
import com.torroren.business.frame.ResultException;
import com.torroren.business.login.ui.LoginActivity;

import org.json.JSONException;


import app.util.AppActivityManager;
import app.util.BusinessLogger;
import app.util.FormatUtils;
import app.util.LoadingDialog;
import app.util.NetworkUtil;
import app.util.NotifyManager;
import app.util.PrefsUtil;
import app.util.ResourceUtils;
import app.util.ToastUtil;

import io.reactivex.observers.DisposableObserver;

public abstract class BaseResultObserver<T> extends DisposableObserver<BaseResult<T>> {

    public static final int CODE_UNAUTHORIZED = 401; // 未授权
    public static final int CODE_UNKNOWN = 101; // 未知
    public static final int CODE_PARAM_ERROR = 102; // 参数错误
    public static final int CODE_DATA_ERROR = 103; // 数据错误
    public static final int CODE_SERVER_ERROR = 104; // 服务器错误
    public static final int CODE_NOT_FOUND = 105; // 对象不存在
    public static final int CODE_KICKED_OFFLINE = 106; // 被踢下线
    public static final int CODE_NO_NETWORK = 107; //没有网络
    public static final int CODE_DATA_EMPTY = 108;


    /**
     * Display texts for HTTP, parse and unknown failures respectively; the no-argument constructor
     * sets all three to the same connect_server_fail string.
     */
    public final String networkErrorMsg;
    public final String parseErrorMsg;
    public final String unknownErrorMsg;
    public LoadingDialog dialog;

    public BaseResultObserver() {
        this(ResourceUtils.getString(R.string.connect_server_fail),
                ResourceUtils.getString(R.string.connect_server_fail),
                ResourceUtils.getString(R.string.connect_server_fail));
    }

    public BaseResultObserver(String networkErrorMsg, String parseErrorMsg, String unknownErrorMsg) {
        this.networkErrorMsg = networkErrorMsg;
        this.parseErrorMsg = parseErrorMsg;
        this.unknownErrorMsg = unknownErrorMsg;
    }

    /**
     * With one activity or none left on the stack, the top one is finished and MainActivity is
     * started unless it is already on top; with more, only the top activity is finished, revealing
     * the one beneath.
     */
    private void returnToMain() {
        AppActivityManager mgr = AppActivityManager.getInstance();
        if (mgr.getStackSize() <= 1) {
            if (!mgr.getTopActivity().getClass().equals(MainActivity.class)) {
                mgr.finishTopActivity();
                Intent intent = new Intent(ResourceUtils.getContext(), MainActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is required by Android when an activity is started from a
                // context that is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ResourceUtils.getContext().startActivity(intent);
            }
        } else {
            mgr.finishTopActivity();
        }
    }

    /**
     * Stored login data is cleared before LoginActivity opens, and the "relogin" extra set to true
     * tells that screen it was reached through a forced re-login.
     */
    private void goToLogin() {
        clearLoginData(ResourceUtils.getContext());
        Intent intent = new Intent(ResourceUtils.getContext(), LoginActivity.class);
        intent.putExtra("relogin", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ResourceUtils.getContext().startActivity(intent);
    }

    /**
     * Receives only non-blank messages from the ResultException branch of onError; by default it
     * shows them as a toast.
     */
    public void onFailure(int code, String error) {
        ToastUtil.showText(error);
    }



    @Override
    public void onStart() {
        super.onStart();
        // Without network the observer is disposed, so no further events reach it, and the failure
        // is routed through onError with code CODE_NO_NETWORK.
        if (!NetworkUtil.isNetworkAvailable()) {
            dispose();
            onError(new ApiException(null, CODE_NO_NETWORK, ""));
        }
    }

    @Override
    public void onComplete() {}

    @Override
    public void onError(Throwable e) {
        if (e != null) {
            BusinessLogger.logDebug(e.getMessage() + "");
        }

        if (e instanceof HttpException) {
            HttpException exception = (HttpException) e;
            // A 401 status sends the user to login with no toast; any other HTTP status is wrapped
            // with its status code and networkErrorMsg.
            if (exception.code() == CODE_UNAUTHORIZED) {
                // 需要重新登录
                goToLogin();
            } else {
                showApiError(new ApiException(e, exception.code(), networkErrorMsg));
            }
        } else if (e instanceof ResultException) {
            ResultException exception = (ResultException) e;
            String msg = null;
            // Each case either acts directly (toast, login, return to main) or sets msg; the line
            // after the switch decides whether msg is reported.
            switch (exception.code) {
                case -1:
                case -2:
                case -3:
                    msg = "";
                    break;

                case -4:
                    ToastUtil.showText("");
                    goToLogin();
                    break;
                case -5:
                    ToastUtil.showText("");
                    goToLogin();
                    break;
                case -10:
                    ToastUtil.showText("");
                    goToLogin();
                    break;
                case -11:
                    ToastUtil.showText("");
                    goToLogin();
                    break;
                case 4000:
                case 4001:
                case 4005:
                    goToLogin();
                    // For 4000, 4001 and 4005 the login screen opens first and the server message
                    // is then passed on; for example, code 4001 with message "expired" opens login
                    // and calls onFailure(4001, "expired").
                    msg = TextUtils.isEmpty(exception.message) ? "" : exception.message;
                    break;
                case -62:
                    break;
                case -17003:
                    ToastUtil.showText("");
                    goToLogin();
                    break;
                case -17005:
                    ToastUtil.showText("");
                    goToLogin();
                    break;
                case CODE_UNKNOWN:
                case CODE_PARAM_ERROR:
                    msg = "";
                    break;
                case CODE_DATA_ERROR:
                    msg = ""+PrefsUtil.getTechTitle();
                    break;
                case CODE_SERVER_ERROR:
                    msg = "";
                    break;
                case CODE_NOT_FOUND:
                    msg = "";
                    break;
                case CODE_KICKED_OFFLINE:
                    ToastUtil.showText("你被揍下线了，请重新登录揍他");
                    goToLogin();
                    break;
                case 2001:
                    // 返回主页
                    returnToMain();
                    msg = TextUtils.isEmpty(exception.message) ? "" : exception.message;
                    break;
                case CODE_DATA_EMPTY:
                    msg = "";
                    break;
                default:
                    // Codes with no case of their own show the server message, or unknownErrorMsg
                    // when that message is blank.
                    msg = FormatUtils.isBlank(exception.message) ? unknownErrorMsg : exception.message;
                    break;
            }
            // onFailure runs only for a non-blank msg, so cases that leave msg null, such as -62
            // or the login cases, report nothing beyond what their case already did.
            if (!FormatUtils.isBlank(msg)) onFailure(exception.code, msg);
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            // Gson, org.json and android.net parse failures are all wrapped under code 100 with
            // parseErrorMsg.
            showApiError(new ApiException(e, 100, parseErrorMsg));
        } else {
            showApiError(new ApiException(e, CODE_UNKNOWN, unknownErrorMsg));
        }
    }

    public void showApiError(ApiException exception) {
        ToastUtil.showText(exception.message);
    }

    @Override
    public void onNext(BaseResult<T> result) {
        if (result == null) {
            // A null result is reported as CODE_NO_NETWORK (107), which has no case in onError's
            // switch, so it reaches the default branch and shows unknownErrorMsg unless that
            // message is blank.
            onError(new ResultException(CODE_NO_NETWORK, unknownErrorMsg));
        } else {
            int code = result.code;
            // Only code 0 counts as success; any other code, such as 2001, goes through onError's
            // switch with the server's message.
            if (code != 0) {
                onError(new ResultException(code, result.message));
            } else {
                onSuccess(result.data);
            }
        }
    }

    /**
     * Receives result.data as it stands, which may be null even on a code 0 result.
     */
    public abstract void onSuccess(T t);

    /**
     * 需要重新登录时，清空登录信息
     *
     * @param context 上下文对象
     */
    private void clearLoginData(Context context) {
        // Resets the login-related preference keys to empty, false, -1 or 0 and turns the voice
        // setting back on, then cancels every notification shown through NotifyManager.
        PrefsUtil.putString("shop_mid", "");
        PrefsUtil.putString("shop_id", "");// shopID
        PrefsUtil.putString("shop_name", "");// shopName
        PrefsUtil.putString("shop_score", "");// shopScore
        PrefsUtil.putString("legal_phone", "");
        PrefsUtil.putBoolean("isLogined", false);//load登录状态
        PrefsUtil.putBoolean("is_voice_on", true);// 声音开关默认打开
        PrefsUtil.putString("token", "");// token
        PrefsUtil.putString("mid", "");// mid
        PrefsUtil.putString("phone", "");// phone
        PrefsUtil.putString("token", "");// token
        PrefsUtil.putString("shopLogo", "");
        PrefsUtil.putInt("verified", -1);
        PrefsUtil.putLong("create_time", 0);

        NotifyManager.getInstance(context).cancelAll();
    }

}
