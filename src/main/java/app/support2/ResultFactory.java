package app.support2;

import android.support.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.zza;
import com.google.android.gms.common.api.zzd;

/**
 * Wraps a status in a {@link zzd} instance when {@link Status#w()} holds and in a
 * {@link zza} instance otherwise.
 */
public class ResultFactory {

    @NonNull
    public static zza fromStatus(@NonNull Status status) {
        if (status.w()) {
            // zzd must stay assignable to zza, the declared return type.
            return new zzd(status);
        } else {
            return new zza(status);
        }
    }

    @NonNull
    public static zza fromConnectionResult(@NonNull ConnectionResult connectionResult) {
        // Goes through fromStatus, so connection results get the same choice between zzd and zza.
        return fromStatus(new Status(
                connectionResult.t(),
                connectionResult.u(),
                connectionResult.v()));
    }
}
