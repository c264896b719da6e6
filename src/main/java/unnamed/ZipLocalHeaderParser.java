/*
 * Parses a ZIP local file header incrementally from byte chunks that may be split anywhere.
 * readLocalHeader first buffers the fixed 30-byte header and decodes the signature, method,
 * compressed size and the name and extra lengths. It then grows the buffer if needed, buffers up
 * to dataStart and decodes the file name. It returns -1 until the header is complete and keeps its
 * partial state across calls. finish packages what was buffered, and resets every field for the
 * next entry only when the whole header was read.
 */
package unnamed;

import java.util.Arrays;

public final class ZipLocalHeaderParser {
    public byte[] buffer = new byte[4096];
    public int bufferedBytes = 0;
    public int fileNameLength = -1;
    public long signature = -1L;
    public boolean encrypted = false;
    public int dataStart = 30;
    public long compressedSize = -1L;
    public int compressionMethod = -1;
    public String fileName = null;

    public final LocalHeaderResult finish() {
        int buffered = this.bufferedBytes;
        int headerEnd = this.dataStart;
        String name = this.fileName;
        long size = this.compressedSize;
        int method = this.compressionMethod;
        // For an incomplete header the result carries true and only the bytes buffered so far.
        // State is not reset, so later input can still complete the header.
        if (buffered < headerEnd) {
            return new LocalHeaderResult(name, size, method, true, this.encrypted, Arrays.copyOf(this.buffer, buffered));
        }
        byte[] header = Arrays.copyOf(this.buffer, headerEnd);
        boolean notLocalHeader = this.encrypted;
        LocalHeaderResult result = new LocalHeaderResult(name, size, method, false, notLocalHeader, header);
        // Restores the initial defaults, but the buffer keeps any capacity it has grown to.
        this.bufferedBytes = 0;
        this.fileNameLength = -1;
        this.signature = -1L;
        this.encrypted = false;
        this.dataStart = 30;
        this.compressedSize = -1L;
        this.compressionMethod = -1;
        this.fileName = null;
        return result;
    }

    /**
     * Copies from source until bufferedBytes reaches target. It returns -1 if still short, the
     * count taken if target was just reached, or 0 if target was already reached. For example,
     * with 20 buffered, target 30 and length 50, it copies 10 and returns 10.
     */
    public final int fillBuffer(int target, int offset, int length, byte[] source) {
        int buffered = this.bufferedBytes;
        if (buffered < target) {
            int count = Math.min(length, target - buffered);
            System.arraycopy(source, offset, this.buffer, this.bufferedBytes, count);
            this.bufferedBytes += count;
            if (this.bufferedBytes < target) {
                return -1;
            }
            return count;
        }
        return 0;
    }

    public final int readLocalHeader(byte[] source, int offset, int length) {
        int headerBytes = 30;
        int consumed = this.fillBuffer(headerBytes, offset, length, source);
        if (consumed == -1) {
            return -1;
        }
        // Header fields are decoded only once per entry, the first time all 30 fixed bytes are
        // present.
        if (this.signature == -1L) {
            byte[] header = this.buffer;
            // Assembles a 32-bit value from two little-endian shorts, then masks it so it stays
            // non-negative as a long.
            int value = LittleEndian.readUnsignedShort(0, header);
            value |= LittleEndian.readUnsignedShort(2, header) << 16;
            this.signature = (long) value & 0xFFFFFFFFL;
            // 0x04034b50: local file header signature
            if (this.signature == 67324752L) {
                this.encrypted = false;
                byte[] header2 = this.buffer;
                value = LittleEndian.readUnsignedShort(18, header2);
                this.compressedSize = ((long) (value | (LittleEndian.readUnsignedShort(20, header2) << 16))) & 0xFFFFFFFFL;
                this.compressionMethod = LittleEndian.readUnsignedShort(8, this.buffer);
                this.fileNameLength = LittleEndian.readUnsignedShort(26, this.buffer);
                value = LittleEndian.readUnsignedShort(28, this.buffer);
                int nameLength = this.fileNameLength;
                // dataStart is 30 plus the name length plus the extra length. For example, a
                // 10-byte name and a 4-byte extra field give 44.
                this.dataStart = headerBytes + nameLength + value;
                int capacity = this.buffer.length;
                int needed = this.dataStart;
                if (capacity < needed) {
                    // Capacity doubles until the whole header fits. For example, a 5000-byte
                    // header grows 4096 to 8192.
                    do {
                        capacity += capacity;
                    } while (capacity < needed);
                    this.buffer = Arrays.copyOf(this.buffer, capacity);
                }
            } else {
                // For any other signature, dataStart stays 30 and no file name is decoded.
                this.encrypted = true;
            }
        }
        // Continues from where the fixed-header fill stopped, and returns 0 when bufferedBytes has
        // already reached dataStart.
        int rest = this.fillBuffer(this.dataStart, offset + consumed, length - consumed, source);
        if (rest != -1) {
            consumed = consumed + rest;
            if (!this.encrypted && this.fileName == null) {
                // Decodes the name with the platform default charset from the bytes right after
                // the 30-byte fixed header.
                this.fileName = new String(this.buffer, 30, this.fileNameLength);
            }
            return consumed;
        }
        return -1;
    }
}
