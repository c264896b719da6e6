/*
 * Implements d12 by holding the zr1 given at construction in delegate.
 */
package unnamed;

public final class DelegatingCallback implements d12
{
  public final zr1 delegate;

  public DelegatingCallback(zr1 delegate) {
    this.delegate = delegate;
  }
}
