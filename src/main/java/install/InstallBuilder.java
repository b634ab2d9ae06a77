/*
 * Fluent contract for configuring an install: each setter returns the builder for chaining, and
 * start runs the install using the file and listeners set beforehand.
 */
package install;

import java.io.File;

import permission.Callback;
import app.permission.RationaleExecutor;

public interface InstallBuilder {

    InstallBuilder setFile(File file);

    InstallBuilder setSuccessListener(Callback<File> listener);

    InstallBuilder setInstaller(RationaleExecutor<File> executor);

    InstallBuilder setFailureListener(Callback<File> listener);

    void start();

}
