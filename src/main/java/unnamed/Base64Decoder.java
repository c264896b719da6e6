/*
 * Decodes text from a 64-symbol alphabet into bytes. Every four symbols give three bytes, and a
 * trailing group of two or three symbols gives one or two bytes.
 */
package unnamed;

public final class Base64Decoder extends jt5 {

  public Base64Decoder(String separator, String alphabet) {
    this(new xp5(separator, alphabet.toCharArray()));
  }

  /**
   * The private constructor rejects any alphabet whose length is not 64.
   */
  private Base64Decoder(xp5 base64Variant) {
    super(base64Variant, '=');
    if (base64Variant.b.length != 64) {
      za3.c();
      throw null;
    }
  }

  /**
   * Writes into data from index 0 and returns the byte count, so data must be large enough; input
   * lengths rejected by the a.g lookup throw fs5.
   */
  public final int decode(byte[] data, CharSequence chars) throws fs5 {
    chars = a(chars);
    int charsSize = chars.length();
    if (!a.g[charsSize % a.d]) {
      throw new fs5("Invalid input length " + chars.length());
    }
    int op = 0;
    for (int ip = 0; ip < chars.length(); ) {
      int i0 = a.a(chars.charAt(ip++));
      int i1 = a.a(chars.charAt(ip++));
      // Two symbols give 12 bits, so input "TW" produces one byte, and each further symbol in the
      // group adds one more byte.
      int bits = (i0 << 18) | (i1 << 12);
      data[op++] = (byte) (bits >>> 16);
      if (ip < chars.length()) {
        int i2 = a.a(chars.charAt(ip++));
        bits |= (i2 << 6);
        data[op++] = (byte) ((bits >>> 8) & 0xFF);
        if (ip < chars.length()) {
          int i3 = a.a(chars.charAt(ip++));
          bits |= i3;
          data[op++] = (byte) (bits & 0xFF);
        }
      }
    }
    return op;
  }
}
