// Stands in for the Google Maps renderer, which Google Play services supplies and this host lacks:
// the map fragment hands out a map object that keeps the markers it is given and draws no tiles
// (its view lists the marker titles). The maps API types around it (GoogleMap, Marker,
// MarkerOptions, LatLng, MapStyleOptions) are the real served ones.
package com.giphy.sdk.ui

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.internal.maps.zzt
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import java.lang.reflect.Method
import java.lang.reflect.Proxy

class StandInMapFragment : SupportMapFragment() {

    /** What the map keeps of one marker. */
    private class MarkerState(val id: String, var position: LatLng?, var title: String?, var snippet: String?) {
        var tag: IObjectWrapper? = null
        lateinit var delegate: zzt
    }

    private val markerStates = mutableListOf<MarkerState>()

    private var markerCount = 0

    /**
     * Only addMarker, clear and setMapStyle act here; setMapStyle reports success without applying
     * a style, and other map calls give zero, false or null.
     */
    private val map = GoogleMap(proxy(IGoogleMapDelegate::class.java) { method, args ->
        when (method.name) {
            "addMarker" -> addMarker(args!![0] as MarkerOptions)
            "clear" -> {
                markerStates.clear()
                showMarkers()
            }
            "setMapStyle" -> true
            else -> defaultValue(method)
        }
    })

    /** The markers on the map, in the order they were added. */
    val markers: List<Marker>
        get() = markerStates.map { Marker(it.delegate) }

    /** Nothing is read from the layout's map attributes. */
    override fun onInflate(context: Context, attrs: AttributeSet, savedInstanceState: Bundle?) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showMarkers()
    }

    override fun getMapAsync(callback: OnMapReadyCallback) {
        Handler(Looper.getMainLooper()).post { callback.onMapReady(map) }
    }

    private fun addMarker(options: MarkerOptions): zzt {
        val state = MarkerState("m${markerCount++}", options.position, options.title, options.snippet)
        // Marker calls other than those below give zero, false or null, so other marker settings
        // are not kept.
        state.delegate = proxy(zzt::class.java) { method, args ->
            when (method.name) {
                "getId" -> state.id
                "getPosition" -> state.position
                "setPosition" -> state.position = args!![0] as LatLng
                "getTitle" -> state.title
                "setTitle" -> state.title = args!![0] as String?
                "getSnippet" -> state.snippet
                "setSnippet" -> state.snippet = args!![0] as String?
                // zze/zzk carry the marker's tag, zzj compares and hashes markers
                "zze" -> state.tag = args!![0] as IObjectWrapper?
                "zzk" -> state.tag
                "zzj" -> if (args.isNullOrEmpty()) state.id.hashCode() else args[0] === state.delegate
                "remove" -> {
                    markerStates.remove(state)
                    showMarkers()
                }
                else -> defaultValue(method)
            }
        }
        markerStates.add(state)
        showMarkers()
        return state.delegate
    }

    /** Lists the marker titles in the fragment's view. */
    private fun showMarkers() {
        val list = view as? LinearLayout ?: return
        list.removeAllViews()
        markerStates.forEach { state -> list.addView(TextView(list.context).apply { text = state.title }) }
    }

    private fun <T> proxy(type: Class<T>, handler: (Method, Array<out Any?>?) -> Any?): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { self, method, args ->
            if (method.declaringClass == Any::class.java) {
                when (method.name) {
                    "equals" -> self === args!![0]
                    "hashCode" -> System.identityHashCode(self)
                    else -> type.simpleName
                }
            } else {
                handler(method, args).takeUnless { method.returnType == Void.TYPE }
            }
        })

    private fun defaultValue(method: Method): Any? = when (method.returnType) {
        java.lang.Boolean.TYPE -> false
        Integer.TYPE -> 0
        java.lang.Float.TYPE -> 0f
        java.lang.Double.TYPE -> 0.0
        java.lang.Long.TYPE -> 0L
        else -> null
    }
}
