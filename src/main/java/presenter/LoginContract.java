/*
 * Pairs the login presenter's actions (phone and code, account, sending a code) with the view
 * callbacks it answers through: success with login info, code sent, loading dismissed.
 */
package presenter;

import com.torroren.business.bean.LoginInfo;

import app.adapter.LoadCallback;
import app.adapter.MessageView;

public interface LoginContract {

    interface LoginPresenter extends LoadCallback<LoginView> {

        void loginByPhone(String phone, String code);
        void loginByAccount(String account, String pwd, String deviceId);
        void sendCode(String phone);
        void loginByPhoneCode(String phone, String code);

    }


    interface LoginView extends MessageView {

        void onLoginSuccess(LoginInfo info);
        void onCodeSent(String phone);
        void dismissLoading();

    }

}
