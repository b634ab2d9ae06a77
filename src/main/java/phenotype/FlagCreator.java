/*
 * Converts Flag objects to and from a Parcel as nine numbered fields in one ParcelWriter header.
 * writeToParcel writes b through j under ids 1 to 9 in order. readFromParcel loops over headers
 * until the recorded end, stores ids 1 to 9 in locals, passes any other id to zza.i, and
 * constructs the Flag with the locals in id order. A read that finishes past end throws instead of
 * returning.
 */
package phenotype;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zza;
import com.google.android.gms.phenotype.Flag;

import safeparcel.ParcelWriter;

public class FlagCreator implements Parcelable.Creator {
    public static void writeToParcel(Flag flag, Parcel parcel, int parcelableFlags) {
        // Every field must be written between beginHeader and finishHeader; the returned start is
        // what finishHeader needs.
        int start = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, flag.b);
        ParcelWriter.writeString(parcel, 2, flag.c, false);
        ParcelWriter.writeLong(parcel, 3, flag.d);
        ParcelWriter.writeBoolean(parcel, 4, flag.e);
        ParcelWriter.writeDouble(parcel, 5, flag.f);
        ParcelWriter.writeString(parcel, 6, flag.g, false);
        ParcelWriter.writeByteArray(parcel, 7, flag.h, false);
        ParcelWriter.writeInt(parcel, 8, flag.i);
        ParcelWriter.writeInt(parcel, 9, flag.j);
        ParcelWriter.finishHeader(parcel, start);
    }

    public Flag readFromParcel(Parcel parcel) {
        // These defaults cover missing fields: a parcel holding only ids 1 and 2 yields a Flag
        // with 0, false, 0.0 and null everywhere else.
        double d = 0.0d;
        int i = 0;
        int end = zza.b(parcel);
        String str = null;
        String str2 = null;
        byte[] bytes = null;
        long j = 0;
        boolean z = false;
        int i2 = 0;
        int i3 = 0;
        while (parcel.dataPosition() < end) {
            int header = zza.a(parcel);
            switch (zza.a(header)) {
                case 1:
                    i = zza.n(parcel, header);
                    break;
                case 2:
                    str = zza.x(parcel, header);
                    break;
                case 3:
                    j = zza.p(parcel, header);
                    break;
                case 4:
                    z = zza.j(parcel, header);
                    break;
                case 5:
                    d = zza.u(parcel, header);
                    break;
                case 6:
                    str2 = zza.x(parcel, header);
                    break;
                case 7:
                    bytes = zza.A(parcel, header);
                    break;
                case 8:
                    // Ids 8 and 9 land in i2 and i3, the eighth and ninth constructor arguments.
                    i2 = zza.n(parcel, header);
                    break;
                case 9:
                    i3 = zza.n(parcel, header);
                    break;
                default:
                    zza.i(parcel, header);
                    break;
            }
        }
        // Construction happens only when the position equals end exactly.
        if (parcel.dataPosition() == end) {
            return new Flag(i, str, j, z, d, str2, bytes, i2, i3);
        }
        throw new zza.zza_2(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }

    public Flag[] createArray(int i) {
        return new Flag[i];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return createArray(i);
    }
}
