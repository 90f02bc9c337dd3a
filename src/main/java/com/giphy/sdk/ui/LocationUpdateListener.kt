package com.giphy.sdk.ui

import android.location.Location
import android.location.LocationManager
import com.google.android.gms.maps.model.LatLng

class LocationUpdateListener(val owner: LocationOwner,
                             mLocationManager: LocationManager,
                             locationProvider: String) : LocationListenerBase() {
    override fun onLocationChanged(location: Location?) {
        // With no fix, the last known position is used and flagged false; a fresh fix is flagged
        // true.
        if (location == null) {
            LocationHelper.getLatLng(owner.context)?.let {
                owner.callback(it, false)
            }
        } else {
            val latLng = LatLng(location.latitude, location.longitude)
            owner.callback(latLng, true)
        }
    }
}
