/*
 * Loads five typefaces, regular, medium, bold, light and italic, from app assets when constructed,
 * and hands out the cached instances. Each asset path is read from a string resource and then
 * passed to Typeface.createFromAsset. All five fonts load at once in the constructor, so a missing
 * or misnamed asset fails construction rather than a later getter. Each new instance reads the
 * fonts again, so callers that want a single load must share one instance.
 */
package com.telvovex.recreatex.mstock.custom_views;

import android.content.Context;
import android.graphics.Typeface;

import com.telvovex.recreatex.mstock.R;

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
     * The paths must be resolved before the typefaces are created, because each createFromAsset
     * call reads the path field set above it.
     */
    public TtNormsFonts(Context context) {
        this.regularFontPath = context.getResources().getString(R.string.tt_norms_regular);
        this.mediumFontPath = context.getResources().getString(R.string.tt_norms_medium);
        this.boldFontPath = context.getResources().getString(R.string.tt_norms_bold);
        this.lightFontPath = context.getResources().getString(R.string.tt_norms_light);
        this.italicFontPath = context.getResources().getString(R.string.tt_norms_italic);
        this.regularTypeface = Typeface.createFromAsset(context.getAssets(), this.regularFontPath);
        this.boldTypeface = Typeface.createFromAsset(context.getAssets(), this.boldFontPath);
        this.mediumTypeface = Typeface.createFromAsset(context.getAssets(), this.mediumFontPath);
        this.lightTypeface = Typeface.createFromAsset(context.getAssets(), this.lightFontPath);
        this.italicTypeface = Typeface.createFromAsset(context.getAssets(), this.italicFontPath);
    }

    /**
     * This returns the typeface loaded in the constructor, so repeated calls give the same object
     * and no further asset access.
     */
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
