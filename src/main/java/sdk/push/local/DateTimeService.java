/*
 * Schedules local notifications on Android. Entries are kept in memory in a sorted set plus an
 * id-to-entry map, saved to a text file in the cache directory, and one AlarmManager alarm is set
 * for the entry with the earliest time. Every add, delete or clear rewrites the file, and every
 * write or load re-arms the alarm. When the alarm fires, the receiver reloads state if it was
 * lost, shows the first entry if it is due, then drops or reschedules it by its remaining count,
 * which writes and re-arms again.
 */
package sdk.push.local;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.format.DateFormat;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Date;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import sdk.MyApplication;

/**
 * Singleton class for show notifications, storeing his and manage  it.
 */
public class DateTimeService {

    private static final String TAG = "[DTS] Info";

    // notification channel used on Android O and newer
    private static final String CHANNEL_ID = "CHANNEL_ID_000";

    // store notifications
    private Set<PushInfo> pushInfoSet = null;
    /**
     * Holds the same objects as pushInfoSet, keyed by id, so duplicate ids can be rejected and an
     * entry can be found by id; both collections must change together.
     */
    private Map<Integer, PushInfo> IDintoObj = null;
    private static DateTimeService _instance;

    /**
     * Creates the instance on first call and returns that same instance afterwards.
     */
    public static DateTimeService getInstance(){
        if(_instance == null)
            _instance = new DateTimeService();
        return _instance;
    }

    /**
     * Add notification into system and store it
     * @param info - descriptor of notification
     */
    public synchronized void addInfoSet(PushInfo info, Context context) {
        // Both collections start as null and are created only by loadSetFromFile, so this call
        // must run before IDintoObj is used below.
        if(pushInfoSet == null)
            loadSetFromFile(context);

        // Duplicates are detected by id through the map, so an entry whose id is already stored is
        // ignored even if its other fields differ.
        if(!IDintoObj.containsKey(info.id)) {
            Log.i(TAG, "Notification [" + info.id + "] was added into system. Time to show ["
                    + DateFormat.format("yyyy-MM-dd HH:mm:ss", info.time) + "].");

            IDintoObj.put(info.id, info);
            pushInfoSet.add(info);
            // Saves the file, and that also re-arms the alarm for the earliest entry, which may
            // now be the one just added.
            writeSetInFile(context);
        } else
            Log.i(TAG, "Notification [" + info.id + "] already contains into system. Please cancel it himself.");
    }

    /**
     * Remove from system and from storage notification with this ID
     * @param id - id of notification which need to remove
     */
    public synchronized void delInfoSet(int id, Context context) {
        if(pushInfoSet == null)
            loadSetFromFile(context);

        if(IDintoObj.containsKey(id)) {
            Log.i(TAG, "Notification [" + id + "] remove from system");
            // The map lookup must come before the map removal, since after removal get would
            // return null.
            pushInfoSet.remove(IDintoObj.get(id));
            IDintoObj.remove(id);
            writeSetInFile(context);
        } else
            Log.i(TAG, "Notification [" + id + "] not found.");
    }

    // write list of notifications in file
    private synchronized void writeSetInFile(Context context) {
        String fileName = context.getCacheDir() + "/setFile.dat";
        BufferedWriter writer = null;

        try {
            File file1 = new File(fileName);
            file1.deleteOnExit();
            writer = new BufferedWriter(new FileWriter(fileName));

            StringBuilder builder = new StringBuilder();
            // File layout is a count line followed by eight lines per entry in this fixed order,
            // which loadSetFromFile reads back in the same order; two entries give 1 + 16 = 17
            // lines.
            builder.append(pushInfoSet.size()).append("\n");
            for (PushInfo info : pushInfoSet) {
                builder.append(info.time).append("\n");
                builder.append(info.title).append("\n");
                builder.append(info.description).append("\n");
                builder.append(info.icon).append("\n");
                builder.append(info.iconBig).append("\n");
                builder.append(info.id).append("\n");
                builder.append(info.delay).append("\n");
                builder.append(info.countLeft).append("\n");
            }
            writer.write(builder.toString());
        } catch (Exception e) {
            // Write errors are only logged, so the in-memory state stays as it is even if the file
            // is stale.
            Log.i(TAG, "Error", e);
        } finally {
            try
            {
                if ( writer != null) {
                    writer.close( );
                    Log.i(TAG, "Notifications data was saved.");
                }
            }
            catch ( Exception ignored ) {}
        }
        // Runs even when writing failed, so the alarm always follows the in-memory set.
        createNextNotification(context);
    }

