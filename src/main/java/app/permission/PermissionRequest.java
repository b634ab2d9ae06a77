package app.permission;

import android.os.Build;

import install.InstallBuilder;
import install.PermissionInstallerFactory;
import install.SimpleInstallerFactory;
import request.PermissionTask;
import request.RequestBuilder;
import setting.LegacySettingFactory;
import setting.RuntimeSettingFactory;
import setting.SettingTask;
import source.Source;

/**
 * <p>Create a task for request permission.</p>.
 */
public class PermissionRequest {
    /**
     * The factory chosen by platform version for the installer.
     */
    public static RequestFactory requestFactory;
    /**
     * The factory that creates setting tasks.
     */
    public static SettingsFactory settingsFactory;

    static {
        // Both factories are chosen once, when the class loads, from the running API level;
        // requests made later in the process reuse them.
        if (Build.VERSION.SDK_INT >= 26) {
            requestFactory = new PermissionInstallerFactory();
        } else {
            requestFactory = new SimpleInstallerFactory();
        }
        // Runtime permissions start at API 23; earlier versions get the legacy setting factory.
        if (Build.VERSION.SDK_INT >= 23) {
            settingsFactory = new RuntimeSettingFactory();
        } else {
            settingsFactory = new LegacySettingFactory();
        }
    }

    /**
     * Source, used to get some need information.
     */
    public Source source;

    /**
     * The source fixes which context or fragment every task from this request works with.
     */
    public PermissionRequest(Source source) {
        this.source = source;
    }

    /**
     * Creates the installer for this source.
     */
    public InstallBuilder installer() {
        // Each call creates a new installer from the factory chosen at class load.
        return requestFactory.create(source);
    }

    /**
     * Can create a request permission task.
     */
    public RequestBuilder requestBuilder() {
        return new RequestBuilder(source);
    }

    /**
     * Can create a setting task.
     */
    public SettingTask settings() {
        return settingsFactory.create(source);
    }

    /**
     * The factory that creates the installer.
     */
    public interface RequestFactory {

        InstallBuilder create(Source source);

    }

    /**
     * The factory that creates setting tasks.
     */
    public interface SettingsFactory {

        SettingTask create(Source source);

    }

    /**
     * Create a task for request permission.
     * @param permissions Set of requested permissions.
     * @deprecated use {@link #requestBuilder()} instead.
     */
    @Deprecated
    public PermissionTask permissions(String... permissions) {
        // Builds a fresh RequestBuilder on every call, so calls do not share state.
        return requestBuilder().permission(permissions);
    }

    /**
     * Create a task for request permission.
     * @param groupPermissions Set of requested permissions.
     * @deprecated use {@link #requestBuilder()} instead.
     */
    @Deprecated
    public PermissionTask permissions(String[]... groupPermissions) {
        return requestBuilder().permission(groupPermissions);
    }

}
