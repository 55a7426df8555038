/*
 * Injects dependencies into a JournalFragment; BaseHiltFragment casts its generated component to
 * this.
 */
package app.journal.ui;

public interface FragmentComponent {
    void inject(JournalFragment journalFragment);
}
