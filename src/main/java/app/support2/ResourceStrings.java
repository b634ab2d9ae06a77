package app.support2;

import android.content.Context;
import android.content.res.Resources;

import base.res.ButtonStringIds;

/**
 * Looks up String resources in the package containing the resource
 * with ID {@link ButtonStringIds#packageAnchor}.
 */
public class ResourceStrings {

    public final Resources resources;
    public final String resourcePackage;

    public ResourceStrings(Context context) {
        context = Preconditions.checkNotNull(context);
        resources = context.getResources();
        // Resolved once here, so every lookup searches the package that holds this anchor
        // resource.
        resourcePackage = resources.getResourcePackageName(ButtonStringIds.packageAnchor);
    }

    /**
     * Returns the string with the given {@code name} in the same APK as the string with ID
     * {@link ButtonStringIds#packageAnchor}. If the given String isn't found, returns {@code null}.
     */

    public String getStringByName(String name) {
        int id = resources.getIdentifier(name, "string", resourcePackage);
        // getIdentifier returns 0 when no string of that name exists, which maps to null.
        return (id == 0) ? null : resources.getString(id);
    }
}
