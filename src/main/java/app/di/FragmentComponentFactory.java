/*
 * Builds a new ConfigRepository around the given GeneralService on each call.
 */
package app.di;

import app.remote.GeneralService;

public final class FragmentComponentFactory {
    public static ConfigRepository create(GeneralService service){
        return new ConfigRepository(service);
    }
}
