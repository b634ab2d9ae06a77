/*
 * Builds a sign-in button View through a remote creator, using one shared instance. createButton
 * wraps the context, sends size and color inside a SignInButtonConfig through newButtonFromConfig,
 * and unwraps the returned object as a View. a(IBinder) turns a binder into an
 * ISignInButtonCreator by way of Stub.asInterface.
 */
package app.support2;

import android.content.Context;
import android.os.IBinder;
import android.view.View;

import app.lifecycle.IObjectWrapper;
import app.lifecycle.ObjectWrapper;

import com.google.android.gms.common.internal.SignInButtonConfig;
import com.google.android.gms.dynamic.zzg;

public final class SignInButtonCreator extends zzg {

    public static final SignInButtonCreator INSTANCE = new SignInButtonCreator();

    public SignInButtonCreator() {
        super("com.google.android.gms.common.ui.SignInButtonCreatorImpl");
    }

    public static View createButton(Context context, int buttonSize, int colorScheme) throws zzg.zza {
        return INSTANCE.createButtonView(context, buttonSize, colorScheme);
    }

    private View createButtonView(Context context, int buttonSize, int colorScheme) throws zzg.zza {
        try {
            // Scopes are passed as null, so the config carries no scopes.
            SignInButtonConfig config = new SignInButtonConfig(buttonSize, colorScheme, null);
            IObjectWrapper wrappedContext = ObjectWrapper.wrap(context);
            IObjectWrapper result = ((ISignInButtonCreator) a(context)).newButtonFromConfig(wrappedContext, config);
            return (View) ObjectWrapper.unwrap(result);
        } catch (Exception e) {
            throw new zzg.zza("Could not get button with size " + buttonSize + " and color "
                    + colorScheme, e);
        }
    }

    @Override
    public Object a(IBinder binder) {
        return asCreator(binder);
    }

    public ISignInButtonCreator asCreator(IBinder binder) {
        return ISignInButtonCreator.Stub.asInterface(binder);
    }
}
