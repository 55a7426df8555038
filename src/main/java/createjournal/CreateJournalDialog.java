/*
 * A dialog fragment with one text field. On the positive button it builds a Journal from the
 * trimmed description, the type from the JOURNAL_TYPE argument, the current time and the active
 * flag, and hands it to the CreateJournalListener; cancel only closes the dialog. newInstance sets
 * no arguments, so the caller must add a bundle before the dialog is shown, as requireArguments
 * throws when there is none.
 */
package createjournal;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.telvovex.recreatex.mstock.R;
import com.telvovex.recreatex.mstock.journal.model.Journal;

import java.util.Date;
import java.util.List;

import analytics.ConfigurationType;
import journaldialog.CreateJournalListener;
import journaldialog.TrackedDialogFragment;

/**
 * Asks for the description of a new journal of the type in the "JOURNAL_TYPE" argument. The new
 * journal has no id yet and is marked new (active), so choosing its location creates it on the
 * server.
 */
public class CreateJournalDialog extends TrackedDialogFragment {

    private CreateJournalListener listener;
    private EditText description;

    /**
     * The journals already listed are passed by the host; making a new one does not need them.
     */
    public static CreateJournalDialog newInstance(CreateJournalListener listener, List<Journal> journals) {
        CreateJournalDialog dialog = new CreateJournalDialog();
        dialog.listener = listener;
        return dialog;
    }

    @Override
    protected ConfigurationType getScreenName() {
        return ConfigurationType.JOURNAL_LIST;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Kept in a field so the button handler can read its text after the dialog is built.
        description = new EditText(requireContext());
        description.setHint(R.string.create_journal_description);
        return new AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
                .setTitle(R.string.create_journal_title)
                .setView(description)
                .setPositiveButton(R.string.create_journal_ok, this::onCreateClicked)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    private void onCreateClicked(DialogInterface dialog, int which) {
        Journal journal = new Journal();
        // Outer spaces are dropped, so "  Week 3 " becomes "Week 3"; an empty description is
        // passed on as it is.
        journal.setDescription(description.getText().toString().trim());
        // Bundle.getInt gives 0 when the key is absent, so fromValue always receives a number.
        journal.setType(Journal.JournalType.fromValue(requireArguments().getInt("JOURNAL_TYPE")));
        journal.setCreationDate(new Date());
        journal.setActive(true);
        listener.showJournalDetail(journal);
    }
}
