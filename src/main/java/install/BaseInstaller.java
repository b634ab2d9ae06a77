/*
 * Shared state and steps for fluently built APK installers; the setters store the file, the
 * listeners and a rationale executor, and return this for chaining. Subclasses implement start.
 * installApk sends an install-package intent with a content URI for the file, and runInstaller
 * passes the host context, the file and a Rationale to the executor. Each notify method passes the
 * file to its listener when one is set.
 */
package install;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

import permission.Callback;
import permission.Permission;
import permission.Rationale;
import app.permission.RationaleExecutor;
import source.Source;

public abstract class BaseInstaller implements InstallBuilder {

    public Source host;

    public BaseInstaller(Source host) {
        this.host = host;
    }

    public File file;

    @Override
    public final InstallBuilder setFile(File file) {
        this.file = file;
        return this;
    }

    public Callback<File> successListener;

    @Override
    public final InstallBuilder setSuccessListener(Callback<File> listener) {
        this.successListener = listener;
        return this;
    }

    /**
     * The default executor calls execute on the rationale immediately, so without a custom
     * executor the permission request goes ahead straight away.
     */
    public RationaleExecutor<File> installer = new RationaleExecutor<File>() {
        @Override
        public void run(Context context, File data, Rationale callback) {
            callback.execute();
        }
    };

    @Override
    public final InstallBuilder setInstaller(RationaleExecutor<File> executor) {
        this.installer = executor;
        return this;
    }

    public Callback<File> failureListener;

    @Override
    public final InstallBuilder setFailureListener(Callback<File> listener) {
        this.failureListener = listener;
        return this;
    }

    public final void notifySuccess() {
        if (successListener != null) {
            successListener.onResult(file);
        }
    }

    public final void notifyFailure() {
        if (failureListener != null) {
            failureListener.onResult(file);
        }
    }

    public final void installApk() {
        Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
        // setFlags replaces any earlier flags before the read grant is added; that grant lets the
        // receiving installer open the content URI.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri = Permission.getUriForFile(host.getContext(), file);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        host.startActivity(intent);
    }

    public final void runInstaller(Rationale rationale) {
        installer.run(host.getContext(), file, rationale);
    }

}
