/*
 * Reads and writes Thing.Metadata in the SafeParcel layout, which is an object header followed by
 * fields tagged with numeric ids: 1 boolean, 2 int, 3 string and 1000 int. writeMetadata and
 * readMetadata must agree on these ids and types, so changing one requires changing the other.
 * createFromParcel and newArray only delegate to the typed helpers so the framework can use this
 * class as a Parcelable.Creator.
 */
package app.indexing;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.appindexing.internal.Thing;
import parcel.ParcelWriter;

/**
 * Creation of Metadata from its parcel layout.
 */
public class MetadataCreator implements Parcelable.Creator {

    /**
     * The position returned by beginObjectHeader must be handed to finishObjectHeader after the
     * last field to close the object.
     */
    public static void writeMetadata(Thing.Metadata metadata, Parcel parcel, int flags) {
        int p1 = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeBoolean(parcel, 1, metadata.u());
        ParcelWriter.writeInt(parcel, 2, metadata.t());
        ParcelWriter.writeString(parcel, 3, metadata.v(), false);
        ParcelWriter.writeInt(parcel, 1000, metadata.b);
        ParcelWriter.finishObjectHeader(parcel, p1);
    }

    public MetadataCreator()
    {

    }

    /**
     * Fields are dispatched by id, so their order in the parcel does not matter, and an absent
     * field keeps its default of false, 0 or null. Unknown ids are skipped rather than rejected.
     */
    public Thing.Metadata readMetadata(Parcel parcel) {
        int p1 = SafeParcelReader.validateObjectHeader(parcel);
        String mdStr = null;
        int mdInt1 = 0;
        int mdInt2 = 0;
        boolean mdBool1 = false;
        while (parcel.dataPosition() < p1)
        {
            int mdInt3 = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(mdInt3)) {
                case 1:
                    mdBool1 = SafeParcelReader.readBoolean(parcel, mdInt3);
                    break;
                case 2:
                    mdInt1 = SafeParcelReader.readInt(parcel, mdInt3);
                    break;
                case 3:
                    mdStr = SafeParcelReader.createString(parcel, mdInt3);
                    break;
                case 1000:
                    mdInt2 = SafeParcelReader.readInt(parcel, mdInt3);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, mdInt3);
            }
        }
        // Reading stops at the header's end bound p1; if the last field's read ran past that
        // bound, the position overshoots and parsing fails.
        if (parcel.dataPosition() != p1) {
            throw new SafeParcelReader.ParseException(new StringBuilder(37).append("Overread allowed size end=").append(p1).toString(), parcel);
        } else {
            // The constructor takes the id-1000 value first, then the values of fields 1, 2 and 3.
            return new Thing.Metadata(mdInt2, mdBool1, mdInt1, mdStr);
        }
    }

    public Thing.Metadata[] newMetadataArray(int size) {
        return new Thing.Metadata[size];
    }

    @Override
    public Object createFromParcel(Parcel in) {
        return readMetadata(in);
    }

    @Override
    public Object[] newArray(int size) {
        return newMetadataArray(size);
    }
}
