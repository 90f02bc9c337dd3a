/*
 * Keeps the ids used for pingback analytics (a random id, an ad id, a UU id and a pingback id) in
 * shared preferences, under keys that may be prefixed with the API key. The constructor loads each
 * value and copies the pingback id into the UU id when the UU id is empty. It starts a network
 * fetch when no random id is stored and launches an init coroutine on the IO dispatcher. The fetch
 * result is written back through setRandomIdIfAbsent under a static lock, so a random id that is
 * already set is kept. PingbackPrefs.sharedPref must be set before construction.
 */
package com.giphy.sdk.ui;

import android.content.SharedPreferences;
import android.util.Log;

import com.giphy.sdk.analytics.models.RandomId;
import com.giphy.sdk.analytics.network.response.RandomIdResponse;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class PingbackIdStore {
    /**
     * Static, so it orders random-id updates across every instance, not only within one.
     */
    public static final ReentrantLock pingbackLock = new ReentrantLock();
    public final String apiKey;
    public final boolean noPrefix;
    public final boolean debugLogging;
    /**
     * Null or empty means the id is not known, and the constructor then starts a fetch.
     */
    public String randomId;
    public String adId = "";
    public String uuId = "";
    public String pingbackId = "";

    public PingbackIdStore(String apiKey, boolean noPrefix, boolean debugLogging) {
        this.apiKey = apiKey;
        this.noPrefix = noPrefix;
        this.debugLogging = debugLogging;
        this.randomId = readPref("RANDOM_ID", null);
        writePref("RANDOM_ID", this.randomId);
        writePref("ENCRYPTED_RANDOM_ID", readPref("ENCRYPTED_RANDOM_ID", null));
        // A missing or empty id starts a background fetch. The constructor does not wait for it,
        // so randomId can still be null when construction returns.
        if (this.randomId == null || this.randomId.length() == 0) {
            fetchRandomId().start(null);
        }
        // A missing key yields the empty default. A null result leads to the NullPointerException
        // further down.
        String value = readPref("AD_ID", "");
        if (value != null) {
            this.adId = value;
            value = readPref("UU_ID", "");
            if (value != null) {
                this.uuId = value;
                value = readPref("PINGBACK_ID", "");
                if (value != null) {
                    this.pingbackId = value;
                    // Example: a stored UU_ID of "" and a PINGBACK_ID of "p1" set uuId to "p1" and
                    // save it under UU_ID, so later loads find it directly.
                    if (this.uuId == null || this.uuId.length() == 0) {
                        this.uuId = this.pingbackId;
                        writePref("UU_ID", this.pingbackId);
                    }
                    // Starts InitCoroutine for this store on the IO dispatcher, and the
                    // constructor returns without waiting for it.
                    AppExtensionsKt.launch$default(EmptyContext.Companion.getInstance(), CoroutineDispatchers.IO, null, new InitCoroutine(this, null), 2, null);
                    // Logs the random id as it stands now, which may still be null while the fetch
                    // is pending.
                    if (this.debugLogging) {
                        Log.v("PINGBACK", Checks.describe(this.randomId));
                        return;
                    }
                    return;
                }
                throw null;
            }
            throw null;
        }
        throw null;
    }

    /**
     * Stores newRandomId only when the current id is null or empty, holding pingbackLock so that a
     * concurrent call cannot replace a value just written. Example: a current "" and a new "r1"
     * save "r1", while a current "r0" stays unchanged.
     */
    public static final void setRandomIdIfAbsent(PingbackIdStore pingbackIdStore, String newRandomId) {
        Lock lock = pingbackLock;
        lock.lock();
        try {
            String currentRandomId = pingbackIdStore.randomId;
            if (currentRandomId == null || currentRandomId.length() == 0) {
                pingbackIdStore.randomId = newRandomId;
                pingbackIdStore.writePref("RANDOM_ID", newRandomId);
                if (pingbackIdStore.debugLogging) {
                    Log.v("PINGBACK", Checks.describe(pingbackIdStore.randomId));
                }
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Adds the prefix to the key, so apiKey "k" and key "AD_ID" read "k_AD_ID". Throws a
     * NullPointerException if PingbackPrefs.sharedPref is unset.
     */
    public final String readPref(String key, String defaultValue) {
        SharedPreferences sharedPref = PingbackPrefs.sharedPref;
        if (sharedPref != null) {
            return sharedPref.getString(prefix() + key, defaultValue);
        }
        throw null;
    }

    /**
     * Writes through apply, so the value is in memory at once and reaches disk later. The write is
     * skipped quietly if an editor call returns null, and a NullPointerException is thrown if
     * sharedPref is unset.
     */
    public final void writePref(String key, String value) {
        SharedPreferences sharedPref = PingbackPrefs.sharedPref;
        if (sharedPref != null) {
            SharedPreferences.Editor edit = sharedPref.edit();
            if (edit != null) {
                SharedPreferences.Editor putString = edit.putString(prefix() + key, value);
                if (putString != null) {
                    putString.apply();
                }
            }
            return;
        }
        throw null;
    }

    // Preference keys are prefixed with the API key unless prefixing is disabled.
    public final String prefix() {
        if (this.noPrefix) {
            return "";
        }
        // Appends the separator as a char, so apiKey "abc" gives "abc_".
        return this.apiKey + '_';
    }

    // Requests a random id from the API and stores it if none is set yet.
    public final CallableFuture<String> fetchRandomId() {
        return new CallableFuture<>(new Callable() {
            @Override
            public Object call() {
                // Declared outside the try so the catch can return whatever id was read before the
                // failure.
                String fetchedId = null;
                try {
                    String key = PingbackIdStore.this.apiKey;
                    NetworkSession networkSession = new DefaultNetworkSession();
                    // Sends the API key as a query parameter.
                    HashMap queryParams = AppExtensionsKt.hashMapOf(new KeyValuePair[]{new KeyValuePair<>(GiphyConstants.API_KEY, key)});
                    HashMap headers = AppExtensionsKt.hashMapOf(new KeyValuePair[]{new KeyValuePair<>(GiphyConstants.CONTENT_TYPE, "application/json")});
                    // Merges any extra headers from PingbackPrefs with the content-type header.
                    Map allHeaders = AppExtensionsKt.plus(headers, PingbackPrefs.additionalHeaders);
                    // A blocking GET of v1/randomid, parsed as RandomIdResponse. A missing data
                    // object leaves fetchedId null.
                    RandomId data = ((RandomIdResponse) networkSession.request(GiphyConstants.SERVER_URL, "v1/randomid", HttpRequests.Method.GET,
                            RandomIdResponse.class, queryParams, allHeaders).execute()).getData();
                    if (data != null) {
                        fetchedId = data.getRandomId();
                    }
                    // Only a non-null id is offered to the store, which keeps an id that is
                    // already set.
                    if (fetchedId != null) {
                        PingbackIdStore.setRandomIdIfAbsent(PingbackIdStore.this, fetchedId);
                    }
                    return fetchedId;
                } catch (Exception e) {
                    return fetchedId;
                }
            }
        }, CallableFuture.Companion.getIoExecutor(), CallableFuture.Companion.getMainExecutor());
    }
}
