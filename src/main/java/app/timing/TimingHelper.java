/*
 * Gives scan feedback and keeps no state beyond the context. Each signal plays a 150 ms tone at
 * full volume on the notification stream, and vibration is a separate call the caller adds when
 * wanted.
 */
package app.timing;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;

/**
 * The feedback of a scan: a tone for success or failure, and a short vibration.
 */
public class TimingHelper {

    private static final int TONE_MS = 150;
    private static final int VIBRATION_MS = 200;

    private final Context context;

    public TimingHelper(Context context) {
        this.context = context;
    }

    public void signalSuccess() {
        tone(ToneGenerator.TONE_PROP_ACK);
    }

    public void signalFailure() {
        tone(ToneGenerator.TONE_PROP_NACK);
    }

    public void vibrate() {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // A device without a vibrator service gets no vibration and no error.
        if (vibrator != null) {
            vibrator.vibrate(VIBRATION_MS);
        }
    }

    private void tone(int tone) {
        ToneGenerator generator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME);
        generator.startTone(tone, TONE_MS);
    }
}
