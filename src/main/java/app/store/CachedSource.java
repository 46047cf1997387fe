package app.store;

import android.content.Context;

import p3.b_2;

public class CachedSource {
    private Integer cachedValue;
    private final String key;
    private final b_2<r2.a_2> source;

    public CachedSource(Context context, b_2<r2.a_2> source, String key) {
        this.source = source;
        this.key = key;
        // null marks the cache as empty; the context argument is not stored.
        this.cachedValue = null;
    }
}
