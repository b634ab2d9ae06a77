/*
 * Reads and writes UpdateTagsRequest in the SafeParcel layout: an object header, then fields with
 * id 1 string, 2 and 3 string arrays, and 1000 int. The request travels in the updateTags
 * transaction after a presence flag, and the stub rebuilds it with UpdateTagsRequest.CREATOR.
 * writeUpdateTagsRequest and readUpdateTagsRequest must keep the same ids and types.
 * createFromParcel and newArray delegate to the typed helpers.
 */
package app.indexing;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.appindexing.internal.UpdateTagsRequest;
import parcel.ParcelWriter;

/**
 * Creation of {@link UpdateTagsRequest} from its parcel layout.
 */
public class UpdateTagsRequestCreator implements Parcelable.Creator {

    /**
     * Both string arrays are written with the same call but different ids, so swapping ids 2 and 3
     * would silently exchange the arrays on the reading side.
     */
    public static void writeUpdateTagsRequest(UpdateTagsRequest updateTagsRequest, Parcel parcel, int flags) {
        int p1 = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeString(parcel, 1, updateTagsRequest.t(), false);
        ParcelWriter.writeStringArray(parcel, 2, updateTagsRequest.u(), false);
        ParcelWriter.writeStringArray(parcel, 3, updateTagsRequest.v(), false);
        ParcelWriter.writeInt(parcel, 1000, updateTagsRequest.e);
        ParcelWriter.finishObjectHeader(parcel, p1);
    }

    public UpdateTagsRequestCreator()
    {

    }

    /**
     * Fields are decoded by id regardless of order, unknown ids are skipped, and absent arrays
     * stay null instead of empty.
     */
    public UpdateTagsRequest readUpdateTagsRequest(Parcel parcel) {
        int updateTagsRequestInt1 = 0;
        int p1 = SafeParcelReader.validateObjectHeader(parcel);
        String updateTagsRequestStr1 = null;
        String[] tagsArr1 = null;
        String[] tagsArr2 = null;
        while (parcel.dataPosition() < p1)
        {
            int updateTagsRequestInt2 = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(updateTagsRequestInt2)) {
                case 1:
                    updateTagsRequestStr1 = SafeParcelReader.createString(parcel, updateTagsRequestInt2);
                    break;
                case 2:
                    tagsArr1 = SafeParcelReader.createStringArray(parcel, updateTagsRequestInt2);
                    break;
                case 3:
                    tagsArr2 = SafeParcelReader.createStringArray(parcel, updateTagsRequestInt2);
                    break;
                case 1000:
                    updateTagsRequestInt1 = SafeParcelReader.readInt(parcel, updateTagsRequestInt2);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, updateTagsRequestInt2);
            }
        }
        // A position beyond p1 shows a field read ran past the object's declared end, which fails
        // with a ParseException.
        if (parcel.dataPosition() != p1) {
            throw new SafeParcelReader.ParseException(new StringBuilder(37).append("Overread allowed size end=").append(p1).toString(), parcel);
        } else {
            // The id-1000 value goes first, then field 1's string and the arrays from ids 2 and 3,
            // in that order.
            return new UpdateTagsRequest(updateTagsRequestInt1, updateTagsRequestStr1, tagsArr1, tagsArr2);
        }
    }

    public UpdateTagsRequest[] newUpdateTagsRequestArray(int size) {
        return new UpdateTagsRequest[size];
    }

    @Override
    public Object createFromParcel(Parcel in) {
        return readUpdateTagsRequest(in);
    }

    @Override
    public Object[] newArray(int size) {
        return newUpdateTagsRequestArray(size);
    }
}
