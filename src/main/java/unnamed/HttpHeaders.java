/*
 * Wraps a header map in xx3 and prints it as "Headers " followed by a().
 */
package unnamed;

import java.util.Map;

/**
 * Headers backed by a map of values.
 */
public final class HttpHeaders extends xx3 implements wq1 {
  public HttpHeaders(Map delegateMap) {
    super(delegateMap);
  }

  @Override
  public final String toString() {
    return "Headers " + a();
  }
}
