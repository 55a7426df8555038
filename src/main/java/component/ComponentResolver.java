package component;

import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * A utility class for finding {@link GeneratedComponent} components in arbitrary objects.
 */
public final class ComponentResolver {

    /**
     * Find the {@link GeneratedComponent} of a given {@code observingObject}. If the object is a {@link GeneratedComponentManager}, the object it
     * holds is searched recursively until an {@link GeneratedComponent} is found.
     *
     * @param observingObject The object for which the {@link GeneratedComponent} should be found.
     * @param componentType The type of the component to find.
     * @param <T> The type of the component.
     * @return The found component, cast to {@code componentType}.
     * @throws IllegalStateException if an object on the way is neither a {@link GeneratedComponent} nor a {@link GeneratedComponentManager}.
     */
    public static <T> T resolveComponent(Object observingObject, Class<T> componentType) {
        if (observingObject instanceof GeneratedComponent) {
            return componentType.cast(observingObject);
        } else if (observingObject instanceof GeneratedComponentManager) {
            GeneratedComponentManager owner = (GeneratedComponentManager) observingObject;
            return resolveComponent(owner.generatedComponent(), componentType);
        } else {
            throw new IllegalStateException(String.format("Given component holder %s does not implement %s or %s",
                    observingObject.getClass(), GeneratedComponent.class, GeneratedComponentManager.class));
        }
    }

}
