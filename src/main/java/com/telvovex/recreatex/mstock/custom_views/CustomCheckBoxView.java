/*
 * Check box whose typeface is set once at construction from a font index attribute, which is 0
 * when the attribute is absent.
 */
package com.telvovex.recreatex.mstock.custom_views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.telvovex.recreatex.mstock.app.MStockApp;

import app.styles.StyleableIds;

/**
 * Font comes from the attribute at index 0 of StyleableIds.fontAttrs, default 0.
 */
public final class CustomCheckBoxView extends CheckBox {

  private int fontIndex;

  public CustomCheckBoxView(Context context, AttributeSet attrs) {
    super(context, attrs);

    TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                                                             StyleableIds.fontAttrs,
                                                             0,
                                                             0);

    try {
      fontIndex = a.getInteger(0, 0);
    } finally {
      a.recycle();
    }

    // In the layout editor preview isInEditMode is true, so the app-level typeface lookup is not
    // called and the default font stays.
    if (!isInEditMode()) {
      setTypeface(MStockApp.getInstance().getTypeface(fontIndex));
    }
  }
}
