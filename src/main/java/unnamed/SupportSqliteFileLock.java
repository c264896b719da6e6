/*
 * Pairs an in-process lock shared by every instance with the same name with an optional OS file
 * lock on "directory/name". lock(true) takes the thread lock and then an exclusive lock on the
 * file's channel; unlock closes that channel and then releases the thread lock. Calls must pair on
 * the same thread, since a ReentrantLock unlocked by a thread that does not hold it throws
 * IllegalMonitorStateException.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class SupportSqliteFileLock {

    /** One in-process lock per lock name, shared by all instances. */
    public static final HashMap<String, Lock> threadLocks = new HashMap<>();
    public final File lockFile;
    public final boolean multiProcess;
    public FileChannel lockChannel;
    public final Lock threadLock;

    /**
     * Closing the channel also releases its file lock; an IOException from close is ignored so the
     * thread lock is still released.
     */
    public final void unlock() {
        try {
            FileChannel fileChannel = this.lockChannel;
            if (fileChannel != null) {
                fileChannel.close();
            }
        } catch (IOException ignored) {
        }
        this.threadLock.unlock();
    }

    /**
     * The thread lock is always taken first; with blocking false only threads in this process are
     * excluded, and if the file lock fails the method returns holding just the thread lock, with
     * the failure only logged.
     */
    public final void lock(boolean blocking) {
        this.threadLock.lock();
        if (blocking) {
            File file = this.lockFile;
            try {
                if (file == null) {
                    throw new IOException("No lock directory was provided.");
                }
                File parentFile = file.getParentFile();
                if (parentFile != null) {
                    parentFile.mkdirs();
                }
                FileChannel channel = new FileOutputStream(file).getChannel();
                try {
                    // This call waits until no other process holds a lock on the file.
                    channel.lock();
                } catch (IOException e) {
                    // Closing the channel closes its stream too, so no file handle is left open.
                    channel.close();
                    throw e;
                }
                this.lockChannel = channel;
            } catch (IOException e) {
                this.lockChannel = null;
                Log.w("SupportSQLiteLock", "Unable to grab file lock.", e);
            }
        }
    }

    public SupportSqliteFileLock(File file, String name, boolean multiProcess) {
        Objects.requireNonNull(name);
        this.multiProcess = multiProcess;
        // concat("") leaves the name as it is, so directory d and name "db" give file d/db; a null
        // directory leaves lockFile null, and lock(true) then logs the "No lock directory"
        // failure.
        this.lockFile = file != null ? new File(file, name.concat("")) : null;
        // The map is a plain HashMap, so lookup and insert happen under its monitor; two instances
        // named "db" end up sharing one ReentrantLock.
        synchronized (threadLocks) {
            Lock lock = threadLocks.get(name);
            if (lock == null) {
                lock = new ReentrantLock();
                threadLocks.put(name, lock);
            }
            this.threadLock = lock;
        }
    }
}
