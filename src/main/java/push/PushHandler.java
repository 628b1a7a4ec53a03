package push;

import android.content.Intent;

import com.alvino.ruscjh.MainActivity;
import com.onesignal.i3_2;

/** The push SDK calls this when a notification is opened: it brings MainActivity to the front. */
public final class PushHandler implements i3_2.NotificationOpenedHandler {
    public final MainActivity activity;

    public PushHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void notificationOpened(String notification) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(intent);
    }
}
