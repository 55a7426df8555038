package component;

import jd.b_2;

/**
 * A utility class for finding {@link jd.a_2} components in arbitrary objects.
 */
public final class ComponentResolver {

    /**
     * Find the {@link jd.a_2} of a given {@code observingObject}. If the object is a {@link b_2}, the object it
     * holds is searched recursively until an {@link jd.a_2} is found.
     *
     * @param observingObject The object for which the {@link jd.a_2} should be found.
     * @param componentType The type of the component to find.
     * @param <T> The type of the component.
     * @return The found component, cast to {@code componentType}.
     * @throws IllegalStateException if an object on the way is neither a {@link jd.a_2} nor a {@link b_2}.
     */
    public static <T> T resolveComponent(Object observingObject, Class<T> componentType) {
        if (observingObject instanceof jd.a_2) {
            return componentType.cast(observingObject);
        } else if (observingObject instanceof b_2) {
            b_2 owner = (b_2) observingObject;
            return resolveComponent(owner.h0(), componentType);
        } else {
            throw new IllegalStateException(String.format("Given component holder %s does not implement %s or %s",
                    observingObject.getClass(), jd.a_2.class, b_2.class));
        }
    }

}
