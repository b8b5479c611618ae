package com.ixterix.hp.bbfood;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Every broadcast uses notification id 100 and request code 100, so a new alert replaces the
 * previous one instead of stacking. The vibration pattern waits 300 ms, then vibrates, pauses and
 * vibrates for 300 ms each.
 */
public class Notification_reciever extends BroadcastReceiver{
    //Méthode "onReceive" appelée à la réception du broadcast, affiche une alerte de péremption
    @Override
    public void onReceive(Context context, Intent intent) {
        //Création du manager pour la notification
        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        //Creation de l'intent pour la notification
        Intent repeating_intent = new Intent(context, MainActivity.class);
        // If MainActivity is already in the task, the activities above it are removed before it is
        // shown.
        repeating_intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        //Creation de l'intent-pending dans la notification
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 100,
                repeating_intent, PendingIntent.FLAG_UPDATE_CURRENT);
        //creation du builder qui gère le pending-intent, la vibration, le logo, le titre et le contenu de la notification
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context).
                setContentIntent(pendingIntent).setVibrate(new long[]{300, 300, 300, 300}).
                setDefaults(NotificationCompat.DEFAULT_SOUND).setSmallIcon(R.drawable.logo)
                .setContentTitle("Alerte BbFood")
                .setContentText("Attention, un petit pot est bientôt expiré")
                .setAutoCancel(true);
        //Envoi de la notification grace au notification manager
        notificationManager.notify(100, builder.build());
    }

    /**
     * Sets the alarm of pot ref for the start of the day before date (jj/mm/aaaa), replacing its
     * previous one, or cancels it when date is null. Returns false, setting nothing, when date does
     * not read as jj/mm/aaaa.
     */
    static boolean alerte(Context context, int ref, String date) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, ref,
                new Intent(context, Notification_reciever.class), PendingIntent.FLAG_UPDATE_CURRENT);
        if (date == null) {
            alarmManager.cancel(pendingIntent);
            return true;
        }
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        format.setLenient(false);
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(format.parse(date));
        } catch (ParseException ex) {
            return false;
        }
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        return true;
    }
}
