package com.telvovex.recreatex.mstock.journal.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.telvovex.recreatex.mstock.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class JournalActivity_ViewBinding implements Unbinder {
    public JournalActivity_ViewBinding(JournalActivity journalActivity, View view) {
        journalActivity.toolbar = o1.a_2.c(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        journalActivity.containerView = o1.a_2.b(view, R.id.container, "field 'containerView'");
        journalActivity.progressView = o1.a_2.b(view, R.id.progress, "field 'progressView'");
        journalActivity.fabAddJournal = o1.a_2.c(view, R.id.fab_add_journal, "field 'fabAddJournal'", FloatingActionButton.class);
        journalActivity.layoutProgress = o1.a_2.b(view, R.id.layout_progress, "field 'layoutProgress'");
        journalActivity.layoutHint = o1.a_2.b(view, R.id.layout_hint, "field 'layoutHint'");
    }
}
