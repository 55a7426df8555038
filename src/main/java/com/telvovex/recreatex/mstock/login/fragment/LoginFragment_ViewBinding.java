/*
 * Fills the seven view fields of LoginFragment from the inflated view tree. Each ButterKnife
 * lookup throws if its id is missing, and the AsType lookups also throw if the view has a
 * different class.
 */
package com.telvovex.recreatex.mstock.login.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvovex.recreatex.mstock.R;

public class LoginFragment_ViewBinding implements Unbinder {
  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    target.txtAppDesc = Utils.findRequiredViewAsType(source, R.id.txtAppDesc, "field 'txtAppDesc'", TextView.class);
    target.txtConfigSettings = Utils.findRequiredViewAsType(source, R.id.txtConfigSettings, "field 'txtConfigSettings'", TextView.class);
    target.edtUserName = Utils.findRequiredViewAsType(source, R.id.edtUserName, "field 'edtUserName'", EditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edtPassword, "field 'edtPassword'", EditText.class);
    target.chkAutologin = Utils.findRequiredViewAsType(source, R.id.chkAutologin, "field 'chkAutologin'", CheckBox.class);
    // btnLogin is declared as a plain View, so any view with this id is accepted. rootLayout must
    // be a ConstraintLayout because LoginFragment applies a ConstraintSet to it.
    target.btnLogin = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin'");
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
  }
}
