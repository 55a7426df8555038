/*
 * Keeps one boolean per hint number in a private "hints" preferences file. The number's decimal
 * text is the key, so hint 3 is stored under "3".
 */
package listener;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers which hints (tutorials, tap-target prompts), each known by a number, were shown, so
 * each is shown once.
 */
public class ListenerSource {

    private final SharedPreferences preferences;

    public ListenerSource(Context context) {
        preferences = context.getSharedPreferences("hints", Context.MODE_PRIVATE);
    }

    public boolean isTutorialShown(int hint) {
        // An unknown key reads false, so a hint never marked counts as not yet shown.
        return preferences.getBoolean(String.valueOf(hint), false);
    }

    public void setTutorialShown(int hint) {
        // Marks the hint only and never clears it; apply writes asynchronously.
        preferences.edit().putBoolean(String.valueOf(hint), true).apply();
    }
}
