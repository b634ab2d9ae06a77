/*
 * Installer with no permission step: start reports success and then launches the install intent.
 */
package install;

import source.Source;

public class SimpleInstaller extends BaseInstaller {

    public SimpleInstaller(Source host) {
        super(host);
    }

    @Override
    public void start() {
        notifySuccess();
        installApk();
    }

}
