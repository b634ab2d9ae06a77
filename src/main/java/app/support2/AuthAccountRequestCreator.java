/*
 * Converts AuthAccountRequest objects to and from a Parcel as numbered fields inside an object
 * header. The static writeToParcel emits fields 1 to 5 in order. readFromParcel, reached through
 * createFromParcel, loops over fields until the recorded end and passes them to the constructor in
 * id order. The ids used in both methods must stay in step, since a field is recognised only by
 * its number.
 */
package app.support2;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.AuthAccountRequest;
import com.google.android.gms.common.internal.safeparcel.zza;

import serialization.ParcelWriter;

/**
 * Reads and writes {@link AuthAccountRequest} parcels.
 */
public class AuthAccountRequestCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel p) {
        return readFromParcel(p);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public static void writeToParcel(AuthAccountRequest request, Parcel parcel, int flags) {
        // The returned position is handed to finishObjectHeader after the last field, so every
        // field write has to sit between these two calls.
        int headerPosition = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, request.b);
        ParcelWriter.writeIBinder(parcel, 2, request.c, false);
        ParcelWriter.writeTypedArray(parcel, 3, request.d, flags, false);
        ParcelWriter.writeIntegerObject(parcel, 4, request.e, false);
        ParcelWriter.writeIntegerObject(parcel, 5, request.f, false);
        ParcelWriter.finishObjectHeader(parcel, headerPosition);
    }

    public AuthAccountRequest readFromParcel(Parcel parcel) {
        int end = zza.b(parcel);
        int verCode = 0;
        IBinder binder = null;
        Scope[] scopes = null;
        // Both Integer values stay null when field 4 or 5 is absent, while verCode defaults to 0.
        Integer firstValue = null;
        Integer secondValue = null;
        while(parcel.dataPosition() < end) {
            int start = zza.a(parcel);
            switch (zza.a(start)) {
                case 1:
                    verCode = zza.n(parcel, start);
                    break;
                case 2:
                    binder = zza.y(parcel, start);
                    break;
                case 3:
                    scopes = zza.b(parcel, start, Scope.CREATOR);
                    break;
                case 4:
                    firstValue = zza.o(parcel, start);
                    break;
                case 5:
                    secondValue = zza.o(parcel, start);
                    break;
                // Any field id other than 1 to 5 falls to this branch instead of failing.
                default:
                    zza.i(parcel, start);
                    break;
            }
        }
        // The loop stops once the position reaches end, so this throws only when reading ran past
        // end.
        if (parcel.dataPosition() != end) {
            throw new zza.zza_2("Overread allowed size end=" + end, parcel);
        }
        return new AuthAccountRequest(verCode, binder, scopes, firstValue, secondValue);
    }

    public AuthAccountRequest[] createArray(int size) {
        return new AuthAccountRequest[size];

    }
}
