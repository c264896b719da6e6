/*
 * Read-only List base that derives every query from size() and get(i) supplied by subclasses; each
 * mutator throws UnsupportedOperationException. Searches treat null as absent, and hashing follows
 * the List rule.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public abstract class ImmutableList extends d45 implements List, RandomAccess
{

  public static final ln6 EMPTY_ITR = new ln6(e27.m, 0);

  /**
   * A count of zero always returns the shared e27.m instance; otherwise the array is wrapped with
   * its first i slots used.
   */
  public static e27 G(int i, Object[] objArr) {
    if (i == 0) {
      return e27.m;
    }
    return new e27(objArr, i);
  }


  public static e27 copyOf(Object[] objArr) {
    if (objArr.length == 0) {
      return e27.m;
    }
    int length = objArr.length;
    // Clones the array so that later writes by the caller do not reach the list; the loop then
    // refuses null elements.
    Object[] copyOf = objArr.clone();
    for (int i = 0; i < length; i++) {
      if (copyOf[i] == null) {
        tz.t("at index " + i);
        return null;
      }
    }
    return G(length, copyOf);
  }


  @Override
  public final gd4 B() {
    return listIterator(0);
  }

  /**
   * Lists of size 0 or 1 are their own reverse, so they are returned unchanged.
   */
  public ImmutableList reverse() {
    if (size() <= 1) {
      return this;
    }
    return new gp6(this);
  }


  @Override
  public ImmutableList subList(int i, int i2)
  {


    ax8.f(i, i2, size());
    // subList(2, 5) gives i3 = 3 and an iq6 view from offset 2. The full range returns this and an
    // empty range returns e27.m.
    int i3 = i2 - i;
    if (i3 == size()) {
      return this;
    }
    if (i3 == 0) {
      return e27.m;
    }
    return new iq6(this, i, i3);
  }

  @Override
  public final void add(int i, Object obj) {
    throw new UnsupportedOperationException();
  }

  

  @Override
  public final boolean addAll(int i, Collection _ct) {
    throw new UnsupportedOperationException();
  }

  @Override
  public boolean contains(Object obj) {
    return indexOf(obj) >= 0;
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (other instanceof List) {
      final List other2 = (List) other;
      final int i = size();
      if (i == other2.size()) {
        // RandomAccess lists are compared by index; other lists are walked by iterator, and they
        // are equal only if both iterators run out together.
        if (other2 instanceof RandomAccess) {
          for (int i2 = 0; i2 < i; i2++) {
            if (!iv8.d(get(i2), other2.get(i2))) {
              return false;
            }
          }
          return true;
        }
        ln6 _it = listIterator(0);
        Iterator _it2 = other2.iterator();
        do {
          if (!_it.hasNext()) {
            return !_it2.hasNext();
          }
        } while (_it2.hasNext() && iv8.d(_it.next(), _it2.next()));
        return false;
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    final int size = size();
    int i2 = 1;
    for (int i = 0; i < size; i++) {
      // Starts at 1 and multiplies by 31 for each element, so a one-element list hashes to 31 +
      // e.hashCode(); elements must be non-null.
      i2 = (i2 * 31) + get(i).hashCode();
    }
    return i2;
  }

  @Override
  public int indexOf(Object obj) {
    // Null is never found, so contains(null) is false.
    if (obj == null) {
      return -1;
    }
    int i = size();
    for (int i2 = 0; i2 < i; i2++) {
      if (obj.equals(get(i2))) {
        return i2;
      }
    }
    return -1;
  }

  @Override
  public final Iterator iterator() {
    return listIterator(0);
  }

  @Override
  public int lastIndexOf(Object obj) {
    if (obj == null) {
      return -1;
    }
    for (int i4 = size() - 1; i4 >= 0; i4--) {
      if (obj.equals(get(i4))) {
        return i4;
      }
    }
    return -1;
  }

  @Override
  public final ListIterator listIterator() {
    return listIterator(0);
  }

  @Override
  public final ln6 listIterator(int i) {
    int size = size();
    // Valid start positions run from 0 to size inclusive; an empty list shares the single
    // EMPTY_ITR.
    if (i >= 0 && i <= size) {
      if (isEmpty()) {
        return EMPTY_ITR;
      }
      return new ln6(this, i);
    }
    jt4.t(ax8.h(i, size, "index"));
    return null;
  }

  

  @Override
  public final Object remove(int i) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final Object set(int i, Object obj) {
    throw new UnsupportedOperationException();
  }

  /**
   * Copies elements into objArr from index 0 and returns size, so objArr must hold at least size
   * slots.
   */
  @Override
  public int w(Object[] objArr) {
    final int size = size();
    for (int i = 0; i < size; i++) {
      objArr[0 + i] = get(i);
    }
    return 0 + size;
  }

  public ImmutableList(int i) {
    super(i);
  }
}
