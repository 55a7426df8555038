package app.stock.model;

import android.content.Context;

/**
 * Codes 0 to 7 currently equal the ordinals. Seconds of -1 marks NEVER.
 */
public enum TimeoutOption {
    SEC_15(0, 2131820927, 15),
    SEC_30(1, 2131820928, 30),
    MIN_1(2, 2131820807, 60),
    MIN_2(3, 2131820809, 120),
    MIN_5(4, 2131820811, 300),
    MIN_10(5, 2131820808, 600),
    MIN_30(6, 2131820810, 1800),
    NEVER(7, 2131820892, -1);

    private static Context appContext;

    private final int labelResId;
    private final int code;
    private final int seconds;

    TimeoutOption(int code, int labelResId, int seconds) {
        this.labelResId = labelResId;
        this.code = code;
        this.seconds = seconds;
    }

    public int getCode() {
        return code;
    }

    public int getSeconds() {
        return seconds;
    }

    public int getLabelResId() {
        return labelResId;
    }

    /**
     * Throws NullPointerException until setAppContext has been called.
     */
    @Override
    public String toString() {
        return appContext.getString(labelResId);
    }

    /**
     * Unknown codes fall back to NEVER. Code 3 gives 120, while code 8 gives -1.
     */
    public static int secondsForCode(int code) {
        for (TimeoutOption option : TimeoutOption.values()) {
            if (option.getCode() == code) return option.getSeconds();
        }
        return NEVER.getSeconds();
    }

    /**
     * Uses the same fallback: an unknown code yields NEVER's label resource.
     */
    public static int labelResIdForCode(int code) {
        for (TimeoutOption option : TimeoutOption.values()) {
            if (option.getCode() == code) return option.getLabelResId();
        }
        return NEVER.getLabelResId();
    }

    public static void setAppContext(Context context) {
        TimeoutOption.appContext = context;
    }

}
