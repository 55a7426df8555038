/*
 * Autocomplete text field that reads a font index from its XML attributes and applies the matching
 * app typeface once, in the constructor.
 */
package com.telvovex.recreatex.mstock.custom_views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.telvovex.recreatex.mstock.app.MStockApp;

import app.styles.StyleableIds;

/**
 * Font comes from the attribute at index 0 of StyleableIds.fontAttrs, defaulting to index 0.
 */
public final class CustomAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    private int fontIndex;

    public CustomAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // With both default style arguments set to 0, values come only from the XML attributes and
        // the theme. A missing index-0 attribute yields font 0.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                StyleableIds.fontAttrs,
                0, 0);

        try {
            fontIndex = a.getInteger(0, 0);
            a.getBoolean(1, false);
        } finally {
            a.recycle();
        }

        // Skipped in the layout editor preview, which then shows the default typeface.
        if (!isInEditMode()) {
            setTypeface(MStockApp.getInstance().getTypeface(fontIndex));
        }
    }
}
