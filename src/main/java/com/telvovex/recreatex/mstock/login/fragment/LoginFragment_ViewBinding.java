package com.telvovex.recreatex.mstock.login.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.telvovex.recreatex.mstock.R;

public class LoginFragment_ViewBinding implements Unbinder {
  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    target.txtAppDesc = o1.a_2.c(source, R.id.txtAppDesc, "field 'txtAppDesc'", TextView.class);
    target.txtConfigSettings = o1.a_2.c(source, R.id.txtConfigSettings, "field 'txtConfigSettings'", TextView.class);
    target.edtUserName = o1.a_2.c(source, R.id.edtUserName, "field 'edtUserName'", EditText.class);
    target.edtPassword = o1.a_2.c(source, R.id.edtPassword, "field 'edtPassword'", EditText.class);
    target.chkAutologin = o1.a_2.c(source, R.id.chkAutologin, "field 'chkAutologin'", CheckBox.class);
    target.btnLogin = o1.a_2.b(source, R.id.btnLogin, "field 'btnLogin'");
    target.rootLayout = o1.a_2.c(source, R.id.rootLayout, "field 'rootLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
  }
}
