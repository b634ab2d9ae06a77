/*
 * Factory giving each host a new installer that requests install permission when the host lacks
 * it.
 */
package install;

import source.Source;

import app.permission.PermissionRequest;

public class PermissionInstallerFactory implements PermissionRequest.RequestFactory {

    @Override
    public InstallBuilder create(Source host) {
        return new PermissionInstaller(host);
    }

}
