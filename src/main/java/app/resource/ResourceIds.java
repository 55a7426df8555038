/*
 * Exposes one string resource id, copied from R when the class is initialized.
 */
package app.resource;

import com.telvovex.recreatex.mstock.R;

public final class ResourceIds {

    public static final int resourceId;

    static {
        resourceId = R.string.resource_label;
    }
}
