/*
 * Forwards location changes to the owner's callback as a LatLng. The flag is true for a live fix.
 * On a null location it falls back to AppUtils' last known location with the flag false, and sends
 * nothing if that is also null.
 */
package com.giphy.sdk.ui

import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import com.google.android.gms.maps.model.LatLng

internal class LocationUpdateListener(val owner: LocationOwner,
                             locationManager: LocationManager,
                             locationProvider: String) : LocationListener {
    override fun onLocationChanged(location: Location?) {
        // The false flag tells the callback that the position is a stored last location, not a
        // fresh update.
        if (location == null) {
            AppUtils.getLastLocation(owner.context)?.let {
                owner.callback(it, false)
            }
        } else {
            val latLng = LatLng(location.latitude, location.longitude)
            owner.callback(latLng, true)
        }
    }
}

/** The screen that wants location updates and the callback that gets them. */
internal class LocationOwner(
    val context: com.brarazo.clouddiarysecure.ui.add.AddNoteActivity,
    val callback: (LatLng, Boolean) -> Unit
)
