/*
 * Stand-in for Google Play services behind the fused location client. On a phone a separate app
 * answers requestLocationUpdates; these machines have none, so this Robolectric shadow takes the
 * request to Android's own LocationManager GPS provider and hands each position it gets to the
 * app's LocationCallback as a LocationResult, until removeLocationUpdates.
 */
package stubs;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@Implements(FusedLocationProviderClient.class)
public class ShadowFusedLocationProviderClient {

    private final Map<LocationCallback, LocationListener> ouvintes = new HashMap<>();

    private static LocationManager gps() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    @Implementation
    protected Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        LocationListener ouvinte = location -> callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
        ouvintes.put(callback, ouvinte);
        gps().requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0f, ouvinte, looper);
        return Tasks.forResult(null);
    }

    @Implementation
    protected Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener ouvinte = ouvintes.remove(callback);
        if (ouvinte != null) {
            gps().removeUpdates(ouvinte);
        }
        return Tasks.forResult(null);
    }
}
