package app.accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * The node an AccessibleSpan acts on; actions go to the wrapped AccessibilityNodeInfo.
 */
public class AccessibilityNode {
    private final AccessibilityNodeInfo info;

    public AccessibilityNode(AccessibilityNodeInfo info) {
        this.info = info;
    }

    public boolean performAction(int action, Bundle arguments) {
        return this.info.performAction(action, arguments);
    }
}
