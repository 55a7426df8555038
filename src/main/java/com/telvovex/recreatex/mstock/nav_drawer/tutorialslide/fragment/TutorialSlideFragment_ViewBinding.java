package com.telvovex.recreatex.mstock.nav_drawer.tutorialslide.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import com.telvovex.recreatex.mstock.R;

public class TutorialSlideFragment_ViewBinding implements Unbinder {
  public TutorialSlideFragment_ViewBinding(TutorialSlideFragment target, View source) {
    // Assigns the package-private fields directly from this class, so they must not become
    // private.
    target.img = o1.a_2.c(source, R.id.img, "field 'img'", ImageView.class);
    target.btn_action = o1.a_2.b(source, R.id.btn_action, "field 'btn_action'");
  }
}
