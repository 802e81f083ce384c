/*
 * Posts a local notification immediately, using an integer ID, a title and a text taken from the
 * arguments. It uses the app's own icon and a content intent that wraps an empty Intent.
 */
package com.braretro.ane.functions;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;

public class SendLocalNotification extends BaseFunction {
    @Override
    public FREObject call(FREContext context, FREObject[] args) {

        super.call(context, args);

        // A failed conversion gives 0, so every such call shares notification ID 0.
        int id = getIntFromFREObject(args[0]);
        // the second argument is read but not used; the notification is shown at once
        getIntFromFREObject(args[1]);
        String title = getStringFromFREObject(args[2]);
        String description = getStringFromFREObject(args[3]);

        Context con = context.getActivity().getApplicationContext();
        // The application's manifest icon is used as the small icon.
        int iconId = con.getApplicationInfo().icon;

        PendingIntent pIntent = PendingIntent.getActivity(con, 0, new Intent(), 0);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(con)
                .setSmallIcon(iconId)
                .setContentTitle(title)
                .setContentText(description)
                .setContentIntent(pIntent);

        NotificationManager notificationManager = (NotificationManager) context.getActivity().getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        // Posting with an ID that is already showing replaces that notification rather than adding
        // another.
        notificationManager.notify(id, builder.build());

        return null;
    }
}
