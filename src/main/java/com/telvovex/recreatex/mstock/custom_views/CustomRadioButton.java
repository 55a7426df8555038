/*
 * Radio button that applies an indexed app typeface from its XML attributes, then adds the
 * no-suggestions input flag to whatever input type it reports and sets the Done editor action, all
 * in the constructor.
 */
package com.telvovex.recreatex.mstock.custom_views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.telvovex.recreatex.mstock.app.MStockApp;

import app.styles.StyleableIds;

/**
 * Same font handling as the other custom views: index 0 of StyleableIds.fontAttrs, default 0.
 */
public final class CustomRadioButton extends AppCompatRadioButton {
    private int fontIndex;

    public CustomRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Default style arguments of 0 mean only XML attributes and the theme supply values; an
        // unset index 0 falls back to font 0.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                StyleableIds.fontAttrs,
                0, 0);

        try {
            fontIndex = a.getInteger(0, 0);
        } finally {
            a.recycle();
        }

        if (!isInEditMode()) {
            setTypeface(MStockApp.getInstance().getTypeface(fontIndex));
        }
        // Turn off keyboard suggestions and show a Done action
        int inputType = getInputType();
        inputType |= InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
        setInputType(inputType);
        // setImeOptions overwrites any editor options from XML.
        setImeOptions(EditorInfo.IME_ACTION_DONE);
    }
}
