/*
 * Factory giving each host a new installer that launches the install with no permission step.
 */
package install;

import source.Source;

import app.permission.PermissionRequest;

public class SimpleInstallerFactory implements PermissionRequest.RequestFactory {

    @Override
    public InstallBuilder create(Source host) {
        return new SimpleInstaller(host);
    }

}
