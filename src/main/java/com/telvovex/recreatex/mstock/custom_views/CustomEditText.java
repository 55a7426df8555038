/*
 * Text field that applies an indexed app typeface at construction, then makes the keyboard offer
 * no suggestions and a Done action. setFontName can later swap the typeface using the same kind of
 * index.
 */
package com.telvovex.recreatex.mstock.custom_views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.telvovex.recreatex.mstock.app.MStockApp;

import app.styles.StyleableIds;

/**
 * Edit field with a font index from StyleableIds.fontAttrs index 0, no suggestions and a Done
 * key.
 */
public final class CustomEditText extends EditText {

  private int fontIndex;

  public CustomEditText(Context context, AttributeSet attrs) {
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

    if (!isInEditMode()) {
      setTypeface(MStockApp.getInstance().getTypeface(fontIndex));
    }

    // Turn off keyboard suggestions and show a Done action.
    int inputType = getInputType();
    // OR-ing keeps the input class and flags set in XML, for example a number type, and only adds
    // the no-suggestions flag.
    inputType |= InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
    setInputType(inputType);
    // This replaces any imeOptions given in XML rather than adding to them.
    setImeOptions(EditorInfo.IME_ACTION_DONE);
  }

  /**
   * Takes a font index, not a name, resolved the same way as the constructor's attribute value.
   */
  public final void setFontName(int fontId) {
    setTypeface(MStockApp.getInstance().getTypeface(fontId));
  }
}
