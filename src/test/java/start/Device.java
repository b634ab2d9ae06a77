package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The start's device: its last location fix and what its geocoder knows, a few made-up places near
 * the fix, both read from places.txt beside this class. The fix goes to Android's LocationManager
 * (Robolectric's ShadowLocationManager); this class is the host's shadow of Android's Geocoder
 * (robolectric.properties beside it names it for the start), answering from the places: for a
 * point, those within a kilometre, nearest first; for a name, those whose address or name holds
 * each of its words, within the bounds asked.
 */
@Implements(Geocoder.class)
public class Device {

    private static final double[] FIX = new double[2];
    private static final List<Address> PLACES = new ArrayList<>();

    static {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                Device.class.getResourceAsStream("places.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                String[] f = line.trim().split(",");
                if (line.startsWith("#") || f.length < 2) {
                    continue;
                }
                if (f.length < 8) {
                    FIX[0] = Double.parseDouble(f[0]);
                    FIX[1] = Double.parseDouble(f[1]);
                    continue;
                }
                Address a = new Address(Locale.CHINA);
                a.setLatitude(Double.parseDouble(f[0]));
                a.setLongitude(Double.parseDouble(f[1]));
                a.setAdminArea(f[2]);
                a.setLocality(f[3]);
                a.setSubLocality(f[4]);
                a.setThoroughfare(f[5]);
                a.setSubThoroughfare(f[6]);
                a.setFeatureName(f[7]);
                a.setAddressLine(0, f[2] + f[3] + f[4] + f[5] + f[6]);
                PLACES.add(a);
            }
        } catch (IOException e) {
            throw new IllegalStateException("places.txt", e);
        }
    }

    /** Gives the device its last location fix. */
    public static void locate() {
        Application app = RuntimeEnvironment.getApplication();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(FIX[0]);
        fix.setLongitude(FIX[1]);
        fix.setAccuracy(20f);
        fix.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        List<Address> near = new ArrayList<>();
        for (Address a : PLACES) {
            if (metres(a, latitude, longitude) <= 1000) {
                near.add(a);
            }
        }
        near.sort(Comparator.comparingDouble(a -> metres(a, latitude, longitude)));
        return near.subList(0, Math.min(maxResults, near.size()));
    }

    @Implementation
    protected List<Address> getFromLocationName(String name, int maxResults, double lowerLeftLatitude,
            double lowerLeftLongitude, double upperRightLatitude, double upperRightLongitude) {
        boolean bounded = lowerLeftLatitude != 0 || lowerLeftLongitude != 0 || upperRightLatitude != 0
                || upperRightLongitude != 0;
        List<Address> found = new ArrayList<>();
        for (Address a : PLACES) {
            boolean inside = !bounded || (a.getLatitude() >= lowerLeftLatitude && a.getLatitude() <= upperRightLatitude
                    && a.getLongitude() >= lowerLeftLongitude && a.getLongitude() <= upperRightLongitude);
            boolean named = true;
            for (String word : name.trim().split("\\s+")) {
                named &= (a.getAddressLine(0) + a.getFeatureName()).contains(word);
            }
            if (inside && named && found.size() < maxResults) {
                found.add(a);
            }
        }
        return found;
    }

    private static double metres(Address a, double latitude, double longitude) {
        float[] d = new float[1];
        Location.distanceBetween(latitude, longitude, a.getLatitude(), a.getLongitude(), d);
        return d[0];
    }
}
