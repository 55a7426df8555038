/*
 * ButterKnife binding that assigns the two child views of EmptyListView from an inflated layout.
 */
package com.telvovex.recreatex.mstock.custom_views;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvovex.recreatex.mstock.R;

public class EmptyListView_ViewBinding implements Unbinder
{
    /**
     * Each lookup throws if the id is missing or the view has another type; the quoted name
     * appears in that error.
     */
    public EmptyListView_ViewBinding(EmptyListView target, View source)
    {
        target.img_empty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'img_empty'", ImageView.class);
        target.txt_empty = Utils.findRequiredViewAsType(source, R.id.txt_empty, "field 'txt_empty'", CustomTextView.class);
    }

    @Override
    public void unbind() {
    }
}
