package app.installation;

import com.google.android.gms.tasks.Task;
import com.google.firebase.installations.InstallationTokenResult;

/**
 * Both methods return Task results, one wrapping the id string and one wrapping the token.
 */
public interface InstallationIdProvider {
  Task<String> getId();
  Task<InstallationTokenResult> getToken(boolean forceRefresh);
}
