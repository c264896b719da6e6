/*
 * A static factory that returns a PaintHolder whose Paint is created with flags 7 and whose mode
 * is set to 3.
 */
package unnamed;

import android.graphics.Paint;

public abstract class PaintFactory {
    public static PaintTracker sharedTracker;

    public static final PaintHolder createDefaultPaint() {
        PaintHolder holder = new PaintHolder(1);
        holder.paint = new Paint(7);
        holder.mode = 3;
        return holder;
    }
}
