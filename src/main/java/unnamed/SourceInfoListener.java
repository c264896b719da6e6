/*
 * Callback that receives refreshed source details: a duration and whether the source is seekable
 * and live.
 */
package unnamed;

public interface SourceInfoListener {
    void onSourceInfoRefreshed(long duration, boolean seekable, boolean live);
}
