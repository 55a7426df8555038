package app.styles;

import com.telvovex.recreatex.mstock.R;

/**
 * StyleableIds.java
 * Contains styleable attribute resource IDs.
 */
public final class StyleableIds {

    /**
     * Each array lists its IDs in ascending numeric order (public.xml pins them so). Elements stay
     * writable despite final.
     */
    public static final int[] fontAttrs = {
            R.attr.fontName,
            R.attr.bold
    };

    public static final int[] emptyListAttrs = {
            R.attr.emptyIcon,
            R.attr.emptyText
    };

    public static final int[] productQuantityAttrs = {
            R.attr.quantity,
            R.attr.disableEdit,
            R.attr.tf_style
    };
}
