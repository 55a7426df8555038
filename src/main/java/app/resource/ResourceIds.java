package app.resource;

public final class ResourceIds {

    /**
     * Blank final, so the static block must assign it exactly once.
     */
    public static final int resourceId;

    static {
        resourceId = 2131820592;
    }
}
