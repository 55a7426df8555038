/*
 * Binds AboutFragment's view fields by looking up each id in the inflated root and assigning the
 * result straight to the package-visible field. A typed lookup fails with an error naming the
 * field when the id is absent or the view has another class. The three social buttons are plain
 * View, so any view type is accepted for them.
 */
package com.telvovex.recreatex.mstock.nav_drawer.about.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvovex.recreatex.mstock.R;

public class AboutFragment_ViewBinding implements Unbinder {

    /**
     * Runs during ButterKnife.bind in onCreateView, so every lookup has succeeded before
     * onViewCreated dereferences these fields.
     */
    public AboutFragment_ViewBinding(AboutFragment aboutFragment, View view) {
        aboutFragment.txtAppDesc = Utils.findRequiredViewAsType(view, R.id.txtAppDesc, "field 'txtAppDesc'", TextView.class);
        aboutFragment.btnContact = Utils.findRequiredViewAsType(view, R.id.btnContact, "field 'btnContact'", Button.class);
        aboutFragment.btnFb = Utils.findRequiredView(view, R.id.btnFb, "field 'btnFb'");
        aboutFragment.btnTwitter = Utils.findRequiredView(view, R.id.btnTwitter, "field 'btnTwitter'");
        aboutFragment.btnLinkedin = Utils.findRequiredView(view, R.id.btnLinkedin, "field 'btnLinkedin'");
        aboutFragment.txtCopyright = Utils.findRequiredViewAsType(view, R.id.txtCopyright, "field 'txtCopyright'", TextView.class);
        aboutFragment.txtUpdateMessage = Utils.findRequiredViewAsType(view, R.id.txtUpdateMessage, "field 'txtUpdateMessage'", TextView.class);
        aboutFragment.txtUpdateButton = Utils.findRequiredViewAsType(view, R.id.txtUpdateButton, "field 'txtUpdateButton'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
