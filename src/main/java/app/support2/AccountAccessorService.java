/*
 * Answers the account-accessor binder call only for callers that the Play Services signature check
 * accepts, and offers a static helper that reads an account from any accessor. getAccount here
 * yields null or throws.
 */
package app.support2;

import android.accounts.Account;
import android.os.Binder;
import android.os.RemoteException;
import android.util.Log;

import signature.GoogleSignatureChecker;

public class AccountAccessorService extends IAccountAccessor.Stub {

    /**
     * Uid of the last caller that passed the signature check.
     */
    public int lastUid;

    public static Account getAccountSafely(IAccountAccessor accessor) {
        if (accessor != null) {
            // The remote call runs under this process's identity instead of the incoming caller's,
            // and the finally block restores it even when the call fails.
            long token = Binder.clearCallingIdentity();
            try {
                return accessor.getAccount();
            } catch (RemoteException e) {
                Log.w("AccountAccessor", "Remote account accessor probably died");
            } finally {
                Binder.restoreCallingIdentity(token);
            }
        }
        return null;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        } else if(!(other instanceof AccountAccessorService)) {
            return false;
        } else {
            AccountAccessorService that = (AccountAccessorService) other;
            // Neither instance holds an account (getAccount gives null), so their accounts match.
            return true;
        }
    }

    @Override
    public Account getAccount() {
        int uid = Binder.getCallingUid();
        // A repeat call from the stored uid returns at once. A new uid is checked and, if
        // accepted, replaces the stored one, so only the most recently accepted uid skips the
        // check.
        if (uid == this.lastUid) {
            return null;
        } else if (GoogleSignatureChecker.isGooglePlayServicesUid(null, uid)) {
            this.lastUid = uid;
            return null;
        } else {
            throw new SecurityException("Caller is not GooglePlayServices");
        }
    }
}
