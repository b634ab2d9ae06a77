/*
 * Sends each login request through the account API and reports the result to the view. Every
 * method builds a service from ApiClient, unwraps the response through ResponseTransformer and
 * throttles it. It subscribes a BaseResultObserver that acts only on success and registers the
 * subscription with addDisposable so the base presenter can dispose of it.
 */
package presenter;

import com.torroren.business.bean.LoginInfo;

import java.util.concurrent.TimeUnit;

import account.AccountApi;

import app.adapter.BasePresenter;
import app.adapter.BaseResultObserver;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;
import app.util.FormatUtils;
import app.util.PrefsUtil;

public class LoginPresenterImpl extends BasePresenter<LoginContract.LoginView> implements LoginContract.LoginPresenter {

    @Override
    public void sendCode(final String phone) {
        // throttleFirst passes the first item and drops any that follow within 1500 ms on this
        // chain; each call builds a new chain.
        io.reactivex.disposables.Disposable disposable = ApiClient.createService(AccountApi.class)
                .sendLoginCode(phone)
                .compose(new ResponseTransformer<>())
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribeWith(new BaseResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object bean) {
                        view.onCodeSent(phone);
                    }
                });
        addDisposable(disposable);
    }

    @Override
    public void loginByAccount(String uuid, String account, String ternalCode) {
        io.reactivex.disposables.Disposable disposable = ApiClient.createService(AccountApi.class)
                .loginByAlipay(uuid, account, ternalCode)
                .compose(new ResponseTransformer<LoginInfo>())
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribeWith(new BaseResultObserver<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo bean) {
                        saveLoginInfo(bean);
                        view.onLoginSuccess(bean);
                    }
                });
        addDisposable(disposable);
    }

    @Override
    public void loginByPhone(final String phone, String code) {
        io.reactivex.disposables.Disposable disposable = ApiClient.createService(AccountApi.class)
                .loginByCode(phone, code)
                .compose(new ResponseTransformer<LoginInfo>())
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribeWith(new BaseResultObserver<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo bean) {
                        // The phone is stored under the "phone" key and the login info saved
                        // before the view hears of success, so its handler finds both already
                        // persisted.
                        PrefsUtil.putString("phone", phone);
                        saveLoginInfo(bean);
                        view.onLoginSuccess(bean);
                    }
                });
        addDisposable(disposable);
    }

    @Override
    public void loginByPhoneCode(final String phone, String code) {
        // Same success steps as loginByPhone, but the request goes through loginByPassword with
        // the phone and code.
        io.reactivex.disposables.Disposable disposable = ApiClient.createService(AccountApi.class)
                .loginByPassword(phone, code)
                .compose(new ResponseTransformer<LoginInfo>())
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribeWith(new BaseResultObserver<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo bean) {
                        PrefsUtil.putString("phone", phone);
                        saveLoginInfo(bean);
                        view.onLoginSuccess(bean);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Delegates to FormatUtils, so every login path stores the info the same way.
     */
    private void saveLoginInfo(LoginInfo info) {
        FormatUtils.saveLoginInfo(info);
    }

}
