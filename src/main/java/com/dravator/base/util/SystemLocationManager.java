package com.dravator.base.util;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

/**
 * Device location from the platform LocationManager, and its address from the Geocoder.
 * startLocation keeps the last fix fresh while the home page lives (network, gps and passive
 * providers, at most once a minute or every 100 m); without location permission everything
 * answers null.
 */
public class SystemLocationManager {

    private static final long MIN_TIME_MS = 60_000L;
    private static final float MIN_DISTANCE_M = 100f;
    /**
     * A cached address is reused while the location moved less than this.
     */
    private static final float ADDRESS_REUSE_DISTANCE_M = 500f;

    private static volatile SystemLocationManager sInstance;

    private volatile Location mLastLocation;
    private Address mLastAddress;
    private Location mLastAddressLocation;
    private LocationManager mLocationManager;
    private LocationListener mListener;

    private SystemLocationManager() {
    }

    public static SystemLocationManager getInstance() {
        if (sInstance == null) {
            synchronized (SystemLocationManager.class) {
                if (sInstance == null) {
                    sInstance = new SystemLocationManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * The newest fix among the updates received and the providers' last known locations, or null.
     */
    public Location getLastKnownLocation(Context context) {
        Location best = mLastLocation;
        LocationManager manager = locationManager(context);
        if (manager != null) {
            for (String provider : enabledProviders(manager)) {
                try {
                    Location location = manager.getLastKnownLocation(provider);
                    if (location != null && (best == null || location.getTime() > best.getTime())) {
                        best = location;
                    }
                } catch (SecurityException | IllegalArgumentException e) {
                    // no permission for this provider
                }
            }
        }
        if (best != null) {
            mLastLocation = best;
        }
        return best;
    }

    /**
     * Reverse geocoding; blocks, so call it off the main thread where possible. Null when there is
     * no geocoder or no address.
     */
    public Address getAddress(Context context, double latitude, double longitude) {
        if (context == null || !Geocoder.isPresent()) {
            return null;
        }
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
            return addresses == null || addresses.isEmpty() ? null : addresses.get(0);
        } catch (IOException | IllegalArgumentException e) {
            Timber.w(e, "no address for %f,%f", latitude, longitude);
            return null;
        }
    }

    /**
     * The address of the last known location; the previous address when it can't be found now.
     */
    public Address getLastAddress(Context context) {
        Location location = getLastKnownLocation(context);
        synchronized (this) {
            if (location == null) {
                return mLastAddress;
            }
            if (mLastAddress != null && mLastAddressLocation != null
                    && mLastAddressLocation.distanceTo(location) < ADDRESS_REUSE_DISTANCE_M) {
                return mLastAddress;
            }
        }
        Address address = getAddress(context, location.getLatitude(), location.getLongitude());
        synchronized (this) {
            if (address != null) {
                mLastAddress = address;
                mLastAddressLocation = location;
            }
            return mLastAddress;
        }
    }

    /**
     * Starts listening for location updates, on the main looper; a second call while listening does
     * nothing.
     */
    public synchronized void startLocation(Activity activity) {
        if (mListener != null) {
            return;
        }
        LocationManager manager = locationManager(activity);
        if (manager == null) {
            return;
        }
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                mLastLocation = location;
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        boolean requested = false;
        for (String provider : enabledProviders(manager)) {
            try {
                manager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, listener, Looper.getMainLooper());
                requested = true;
            } catch (SecurityException | IllegalArgumentException e) {
                Timber.w(e, "location provider %s not usable", provider);
            }
        }
        if (requested) {
            mListener = listener;
        }
    }

    public synchronized void stopLocation(Activity activity) {
        if (mListener == null) {
            return;
        }
        LocationManager manager = locationManager(activity);
        if (manager != null) {
            manager.removeUpdates(mListener);
        }
        mListener = null;
    }

    private synchronized LocationManager locationManager(Context context) {
        if (mLocationManager == null && context != null) {
            mLocationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        }
        return mLocationManager;
    }

    private static List<String> enabledProviders(LocationManager manager) {
        List<String> providers = new ArrayList<>();
        String[] wanted = {LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER, LocationManager.PASSIVE_PROVIDER};
        for (String provider : wanted) {
            try {
                if (manager.isProviderEnabled(provider)) {
                    providers.add(provider);
                }
            } catch (IllegalArgumentException | SecurityException e) {
                // provider not on this device
            }
        }
        return providers;
    }
}
