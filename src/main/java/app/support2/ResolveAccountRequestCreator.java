/*
 * Reads and writes ResolveAccountRequest as numbered fields inside one bounded block. readRequest
 * walks the fields up to the block's end and builds the request. writeRequest writes the same four
 * field ids between ParcelWriter.beginHeader and finishHeader. createFromParcel and newArray
 * fulfil the Parcelable.Creator contract by delegating.
 */
package app.support2;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.ResolveAccountRequest;
import com.google.android.gms.common.internal.safeparcel.zza;

import parcel.ParcelWriter;

public class ResolveAccountRequestCreator implements Parcelable.Creator {

    public ResolveAccountRequest[] newRequestArray(int size) {
        return new ResolveAccountRequest[size];
    }

    public ResolveAccountRequest readRequest(Parcel source) {
        int end = zza.b(source);
        int value = 0;
        Account account = null;
        GoogleSignInAccount signInAccount = null;
        int version = 0;

        // Fields are matched by id, not by position, so they may arrive in any order. A repeated
        // id overwrites the earlier value, and a missing id leaves its default of 0 or null.
        while(source.dataPosition() < end) {
            int header = zza.a(source);
            switch(zza.a(header)) {
                case 1:
                    version = zza.n(source, header);
                    break;
                case 2:
                    account = zza.a(source, header, Account.CREATOR);
                    break;
                case 3:
                    value = zza.n(source, header);
                    break;
                case 4:
                    signInAccount = zza.a(source, header, GoogleSignInAccount.CREATOR);
                    break;
                default:
                    zza.i(source, header);
            }
        }

        // Ending past end means a field read ran beyond the block, so the method throws instead of
        // returning a request.
        if(source.dataPosition() != end) {
            throw new zza.zza_2("Overread allowed size end=" + end, source);
        } else {
            // Constructor order is version, account, field 3, sign-in account.
            return new ResolveAccountRequest(version, account, value, signInAccount);
        }
    }

    public static void writeRequest(ResolveAccountRequest request, Parcel dest, int flags) {
        int start = ParcelWriter.beginHeader(dest);
        // Field ids 1 to 4 here must match the cases in readRequest; changing an id on one side
        // sends the value into a different constructor argument.
        ParcelWriter.writeInt(dest, 1, request.b);
        ParcelWriter.writeParcelable(dest, 2, request.t(), flags, false);
        ParcelWriter.writeInt(dest, 3, request.u());
        ParcelWriter.writeParcelable(dest, 4, request.v(), flags, false);
        ParcelWriter.finishHeader(dest, start);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readRequest(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newRequestArray(i);
    }
}
