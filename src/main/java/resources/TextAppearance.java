/*
 * Reads a text appearance style into fields once, at construction, then applies them to a
 * TextPaint: size, color, shadow, letter spacing and a typeface. The typeface is resolved lazily.
 * A named family or a generic typeface index gives a fallback in font. A font resource is loaded
 * either at once, when synchronous loading is configured or the font is already cached, or
 * asynchronously through ResourcesCompat; after that, fontLoaded stops further attempts.
 * updateDrawState and applyFont choose between the synchronous path and applyMeasureState, which
 * paints the fallback now and repaints when the callback delivers the real font.
 */
package resources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextPaint;
import android.util.Log;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.provider.FontsContractCompat;

import com.google.android.material.R;
import com.google.android.material.resources.TextAppearanceConfig;
import com.google.android.material.resources.TextAppearanceFontCallback;

public class TextAppearance {
    public final ColorStateList shadowColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    /**
     * Typeface style bits from textStyle, 0 (normal) by default. applyToPaint also uses them to
     * emulate bold and italic that the typeface lacks.
     */
    public final int style;
    /**
     * The android:typeface value, defaulting to 1. updateTypeface maps 1 to SANS_SERIF, 2 to
     * SERIF, 3 to MONOSPACE and anything else to DEFAULT.
     */
    public final int typefaceIndex;
    /**
     * Raw family string from the chosen fontFamily attribute. It is used by Typeface.create only
     * while font is still null, and appears in log messages.
     */
    public final String fontFamily;
    public final boolean hasLetterSpacing;
    public final float letterSpacing;
    /**
     * Font resource id, or 0 when the family attribute is not a resource reference. A value of 0
     * makes fetchFont report the fallback immediately.
     */
    private final int fontResId;
    private ColorStateList textColor;
    private float textSize;
    /**
     * Set once a resource load has been attempted, whether or not it succeeded; after that,
     * loadTypeface returns font without trying again.
     */
    private boolean fontLoaded = false;
    /**
     * The current typeface: either the fallback from the family name or index, or the loaded
     * resource font with the style applied.
     */
    private Typeface font;

