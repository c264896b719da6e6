/*
 * Fills buffer from offset with at most max bytes, returning an int.
 */
package unnamed;

import java.io.IOException;

public interface DataReader
{
  int read(byte[] buffer, int offset, int max) throws IOException;
}
