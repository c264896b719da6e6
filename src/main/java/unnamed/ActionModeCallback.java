/*
 * Callbacks an action-mode session calls to create, prepare and tear down its menu, and to report
 * menu item clicks.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuItem;

public interface ActionModeCallback {
    boolean onCreateActionMode(ActionModeSession mode, Menu menu);

    boolean onMenuItemClicked(ActionModeSession mode, MenuItem menuItem);

    boolean onPrepareActionMode(ActionModeSession mode, Menu menu);

    void onDestroyActionMode(ActionModeSession mode);
}
