/*
 * Binds ItemDetailFragment's view fields by looking up each id in the inflated source view. Each
 * lookup must find a view of the stated type, or findRequiredViewAsType throws. The quoted field
 * name is used in the error message.
 */
package com.telvovex.recreatex.mstock.item_detail.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvovex.recreatex.mstock.R;

public class ItemDetailFragment_ViewBinding implements Unbinder {
    public ItemDetailFragment_ViewBinding(ItemDetailFragment target, View source) {
        // Each field is set on its own from the same source view, so one failed lookup stops the
        // binding before the later fields are set.
        target.txtCountSystemStock = Utils.findRequiredViewAsType(source, R.id.txtCountSystemStock, "field 'txtCountSystemStock'", TextView.class);
        target.txtCountScanned = Utils.findRequiredViewAsType(source, R.id.txtCountScanned, "field 'txtCountScanned'", TextView.class);
        target.txtItemCode = Utils.findRequiredViewAsType(source, R.id.txtItemCode, "field 'txtItemCode'", TextView.class);
        target.txtUnits = Utils.findRequiredViewAsType(source, R.id.txtUnits, "field 'txtUnits'", TextView.class);
        target.txtWarehouseTitle = Utils.findRequiredViewAsType(source, R.id.txtWarehouseTitle, "field 'txtWarehouseTitle'", TextView.class);
        target.txtLocationTitle = Utils.findRequiredViewAsType(source, R.id.txtLocationTitle, "field 'txtLocationTitle'", TextView.class);
        target.txtItemGroup = Utils.findRequiredViewAsType(source, R.id.txtItemGroup, "field 'txtItemGroup'", TextView.class);
        target.listItemQr = Utils.findRequiredViewAsType(source, R.id.listItemQr, "field 'listItemQr'", ListView.class);
        target.txtItemDesc = Utils.findRequiredViewAsType(source, R.id.txtItemDesc, "field 'txtItemDesc'", TextView.class);
    }

    /**
     * Nothing is released here, so the target's fields keep their view references after unbind.
     */
    @Override
    public void unbind() {
    }
}
