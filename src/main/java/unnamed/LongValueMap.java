/*
 * Exposes five nullable Long slots as a new HashMap on each call, keyed by the boxed ints 0 to 4,
 * with unset slots present as null values.
 */
package unnamed;

import java.util.HashMap;

public final class LongValueMap extends IndexedValues {
    public Long value0;
    public Long value1;
    public Long value2;
    public Long value3;
    public Long value4;

    @Override
    public final HashMap asMap() {
        HashMap hashMap = new HashMap();
        hashMap.put(0, value0);
        hashMap.put(1, value1);
        hashMap.put(2, value2);
        hashMap.put(3, value3);
        hashMap.put(4, value4);
        return hashMap;
    }
}
