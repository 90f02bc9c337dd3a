package com.giphy.sdk.ui

import java.util.ArrayList
import java.util.HashSet

class PermissionState constructor(val parentAllowed:Boolean, val childAllowed:Boolean) {
    val state = PermissionSet(PermissionSet.EnableAll,true, HashSet())
    var closed=false
    val handlers = ArrayList<PermissionSet>()
    /**
     * The first flag is true if parentAllowed or any is true; the second is true if childAllowed
     * or allowed is true.
     */
    fun computeFlags(allowed:Boolean, any: Boolean):PermissionFlags {
        return PermissionFlags(
            parentAllowed || any,
            childAllowed || allowed
        )
    }
}
