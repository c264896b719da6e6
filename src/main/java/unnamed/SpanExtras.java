/*
 * Chains key/value bindings through frozen parent nodes. A child may only be built on a frozen
 * parent, and freeze collapses an empty child onto its parent. merge flattens both chains into one
 * new parentless frozen node, and hasBinding and toString walk a chain from child to root.
 */
package unnamed;

import java.util.Iterator;
import java.util.Set;

public abstract class SpanExtras {

  public static final SpanExtrasKey bindingKey = new SpanExtrasKey();

  public final SpanExtras parent;
  public final IndexedMap bindings;
  public boolean frozen = false;

  public SpanExtras(SpanExtras parent, IndexedMap bindings) {
    if (parent != null) {
      Checks.verify(parent.frozen);
    }
    this.parent = parent;
    this.bindings = bindings;
  }

  public static SpanExtras merge(SpanExtras a, SpanExtras b) {
    // The getClass calls make a null argument fail with NullPointerException before any
    // comparison.
    a.getClass();
    if (a == SpanExtrasImpl.EMPTY) {
      return b;
    }
    b.getClass();
    if (b == SpanExtrasImpl.EMPTY) {
      return a;
    }
    Set set = SetUtils.setOf(a, b);
    if (set.isEmpty()) {
      return SpanExtrasImpl.EMPTY;
    }
    // When the set holds a single element, for example the same node passed twice, that node is
    // returned unchanged.
    if (set.size() == 1) {
      return (SpanExtras) set.iterator().next();
    }

    // Count the bindings along every parent chain to size the merged map.
    int spanfileBindingCount = 0;
    Iterator t = set.iterator();
    while (t.hasNext()) {
      SpanExtras spanExtras = (SpanExtras) t.next();
      while (true) {
        spanfileBindingCount += spanExtras.bindings.size;
        spanExtras = spanExtras.parent;
        if (spanExtras == null) {
          break;
        }
      }
    }
    // If no node in either chain holds a binding, the shared EMPTY node is returned instead of a
    // new empty map.
    if (spanfileBindingCount == 0) {
      return SpanExtrasImpl.EMPTY;
    }

    IndexedMap merged = new IndexedMap(spanfileBindingCount);
    Iterator t2 = set.iterator();
    while (t2.hasNext()) {
      SpanExtras spanExtras = (SpanExtras) t2.next();
      while (true) {
        int i = 0;
        while (true) {
          IndexedMap bindings = spanExtras.bindings;
          if (i >= bindings.size) {
            break;
          }
          // Each key may appear only once across both chains: if a binds K and b's parent also
          // binds K, put reports the earlier value and the check fails with "Duplicate bindings:
          // K".
          Checks.verifyFormat(
                  merged.put((SpanExtrasKey) bindings.keyAt(i), bindings.valueAt(i)) == null,
                  "Duplicate bindings: %s",
                  bindings.keyAt(i));
          i++;
        }
        spanExtras = spanExtras.parent;
        if (spanExtras == null) {
          break;
        }
      }
    }

    // The merged node has no parent and is frozen right away, so it can serve as a parent for new
    // nodes.
    return new SpanExtrasImpl(null, merged).freeze();
  }

  public final SpanExtras freeze() {
    // Callers must use the returned node: an empty node with a parent hands back that parent, and
    // a second freeze on the same node goes to ErrorUtils.fail.
    if (!frozen) {
      frozen = true;
      return parent != null && bindings.isEmpty()
              ? parent
              : this;
    }

    ErrorUtils.fail("Already frozen");
    return null;
  }

  public final boolean hasBinding() {
    // Looks in this node first, then recurses up through each parent until one holds bindingKey or
    // the chain ends.
    return bindings.containsKey(bindingKey)
            || (parent != null && parent.hasBinding());
  }

  @Override
  public final String toString() {
    // Only values are listed, child first and then each ancestor, each as "[value], ".
    StringBuilder sb = new StringBuilder();
    sb.append("SpanExtras<");
    SpanExtras cur = this;
    while (cur != null) {
      for (int index = 0; index < cur.bindings.size; index++) {
        sb.append("[").append(cur.bindings.valueAt(index)).append("], ");
      }
      cur = cur.parent;
    }
    return sb.append(">").toString();
  }
}
