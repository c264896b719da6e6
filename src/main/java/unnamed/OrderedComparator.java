/*
 * A single comparator whose ordering is chosen by the integer kind fixed at construction. compare
 * switches on kind and casts both arguments to the type that branch expects, so an instance must
 * only be given objects of its kind or a ClassCastException follows. Four kinds are exposed as
 * shared constants and the others need a direct constructor call. Any kind outside 0 to 8 falls
 * through to the final bit-count ordering.
 */
package unnamed;

import java.util.Comparator;
import java.util.Map;
import java.util.Objects;

public final class OrderedComparator
        implements Comparator {
    public static final OrderedComparator LONG_KEY_ORDER = new OrderedComparator(0);
    public static final OrderedComparator SCORE_DESC_ORDER = new OrderedComparator(7);
    public static final OrderedComparator LONG_BOXED_ORDER = new OrderedComparator(8);
    public static final OrderedComparator BIT_COUNT_ORDER = new OrderedComparator(9);
    /**
     * Selects the branch in compare: values 0 to 8 each have a case, and every other value, 9
     * included, uses the code after the switch.
     */
    public final int kind;

    public OrderedComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch (this.kind) {
            case 0: {
                KeyedEntry e1 = (KeyedEntry) o1;
                KeyedEntry e2 = (KeyedEntry) o2;
                return Long.compare(e1.key, e2.key);
            }
            case 1: {
                byte[] b1 = (byte[]) o1;
                byte[] b2 = (byte[]) o2;
                // Orders byte arrays by length alone, so two arrays of equal length compare as
                // equal whatever their contents.
                return b1.length - b2.length;
            }
            case 2: {
                IndexedSequence first = (IndexedSequence) o1;
                IndexedSequence second = (IndexedSequence) o2;
                int secondIndex = 0;
                int firstIndex = 0;
                int compare;
                // Walks both sequences in step and compares the rankOf of each item, and the first
                // rank that differs decides. If either sequence runs out first, the shorter one
                // sorts first. For example, ranks [1,2] against [1,2,0] end with 2 compared to 3,
                // which gives -1.
                while (true) {
                    int length = first.items.length;
                    if (firstIndex >= length || secondIndex >= second.items.length) {
                        return Integer.compare(length, second.items.length);
                    }
                    compare = Integer.compare(IndexedSequence.rankOf(first.itemAt(firstIndex)), IndexedSequence.rankOf(second.itemAt(secondIndex)));
                    if (compare != 0) break;
                    ++firstIndex;
                    ++secondIndex;
                }
                return compare;
            }
            case 3: {
                PrioritizedItem first = (PrioritizedItem) o1;
                PrioritizedItem second = (PrioritizedItem) o2;
                // Lower priority sorts first, and equal priorities fall back to ascending id.
                int compare = first.priority - second.priority;
                if (compare == 0) {
                    return Long.compare(first.id, second.id);
                }
                return compare;
            }
            case 4: {
                FloatRect first = (FloatRect) o1;
                FloatRect second = (FloatRect) o2;
                float top1 = first.top;
                float top2 = second.top;
                // Rectangles sort top to bottom, then left to right, then by area. A NaN
                // coordinate fails both tests and falls through to the next key.
                if (top1 < top2) {
                    return -1;
                }
                if (top1 > top2) {
                    return 1;
                }
                float left1 = first.left;
                float left2 = second.left;
                if (left1 < left2) {
                    return -1;
                }
                if (left1 > left2) {
                    return 1;
                }
                float height1 = first.bottom - top1;
                float width1 = first.right - left1;
                float height2 = second.bottom - top2;
                float width2 = second.right - left2;
                float area1 = height1 * width1;
                float area2 = height2 * width2;
                // larger areas come first
                if (area1 > area2) {
                    return -1;
                }
                if (area1 < area2) {
                    return 1;
                }
                return 0;
            }
            case 5: {
                Map.Entry e1 = (Map.Entry) o1;
                Map.Entry e2 = (Map.Entry) o2;
                Objects.requireNonNull(e1);
                Objects.requireNonNull(e2);
                Object k1 = e1.getKey();
                Object k2 = e2.getKey();
                // These getClass calls act as null checks, so a null key throws
                // NullPointerException before compareTo is reached.
                k1.getClass();
                k2.getClass();
                return ((Comparable) k1).compareTo((Comparable) k2);
            }
            case 6: {
                Comparable c1 = (Comparable) o1;
                Comparable c2 = (Comparable) o2;
                return c1.compareTo(c2);
            }
            case 7: {
                RankedEntry second = (RankedEntry) o2;
                RankedEntry first = (RankedEntry) o1;
                // The arguments are swapped so higher scores sort first, and equal scores keep
                // ascending position. For example, scores 2.0 and 5.0 put the 5.0 entry first.
                int compare = Double.compare(second.score, first.score);
                if (compare == 0) {
                    return Long.compare(first.position, second.position);
                }
                return compare;
            }
            case 8: {
                Long l2 = (Long) o2;
                return Long.compare((Long) o1, l2);
            }
        }
        // For kind 9 and any unknown kind, more set bits sort first. For example, compare(7, 8) is
        // 1 minus 3, which is -2, so 7 comes before 8.
        Integer second = (Integer) o2;
        Integer first = (Integer) o1;
        return Integer.bitCount(second) - Integer.bitCount(first);
    }
}
