/*
 * Converts ValidateAccountRequest objects to and from a Parcel as six numbered fields framed by an
 * object header. writeToParcel takes fields 2, 4, 5 and 6 from accessor methods and fields 1 and 3
 * from fields. readFromParcel, used by createFromParcel, collects fields by id until the end
 * position and builds the request from them. The ids written must match the switch cases.
 */
package app.support2;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.ValidateAccountRequest;
import com.google.android.gms.common.internal.safeparcel.zza;

import serialization.ParcelWriter;

/**
 * Reads and writes {@link ValidateAccountRequest} parcels.
 */
public class ValidateAccountRequestCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel p) {
        return readFromParcel(p);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public static void writeToParcel(ValidateAccountRequest request, Parcel parcel, int flags) {
        // The returned position closes the header in finishObjectHeader, so all field writes
        // belong between the two calls.
        int headerPosition = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, request.b);
        ParcelWriter.writeInt(parcel, 2, request.v());
        ParcelWriter.writeIBinder(parcel, 3, request.d, false);
        ParcelWriter.writeTypedArray(parcel, 4, request.u(), flags, false);
        ParcelWriter.writeBundle(parcel, 5, request.w(), false);
        ParcelWriter.writeString(parcel, 6, request.t(), false);
        ParcelWriter.finishObjectHeader(parcel, headerPosition);
    }

    public ValidateAccountRequest readFromParcel(Parcel parcel) {
        int end = zza.b(parcel);
        int intValue = 0;
        // Field 1 lands in versionCode and field 2 in intValue. Both default to 0 when their field
        // is missing, and the reference values default to null.
        int versionCode = 0;
        IBinder binder = null;
        Scope[] scopes = null;
        Bundle bundle = null;
        String text = null;
        while(parcel.dataPosition()<end) {
            int header = zza.a(parcel);
            switch (zza.a(header)) {
                case 1:
                    versionCode = zza.n(parcel, header);
                    break;
                case 2:
                    intValue = zza.n(parcel, header);
                    break;
                case 3:
                    binder = zza.y(parcel, header);
                    break;
                case 4:
                    scopes = zza.b(parcel, header, Scope.CREATOR);
                    break;
                case 5:
                    bundle = zza.z(parcel, header);
                    break;
                case 6:
                    text = zza.x(parcel, header);
                    break;
                // Ids other than 1 to 6 come to this branch rather than being matched.
                default:
                    zza.i(parcel, header);
                    break;
            }
        }
        // The loop exits as soon as the position reaches end, so this catches only a read that
        // went past it.
        if (parcel.dataPosition() != end) {
            throw new zza.zza_2("Overread allowed size end=" + end, parcel);
        }
        // The constructor takes versionCode before intValue, the reverse of the variable
        // declarations above.
        return new ValidateAccountRequest(versionCode, intValue, binder, scopes, bundle, text);
    }

    public ValidateAccountRequest[] createArray(int size) {
        return new ValidateAccountRequest[size];

    }
}
