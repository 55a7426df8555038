/*
 * Fills img and btn_action from the inflated layout; each lookup throws if its id is missing, and
 * img must also be an ImageView, while btn_action may be any View. unbind clears nothing.
 */
package com.telvovex.recreatex.mstock.nav_drawer.tutorialslide.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.telvovex.recreatex.mstock.R;

public class TutorialSlideFragment_ViewBinding implements Unbinder {
  public TutorialSlideFragment_ViewBinding(TutorialSlideFragment target, View source) {
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.btn_action = Utils.findRequiredView(source, R.id.btn_action, "field 'btn_action'");
  }

  @Override
  public void unbind() {
  }
}