    /**
     * Remove all notifications from memory and storage
     */
    public synchronized void stopAll(Context context) {
        // Fresh empty collections mean the file is rewritten with a count of 0.
        pushInfoSet = new TreeSet<PushInfo>();
        IDintoObj = new TreeMap<Integer, PushInfo>();
        Log.i(TAG, "Remove all notifications");
        writeSetInFile(context);
    }

    // load notification list from file
    public synchronized void loadSetFromFile(Context context) {
        // Once loaded, the file is never read again in this process; an already created but empty
        // set also returns here, without re-arming the alarm.
        if(pushInfoSet != null)
            return;

        IDintoObj = new TreeMap<Integer, PushInfo>();
        pushInfoSet = new TreeSet<PushInfo>();

        String fileName = context.getCacheDir() + "/setFile.dat";
        if (new File(fileName).exists()) {
            BufferedReader fileReader = null;
            try {
                fileReader = new BufferedReader(new FileReader(fileName));
                // A parse error stops the loop and is logged; entries read before it stay loaded.
                int count = Integer.parseInt(fileReader.readLine());
                for (int iter = 0; iter < count; iter++) {
                    PushInfo info = new PushInfo();
                    info.time = Long.parseLong(fileReader.readLine());
                    info.title = fileReader.readLine();
                    info.description = fileReader.readLine();
                    info.icon = fileReader.readLine();
                    info.iconBig = fileReader.readLine();
                    info.id = Integer.parseInt(fileReader.readLine());
                    info.delay = Long.parseLong(fileReader.readLine());
                    info.countLeft = Integer.parseInt(fileReader.readLine());

                    IDintoObj.put(info.id, info);
                    pushInfoSet.add(info);
                }
            } catch (Exception e) {
                Log.i(TAG, "Error", e);
            } finally {
                try
                {
                    if ( fileReader != null) {
                        fileReader.close( );
                        Log.i(TAG, "Notification list was loaded.");
                    }
                }
                catch ( Exception ignored ) {}
            }
        }
        // Re-arms the alarm after a load, including when the file was missing, in which case the
        // empty set makes the call return at once.
        createNextNotification(context);
    }

