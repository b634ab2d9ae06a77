/*
 * Reads and writes ResolveAccountResponse as five numbered fields inside one bounded block.
 * readResponse collects the fields up to the block's end and builds the response. writeResponse
 * emits the same ids between ParcelWriter.beginHeader and finishHeader, and the Creator methods
 * delegate to these two.
 */
package app.support2;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.ResolveAccountResponse;
import com.google.android.gms.common.internal.safeparcel.zza;

import parcel.ParcelWriter;

public class ResolveAccountResponseCreator implements Parcelable.Creator {

    public ResolveAccountResponse[] newResponseArray(int size) {
        return new ResolveAccountResponse[size];
    }

    public ResolveAccountResponse readResponse(Parcel source) {
        int end = zza.b(source);
        ConnectionResult result = null;
        IBinder binder = null;
        int version = 0;
        boolean firstFlag = false;
        boolean secondFlag = false;

        // Matching is by field id, so order is free. A repeated id keeps the last value, and an
        // absent id keeps 0, null or false.
        while(source.dataPosition() < end) {
            int header = zza.a(source);
            switch(zza.a(header)) {
                case 1:
                    version = zza.n(source, header);
                    break;
                case 2:
                    binder = zza.y(source, header);
                    break;
                case 3:
                    result = zza.a(source, header, ConnectionResult.CREATOR);
                    break;
                case 4:
                    firstFlag = zza.j(source, header);
                    break;
                case 5:
                    secondFlag = zza.j(source, header);
                    break;
                default:
                    zza.i(source, header);
            }
        }

        // A final position beyond end means a field read overran the block, and this is reported
        // as an exception.
        if(source.dataPosition() != end) {
            throw new zza.zza_2("Overread allowed size end=" + end, source);
        } else {
            // Constructor order is version, binder, connection result, field 4 flag, field 5 flag.
            return new ResolveAccountResponse(version, binder, result, firstFlag, secondFlag);
        }
    }

    public static void writeResponse(ResolveAccountResponse response, Parcel dest, int flags) {
        int start = ParcelWriter.beginHeader(dest);
        ParcelWriter.writeInt(dest, 1, response.b);
        ParcelWriter.writeIBinder(dest, 2, response.c, false);
        ParcelWriter.writeParcelable(dest, 3, response.u(), flags, false);
        // Fields 4 and 5 are both booleans, so only their ids keep them apart; swapping them here
        // alone would swap the two flags in the rebuilt response.
        ParcelWriter.writeBoolean(dest, 4, response.v());
        ParcelWriter.writeBoolean(dest, 5, response.w());
        ParcelWriter.finishHeader(dest, start);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readResponse(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newResponseArray(i);
    }
}
