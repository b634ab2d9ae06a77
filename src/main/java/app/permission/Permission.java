package app.permission;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.Fragment;

import com.yanzhenjie.permission.FileProvider;

import java.io.File;
import java.util.List;

import checker.PermissionChecker;
import checker.StandardChecker;
import source.ContextSource;
import source.FragmentSource;
import source.Source;
import source.SupportFragmentSource;

/**
 * <p>Permission tool.</p>.
 */
public class Permission {

    /**
     * One shared checker; every hasPermissions overload ends up calling it.
     */
    public static final PermissionChecker handler = new StandardChecker();

    /**
     * Check user whether authorized or refuse all permission.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        return handler.hasPermission(context, permissions);
    }

    /**
     * Check user whether authorized or refuse all permission.
     */
    public static boolean hasPermissions(Context context, String[]... groupPermissions) {
        // True only if every group passes, and it stops at the first group that fails. With no
        // groups at all, the result is true.
        for (String[] permissions : groupPermissions) {
            if (!handler.hasPermission(context, permissions))
                return false;
        }
        return true;
    }

    /**
     * Check user whether authorized or refuse all permission.
     */
    public static boolean hasPermissions(android.app.Fragment fragment, String... permissions) {
        // getActivity() is null before the fragment is attached, so call this only while the
        // fragment is attached.
        return hasPermissions(fragment.getActivity(), permissions);
    }

    /**
     * Check user whether authorized or refuse all permission.
     */
    public static boolean hasPermissions(android.app.Fragment fragment, String[]... groupPermissions) {
        return hasPermissions(fragment.getActivity(), groupPermissions);
    }

    /**
     * Check user whether authorized or refuse all permission.
     */
    public static boolean hasPermissions(Fragment fragment, String... permissions) {
        // Support fragments use getContext(), which is also null while the fragment is not
        // attached.
        return hasPermissions(fragment.getContext(), permissions);
    }

    /**
     * Check user whether authorized or refuse all permission.
     */
    public static boolean hasPermissions(Fragment fragment, String[]... groupPermissions) {
        return hasPermissions(fragment.getContext(), groupPermissions);
    }





    /**
     * Check user whether authorized or refuse one of this permission.
     */
    public static boolean hasDenied(Context context, String... permissions) {
        // Each overload wraps its caller in a Source, so all of them share the same rationale
        // check.
        return hasDenied(new ContextSource(context), permissions);
    }

    /**
     * Check user whether authorized or refuse one of this permission.
     */
    public static boolean hasDenied(Context context, List<String> permissions) {
        return hasDenied(new ContextSource(context), permissions);
    }

    /**
     * Check user whether authorized or refuse one of this permission.
     */
    public static boolean hasDenied(android.app.Fragment fragment, String... permissions) {
        return hasDenied(new FragmentSource(fragment), permissions);
    }

    /**
     * Check user whether authorized or refuse one of this permission.
     */
    public static boolean hasDenied(android.app.Fragment fragment, List<String> permissions) {
        return hasDenied(new FragmentSource(fragment), permissions);
    }

    /**
     * Check user whether authorized or refuse one of this permission.
     */
    public static boolean hasDenied(Fragment fragment, String... permissions) {
        return hasDenied(new SupportFragmentSource(fragment), permissions);
    }

    /**
     * Check user whether authorized or refuse one of this permission.
     */
    public static boolean hasDenied(Fragment fragment, List<String> permissions) {
        return hasDenied(new SupportFragmentSource(fragment), permissions);
    }

    /**
     * Check user whether authorized or refuse one of this permission.
     */
    public static boolean hasDenied(Source source, String... permissions) {
        // True as soon as one permission reports no rationale to show. An empty array gives false.
        for (String permission : permissions) {
            if (!source.shouldShowRationale(permission))
                return true;
        }
        return false;
    }

    /**
     * Check user whether authorized or refuse one of this permission.
     */
    public static boolean hasDenied(Source source, List<String> permissions) {
        // Same rule as the varargs form. An empty list gives false.
        for (String permission : permissions) {
            if (!source.shouldShowRationale(permission))
                return true;
        }
        return false;
    }





    /**
     * Create a permission request for android application.
     */
    public static PermissionRequest with(Context context) {
        // Each call builds a new request bound to its own source; nothing is cached between calls.
        return new PermissionRequest(new ContextSource(context));
    }




    /**
     * Create a permission request for android application.
     */
    public static PermissionRequest with(Fragment fragment) {
        return new PermissionRequest(new SupportFragmentSource(fragment));
    }

    /**
     * Create a permission request for android application.
     */
    public static PermissionRequest with(android.app.Fragment fragment) {
        return new PermissionRequest(new FragmentSource(fragment));
    }








    /**
     * Create a task for request permission.
     *
     * @param context a context.
     * @deprecated use {@link #with(Context)} instead.
     */
    @Deprecated
    public static TaskBuilder newRequest(Context context) {
        // Routes through with() and requestBuilder(), so the old and new entry points create the
        // same task.
        return with(context).requestBuilder().createTask();
    }

    /**
     * Create a task for request permission.
     *
     * @param fragment a fragment.
     * @deprecated use {@link #with(android.app.Fragment)} instead.
     */
    @Deprecated
    public static TaskBuilder newRequest(android.app.Fragment fragment) {
        return with(fragment).requestBuilder().createTask();
    }

    /**
     * Create a task for request permission.
     *
     * @param fragment a fragment.
     * @deprecated use {@link #with(Fragment)} instead.
     */
    @Deprecated
    public static TaskBuilder newRequest(Fragment fragment) {
        return with(fragment).requestBuilder().createTask();
    }





    /**
     * Get uri from file.
     */
    public static Uri getUriForFile(Context context, File file) {
        // From API 24 a file Uri cannot be passed to other apps, so a FileProvider content Uri is
        // used instead. The authority built here must match the provider declared in the manifest.
        if (Build.VERSION.SDK_INT >= 24) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".file.path.share", file);
        } else {
            // Earlier platforms accept a plain file Uri.
            return Uri.fromFile(file);
        }
    }

    /**
     * Get uri from file.
     */
    public static Uri getUriForFile(android.app.Fragment fragment, File file) {
        // The fragment must be attached, because the context supplies the package name for the
        // authority.
        return getUriForFile(fragment.getActivity(), file);
    }

    /**
     * Get uri from file.
     */
    public static Uri getUriForFile(Fragment fragment, File file) {
        return getUriForFile(fragment.getContext(), file);
    }

    // Added for the older update screen (activity/UpgradeActivity, part 8): the two checks it
    // makes on a permission result.

    /** Whether every result is PERMISSION_GRANTED (an empty result, a cancelled request, is not). */
    public static boolean allGranted(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) return false;
        for (int result : grantResults) {
            if (result != android.content.pm.PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    /** Whether the system would still explain one of the permissions (not "never ask again"). */
    public static boolean shouldShowRationale(android.app.Activity activity, String... permissions) {
        for (String permission : permissions) {
            if (android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }
}
