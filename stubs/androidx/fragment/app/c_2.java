// Stand-in for AndroidX's Fragment (obfuscated name c_2, not served here): a plain class that
// keeps its arguments; H() makes one by class name.
package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;

public class c_2 {
    private Bundle arguments;

    public c_2() {
    }

    public void setArguments(Bundle args) {
        arguments = args;
    }

    public Bundle getArguments() {
        return arguments;
    }

    /** Loads className with the context's class loader and makes one with its no-arg constructor. */
    public static c_2 H(Context context, String className, Bundle args) {
        try {
            Class<? extends c_2> type =
                    context.getClassLoader().loadClass(className).asSubclass(c_2.class);
            c_2 fragment = type.getConstructor().newInstance();
            fragment.setArguments(args);
            return fragment;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to instantiate fragment " + className, e);
        }
    }
}
