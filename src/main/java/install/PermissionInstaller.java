/*
 * Installer that checks the host's install permission first. With the permission, start reports
 * success and launches the install. Without it, the executor either calls execute to open the
 * permission request screen or calls cancel to report failure. When that screen calls back, the
 * check runs again after a 100 ms delay and either installs or fails.
 */
package install;

import com.yanzhenjie.permission.PermissionActivity;

import executor.Handler;
import permission.Rationale;
import source.Source;

public class PermissionInstaller extends BaseInstaller implements Rationale, PermissionActivity.RequestListener {

    public Source host2;

    public PermissionInstaller(Source host) {
        super(host);
        this.host2 = host;
    }

    @Override
    public void start() {
        if (host2.hasPermission()) {
            notifySuccess();
            installApk();
        } else {
            runInstaller(this);
        }
    }

    @Override
    public void execute() {
        PermissionActivity.requestInstall(host2.getContext(), this);
    }

    @Override
    public void cancel() {
        notifyFailure();
    }

    /**
     * Static, so this one handler is shared by every installer instance.
     */
    public static final Handler handler = new Handler();

    @Override
    public void onRequestCallback() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                runCheck(PermissionInstaller.this);
            }
        }, 100);
    }

    public static void runCheck(PermissionInstaller that) {
        that.checkAndInstall();
    }

    private void checkAndInstall() {
        if (host2.hasPermission()) {
            notifySuccess();
            installApk();
        } else {
            notifyFailure();
        }
    }

}
