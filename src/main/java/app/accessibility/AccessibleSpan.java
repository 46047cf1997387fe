/*
 * A text span that, when clicked, forwards its span id to the node callback as an action request
 * with a fixed request code.
 */
package app.accessibility;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class AccessibleSpan extends ClickableSpan {
    private final AccessibilityNode callback;
    private final int requestCode;
    private final int spanId;

    public AccessibleSpan(int spanId, AccessibilityNode callback, int requestCode) {
        this.spanId = spanId;
        this.callback = callback;
        this.requestCode = requestCode;
    }

    @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
    public void onClick(View widget) {
        Bundle extras = new Bundle();
        // A new Bundle is built on every click, so one click's extras never carry into the next.
        extras.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.spanId);
        this.callback.performAction(this.requestCode, extras);
    }
}
