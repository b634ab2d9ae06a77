/*
 * Reads and writes Thing in the SafeParcel layout: an object header, then fields with id 1 Bundle,
 * 2 nested Thing.Metadata, 3 and 4 string, and 1000 int. The nested metadata is written as a
 * Parcelable and read back through Thing.Metadata.CREATOR, so it carries its own header and bounds
 * inside this object. The proxy's index call sends Thing arrays, and the stub reads them with
 * Thing.CREATOR. createFromParcel and newArray delegate to the typed helpers.
 */
package app.indexing;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.appindexing.internal.Thing;
import parcel.ParcelWriter;

/**
 * Creation of Thing from its parcel layout.
 */
public class ThingCreator implements Parcelable.Creator {

    public static void writeThing(Thing thing, Parcel parcel, int flags) {
        int p3 = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeBundle(parcel, 1, thing.w(), false);
        // The caller's flags are passed on to the nested metadata's own write.
        ParcelWriter.writeParcelable(parcel, 2, thing.x(), flags, false);
        ParcelWriter.writeString(parcel, 3, thing.t(), false);
        ParcelWriter.writeString(parcel, 4, thing.u(), false);
        ParcelWriter.writeInt(parcel, 1000, thing.v());
        ParcelWriter.finishObjectHeader(parcel, p3);
    }

    public ThingCreator()
    {

    }

    /**
     * Fields are matched by id in any order, unknown ids are skipped, and missing ones stay null
     * or 0.
     */
    public Thing readThing(Parcel parcel) {
        int p3 = SafeParcelReader.validateObjectHeader(parcel);
        int thingInt1 = 0;
        String thingStr1 = null;
        String thingStr2 = null;
        Bundle thingBundle = null;
        Thing.Metadata metadata = null;
        while (parcel.dataPosition() < p3)
        {
            int thingInt2 = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(thingInt2)) {
                case 1:
                    thingBundle = SafeParcelReader.createBundle(parcel, thingInt2);
                    break;
                case 2:
                    // The nested object is parsed within its own header, so its end check is
                    // separate from the p3 check below.
                    metadata = SafeParcelReader.createParcelable(parcel, thingInt2, Thing.Metadata.CREATOR);
                    break;
                case 3:
                    thingStr1 = SafeParcelReader.createString(parcel, thingInt2);
                    break;
                case 4:
                    thingStr2 = SafeParcelReader.createString(parcel, thingInt2);
                    break;
                case 1000:
                    thingInt1 = SafeParcelReader.readInt(parcel, thingInt2);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, thingInt2);
            }
        }
        if (parcel.dataPosition() != p3) {
            throw new SafeParcelReader.ParseException(new StringBuilder(37).append("Overread allowed size end=").append(p3).toString(), parcel);
        } else {
            // The constructor takes the id-1000 int first, then the bundle, metadata and the two
            // strings of fields 3 and 4.
            return new Thing(thingInt1, thingBundle, metadata, thingStr1, thingStr2);
        }
    }

    public Thing[] newThingArray(int size) {
        return new Thing[size];
    }

    @Override
    public Object createFromParcel(Parcel in) {
        return readThing(in);
    }

    @Override
    public Object[] newArray(int size) {
        return newThingArray(size);
    }
}
