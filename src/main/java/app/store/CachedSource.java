/*
 * Holds a lookup key and a provider, plus an Integer cache.
 */
package app.store;

import android.content.Context;

import com.google.firebase.inject.Provider;

public class CachedSource {
    /**
     * null means nothing is cached yet; the constructor sets it so explicitly.
     */
    private Integer cachedValue;
    private final String key;
    private final Provider<r2.a_2> source;

    public CachedSource(Context context, Provider<r2.a_2> source, String key) {
        this.source = source;
        this.key = key;
        this.cachedValue = null;
    }
}
