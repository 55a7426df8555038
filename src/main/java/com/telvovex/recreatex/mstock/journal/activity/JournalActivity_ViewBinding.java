/*
 * Binds JournalActivity's @BindView fields. The constructor looks up each id in the given root
 * view and assigns it to the field. findRequiredView fails when an id is absent from the layout,
 * and the typed lookups also cast the toolbar and the FAB to their classes. unbind is empty, so
 * the fields keep their views afterwards.
 */
package com.telvovex.recreatex.mstock.journal.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvovex.recreatex.mstock.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class JournalActivity_ViewBinding implements Unbinder {
    public JournalActivity_ViewBinding(JournalActivity journalActivity, View view) {
        journalActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        journalActivity.containerView = Utils.findRequiredView(view, R.id.container, "field 'containerView'");
        journalActivity.progressView = Utils.findRequiredView(view, R.id.progress_view, "field 'progressView'");
        journalActivity.fabAddJournal = Utils.findRequiredViewAsType(view, R.id.fab_add_journal, "field 'fabAddJournal'", FloatingActionButton.class);
        journalActivity.layoutProgress = Utils.findRequiredView(view, R.id.layout_progress, "field 'layoutProgress'");
        journalActivity.layoutHint = Utils.findRequiredView(view, R.id.layout_hint, "field 'layoutHint'");
    }

    @Override
    public void unbind() {
    }
}
