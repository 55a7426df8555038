package app.styles;

/**
 * StyleableIds.java
 * Contains styleable attribute resource IDs.
 */
public final class StyleableIds {

    /**
     * Each array lists its IDs in ascending numeric order. Elements stay writable despite final.
     */
    public static final int[] primaryAttrs = {
            2130968773,
            2130968774,
            2130968775,
            2130968776,
            2130968777
    };

    public static final int[] secondaryAttrs = {
            2130969054,
            2130969482
    };

    public static final int[] tertiaryAttrs = {
            2130969521,
            2130969599
    };

    public static final int[] quaternaryAttrs = {
            2130969445,
            2130969493,
            2130969651
    };
}
