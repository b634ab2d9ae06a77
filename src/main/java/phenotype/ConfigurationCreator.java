/*
 * Converts Configuration objects to and from a Parcel as four numbered fields inside a header
 * written by ParcelWriter. writeToParcel emits fields 1 to 4 from the object's b, c, d and e.
 * readFromParcel loops over headers until the recorded end, stores fields whose id is 1 to 4 and
 * hands other ids to zza.i. It builds the object only if reading stops exactly at the end, and the
 * Parcelable.Creator methods delegate to these typed readers.
 */
package phenotype;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zza;
import com.google.android.gms.phenotype.Configuration;
import com.google.android.gms.phenotype.Flag;

import safeparcel.ParcelWriter;

public class ConfigurationCreator implements Parcelable.Creator {
    public static void writeToParcel(Configuration configuration, Parcel parcel, int parcelableFlags) {
        // The position returned by beginHeader must be passed to finishHeader after all fields, so
        // every field lies inside that header.
        int start = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, configuration.b);
        ParcelWriter.writeInt(parcel, 2, configuration.c);
        ParcelWriter.writeTypedArray(parcel, 3, configuration.d, parcelableFlags, false);
        ParcelWriter.writeStringArray(parcel, 4, configuration.e, false);
        ParcelWriter.finishHeader(parcel, start);
    }

    public Configuration readFromParcel(Parcel parcel) {
        int end = zza.b(parcel);
        int i = 0;
        Flag[] flags = null;
        String[] strings = null;
        int i2 = 0;
        while (parcel.dataPosition() < end) {
            int header = zza.a(parcel);
            switch (zza.a(header)) {
                case 1:
                    // Field 1 goes into i2, which is the first constructor argument; field 2 goes
                    // into i, the second.
                    i2 = zza.n(parcel, header);
                    break;
                case 2:
                    i = zza.n(parcel, header);
                    break;
                case 3:
                    flags = zza.b(parcel, header, Flag.CREATOR);
                    break;
                case 4:
                    strings = zza.d(parcel, header);
                    break;
                default:
                    zza.i(parcel, header);
                    break;
            }
        }
        // Fields absent from the parcel keep their defaults of 0 or null; a position past end
        // throws, with end in the message.
        if (parcel.dataPosition() == end) {
            return new Configuration(i2, i, flags, strings);
        }
        throw new zza.zza_2(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }

    public Configuration[] createArray(int i) {
        return new Configuration[i];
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
