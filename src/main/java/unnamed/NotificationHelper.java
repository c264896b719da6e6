/*
 * Static wrappers around Android platform calls. They cover creating and looking up the
 * notification channel whose ID is offline_notification_channel, building an AudioFocusRequest for
 * AUDIOFOCUS_GAIN, and registering broadcast receivers with an explicit export flag. The wrappers
 * keep these flag choices in one place.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

public abstract class NotificationHelper {
    public static NotificationChannel createChannel(int importance) {
        // The same channel ID is used by getChannel, so a channel created here can be found there
        // later.
        return new NotificationChannel("offline_notification_channel", "AdMob Offline Notifications", importance);
    }

    public static void disableBadge(NotificationChannel channel) {
        channel.setShowBadge(false);
    }

    public static Intent getStickyBroadcast(Context context, IntentFilter filter) {
        // Passing a null receiver registers nothing and only returns the current sticky broadcast
        // matching the filter, or null if none exists.
        return context.registerReceiver(null, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static NotificationChannel getChannel(NotificationManager manager) {
        return manager.getNotificationChannel("offline_notification_channel");
    }

    public static AudioFocusRequest.Builder createAudioFocusRequestBuilder() {
        // AUDIOFOCUS_GAIN asks for focus with no set end; the two methods below adjust the same
        // builder and return it for chaining.
        return new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN);
    }

    public static AudioFocusRequest.Builder withoutPauseWhenDucked(AudioFocusRequest.Builder builder) {
        return builder.setWillPauseWhenDucked(false);
    }

    public static AudioFocusRequest.Builder acceptDelayedFocusGain(AudioFocusRequest.Builder builder) {
        return builder.setAcceptsDelayedFocusGain(true);
    }

    public static void registerExportedReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // Despite the method name, this receiver is registered with RECEIVER_NOT_EXPORTED, so
        // broadcasts from other apps do not reach it.
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerPrivateReceiver(Context context, AppBroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        // Despite the method name, this receiver is registered with RECEIVER_EXPORTED, so other
        // apps can send broadcasts to it.
        context.registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_EXPORTED);
    }

    public static Intent getStickyBroadcastIntent(Context context, IntentFilter filter) {
        // Behaves the same as getStickyBroadcast: a sticky intent lookup with no receiver
        // registered.
        return context.registerReceiver(null, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerExportedReceiverWithFilter(Context context, BroadcastReceiver broadcastReceiver, IntentFilter filter) {
        // Uses the same not-exported registration as registerExportedReceiver.
        context.registerReceiver(broadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }
}