    // create new notification AlarmManager and PendingIntent structures
    private synchronized void createNextNotification(Context context) {
        if(pushInfoSet == null || pushInfoSet.size() <= 0)
            return;

        // Picks the earliest entry. One already due is scheduled too: an alarm set in the past
        // goes off at once.
        long shortDt = Long.MAX_VALUE;
        PushInfo next = null;

        // Linear scan for the smallest time, independent of the set's own ordering; for times 5000
        // and 3000 it picks 3000.
        for (PushInfo info : pushInfoSet) {
            if (info.time < shortDt) {
                shortDt = info.time;
                next = info;
            }
        }

        if (next != null) {
            try {
                AlarmManager AM = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
                Intent intent = new Intent(context, DateTimePushReceiver.class);
                // The same request code and intent yield the same PendingIntent each time, so
                // cancel clears any earlier alarm and only one alarm is pending at once.
                PendingIntent sender = PendingIntent.getBroadcast(context, 1488, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                AM.cancel(sender);
                // From Android M, setExactAndAllowWhileIdle also fires during Doze idle; from
                // KitKat setExact keeps exact timing; older versions use set.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    AM.setExactAndAllowWhileIdle( AlarmManager.RTC_WAKEUP, next.time, sender);
                }
                else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    AM.setExact( AlarmManager.RTC_WAKEUP, next.time, sender);
                }
                else {
                    AM.set( AlarmManager.RTC_WAKEUP, next.time, sender);
                }

                Log.i(TAG, "Next notification ["+ next.id + "] created. Show in time [" +
                        DateFormat.format("yyyy-MM-dd HH:mm:ss", next.time) + "].");
            } catch (Throwable e) {
                Log.i(TAG, "Error", e);
            }
        }
    }

    /**
     * Class create & show notification and create next one.
     */
    public static class DateTimePushReceiver extends BroadcastReceiver {
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(TAG, "onReceive");
            // After a process restart the fields are null and this reloads the file; a non-null
            // empty set makes loadSetFromFile return without reading.
            if(getInstance().pushInfoSet == null || getInstance().pushInfoSet.size() == 0)
                getInstance().loadSetFromFile(context);
            if(getInstance().pushInfoSet == null || getInstance().pushInfoSet.size() <= 0)
                return;

            // Takes the first element in the set's iteration order; if its time has not yet come,
            // nothing is shown, removed or rescheduled.
            PushInfo pushInfo = getInstance().pushInfoSet.iterator().next();
            if (new Date().getTime() >= pushInfo.time) {
                try {
                    // getIdentifier returns 0 when no drawable of that name exists, which the
                    // check below turns into an error.
                    int smallIcon = context.getResources().getIdentifier(pushInfo.icon,
                            "drawable", context.getPackageName());
                    int largeIcon = context.getResources().getIdentifier(pushInfo.iconBig,
                            "drawable", context.getPackageName());
                    // Missing icons skip showing; the entry is still removed or rescheduled below.
                    if(smallIcon == 0 || largeIcon == 0) {
                        throw new Resources.NotFoundException("Icons for notifications not found. Please check drawable.");
                    }

                    Notification.Builder mBuilder;
                    NotificationManager mNotificationManager = (NotificationManager) context
                            .getSystemService(Context.NOTIFICATION_SERVICE);
                    // Clears any notification still shown under the same id before posting the new
                    // one.
                    mNotificationManager.cancel(pushInfo.id);
                    Bitmap largeImg = BitmapFactory.decodeResource(context.getResources(), largeIcon);

                    // Tapping the notification starts the app's activity in a new, cleared task,
                    // with the entry id passed in the PUSH_INFO extra.
                    Intent resultIntent = new Intent(context, MyApplication.getActivityClass());
                    resultIntent.setAction(MyApplication.getActivityName());
                    resultIntent.putExtra("PUSH_INFO", pushInfo.id);
                    resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                    PendingIntent resPendingIntent = PendingIntent.getActivity(context, 0,
                            resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                    mBuilder = new Notification.Builder(context)
                            .setSmallIcon(smallIcon)
                            .setLargeIcon(largeImg)
                            .setContentTitle(pushInfo.title)
                            .setContentText(pushInfo.description);

                    if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // The channel is created only once, with low importance and vibration
                        // enabled; later calls reuse the existing channel.
                        NotificationChannel channel = mNotificationManager.getNotificationChannel(CHANNEL_ID);
                        if (channel == null) {
                            channel = new NotificationChannel(CHANNEL_ID,
                                    MyApplication.getAppName(context), NotificationManager.IMPORTANCE_LOW);
                            // Configure the notification channel.
                            channel.enableVibration(true);
                            mNotificationManager.createNotificationChannel(channel);
                        }
                        mBuilder.setChannelId(CHANNEL_ID);
                    }
                    mBuilder.setContentIntent(resPendingIntent);
                    mNotificationManager.notify(pushInfo.id, mBuilder.build());
                    Log.i(TAG, "Showed notification [" + pushInfo.id + "].");
                } catch (Throwable e) {
                    Log.i(TAG, "Error", e);
                }

                // The entry is removed before its time is changed and before it is re-added,
                // because addInfoSet rejects an id that is still stored.
                getInstance().pushInfoSet.remove(pushInfo);
                getInstance().IDintoObj.remove(pushInfo.id);

                // countLeft 1 is the last showing; 0 repeats without end and is never decremented.
                // For example, countLeft 3 with delay 60000 shows at t, t+60000 and t+120000, then
                // the entry is dropped.
                if(pushInfo.countLeft != 1) {
                    pushInfo.time += pushInfo.delay;
                    if(pushInfo.countLeft != 0)
                        --pushInfo.countLeft;
                    // addInfoSet saves the file and sets the alarm for the next entry.
                    getInstance().addInfoSet(pushInfo, context);
                } else {
                    // Only the file is saved here, and that also re-arms the alarm for any
                    // remaining entries.
                    getInstance().writeSetInFile(context);
                }
            }
        }
    }
}
