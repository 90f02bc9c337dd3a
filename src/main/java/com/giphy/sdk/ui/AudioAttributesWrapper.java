/*
 * Holds a platform AudioAttributes and a volume-stream value, and bases equality, hash code and
 * string form on the attributes alone; the class is marked for API 21.
 */
package com.giphy.sdk.ui;

import android.annotation.TargetApi;
import android.media.AudioAttributes;

@TargetApi(21)
public class AudioAttributesWrapper implements AudioAttributesApi {
    /**
     * Stays -1 until assigned, and it plays no part in equals or hashCode.
     */
    public int volumeControlStream = -1;

    public AudioAttributes attributes;

    public AudioAttributesWrapper() {
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof AudioAttributesWrapper)) {
            return false;
        }
        // The attributes on this instance must be set. Two wrappers with equal attributes but
        // different volume streams compare equal.
        return this.attributes.equals(((AudioAttributesWrapper) obj).attributes);
    }

    @Override
    public int hashCode() {
        return this.attributes.hashCode();
    }

    @Override
    public String toString() {
        return "AudioAttributesCompat: audioattributes=" + this.attributes;
    }
}