    public TextAppearance(Context context, int textAppearanceId) {
        // This array is recycled before the Material attribute array is obtained, so only one
        // array is held at a time.
        TypedArray attributes = context.obtainStyledAttributes(textAppearanceId, R.styleable.TextAppearance);
        // A missing textSize gives 0.0, and applyToPaint later sets that value on the paint
        // unchanged.
        setTextSize(attributes.getDimension(R.styleable.TextAppearance_android_textSize, 0.0f));
        setTextColor(ThemeResourceUtils.getColorStateList(context, attributes, R.styleable.TextAppearance_android_textColor));
        ThemeResourceUtils.getColorStateList(context, attributes, R.styleable.TextAppearance_android_textColorHint);
        ThemeResourceUtils.getColorStateList(context, attributes, R.styleable.TextAppearance_android_textColorLink);
        this.style = attributes.getInt(R.styleable.TextAppearance_android_textStyle, 0);
        this.typefaceIndex = attributes.getInt(R.styleable.TextAppearance_android_typeface, 1);
        // The app-namespace fontFamily takes precedence; the android: one is used only when the
        // former has no value.
        int fontFamilyIndex = ThemeResourceUtils.getIndexOrDefault(attributes, R.styleable.TextAppearance_fontFamily, R.styleable.TextAppearance_android_fontFamily);
        // A family given as a plain string rather than a font resource yields id 0 here, which
        // leaves only fontFamily set.
        this.fontResId = attributes.getResourceId(fontFamilyIndex, 0);
        this.fontFamily = attributes.getString(fontFamilyIndex);
        attributes.getBoolean(R.styleable.TextAppearance_textAllCaps, false);
        this.shadowColor = ThemeResourceUtils.getColorStateList(context, attributes, R.styleable.TextAppearance_android_shadowColor);
        this.shadowDx = attributes.getFloat(R.styleable.TextAppearance_android_shadowDx, 0.0f);
        this.shadowDy = attributes.getFloat(R.styleable.TextAppearance_android_shadowDy, 0.0f);
        this.shadowRadius = attributes.getFloat(R.styleable.TextAppearance_android_shadowRadius, 0.0f);
        attributes.recycle();
        // letterSpacing exists only from API 21. Earlier versions record no spacing, so
        // applyToPaint skips it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            TypedArray materialAttributes = context.obtainStyledAttributes(textAppearanceId, R.styleable.MaterialTextAppearance);
            int letterSpacingIndex = R.styleable.MaterialTextAppearance_android_letterSpacing;
            this.hasLetterSpacing = materialAttributes.hasValue(letterSpacingIndex);
            this.letterSpacing = materialAttributes.getFloat(letterSpacingIndex, 0.0f);
            materialAttributes.recycle();
            // Returning here skips the pre-Lollipop defaults below, because both final fields are
            // already assigned.
            return;
        }
        this.hasLetterSpacing = false;
        this.letterSpacing = 0.0f;
    }

    /**
     * Fills font only when it is empty: first from the family name with the style, then, if still
     * null, from the typeface index.
     */
    private void updateTypeface() {
        String family;
        if (this.font == null && (family = this.fontFamily) != null) {
            this.font = Typeface.create(family, this.style);
        }
        if (this.font == null) {
            int index = this.typefaceIndex;
            // Index 1 gives SANS_SERIF, 2 gives SERIF, 3 gives MONOSPACE and any other value gives
            // DEFAULT, each combined with the style bits.
            this.font = Typeface.create(index != 1 ? index != 2 ? index != 3 ? Typeface.DEFAULT : Typeface.MONOSPACE : Typeface.SERIF : Typeface.SANS_SERIF, this.style);
        }
    }

    /**
     * True when the font may be loaded on the calling thread: either synchronous loading is
     * allowed globally, or the resource is already in ResourcesCompat's cache.
     */
    private boolean canLoadFont(Context context) {
        // With fontResId 0, the getCachedFont lookup is skipped and only TextAppearanceConfig.shouldLoadFontSynchronously() decides.
        return TextAppearanceConfig.shouldLoadFontSynchronously() || (this.fontResId != 0 ? ResourcesCompat.getCachedFont(context, this.fontResId) : null) != null;
    }

    /**
     * Never starts a resource load; it returns the loaded font if there is one, otherwise the
     * family or index fallback.
     */
    public Typeface getTypeface() {
        updateTypeface();
        return this.font;
    }

    /**
     * Loads the font resource synchronously, then falls back if needed. After the first call it
     * returns the cached result.
     */
    public Typeface loadTypeface(Context context) {
        if (this.fontLoaded) {
            return this.font;
        }
        // Restricted contexts skip the resource load and go straight to the fallback.
        if (!context.isRestricted()) {
            try {
                Typeface loadedFont = ResourcesCompat.getFont(context, this.fontResId);
                this.font = loadedFont;
                // A null result leaves font null, so updateTypeface below supplies the fallback.
                if (loadedFont != null) {
                    // The style is reapplied on top of the loaded font so that textStyle still
                    // takes effect.
                    this.font = Typeface.create(loadedFont, this.style);
                }
            } catch (UnsupportedOperationException | Resources.NotFoundException ignored) {
            } catch (Exception e) {
                Log.d("TextAppearance", "Error loading font " + this.fontFamily, e);
            }
        }
        updateTypeface();
        // Marked loaded even after a failure or a restricted context, so the synchronous load is
        // not retried.
        this.fontLoaded = true;
        return this.font;
    }

    /**
     * Paints the current fallback at once, then repaints with the fetched font and forwards the
     * result to the caller's callback. A failure is only forwarded, and the fallback stays on the
     * paint.
     */
    public void applyMeasureState(Context context, final TextPaint paint, final TextAppearanceFontCallback callback) {
        applyToPaint(paint, getTypeface());
        fetchFont(context, new TextAppearanceFontCallback() {
            @Override
            public void onFontRetrieved(Typeface typeface, boolean synchronous) {
                TextAppearance.this.applyToPaint(paint, typeface);
                callback.onFontRetrieved(typeface, synchronous);
            }

            @Override
            public void onFontRetrievalFailed(int reason) {
                callback.onFontRetrievalFailed(reason);
            }
        });
    }

    /**
     * With no font resource, or once loaded, the callback fires at once with synchronous true.
     * Otherwise getFont delivers later with false. Every path sets fontLoaded, so no second request
     * is made.
     */
    public void fetchFont(Context context, final TextAppearanceFontCallback callback) {
        // The synchronous path may set fontLoaded, which lets the check below report the font
        // immediately.
        if (canLoadFont(context)) {
            loadTypeface(context);
        } else {
            updateTypeface();
        }
        // With no resource there is nothing more to fetch, so the fallback is final.
        if (this.fontResId == 0) {
            this.fontLoaded = true;
        }
        if (this.fontLoaded) {
            callback.onFontRetrieved(this.font, true);
            return;
        }
        try {
            // With a null handler, ResourcesCompat delivers the result on the main thread.
            ResourcesCompat.getFont(context, this.fontResId, new ResourcesCompat.FontCallback() {
                @Override
                public void onFontRetrievalFailed(int reason) {
                    TextAppearance.this.fontLoaded = true;
                    callback.onFontRetrievalFailed(reason);
                }

                @Override
                public void onFontRetrieved(Typeface typeface) {
                    // The style is reapplied to the delivered font, and the cached font is
                    // replaced so that later calls return it synchronously.
                    TextAppearance.this.font = Typeface.create(typeface, TextAppearance.this.style);
                    TextAppearance.this.fontLoaded = true;
                    callback.onFontRetrieved(TextAppearance.this.font, false);
                }
            }, null);
        } catch (Resources.NotFoundException ignored) {
            this.fontLoaded = true;
            // A missing resource is reported as FAIL_REASON_FONT_NOT_FOUND; any other exception
            // below as FAIL_REASON_FONT_LOAD_ERROR.
            callback.onFontRetrievalFailed(FontsContractCompat.FontRequestCallback.FAIL_REASON_FONT_NOT_FOUND);
        } catch (Exception e) {
            Log.d("TextAppearance", "Error loading font " + this.fontFamily, e);
            this.fontLoaded = true;
            callback.onFontRetrievalFailed(FontsContractCompat.FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR);
        }
    }

    public ColorStateList getTextColor() {
        return this.textColor;
    }

    public float getTextSize() {
        return this.textSize;
    }

    public void setTextColor(ColorStateList colorStateList) {
        this.textColor = colorStateList;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    /**
     * Applies the font first, possibly asynchronously, then sets the color and the shadow for the
     * paint's current drawableState, falling back to each list's default color.
     */
    public void updateDrawState(Context context, TextPaint textPaint, TextAppearanceFontCallback fontCallback) {
        int color;
        applyFont(context, textPaint, fontCallback);
        ColorStateList textColors = this.textColor;
        // Opaque black is used when no text color is set.
        textPaint.setColor(textColors != null ? textColors.getColorForState(textPaint.drawableState, textColors.getDefaultColor()) : Color.BLACK);
        float radius = this.shadowRadius;
        float dx = this.shadowDx;
        float dy = this.shadowDy;
        ColorStateList shadowColors = this.shadowColor;
        if (shadowColors != null) {
            color = shadowColors.getColorForState(textPaint.drawableState, shadowColors.getDefaultColor());
        } else {
            // A fully transparent color shows no shadow.
            color = Color.TRANSPARENT;
        }
        // A shadowRadius of 0, the default when the style sets none, removes the paint's shadow
        // layer.
        textPaint.setShadowLayer(radius, dx, dy, color);
    }

    /**
     * Loads and applies the resource font synchronously when allowed. Otherwise it defers to
     * applyMeasureState, so the paint gets the fallback now and the real font later.
     */
    public void applyFont(Context context, TextPaint textPaint, TextAppearanceFontCallback fontCallback) {
        if (canLoadFont(context)) {
            applyToPaint(textPaint, loadTypeface(context));
        } else {
            applyMeasureState(context, textPaint, fontCallback);
        }
    }

    public void applyToPaint(TextPaint textPaint, Typeface typeface) {
        textPaint.setTypeface(typeface);
        // Emulate the requested style bits that the typeface itself does not provide
        int style = (~typeface.getStyle()) & this.style;
        // For example, style BOLD_ITALIC (3) on a bold typeface (1) gives ~1 & 3 = 2, so only
        // italic is faked, through a -0.25 skew.
        textPaint.setFakeBoldText((style & Typeface.BOLD) != 0);
        textPaint.setTextSkewX((style & Typeface.ITALIC) != 0 ? -0.25f : 0.0f);
        // The size is in pixels as read from the dimension, and 0 if the style had none.
        textPaint.setTextSize(this.textSize);
        // Spacing is set only when the style defined it, so an absent value leaves the paint's
        // existing spacing unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && this.hasLetterSpacing) {
            textPaint.setLetterSpacing(this.letterSpacing);
        }
    }
}
