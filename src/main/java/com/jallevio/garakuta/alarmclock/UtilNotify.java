/*
 * Posts and removes alarm notifications, each notification id in its own silent, non-vibrating,
 * high-importance channel. The channel id is the fixed prefix followed by the notification id. The
 * two shorter overloads fill in defaults and call the full version. The full version builds the
 * notification, registers its channel on Android 8.0 and later, posts it and returns it for
 * startForeground. Removal on 8.0 and later deletes the whole channel.
 */
package com.jallevio.garakuta.alarmclock;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

class UtilNotify {


    /**
     * Combined with the notification id, so id 1 uses channel "ALARM_CLOCK_NOTIFY_ALARM1".
     */
    private static final String     NOTIFICATION_CHANNEL_ID = "ALARM_CLOCK_NOTIFY_ALARM";
    /**
     * Id of the ringing alarm's foreground notification in ServiceAlarm.
     */
    public static final int         NOTIFICATION_ID = 1;


    public static Notification notificationShow( Context context,
                                                 int notification_id,
                                                 String message,
                                                 PendingIntent pendingIntent ) {

        // Defaults: no full-screen intent, removed when tapped, and can be swiped away.
        return( notificationShow( context, notification_id, message, pendingIntent, null, true ) );
    }

    public static Notification notificationShow( Context context,
                                                 int notification_id,
                                                 String message,
                                                 PendingIntent pendingIntent,
                                                 PendingIntent pi_fullScreen,
                                                 boolean is_cancel ) {

        // Defaults to a notification the user can swipe away.
        return( notificationShow( context, notification_id, message,
                 pendingIntent, pi_fullScreen, is_cancel, false ) );
    }

    public static Notification notificationShow( Context context,
                                                 int notification_id,
                                                 String message,
                                                 PendingIntent pendingIntent,
                                                 PendingIntent pi_fullScreen,
                                                 boolean is_cancel,
                                                 boolean is_no_clear ) {

        // The app name serves as both the notification title and the channel name.
        String notification_title = context.getString( R.string.app_name );

        // NotificationCompat.Builderを生成
        NotificationCompat.Builder builder;

        // The builder's channel id must match the channel created below, or the notification will
        // not show on Android 8.0 and later.
        builder = new NotificationCompat.Builder( context,
                NOTIFICATION_CHANNEL_ID + notification_id )
                .setContentTitle( notification_title ) //1行目
                .setContentText( message )  //2行目
                .setPriority( NotificationCompat.PRIORITY_HIGH )
                .setCategory( Notification.CATEGORY_ALARM )
                .setSmallIcon( R.drawable.ic_alarm_clock_notify )
                .setAutoCancel( is_cancel ) // ユーザがタップしたらすぐ消す
                .setWhen( System.currentTimeMillis( ) );

        if( pi_fullScreen != null ) {
            // Passing false as the high-priority argument.
            builder.setFullScreenIntent( pi_fullScreen, false );
        }
        if( pendingIntent != null )
            builder.setContentIntent( pendingIntent );


        // 通知を作成します。
        Notification notification = builder.build( );
        // The flag is set on the built Notification because the builder does not receive it.
        if( is_no_clear ) {
            //スワイプの切り捨て不能
            notification.flags |= Notification.FLAG_NO_CLEAR;
        }


        // APIレベル26以上の場合、通知チャンネルを作成します。
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ) {

            // 通知チャンネルをNotificationManagerに登録します。
            NotificationChannel notification_channel = new NotificationChannel(
                    NOTIFICATION_CHANNEL_ID + notification_id, //パッケージ名など、他と重ならないものにすべき
                    notification_title,
                    NotificationManager.IMPORTANCE_HIGH );

            //通知チャンネルの情報を追加して行きます。

            //通知チャンネルの説明--//
            notification_channel.setDescription( context.getString( R.string.worker_notification_channel ) );

            //バイブ関係
            notification_channel.setSound( null, null ); //通知音なし

            notification_channel.enableLights( false ); //ランプ
            notification_channel.setLightColor( Color.BLUE ); //ランプの色
            notification_channel.enableVibration( false );

            NotificationManager notification_manager = (NotificationManager) context.getSystemService( Service.NOTIFICATION_SERVICE );
            // Without a manager nothing is posted, but the notification is still returned to the
            // caller.
            if( notification_manager != null ) {

                //チャンネルを登録します。
                notification_manager.createNotificationChannel( notification_channel );

                notification_manager.notify( notification_id, notification );
            }
        }
        else {
            // Before Android 8.0, channels do not exist, and the channel id given to the builder
            // is ignored.
            NotificationManagerCompat.from(context).notify( notification_id, notification );
        }

        return( notification );
    }

    public static void notificationHide( Context context, int notification_id ) {

        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ) {
            NotificationManager notification_manager = (NotificationManager)
                    context.getSystemService( Service.NOTIFICATION_SERVICE );

            if( notification_manager != null ) {
                // Deleting the channel also removes its notification. The next show for this id
                // creates the channel again.
                notification_manager.deleteNotificationChannel(
                        NOTIFICATION_CHANNEL_ID + notification_id );
            }
        }
        else {
            NotificationManagerCompat notification = NotificationManagerCompat.from( context );
            if( notification != null ) {
                // Cancels only this id's notification on older versions.
                notification.cancel( notification_id );
            }
        }
    }
}
