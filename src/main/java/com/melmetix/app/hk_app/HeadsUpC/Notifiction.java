package com.melmetix.app.hk_app.HeadsUpC;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import androidx.core.app.NotificationCompat;

import com.melmetix.app.hk_app.R;

/**
 * Posts a status-bar notification that opens the given activity when tapped.
 */
public class Notifiction {
    /**
     * post an notification that will be displayed in notification bar
     * @param context context
     * @param title   notification title
     * @param content notification text content
     * @param cls     class that will be to open
     */

    public static void initNotification(Context context,String title,String content,Class cls){
        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Android 8 and later show a notification only on a channel.
        notificationManager.createNotificationChannel(new NotificationChannel("default",
                context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "default");
        builder.setContentTitle(title)                                                         //set title
                .setContentText(content)                                                       //set content
                .setContentIntent(getDefalutIntent(PendingIntent.FLAG_IMMUTABLE,context,cls))  //Set a pending intent to be sent when the notification is clicked,
                .setTicker("下单成功!")                                                         //Set the "ticker" text which is sent to the status bar as the notification is posted
                .setWhen(System.currentTimeMillis())                                           //Set the time that the event occurred.  Notifications in the panel are sorted by this time.
                .setPriority(Notification.PRIORITY_DEFAULT)                                    //Set the relative priority for this notification.
                .setAutoCancel(true)                                                           //  Setting this flag will make it  cancel when it is clicked
                .setOngoing(false)                                                             //Sets whether this is an ongoing notification.
                .setDefaults(Notification.DEFAULT_VIBRATE)                                     //Set the default notification options that will be used.
                .setSmallIcon(R.mipmap.ic_launcher);                                          //Set the small icon to use in the notification layouts.


        //create notification
        Notification notification = builder.build();
        // Plain assignment replaces every flag the builder set; only FLAG_SHOW_LIGHTS is kept, so
        // the LED fields below apply.
        notification.flags = Notification.FLAG_SHOW_LIGHTS;

        notification.ledARGB = Color.BLUE;
        // Blinks blue at 300 ms on and 300 ms off.
        notification.ledOnMS =300; //闪光时间，毫秒
        notification.ledOffMS = 300;
        // The id is always 1, so each call replaces the previous notification instead of adding
        // another.
        notificationManager.notify(1, notification); //pass notification to notification bar
    }
    /**
     * builds the pending intent that opens the given activity class
     */
    public static PendingIntent getDefalutIntent(int flags, Context context, Class cls) {
        // The request code is always 1. Calls for the same activity class therefore share one
        // PendingIntent identity, and the flags decide whether an existing one is reused.
        PendingIntent pendingIntent= PendingIntent.getActivity(context, 1,
                new Intent(context, cls), flags);
        return pendingIntent;

    }
}
