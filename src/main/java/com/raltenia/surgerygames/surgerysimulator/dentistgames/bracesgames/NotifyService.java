/*
 * Posts a reminder notification each time the service is started, and NewBracesSurgerySimulator
 * schedules those starts with alarms. Each start registers a receiver that can stop the service
 * and builds a notification that reopens the game activity. The shared
 * ApplicationController.Notification_id serves as both the notification id and a counter: a
 * notification is posted only while the value is below 4, and the value goes up on every start.
 * The activity resets the counter to 1 when it schedules the alarms.
 */
package com.raltenia.surgerygames.surgerysimulator.dentistgames.bracesgames;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;

import java.util.Random;

public class NotifyService extends Service
{
    private Notification myNotification;

    int randomNumber;

    static final String ACTION = "NotifyServiceAction";

    private NotificationManager notificationManager;

    String notificationTitle = "New app";
    String notificationText = "Free amazing app for your kids.";
    String appName[];
    String appText[];

    @Override
    public void onCreate()
    {

        // Created before super.onCreate; it is registered in onStartCommand and unregistered in
        // onDestroy.
        notifyServiceReceiver = new NotifyServiceReceiver();

        super.onCreate();

        // The length of 5 matches the nextInt(5) range in onStartCommand, and setAppName fills
        // every index from 0 to 4.
        appName = new String[5];
        setAppName();

    }

    @Override
    public IBinder onBind(Intent intent) { return null; }

    @SuppressWarnings("deprecation")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION);
        registerReceiver(notifyServiceReceiver, intentFilter);

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        Context context = getApplicationContext();
        Intent myIntent = new Intent(context, NewBracesSurgerySimulator.class);

        // Only the start that sees counter value 3 adds the fromNotification extra to the activity
        // intent.
        if (ApplicationController.Notification_id == 3)
        {

            myIntent.putExtra("fromNotification", true);
        }

        // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent for this activity intent, so the
        // extras set on this start are the ones delivered.
        PendingIntent pendingIntent = PendingIntent.getActivity(getBaseContext(), 0, myIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        Random randomGenerator = new Random();
        randomNumber = randomGenerator.nextInt(5); // Random number generation from 0 to 4 //

        myNotification = new Notification.Builder(context).setSmallIcon(R.drawable.icon)
                .setContentTitle(notificationTitle).setContentText(appName[randomNumber])
                .setContentIntent(pendingIntent).build();
        // Adds the default sound and lights, and auto-cancel removes the notification once it is
        // tapped.
        myNotification.defaults |= Notification.DEFAULT_SOUND;
        myNotification.defaults |= Notification.DEFAULT_LIGHTS;
        myNotification.flags |= Notification.FLAG_AUTO_CANCEL;

        // Start notification part.
        if (ApplicationController.Notification_id < 4)
        {

            // The counter is the id, so ids 1, 2 and 3 each get their own notification; from 4 on
            // nothing is posted.
            notificationManager.notify(ApplicationController.Notification_id, myNotification);
        }

        // Increments on every start, including starts that posted nothing.
        ApplicationController.Notification_id = ApplicationController.Notification_id + 1;

        Log.i("Notification Calling Functiuon", "" + ApplicationController.Notification_id);

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy()
    {

        unregisterReceiver(notifyServiceReceiver);
        super.onDestroy();
    }

    NotifyServiceReceiver notifyServiceReceiver;

    public class NotifyServiceReceiver extends BroadcastReceiver
    {

        @Override
        public void onReceive(Context context, Intent intent)
        {

            // A missing RQS extra reads as 0, which never equals RQS_STOP_SERVICE (1), so only an
            // explicit 1 stops the service.
            int rqs = intent.getIntExtra("RQS", 0);

            if (rqs == RQS_STOP_SERVICE)
            {

                stopSelf();
            }
        }
    }

    static final int RQS_STOP_SERVICE = 1;
    static final String STOP_SERVICE = "";

    private void setAppName()
    {

        appName[0] = "Come back! I need your help";
        appName[1] = "Come back! I need your help";
        appName[2] = "Come back! I need your help";
        appName[3] = "Come back! I need your help";
        appName[4] = "Come back! I need your help";
    }

}
