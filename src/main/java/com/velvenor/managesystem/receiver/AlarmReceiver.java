package com.velvenor.managesystem.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velvenor.managesystem.service.LocationService;

/**
 * 定时广播接收类：SettingFragment sets a repeating alarm for it while location reporting is on;
 * each alarm starts (or keeps running) the LocationService.
 */
public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        context.startService(new Intent(context, LocationService.class));
    }
}
