/*
 * Shows the saved notes as markers on a Google map and opens a note when its marker's info window
 * is tapped. Once the child map fragment delivers the map, the local notes are read. Markers from
 * any earlier read are cleared, and one marker is added for each note that has a location, with
 * the note kept in the marker's tag. The click listener later reads that tag back, so creating the
 * marker and setting its tag must stay together.
 */
package com.brarazo.clouddiarysecure.ui.dashboard.ui.map

import android.os.Bundle
import android.view.View
import com.giphy.sdk.ui.BaseSyncFragment
import com.giphy.sdk.ui.LocalFiles
import com.giphy.sdk.ui.NoteFileReader
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.brarazo.clouddiarysecure.R
import com.brarazo.clouddiarysecure.models.NoteModel
import com.brarazo.clouddiarysecure.ui.view.ViewNoteActivity

class MapNotesFragment : BaseSyncFragment(), OnMapReadyCallback,
    GoogleMap.OnInfoWindowClickListener {
    /**
     * Set only in onMapReady, so it stays null until the child map fragment delivers the map.
     */
    private var googleMap: GoogleMap? = null
    private val notes = mutableListOf<NoteModel?>()
    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        map.setOnInfoWindowClickListener(this)
        LocalFiles.read(
            localFolder,
            NoteFileReader(gson, true)
        ) {
            notes.clear()
            it?.let { n -> notes.addAll(n) }
            // Removes markers left by an earlier read, so a repeated callback does not stack
            // duplicate markers.
            googleMap?.clear()
            notes.forEach { note ->
                //Add only notes with valid address attributes
                if (note != null && note.lat != 0.0 && note.lng != 0.0) {
                    val marker = googleMap
                        ?.addMarker(
                            MarkerOptions()
                                .draggable(false)
                                .position(LatLng(note.lat, note.lng))
                                .snippet(note.note ?: "")
                                .title(note.title ?: "")
                        )
                    // The note is stored on the marker so onInfoWindowClick can open it without
                    // searching the list.
                    marker?.tag = note
                }
            }
        }
        map.setMapStyle(MapStyleOptions.loadRawResourceStyle(activity, R.raw.map_style))
    }

    /**
     * Markers without a NoteModel tag are ignored by the safe cast.
     */
    override fun onInfoWindowClick(marker: Marker) {
        (marker.tag as? NoteModel)?.let { ViewNoteActivity.start(requireContext(), it) }
    }

    override fun updateProgress(progress: Int, max: Int) {
        //Not to do anything
    }

    override fun getLayoutId() = R.layout.fragment_maps
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init the map fragment. the local var here is a child fragment instance
        val mapFragment =
            childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        mapFragment?.getMapAsync(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
