/*
 * Text view that reads a font index and a boolean from its XML attributes and applies the indexed
 * app typeface at construction.
 */
package com.telvovex.recreatex.mstock.custom_views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.telvovex.recreatex.mstock.app.MStockApp;

import app.styles.StyleableIds;

/**
 * Reads a font index (index 0) and a boolean (index 1) from StyleableIds.fontAttrs.
 */
public final class CustomTextView extends TextView {

  private int fontIndex = 0;
  private boolean bold = false;

  public CustomTextView(Context context, AttributeSet attrs) {
    super(context, attrs);

    TypedArray a = context.getTheme().obtainStyledAttributes(
        attrs,
        StyleableIds.fontAttrs,
        0, 0);

    // Both reads fall back to their defaults, 0 and false, when the layout does not set the
    // attribute.
    try {
      fontIndex = a.getInteger(0, 0);
      bold = a.getBoolean(1, false);
    } finally {
      a.recycle();
    }

    // Preview rendering skips the app typeface lookup.
    if (!isInEditMode()) {
      setTypeface(MStockApp.getInstance().getTypeface(fontIndex));
    }
  }
}
