package app.callback;

import j2.i_2;

/**
 * Implementations receive an opaque RequestToken in handle; RequestToken declares no members.
 */
public interface NamedRequestHandler {
    i_2<String> fetchName();

    void handle(RequestToken requestToken);

    String getLabel();

    interface RequestToken {
    }
}
