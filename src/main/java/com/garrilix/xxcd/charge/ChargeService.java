/*
 * Keeps a broadcast receiver registered for as long as this started service lives, so power and
 * screen broadcasts reach the app while it runs. onCreate registers the receiver and onDestroy
 * removes it, and START_STICKY asks the system to recreate the service after it is killed, which
 * runs onCreate again. On power connect the receiver may play a saved voice file and, after 500
 * ms, open ChargeAnimActivity; on power disconnect it stops playback. Values read through SpHelper
 * decide both: the KEY_TO_MAIN_ACTIVITY switch and the two file paths.
 */
package com.garrilix.xxcd.charge;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.garrilix.mvvm.music.MusicPlayer;

import unnamed.DelayedTask;
import unnamed.HandlerUtils;
import unnamed.SpHelper;

public class ChargeService extends Service {
    private PowerReceiver powerReceiver;

    /**
     * Any exception from building or starting the intent is printed and swallowed, so callers get
     * no signal that the service did not start.
     */
    public static void startService(Context context) {
        try {
            Intent intent = new Intent(context, ChargeService.class);
            intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns early when nothing is registered, and clears the field after unregistering so a
     * later registerPowerReceiver can register a fresh receiver.
     */
    private void unregisterPowerReceiver() {
        try {
            if (powerReceiver == null) {
                return;
            }
            unregisterReceiver(powerReceiver);
            powerReceiver = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void registerPowerReceiver() {
        try {
            // The null check keeps a second call from registering a second receiver, which would
            // deliver each broadcast twice.
            if (powerReceiver != null) {
                return;
            }
            // Power connect/disconnect and screen state broadcasts.
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_POWER_CONNECTED);
            filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_USER_PRESENT);
            powerReceiver = new PowerReceiver();
            registerReceiver(powerReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerPowerReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterPowerReceiver();
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not offered, so the service is reached only through startService.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return Service.START_STICKY;//重启再启动
    }

    private class PowerReceiver extends BroadcastReceiver {

        /**
         * Set when an animation launch is scheduled; the next broadcast that reaches the check
         * below clears it and returns, whatever its action.
         */
        private boolean animationPlayed;

        @Override
        public void onReceive(final Context context, Intent intent) {
            if (context == null || intent == null) {
                return;
            }
            String action = intent.getAction();
            Log.e("LockerScreen", "action = " + action);
            // With nothing stored, the switch defaults to 1 (on) and both paths to empty; an empty
            // voice path skips playback and an empty animation path skips the animation.
            int toMainActivity = SpHelper.INSTANCE.getInt("KEY_TO_MAIN_ACTIVITY", 1);
            String animFile = SpHelper.INSTANCE.getString("KEY_BATTERY_CHARGE_ANIM_FILE", "");
            String voiceFile = SpHelper.INSTANCE.getString("BATTERY_CHARGING_CONNECT_VOICE", "");
            if (toMainActivity == 1 &&  Intent.ACTION_POWER_CONNECTED.equals(action) && !TextUtils.isEmpty(voiceFile)) {
                MusicPlayer.Companion.getInstance().play(voiceFile,false);
            }
            if (Intent.ACTION_POWER_DISCONNECTED.equals(action)) {
                MusicPlayer.Companion.getInstance().stop();
            }
            // Example: with an animation file set and the switch at 1, POWER_CONNECTED sets the
            // flag and schedules the activity; a following SCREEN_ON finds the flag set, clears it
            // and returns, so the next POWER_CONNECTED can launch the animation again.
            if (animationPlayed || TextUtils.isEmpty(animFile)) {
                animationPlayed = false;
                return;
            }
            if (Intent.ACTION_POWER_CONNECTED.equals(action)) {
                if (toMainActivity != 1) {
                    animationPlayed = false;
                    return;
                }

                animationPlayed = true;
                // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a
                // receiver's context rather than from an activity; the delayed task reuses the
                // captured context.
                HandlerUtils.postDelayed(new DelayedTask() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(context, ChargeAnimActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }, 500L);
            } else {
                animationPlayed = false;
            }
        }
    }
}
