/*
 * Timestamp state for a program-stream style reader: an adjuster, first, last and pending times, a
 * scratch buffer and flags. parseScr peeks a 9-byte pack header and returns its 33-bit system
 * clock reference, or an unset value when data is short or marker bits are wrong. readBigEndianInt
 * reads four bytes as an int. reset empties the scratch buffer, sets the flag and resets the
 * input's peek position.
 */
package unnamed;

import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.util.TimestampAdjuster;
import androidx.media3.common.util.Util;

public final class TimestampTracker {
    public final TimestampAdjuster timestampAdjuster;
    public boolean sawFirstPacket;
    public long lastTimestampUs;
    public final ParsableByteArray scratch;
    public long firstTimestampUs;
    public long pendingTimestampUs;
    public boolean discontinuity;
    public boolean flagged;

    /**
     * Both variants build identical state.
     */
    public TimestampTracker(int variant) {
        switch (variant) {
            case 1:
                this.timestampAdjuster = new TimestampAdjuster(0L);
                // This value means unset, matching media3's C.TIME_UNSET.
                this.firstTimestampUs = -9223372036854775807L;
                this.lastTimestampUs = -9223372036854775807L;
                this.pendingTimestampUs = -9223372036854775807L;
                this.scratch = new ParsableByteArray();
                return;
            default:
                this.timestampAdjuster = new TimestampAdjuster(0L);
                this.firstTimestampUs = -9223372036854775807L;
                this.lastTimestampUs = -9223372036854775807L;
                this.pendingTimestampUs = -9223372036854775807L;
                this.scratch = new ParsableByteArray();
                return;
        }
    }

    public static int readBigEndianInt(int offset, byte[] data) {
        // Masking with 255 stops sign extension; bytes 00 00 01 BA at offset give 442.
        return (data[offset] & 255) << 24 | (data[offset + 1] & 255) << 16 | (data[offset + 2] & 255) << 8 | data[offset + 3] & 255;
    }

    public static long parseScr(ParsableByteArray buffer) {
        // The position is saved and restored, so reading the header does not consume it.
        int position = buffer.getPosition();
        // Fewer than 9 bytes left means no full header, so the result is unset.
        if (buffer.bytesLeft() < 9) {
            return -9223372036854775807L;
        } else {
            byte[] scratchBytes = new byte[9];
            buffer.readBytes(scratchBytes, 0, scratchBytes.length);
            buffer.setPosition(position);
            // Marker bits of the pack header must be set for the SCR to be valid.
            if ((scratchBytes[0] & 196) == 68 && (scratchBytes[2] & 4) == 4 && (scratchBytes[4] & 4) == 4 && (scratchBytes[5] & 1) == 1 && (scratchBytes[8] & 3) == 3) {
                // Assembles the 33-bit base: byte0 bits 5-3 give bits 32-30, byte0 bits 1-0 give
                // 29-28, byte1 gives 27-20, byte2 bits 7-3 give 19-15, byte2 bits 1-0 give 14-13,
                // byte3 gives 12-5 and byte4 bits 7-3 give 4-0.
                long scr = (long)(scratchBytes[0] & 3) << 28 | (long)(scratchBytes[0] & 56) >> 3 << 30 | (long)(scratchBytes[1] & 255) << 20 | (long)(scratchBytes[2] & 248) >> 3 << 15 | (long)(scratchBytes[2] & 3) << 13 | (long)(scratchBytes[3] & 255) << 5 | (long)(scratchBytes[4] & 248) >> 3;
                return scr;
            } else {
                return -9223372036854775807L;
            }
        }
    }

    public void reset(PeekableInput input) {
        // Drops any bytes the scratch buffer held.
        this.scratch.reset(Util.EMPTY_BYTE_ARRAY);
        this.sawFirstPacket = true;
        input.resetPeekPosition();
    }
}
