/*
 * The only constructor sets kind to 1, so toString gives the simple name from fa3.a(getClass()).
 * hashCode hashes that name, which means instances of the same class hash alike.
 */
package unnamed;

public abstract class NamedObject {

  public final int kind;

  public NamedObject() {
    kind = 1;
  }

  @Override
  public int hashCode() {
    switch (kind) {
      case 1:
        return toString().hashCode();
      default:
        return super.hashCode();
    }
  }

  @Override
  public String toString() {
    switch (kind) {
      case 1:
        return fa3.a(getClass()).getSimpleName();
      default:
        return super.toString();
    }
  }
}
