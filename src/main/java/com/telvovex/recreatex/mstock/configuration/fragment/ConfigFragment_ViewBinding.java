/*
 * Assigns each ConfigFragment field annotated with BindView from the inflated layout when
 * ButterKnife.bind runs in onCreateView. Each view is found by its id and checked against the
 * field's type. The fields are package-private, so this same-package class can set them directly.
 */
package com.telvovex.recreatex.mstock.configuration.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvovex.recreatex.mstock.R;
import com.telvovex.recreatex.mstock.custom_views.CustomTextView;

public class ConfigFragment_ViewBinding implements Unbinder {
    public ConfigFragment_ViewBinding(ConfigFragment target, View source) {
        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different type, and the field description is used in the error message.
        target.edtWebserviceUrl = Utils.findRequiredViewAsType(source, R.id.edtWebserviceUrl, "field 'edtWebserviceUrl'", EditText.class);
        target.edtWebServicePassword = Utils.findRequiredViewAsType(source, R.id.edtWebservicePassword, "field 'edtWebServicePassword'", EditText.class);
        target.edtWebShopId = Utils.findRequiredViewAsType(source, R.id.edtWebShopId, "field 'edtWebShopId'", EditText.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
        target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
        // The card_view id goes to the field named btnScanQr, which is a CardView.
        target.btnScanQr = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'btnScanQr'", CardView.class);
        target.tvRCXVersion = Utils.findRequiredViewAsType(source, R.id.tvRCXVersion, "field 'tvRCXVersion'", CustomTextView.class);
    }

    @Override
    public void unbind() {
        // Nothing to release
    }
}
