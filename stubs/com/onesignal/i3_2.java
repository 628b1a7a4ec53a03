package com.onesignal;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the push SDK's entry point (not the real SDK, which is not served here): it keeps the
 * notifications the user opened until the app has set its handler n, and i() hands them on. o is true
 * while some wait. g(boolean) is what the app tells the SDK when it leaves the web page; told keeps it.
 */
public final class i3_2 {
    /** What the app gives the SDK to hear of opened notifications. */
    public interface NotificationOpenedHandler {
        void notificationOpened(String notification);
    }

    public static NotificationOpenedHandler n;
    public static boolean o;
    public static Boolean told;
    private static final List<String> opened = new ArrayList<>();

    private i3_2() {
    }

    /** What the SDK does when the user opens a notification. */
    public static synchronized void open(String notification) {
        opened.add(notification);
        o = true;
        if (n != null) {
            i();
        }
    }

    public static synchronized void i() {
        while (n != null && !opened.isEmpty()) {
            n.notificationOpened(opened.remove(0));
        }
        o = !opened.isEmpty();
    }

    public static void g(boolean value) {
        told = value;
    }
}
