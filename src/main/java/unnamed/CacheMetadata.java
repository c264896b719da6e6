/*
 * An immutable cache entry with version, flags, timestamp and size, stored as a fixed 24-byte
 * record. The record holds two ints followed by two longs, written big-endian by DataOutputStream.
 * read and write must keep the same field order. Equality and hashing use all four fields.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

public final class CacheMetadata {
    public final int version;
    public final int flags;
    public final long timestampMillis;
    public final long sizeBytes;

    /**
     * The constructor takes the timestamp first, while the file stores version and flags first, so
     * callers must not follow storage order here.
     */
    public CacheMetadata (long timestampMillis, int version, int flags, long sizeBytes) {
        this.version = version;
        this.flags = flags;
        this.timestampMillis = timestampMillis;
        this.sizeBytes = sizeBytes;
    }

    /*
     * Reads an entry from disk
     */
    public static CacheMetadata read(File file) throws IOException {
        // A file shorter than 24 bytes makes readInt or readLong throw EOFException, and the
        // stream is closed in every case.
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            int version = in.readInt();
            int flags = in.readInt();
            long timestamp = in.readLong();
            long sizeBytes = in.readLong();

            // Arguments are reordered from storage order into the constructor's order.
            return new CacheMetadata(timestamp, version, flags, sizeBytes);
        }
    }

    /*
     * Writes an entry to disk
     */
    public void write(File file) throws IOException {
        // The result of delete is ignored, and the stream below creates the file again.
        file.delete();

        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeInt(this.version);
            out.writeInt(this.flags);
            out.writeLong(this.timestampMillis);
            out.writeLong(this.sizeBytes);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || !(obj instanceof CacheMetadata)) {
            return false;
        }

        CacheMetadata other = (CacheMetadata) obj;
        return this.flags == other.flags
            && this.timestampMillis == other.timestampMillis
            && this.version == other.version
            && this.sizeBytes == other.sizeBytes;
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, so equal entries hash alike.
        return Objects.hash(this.flags, this.timestampMillis, this.version, this.sizeBytes);
    }
}
