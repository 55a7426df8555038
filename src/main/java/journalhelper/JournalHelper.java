/*
 * Keeps the last journal list in memory and serializes it as JSON under one key in the activity's
 * private preferences. The saved copy is read lazily by the first getJournals when nothing was
 * set. Removals change only the memory list until saveJournals writes it back.
 */
package journalhelper;

import android.app.Activity;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvovex.recreatex.mstock.journal.model.Journal;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the journals of the list last loaded, and keeps a saved copy in the activity's
 * preferences for when none has been loaded yet.
 */
public class JournalHelper {

    private static final String KEY = "JOURNALS";

    private final SharedPreferences preferences;
    private List<Journal> journals;

    public JournalHelper(Activity activity) {
        // Activity.getPreferences is scoped to this activity's class, so another activity sees a
        // different saved copy.
        preferences = activity.getPreferences(Activity.MODE_PRIVATE);
    }

    public void setJournals(List<Journal> journals) {
        // A copy is taken, so later changes to the caller's list do not reach it. getJournals,
        // though, returns this copy itself.
        this.journals = new ArrayList<>(journals);
    }

    /**
     * Before any list was set, the saved copy is read; with none saved the list is empty.
     */
    public List<Journal> getJournals() {
        if (journals == null) {
            // With nothing saved, the "[]" default parses to an empty list. The TypeToken gives
            // Gson the element type of the generic List.
            List<Journal> saved = new Gson().fromJson(preferences.getString(KEY, "[]"),
                    new TypeToken<List<Journal>>() { }.getType());
            journals = saved != null ? saved : new ArrayList<>();
        }
        return journals;
    }

    public void removeJournal(Journal journal) {
        // Matching uses Journal.equals. Only the first equal entry goes, and nothing is written
        // until saveJournals.
        getJournals().remove(journal);
    }

    public void saveJournals() {
        // apply writes in the background, so the method returns before the file is updated.
        preferences.edit().putString(KEY, new Gson().toJson(getJournals())).apply();
    }
}
