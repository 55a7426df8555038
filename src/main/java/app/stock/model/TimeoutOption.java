/*
 * Timeout choices, each with an integer code, a label string resource and a duration in seconds;
 * NEVER uses -1 seconds. The static lookups map a stored code to its seconds or label and fall
 * back to NEVER for unknown codes. toString needs the context given to setAppContext first.
 */
package app.stock.model;

import android.content.Context;

import com.telvovex.recreatex.mstock.R;

public enum TimeoutOption {
    SEC_15(0, R.string.sec_15, 15),
    SEC_30(1, R.string.sec_30, 30),
    MIN_1(2, R.string.min_1, 60),
    MIN_2(3, R.string.min_2, 120),
    MIN_5(4, R.string.min_5, 300),
    MIN_10(5, R.string.min_10, 600),
    MIN_30(6, R.string.min_30, 1800),
    NEVER(7, R.string.never, -1);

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

    @Override
    public String toString() {
        return appContext.getString(labelResId);
    }

    /**
     * Example: code 3 gives 120; code 9 matches nothing and gives NEVER's -1.
     */
    public static int secondsForCode(int code) {
        for (TimeoutOption option : TimeoutOption.values()) {
            if (option.getCode() == code) return option.getSeconds();
        }
        return NEVER.getSeconds();
    }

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
