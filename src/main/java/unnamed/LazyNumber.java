/*
 * A Number that keeps its original text and parses it again on every accessor call, with no
 * caching. Equality and hashing compare the text, so "1" and "1.0" are different values.
 */
package unnamed;

import java.math.BigDecimal;

public final class LazyNumber extends Number {
    public final String text;

    public LazyNumber(String text) {
        this.text = text;
    }

    @Override
    public double doubleValue() {
        // Text that cannot be parsed throws NumberFormatException here and in every other
        // accessor.
        return Double.parseDouble(this.text);
    }

    @Override
    public float floatValue() {
        return Float.parseFloat(this.text);
    }

    @Override
    public int intValue() {
        int intValue = 0;

        // Tries int, then long narrowed by a cast, then BigDecimal. "4294967297" becomes 1 through
        // the long cast, and "3.9" becomes 3 because BigDecimal drops the fraction.
        try {
            intValue = Integer.parseInt(this.text);
        } catch (NumberFormatException e) {
            try {
                long longValue = Long.parseLong(this.text);
                intValue = (int) longValue;
            } catch (NumberFormatException e1) {
                BigDecimal decimal = new BigDecimal(this.text);
                intValue = decimal.intValue();
            }
        }

        return intValue;
    }

    @Override
    public long longValue() {
        long longValue = 0;

        try {
            // Text that is not a whole number within long range falls back to BigDecimal, so "2.5"
            // gives 2 and larger values keep only their low 64 bits.
            longValue = Long.parseLong(this.text);
        } catch (NumberFormatException e) {
            BigDecimal decimal = new BigDecimal(this.text);
            longValue = decimal.longValue();
        }

        return longValue;
    }

    public String toString() {
        return this.text;
    }

    public int hashCode() {
        return this.text.hashCode();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else {
            if (obj instanceof LazyNumber) {
                LazyNumber other = (LazyNumber) obj;
                return this.text.equals(other.text);
            }

            return false;
        }
    }
}
