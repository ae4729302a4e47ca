/*
 * Builds a NetworkState snapshot of the active network from a ConnectivityManager. Connected and
 * not-roaming come from the active NetworkInfo, validated comes from the active network's
 * capabilities, and metered comes from ConnectivityManagerCompat.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import androidx.core.net.ConnectivityManagerCompat;
import androidx.work.Logger;
import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.utils.NetworkApi21;
import androidx.work.impl.utils.NetworkApi23;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkStateKt {
    public static final String TAG;

    public static final NetworkState getActiveNetworkState(ConnectivityManager connectivityManager) {
        boolean isValidated;
        Intrinsics.checkNotNullParameter(connectivityManager, "<this>");
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network, both connected and, further down, not-roaming are false.
        boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
        try {
            NetworkCapabilities networkCapabilities = NetworkApi21.getNetworkCapabilitiesCompat(connectivityManager, NetworkApi23.getActiveNetworkCompat(connectivityManager));
            // Validated requires capabilities for the active network that include
            // NET_CAPABILITY_VALIDATED; missing capabilities count as not validated.
            isValidated = networkCapabilities != null ? NetworkApi21.hasCapabilityCompat(networkCapabilities, NetworkCapabilities.NET_CAPABILITY_VALIDATED) : false;
        } catch (SecurityException e) {
            Logger.get().error(TAG, "Unable to validate active network", e);
            isValidated = false;
        }
        boolean isMetered = ConnectivityManagerCompat.isActiveNetworkMetered(connectivityManager);
        boolean isNotRoaming = activeNetworkInfo != null && !activeNetworkInfo.isRoaming();
        return new NetworkState(isConnected, isValidated, isMetered, isNotRoaming);
    }

    static {
        // The tag is built once when the class loads and is shared by every log call here.
        String tagWithPrefix = Logger.tagWithPrefix("NetworkStateTracker");
        Intrinsics.checkNotNullExpressionValue(tagWithPrefix, "tagWithPrefix(\"NetworkStateTracker\")");
        TAG = tagWithPrefix;
    }
}
