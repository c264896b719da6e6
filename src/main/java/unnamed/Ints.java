/*
 * Groups a coroutine helper with int utilities: checked and saturating narrowing from long,
 * big-endian decoding of four bytes, conversion between int collections and arrays, and lenient
 * parsing that returns null on failure. All methods are static and share no state.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public abstract class Ints {
    /**
     * Installs the context's thread-local elements, runs the block with a ContextContinuation, and
     * restores the previous values in finally, so restoration happens even when the block throws.
     */
    public static final Object invokeInContext(CoroutineContext coroutineContext, Object receiver, Object countOrElement, Function2 block, BaseContinuation continuation) {
        Object oldValue = ThreadContexts.update(coroutineContext, countOrElement);
        Object result;
        try {
            ContextContinuation frame = new ContextContinuation(continuation, coroutineContext);
            if (block != null) {
                // The block's arity is checked against 2 before it is invoked as a Function2.
                FunctionArity.check(2, block);
                result = block.invoke(receiver, frame);
            } else {
                result = FallbackCalls.invoke(block, receiver, frame);
            }
        } finally {
            ThreadContexts.restore(coroutineContext, oldValue);
        }
        // A suspended marker is returned unchanged to the caller; the getClass call only forces a
        // null check on continuation.
        if (result == CoroutineState.COROUTINE_SUSPENDED) {
            continuation.getClass();
        }
        return result;
    }
    /**
     * Narrowing is accepted only if it round-trips. For example, 2147483648L narrows to
     * -2147483648, which differs, so the check fails.
     */
    public static int checkedCast(long value) {
        int narrowed = (int) value;
        ArgumentChecks.checkArgument(value, narrowed == value, "Out of range: %s");
        return narrowed;
    }
    /**
     * Out-of-range values clamp rather than wrap, so 3000000000L gives Integer.MAX_VALUE.
     */
    public static int saturatedCast(long value) {
        if (value > 2147483647L) {
            return Integer.MAX_VALUE;
        }
        if (value < -2147483648L) {
            return Integer.MIN_VALUE;
        }
        return (int) value;
    }
    public static int fromByteArray(byte[] bytes) {
        int length = bytes.length;
        if (length >= 4) {
            // Bytes are read big-endian, and only the first keeps its sign. For example, {0,0,1,2}
            // gives 258, and bytes after the fourth are ignored.
            return (bytes[0] << 24) | ((bytes[1] & 255) << 16) | ((bytes[2] & 255) << 8) | (bytes[3] & 255);
        }
        // A two-byte array gets the message "array too small: 2 < 4"; the return of 0 is reached
        // only if the thrower returns.
        Throwers.illegalArgument(MessageFormats.lenientFormat("array too small: %s < %s", length, 4));
        return 0;
    }
    public static int[] toArray(AbstractCollection collection) {
        // The backing array's range is copied directly, skipping boxing.
        if (collection instanceof IntArrayAsList) {
            IntArrayAsList list = (IntArrayAsList) collection;
            return Arrays.copyOfRange(list.array, list.start, list.end);
        }
        Object[] array = collection.toArray();
        int length = array.length;
        int[] values = new int[length];
        for (int i = 0; i < length; i++) {
            Object element = array[i];
            // A null element throws NullPointerException here, and each Number is truncated by
            // intValue, so 3.9 becomes 3.
            element.getClass();
            values[i] = ((Number) element).intValue();
        }
        return values;
    }
    public static List asList(int... values) {
        int length = values.length;
        // An empty input returns the shared empty list.
        if (length == 0) {
            return Collections.EMPTY_LIST;
        }
        return new IntArrayAsList(0, length, values);
    }
    /**
     * Accepts an optional leading '-' followed by ASCII digits only, with no '+' and no
     * whitespace. It returns null for empty input, a lone "-", a bad character, long overflow, or
     * a value outside the int range.
     */
    public static Integer tryParse(String str) {
        str.getClass();
        Long parsed;
        parse: {
            if (!str.isEmpty()) {
                int index = 0;
                char first = str.charAt(0);
                if (first == '-') {
                    index = 1;
                }
                if (index != str.length()) {
                    int next = index + 1;
                    char firstDigitChar = str.charAt(index);
                    // Characters at or above 0x80 count as non-digits without indexing the table.
                    byte firstDigit = firstDigitChar < '\u0080' ? AsciiDigits.DIGIT_VALUES[firstDigitChar] : -1;
                    if (firstDigit >= 0 && firstDigit < 10) {
                        // accumulate negatively so that Long.MIN_VALUE can be parsed
                        long accum = -firstDigit;
                        while (true) {
                            if (next >= str.length()) {
                                if (first == '-') {
                                    parsed = accum;
                                    break parse;
                                }
                                // A positive input whose magnitude equals that of Long.MIN_VALUE
                                // cannot be negated, so it is rejected.
                                if (accum == Long.MIN_VALUE) {
                                    break;
                                }
                                parsed = -accum;
                                break parse;
                            }
                            int after = next + 1;
                            char digitChar = str.charAt(next);
                            byte digit = digitChar < '\u0080' ? AsciiDigits.DIGIT_VALUES[digitChar] : -1;
                            // Below this bound, multiplying by 10 would overflow past
                            // Long.MIN_VALUE.
                            if (digit < 0 || digit >= 10 || accum < -922337203685477580L) {
                                break;
                            }
                            long shifted = accum * 10L;
                            long digitValue = digit;
                            // The second check catches overflow from subtracting the digit once
                            // the multiplication fits.
                            if (shifted < Long.MIN_VALUE + digitValue) {
                                break;
                            }
                            accum = shifted - digitValue;
                            next = after;
                        }
                    }
                }
            }
            parsed = null;
        }
        // A value that parses as a long must survive the int round-trip. "3000000000" fails it and
        // gives null, while "-2147483648" passes.
        if (parsed != null && parsed.longValue() == parsed.intValue()) {
            return parsed.intValue();
        }
        return null;
    }
}
