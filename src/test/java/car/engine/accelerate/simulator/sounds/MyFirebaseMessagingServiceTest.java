/*
 * Checks that the messaging service logs the sender of each delivered message, and logs the
 * notification body only when one is present. deliver sends an intent with the messaging event
 * action through a freshly built service and returns every log under the service's tag so far.
 * This is why the second delivery's lines follow the first's at indexes 1 and 2.
 */
package car.engine.accelerate.simulator.sounds;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

	private static List<ShadowLog.LogItem> deliver(Intent intent) {
		intent.setAction("com.google.firebase.MESSAGING_EVENT");
		Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
		return ShadowLog.getLogsForTag("MyFirebaseMsgService");
	}

	@Test
	public void logsSenderAndBodyOnlyWhenNotificationPresent() {
		List<ShadowLog.LogItem> logs = deliver(new Intent().putExtra("from", "sender-1"));
		assertEquals(1, logs.size());
		assertEquals("From: sender-1", logs.get(0).msg);

		logs = deliver(new Intent().putExtra("from", "sender-2").putExtra("gcm.notification.body", "Hello"));
		assertEquals("From: sender-2", logs.get(1).msg);
		assertEquals("Notification Message Body: Hello", logs.get(2).msg);
	}
}
