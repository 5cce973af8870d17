/*
 * Wraps LocalBroadcastManager so broadcasts stay inside the app process. One method sends the
 * new-invitation action, and the other unregisters any number of receivers.
 */
package com.lorvotix.intouch.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

public class LocalBroadcastHelper {

    /**
     * sends a local broadcast that a new invitation was received
     *
     * @param appContext Application context
     */
    public static void notifyNewInvitationReceived(Context appContext){
        LocalBroadcastManager.getInstance(appContext)
                .sendBroadcast(new Intent("com.lorvotix.intouch.ACTION_NEW_INVITATION_RECEIVED"));
    }

    /**
     * Does nothing for a null or empty varargs array. Otherwise each receiver is unregistered, in
     * order, from one shared LocalBroadcastManager instance.
     */
    public static void unregisterLocalBroadcastReceivers(Context appContext, BroadcastReceiver ... receiver) {
        if (receiver != null && receiver.length > 0) {
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(appContext);
            for (BroadcastReceiver br : receiver) {
                localBroadcastManager.unregisterReceiver(br);
            }
        }
    }
}
