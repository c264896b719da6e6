/*
 * Event callback that switches the owner's state flag. Kind 0 sets active and then calls
 * refresh(), while any other kind only clears active. The event's object and map are ignored.
 */
package unnamed;

import java.util.Map;

public final class FlagSetter implements EventCallback {
    public final int kind;
    public final ListenerOwner owner;

    public FlagSetter(ListenerOwner listenerOwner, int kind) {
        this.kind = kind;
        this.owner = listenerOwner;
    }

    @Override
    public final void onEvent(Object o, Map map) {
        switch (this.kind) {
            case 0:
                StateHolder state = this.owner.state;
                state.active = true;
                state.refresh();
                return;
            default:
                this.owner.state.active = false;
                return;
        }
    }
}
