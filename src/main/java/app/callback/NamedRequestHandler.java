/*
 * Handler contract: asynchronous name fetch, token handling and a label; RequestToken is an empty
 * marker.
 */
package app.callback;

import com.google.android.gms.tasks.Task;

public interface NamedRequestHandler {
    Task<String> fetchName();

    void handle(RequestToken requestToken);

    String getLabel();

    interface RequestToken {
    }
}
