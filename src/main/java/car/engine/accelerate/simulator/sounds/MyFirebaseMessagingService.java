/*
 * Logs the sender of each incoming Firebase message and, when the message carries a notification
 * payload, its body. Nothing else is done with the message.
 */
package car.engine.accelerate.simulator.sounds;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		 Log.d("MyFirebaseMsgService", "From: " + remoteMessage.getFrom());

		// data-only messages carry no notification payload
		if (remoteMessage.getNotification() != null) 
			{
			 Log.d("MyFirebaseMsgService", "Notification Message Body: " + remoteMessage.getNotification().getBody());
			}
		
	}
   }
