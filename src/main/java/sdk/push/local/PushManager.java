package sdk.push.local;

import android.content.Context;

import com.unity3d.player.UnityPlayer;

import java.util.Date;

import sdk.UnityReflection;

/**
 * User local notification public interface
 */
public abstract class PushManager {
    /**
     * Names are looked up as drawable resources when a notification is shown; if either is
     * missing, nothing is shown.
     */
    private static final String NOTIFY_ICON = "notify_icon";
    private static final String APP_ICON = "app_icon";

    /**
     * Remove shows from list in memory and storage
     * @param id Unique ID of notification
     */
    @UnityReflection
    public static void stopPush(int id) {
        // The application context is used so the stored service does not hold the activity.
        Context context = UnityPlayer.currentActivity.getApplicationContext();

        DateTimeService.getInstance().delInfoSet(id, context);
    }

    /**
     * Remove all notifications from list in memory and storage
     */
    @UnityReflection
    public static void stopAll() {
        Context context = UnityPlayer.currentActivity.getApplicationContext();
        DateTimeService.getInstance().stopAll(context);
    }

    /**
     * Show notification after ``time`` seconds amd repetis like in ``step`` seconds
     * @param id Unique ID of notification
     * @param time How much seconds to show first notification
     * @param step Seconds between repeated notifications
     * @param title Notification title
     * @param desc Notification description
     * @param count Number of repeats. 0 - infinity.
     */
    @UnityReflection
    public static void startPush(int id, long time, long step, String title, String desc, int count){
        Context context = UnityPlayer.currentActivity.getApplicationContext();

        Date date = new Date();
        // time is in seconds: time 10 gives now plus 10000 ms.
        long time_milis = date.getTime();
        time_milis += (time * 1000);

        DateTimeService timeService = DateTimeService.getInstance();
        // step is converted to milliseconds like time; count 0 repeats without end.
        timeService.addInfoSet(new PushInfo(time_milis, id, title, desc, NOTIFY_ICON, APP_ICON, count, step * 1000),
                context);
    }
}
