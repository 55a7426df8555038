package com.telvovex.recreatex.mstock.nav_drawer.about.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.telvovex.recreatex.mstock.R;

import o1.a_2;

public class AboutFragment_ViewBinding implements Unbinder {

    public AboutFragment_ViewBinding(AboutFragment aboutFragment, View view) {
        aboutFragment.txtAppDesc = a_2.c(view, R.id.txtAppDesc, "field 'txtAppDesc'", TextView.class);
        aboutFragment.btnContact = a_2.c(view, R.id.btnContact, "field 'btnContact'", Button.class);
        aboutFragment.btnFb = a_2.b(view, R.id.btnFb, "field 'btnFb'");
        aboutFragment.btnTwitter = a_2.b(view, R.id.btnTwitter, "field 'btnTwitter'");
        aboutFragment.btnLinkedin = a_2.b(view, R.id.btnLinkedin, "field 'btnLinkedin'");
        aboutFragment.txtCopyright = a_2.c(view, R.id.txtCopyright, "field 'txtCopyright'", TextView.class);
        aboutFragment.txtUpdateMessage = a_2.c(view, R.id.txtUpdateMessage, "field 'txtUpdateMessage'", TextView.class);
        aboutFragment.txtUpdateButton = a_2.c(view, R.id.txtUpdateButton, "field 'txtUpdateButton'", TextView.class);
    }
}
