/*
 * Reads and writes SignInButtonConfig as four numbered fields in one bounded block: version,
 * button size, color scheme and a Scope array. readConfig gathers the fields up to the block's
 * end, writeConfig emits them between ParcelWriter.beginHeader and finishHeader, and the Creator
 * methods delegate to both.
 */
package app.support2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.SignInButtonConfig;
import com.google.android.gms.common.internal.safeparcel.zza;

import parcel.ParcelWriter;

public class SignInButtonConfigCreator implements Parcelable.Creator {

    public SignInButtonConfig[] newConfigArray(int size) {
        return new SignInButtonConfig[size];
    }

    public SignInButtonConfig readConfig(Parcel source) {
        int end = zza.b(source);
        int version = 0;
        int buttonSize = 0;
        int colorScheme = 0;
        // Scopes stay null when field 4 is absent, so a config read without that field carries a
        // null array rather than an empty one.
        Scope[] scopes = null;

        // Fields are found by id in any order; a repeated id keeps its last value.
        while(source.dataPosition() < end) {
            int header = zza.a(source);
            switch(zza.a(header)) {
                case 1:
                    version = zza.n(source, header);
                    break;
                case 2:
                    buttonSize = zza.n(source, header);
                    break;
                case 3:
                    colorScheme = zza.n(source, header);
                    break;
                case 4:
                    scopes = zza.b(source, header, Scope.CREATOR);
                    break;
                default:
                    zza.i(source, header);
            }
        }

        // Ending past end means a read overran the block, so an exception is thrown instead of
        // returning a config.
        if(source.dataPosition() != end) {
            throw new zza.zza_2("Overread allowed size end=" + end, source);
        } else {
            return new SignInButtonConfig(version, buttonSize, colorScheme, scopes);
        }
    }

    public static void writeConfig(SignInButtonConfig config, Parcel dest, int flags) {
        int start = ParcelWriter.beginHeader(dest);
        // Ids 1 to 4 mirror readConfig's cases; fields 2 and 3 are both ints, so swapping their
        // ids would exchange size and color.
        ParcelWriter.writeInt(dest, 1, config.b);
        ParcelWriter.writeInt(dest, 2, config.t());
        ParcelWriter.writeInt(dest, 3, config.u());
        ParcelWriter.writeParcelable(dest, 4, config.v(), flags, false);
        ParcelWriter.finishHeader(dest, start);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readConfig(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newConfigArray(i);
    }
}
