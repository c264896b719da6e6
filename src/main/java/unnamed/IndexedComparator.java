/*
 * Orders language hypotheses by confidence, the most confident first.
 */
package unnamed;

import com.google.mlkit.nl.languageid.IdentifiedLanguage;

import java.util.Comparator;

public final class IndexedComparator implements Comparator<IdentifiedLanguage> {
    public final int kind;

    public IndexedComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(IdentifiedLanguage first, IdentifiedLanguage second) {
        // The arguments are swapped to sort descending: for field b values 0.2 and 0.9,
        // Float.compare(0.9, 0.2) is positive, so 0.9 comes first.
        return Float.compare(second.b, first.b);
    }
}
