/*
 * Static helpers that read values from a styled attribute array. They prefer AppCompat resource
 * resolution for color state lists and drawables referenced by id, and fall back to the array's
 * own getters. They also resolve theme-attribute dimensions, choose between two attribute indices,
 * build a TextAppearance from a referenced style, and compare the configured font scale with fixed
 * thresholds.
 */
package resources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintTypedArray;

public class ThemeResourceUtils {

    /**
     * Resource references go through AppCompatResources. A plain color, or a failed lookup, falls
     * back to the TypedArray, and API 15 and below wrap a raw color value directly.
     */
    public static ColorStateList getColorStateList(Context context, TypedArray typedArray, int index) {
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = AppCompatResources.getColorStateList(context, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            // -1 is the sentinel for no color here. Opaque white (0xFFFFFFFF, which equals -1)
            // therefore skips this branch and falls through to getColorStateList.
            int color = typedArray.getColor(index, -1);
            if (color != -1) {
                return ColorStateList.valueOf(color);
            }
        }
        return typedArray.getColorStateList(index);
    }

    /**
     * Same resolution order as getColorStateList, applied to a TintTypedArray.
     */
    public static ColorStateList getColorStateListCompat(Context context, TintTypedArray themedTypedArray, int index) {
        if (themedTypedArray.hasValue(index)) {
            int resourceId = themedTypedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = AppCompatResources.getColorStateList(context, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            int color = themedTypedArray.getColor(index, -1);
            if (color != -1) {
                return ColorStateList.valueOf(color);
            }
        }
        return themedTypedArray.getColorStateList(index);
    }

    /**
     * A direct dimension, or no value, is read normally with defaultValue. A ?attr reference is
     * resolved in the context's theme and its dimension read, with the same default.
     */
    public static int getDimensionPixelSize(Context context, TypedArray typedArray, int index, int defaultValue) {
        TypedValue typedValue = new TypedValue();
        // TYPE_ATTRIBUTE is a reference to a theme attribute, resolved against the current theme
        if (!typedArray.getValue(index, typedValue) || typedValue.type != TypedValue.TYPE_ATTRIBUTE) {
            return typedArray.getDimensionPixelSize(index, defaultValue);
        }
        TypedArray attributes = context.getTheme().obtainStyledAttributes(new int[]{typedValue.data});
        int dimensionPixelSize = attributes.getDimensionPixelSize(0, defaultValue);
        attributes.recycle();
        return dimensionPixelSize;
    }

    /**
     * Resource ids load through AppCompatResources first; otherwise the array's own drawable is
     * returned, which may be null.
     */
    public static Drawable getDrawable(Context context, TypedArray typedArray, int index) {
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                Drawable drawable = AppCompatResources.getDrawable(context, resourceId);
                if (drawable != null) {
                    return drawable;
                }
            }
        }
        return typedArray.getDrawable(index);
    }

    static int getIndexOrDefault(TypedArray typedArray, int index, int defaultIndex) {
        return typedArray.hasValue(index) ? index : defaultIndex;
    }

    /**
     * Returns null when the attribute is absent or is not a resource reference.
     */
    public static TextAppearance createTextAppearance(Context context, TypedArray typedArray, int index) {
        int resourceId;
        if (typedArray.hasValue(index) && (resourceId = typedArray.getResourceId(index, 0)) != 0) {
            return new TextAppearance(context, resourceId);
        }
        return null;
    }

    /**
     * A scale of 1.3 or more counts as large and 2.0 or more as largest; for example, 1.5 is large
     * but not largest.
     */
    public static boolean isFontScaleLarge(Context context) {
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }

    public static boolean isFontScaleLargest(Context context) {
        return context.getResources().getConfiguration().fontScale >= 2.0f;
    }
}
