package app.ids;

import com.telvovex.recreatex.mstock.R;

/**
 * Contains a view ID that is accessible from code
 */
public final class ViewIds
{
    /**
     * The view ID
     */
    public static final int resId;

    /**
     * Assigned in a static block rather than inline, so the value is not a compile-time constant
     * and callers read it at run time.
     */
    static
    {
        resId = R.id.view_id;
    }
}
