package com.telvovex.recreatex.mstock.custom_views;

import android.content.Context;
import android.graphics.Typeface;

import com.telvovex.recreatex.mstock.R;

/**
 * Loads the five weights up front so later getters only return cached objects.
 */
public final class TtNormsFonts {
    private final String boldFontPath;
    private Typeface boldTypeface;
    private final String italicFontPath;
    private Typeface italicTypeface;
    private Typeface lightTypeface;
    private final String lightFontPath;
    private Typeface mediumTypeface;
    private final String mediumFontPath;
    private Typeface regularTypeface;
    private final String regularFontPath;

    /**
     * Each font's asset path comes from a string resource. A path with no matching asset makes
     * createFromAsset throw, so construction fails.
     */
    public TtNormsFonts(Context context) {
        String string = context.getResources().getString(R.string.tt_norms_regular);
        this.regularFontPath = string;
        String string2 = context.getResources().getString(R.string.tt_norms_medium);
        this.mediumFontPath = string2;
        String string3 = context.getResources().getString(R.string.tt_norms_bold);
        this.boldFontPath = string3;
        String string4 = context.getResources().getString(R.string.tt_norms_light);
        this.lightFontPath = string4;
        String string5 = context.getResources().getString(R.string.tt_norms_italic);
        this.italicFontPath = string5;
        // All five files are read from assets on every construction. Sharing one instance avoids
        // loading them repeatedly.
        Typeface createFromAsset = Typeface.createFromAsset(context.getAssets(), this.regularFontPath);
        this.regularTypeface = createFromAsset;
        Typeface createFromAsset2 = Typeface.createFromAsset(context.getAssets(), this.boldFontPath);
        this.boldTypeface = createFromAsset2;
        Typeface createFromAsset3 = Typeface.createFromAsset(context.getAssets(), this.mediumFontPath);
        this.mediumTypeface = createFromAsset3;
        Typeface createFromAsset4 = Typeface.createFromAsset(context.getAssets(), this.lightFontPath);
        this.lightTypeface = createFromAsset4;
        Typeface createFromAsset5 = Typeface.createFromAsset(context.getAssets(), this.italicFontPath);
        this.italicTypeface = createFromAsset5;
    }

    public final Typeface getBoldTypeface() {
        return this.boldTypeface;
    }

    public final Typeface getItalicTypeface() {
        return this.italicTypeface;
    }

    public final Typeface getLightTypeface() {
        return this.lightTypeface;
    }

    public final Typeface getMediumTypeface() {
        return this.mediumTypeface;
    }

    public final Typeface getRegularTypeface() {
        return this.regularTypeface;
    }
}
