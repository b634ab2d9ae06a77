/*
 * Reads and writes ActionImpl.MetadataImpl in the SafeParcel layout: an object header, then fields
 * with id 1 int, 2 boolean, 3 and 4 string, 5 byte array, 6 boolean and 1000 int. The writer and
 * the reader must keep the same id-to-type mapping, because the reader picks each decoding call
 * from the id alone. createFromParcel and newArray delegate to the typed helpers so the class can
 * serve as a Parcelable.Creator.
 */
package app.indexing;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.appindexing.internal.ActionImpl;
import parcel.ParcelWriter;

/**
 * Creation of MetadataImpl from its parcel layout.
 */
public class MetadataImplCreator implements Parcelable.Creator {

    /**
     * The header position p2 must be passed to finishObjectHeader after every field is written, or
     * the reader cannot find the object's end.
     */
    public static void writeMetadataImpl(ActionImpl.MetadataImpl metadataImpl, Parcel parcel, int flags) {
        int p2 = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, metadataImpl.u());
        ParcelWriter.writeBoolean(parcel, 2, metadataImpl.v());
        ParcelWriter.writeString(parcel, 3, metadataImpl.w(), false);
        ParcelWriter.writeString(parcel, 4, metadataImpl.t(), false);
        ParcelWriter.writeByteArray(parcel, 5, metadataImpl.x(), false);
        ParcelWriter.writeBoolean(parcel, 6, metadataImpl.y());
        ParcelWriter.writeInt(parcel, 1000, metadataImpl.b);
        ParcelWriter.finishObjectHeader(parcel, p2);
    }

    public MetadataImplCreator()
    {

    }

    /**
     * Each header read gives a field id and size. Known ids are decoded into locals, unknown ids
     * are skipped using their size, and any field that never appears stays 0, false or null.
     */
    public ActionImpl.MetadataImpl readMetadataImpl(Parcel parcel) {
        int p2 = SafeParcelReader.validateObjectHeader(parcel);
        String mdiStr1 = null;
        String mdiStr2 = null;
        byte[] metadataByteArr = null;
        int mdiInt1 = 0;
        int mdiInt3 = 0;
        boolean mdiBool1 = false;
        boolean mdiBool2 = false;
        while (parcel.dataPosition() < p2)
        {
            int mdiInt2 = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(mdiInt2)) {
                case 1:
                    mdiInt1 = SafeParcelReader.readInt(parcel, mdiInt2);
                    break;
                case 2:
                    mdiBool1 = SafeParcelReader.readBoolean(parcel, mdiInt2);
                    break;
                case 3:
                     mdiStr1 = SafeParcelReader.createString(parcel, mdiInt2);
                    break;
                case 4:
                     mdiStr2 = SafeParcelReader.createString(parcel, mdiInt2);
                    break;
                case 5:
                    // Absent field 5 leaves the byte array null rather than empty.
                    metadataByteArr = SafeParcelReader.createByteArray(parcel, mdiInt2);
                    break;
                case 6:
                    mdiBool2 = SafeParcelReader.readBoolean(parcel, mdiInt2);
                    break;
                case 1000:
                    mdiInt3 = SafeParcelReader.readInt(parcel, mdiInt2);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, mdiInt2);
            }
        }
        // A final position past p2 means a field read overran the object's declared end, so a
        // ParseException is thrown instead of returning partial data.
        if (parcel.dataPosition() != p2) {
            throw new SafeParcelReader.ParseException(new StringBuilder(37).append("Overread allowed size end=").append(p2).toString(), parcel);
        } else {
            // Argument order differs from id order: the id-1000 value comes first, then fields 1,
            // 2, 3, 4, 5 and 6.
            return new ActionImpl.MetadataImpl(mdiInt3, mdiInt1, mdiBool1, mdiStr1, mdiStr2, metadataByteArr, mdiBool2);
        }
    }

    public ActionImpl.MetadataImpl[] newMetadataImplArray(int size) {
        return new ActionImpl.MetadataImpl[size];
    }

    @Override
    public Object createFromParcel(Parcel in) {
        return readMetadataImpl(in);
    }

    @Override
    public Object[] newArray(int size) {
        return newMetadataImplArray(size);
    }
}
