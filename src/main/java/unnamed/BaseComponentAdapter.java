/*
 * An abstract subclass of ComponentAdapter that adds no members of its own.
 */
package unnamed;

public abstract class BaseComponentAdapter extends ComponentAdapter {
}
