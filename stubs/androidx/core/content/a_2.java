// Stand-in for AndroidX's ContextCompat (obfuscated name a_2, not served here): a() is this
// process's grant state of a permission.
package androidx.core.content;

import android.content.Context;
import android.os.Process;

public final class a_2 {
    private a_2() {
    }

    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
