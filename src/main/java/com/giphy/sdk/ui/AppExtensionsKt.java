package com.giphy.sdk.ui;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * Helpers of the pingback code.
 */
public final class AppExtensionsKt {
    /**
     * Holds only static helpers, so no instance is made.
     */
    private AppExtensionsKt() {
    }

    /**
     * Launches block in scope. Bit 1 of mask leaves out the context (none is added) and bit 2 the
     * start mode (it starts right away).
     */
    public static Job launch$default(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block, int mask, Object unused) {
        if ((mask & 1) != 0) {
            context = kotlin.coroutines.EmptyCoroutineContext.INSTANCE;
        }
        if ((mask & 2) != 0) {
            start = CoroutineStart.DEFAULT;
        }
        // With mask 3 this is launch(scope, block): no extra context and an immediate start.
        return BuildersKt.launch(scope, context, start, block);
    }

    /**
     * A later pair with the same key overwrites an earlier one; an empty array gives an empty map.
     */
    public static <K, V> HashMap<K, V> hashMapOf(KeyValuePair<K, V>[] pairs) {
        HashMap<K, V> map = new HashMap<>();
        for (KeyValuePair<K, V> pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }

    /**
     * A new map with the entries of both; on a shared key the second map's value wins.
     */
    public static <K, V> Map<K, V> plus(Map<? extends K, ? extends V> map, Map<? extends K, ? extends V> other) {
        // LinkedHashMap keeps insertion order: the first map's keys come first, then the keys only
        // the second map has.
        Map<K, V> result = new LinkedHashMap<>(map);
        result.putAll(other);
        return result;
    }
}
