/*
 * Supplies one field of a ViewModule chosen by an index fixed at construction: 0 gives the view, 1
 * the controller, 2 the config, and any other index the event payload.
 */
package unnamed;

import android.view.View;

public final class ViewSupplier implements InstanceProvider {
    public final int index;
    public final ViewModule holder;

    public ViewSupplier(ViewModule module, int index) {
        this.index = index;
        this.holder = module;
    }

    @Override
    public final Object get() {
        int index = this.index;
        ViewModule module = this.holder;
        switch (index) {
            case 0:
                View view = (View) module.view;
                // Only indices 0 and 1 are null-checked; index 2 and the default case may return
                // null.
                NullChecks.checkNotNull(view);
                return view;
            case 1:
                ViewController controller = (ViewController) module.controller;
                NullChecks.checkNotNull(controller);
                return controller;
            case 2:
                return (ViewConfig) module.config;
            default:
                return (EventPayload) module.eventPayload;
        }
    }
}
