/*
 * Fills AuthActivity's toolbar, progress and containerView fields from the inflated layout. Each
 * ButterKnife lookup throws if its id is missing, so the layout must contain all three ids.
 */
package com.telvovex.recreatex.mstock.login.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvovex.recreatex.mstock.R;

/**
 * progress and containerView are bound without a class argument.
 */
public class AuthActivity_ViewBinding implements Unbinder {
  public AuthActivity_ViewBinding(AuthActivity target, View source) {
    target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.containerView = Utils.findRequiredView(source, R.id.card_content, "field 'containerView'");
  }

  @Override
  public void unbind() {
  }
}
