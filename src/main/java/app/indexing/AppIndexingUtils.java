/*
 * Converts a failed Play services Status into a typed App Indexing exception and checks url
 * strings, throwing FirebaseAppIndexingInvalidArgumentException for ones that fail.
 */
package app.indexing;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.webkit.URLUtil;

import app.support2.Preconditions;
import com.google.android.gms.common.api.Status;
import com.google.firebase.appindexing.FirebaseAppIndexingException;
import com.google.firebase.appindexing.FirebaseAppIndexingInvalidArgumentException;
import com.google.firebase.appindexing.FirebaseAppIndexingTooManyArgumentsException;

/**
 * Url parameter checks and conversion of a failed Status into an App Indexing exception
 */
public class AppIndexingUtils {
    /**
     * A non-empty Status message replaces s. Code 17510 gives an invalid-argument exception, code
     * 17511 gives a too-many-arguments exception, and any other code gives the base type. For
     * example, code 17511 with an empty message and s = "x" gives a too-many-arguments exception
     * with message "x".
     */
    public static FirebaseAppIndexingException toException(@NonNull Status status, String s) {
        Preconditions.checkNotNull(status);
        String statusString = status.getStatusMessage();
        if (statusString != null && !statusString.isEmpty()) {
            s = statusString;
        }

        FirebaseAppIndexingException indexingException;
        int statusCode = status.getStatusCode();
        switch(statusCode) {
            case 17510:
                indexingException = new FirebaseAppIndexingInvalidArgumentException(s);
                return indexingException;
            case 17511:
                indexingException = new FirebaseAppIndexingTooManyArgumentsException(s);
                return indexingException;
            default:
                indexingException = new FirebaseAppIndexingException(s);
                return indexingException;
        }
    }

    public static void validateUrl(@NonNull String url) throws FirebaseAppIndexingInvalidArgumentException {
        Preconditions.checkNotNull((Object)url);
        Uri uri = Uri.parse(url);
        if(uri == null || !uri.isAbsolute())
        {
            // 33 is exactly the length of the fixed text around the url, so the builder's initial
            // capacity fits the whole message.
            throw new FirebaseAppIndexingInvalidArgumentException(new StringBuilder(String.valueOf(url).length() + 33).append("Invalid String passed as url: '").append(url).append("'.").toString());
        }
    }

    public static void validateWebUrl(@NonNull String url) throws FirebaseAppIndexingInvalidArgumentException {
        Preconditions.checkNotNull((Object)url);
        if(!URLUtil.isHttpUrl(url) && !URLUtil.isHttpsUrl(url)) {
            throw new FirebaseAppIndexingInvalidArgumentException(new StringBuilder(String.valueOf(url).length() + 46).append("Web url must be with http or https scheme: '").append(url).append("'.").toString());
        }
    }
}
