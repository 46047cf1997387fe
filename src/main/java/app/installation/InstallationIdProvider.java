package app.installation;

import j2.i_2;

/**
 * Both methods return i_2 results, one wrapping the id string and one wrapping the token.
 */
public interface InstallationIdProvider {
  i_2<String> getId();
  i_2<com.google.firebase.installations.g_2> getToken(boolean forceRefresh);
}
