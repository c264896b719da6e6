/*
 * Routes a view click to one of several targets, chosen by the integer kind fixed at construction.
 * Kind 0 runs a ClickAction, 1 sends a DialogButtonController's button message and then a message
 * to its handler, and 2 collapses a Toolbar's expanded action view. Kinds 3 and 4 call handleClick
 * on a ClickReceiver or ClickToggle, and any other kind calls the callback of a ClickHost; target
 * must match the kind, or onClick throws ClassCastException.
 */
package unnamed;

import android.os.Message;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import java.util.Objects;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * General constructor: nothing here checks that target matches kind, so a mismatch shows up
     * only as a ClassCastException at click time.
     */
    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fixes kind 3 and rejects a null owner with NullPointerException at construction rather than
     * at click time.
     */
    public ClickDispatcher(ClickReceiver owner) {
        this.kind = 3;
        Objects.requireNonNull(owner);
        this.target = owner;
    }

    public ClickDispatcher(ClickToggle owner) {
        this.kind = 4;
        Objects.requireNonNull(owner);
        this.target = owner;
    }

    @Override
    public final void onClick(View v) {
        Message msg;
        ExpandedMenuPresenter menu;
        ExpandableMenuItem collapser;
        switch (this.kind) {
            case 0:
                ((ClickAction) this.target).perform();
                return;
            case 1:
                DialogButtonController ui = (DialogButtonController) this.target;
                // Only the clicked button's message is sent, and only if one was set;
                // Message.obtain sends a copy, so the stored message can be reused on later
                // clicks.
                if (v == ui.button1 && ui.button1Message != null) {
                    msg = Message.obtain(ui.button1Message);
                } else if (v == ui.button2 && ui.button2Message != null) {
                    msg = Message.obtain(ui.button2Message);
                } else if (v == ui.button3 && ui.button3Message != null) {
                    msg = Message.obtain(ui.button3Message);
                } else {
                    msg = null;
                }
                if (msg != null) {
                    msg.sendToTarget();
                }
                // Runs whether or not a button message was sent, even for a view that matches no
                // button: what 1 with the dialog as obj goes to the controller's handler.
                ui.handler.obtainMessage(1, ui.dialog).sendToTarget();
                return;
            case 2:
                Toolbar toolbar = (Toolbar) this.target;
                // Each null check ends the click with no effect: no M, or no expanded item, leaves
                // nothing to collapse.
                if (toolbar.M != null) {
                    menu = toolbar.M;
                } else {
                    menu = null;
                }
                if (menu == null) {
                    collapser = null;
                } else {
                    collapser = menu.expandedItem;
                }
                if (collapser != null) {
                    collapser.collapseActionView();
                    return;
                }
                return;
            case 3:
                ((ClickReceiver) this.target).handleClick();
                return;
            case 4:
                ((ClickToggle) this.target).handleClick(true);
                return;
            // Any kind outside 0 to 4, negative values included, lands here, so target must then
            // be a ClickHost.
            default:
                ((ClickHost) this.target).callback.zza();
                return;
        }
    }
}
