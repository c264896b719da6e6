/*
 * Collects one of two groups of signals into a shared ProtoBuilder by calling a method obtained
 * through ReflectiveSignalTask; which group depends on the constructor that ran. Mode 0 passes a
 * View, its Activity and a flag, and stores two longs plus an optional string. Mode 1 passes a
 * Context and stores two longs from a returned list, caching that list across runs. Each setter is
 * preceded by ensureMutable on the builder.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.internal.client.zzba;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

public final class AdSignalTask extends ReflectiveSignalTask {
    public final Object target;
    /**
     * In mode 0 this holds the Activity passed in; in mode 1 it caches the List returned by the
     * reflective call and starts as null.
     */
    public Object cachedValue;
    public final int mode;

    public AdSignalTask(SignalEnvironment environment, SignalsBuilder signalsBuilder, int index, View view, Activity activity) {
        super(environment, "QyYMDi1LgA5BLpFAKlMkwtyQ7ImSzOvajxXj984RYUAaZnlZhFCfUXIG8OVC2W7R", "1gc9VRpNm6aI/l2O1vrFJx9ro5p1ZdHtOehWVj0kAnu=", signalsBuilder, index, 62);
        this.mode = 0;
        this.target = view;
        this.cachedValue = activity;
    }

    public AdSignalTask(SignalEnvironment environment, SignalsBuilder signalsBuilder, int index, Context context) {
        super(environment, "OMIkKkze+2oS5rKE0AgnXxEyEgkFs1kR2zAHokfUBSjbvOKi2WmToSQD7cE9iakR", "JlWZq3R71evFvCoApPRiHmYv3OARdN7jQdew17n0tIs=", signalsBuilder, index, 31);
        this.mode = 1;
        this.cachedValue = null;
        this.target = context;
    }

    @Override
    public final void run() throws IllegalAccessException, InvocationTargetException {
        switch (this.mode) {
            case 0:
                View view = (View) this.target;
                // A null view records nothing and leaves the builder untouched.
                if (view != null) {
                    // The flag decides whether the text result is recorded as well.
                    boolean booleanValue = ((Boolean) zzba.zzc().getValue(AdFlags.includeViewSignalText)).booleanValue();
                    // The call is static, with a null receiver; slots 0 and 1 must be Longs, and
                    // slot 2 must be a String when the flag is true, or the casts throw
                    // ClassCastException.
                    Object[] results = (Object[]) this.method.invoke((Object) null, new Object[]{view, (Activity) this.cachedValue, Boolean.valueOf(booleanValue)});
                    ProtoBuilder builder = this.builder;
                    // The builder's monitor is held while writing, so the two or three fields are
                    // set together with respect to other code that locks the same builder.
                    synchronized (builder) {
                        long first = ((Long) results[0]).longValue();
                        builder.ensureMutable();
                        ((SignalMessage) builder.message).setViewSignalFirst(first);
                        long second = ((Long) results[1]).longValue();
                        builder.ensureMutable();
                        ((SignalMessage) builder.message).setViewSignalSecond(second);
                        if (booleanValue) {
                            String text = (String) results[2];
                            builder.ensureMutable();
                            ((SignalMessage) builder.message).setViewSignalText(text);
                        }
                    }
                    return;
                }
                return;
            default:
                ProtoBuilder signalBuilder = this.builder;
                // Both fields are preset to -1, so they keep that value when the list is missing
                // or has the wrong size.
                signalBuilder.ensureMutable();
                ((SignalMessage) signalBuilder.message).setContextSignalFirst(-1L);
                signalBuilder.ensureMutable();
                ((SignalMessage) signalBuilder.message).setContextSignalSecond(-1L);
                Context context = (Context) this.target;
                if (context == null) {
                    // Falls back to AppContextHolder.context when the task was constructed with a
                    // null context.
                    context = AppContextHolder.context;
                }
                if (((List) this.cachedValue) == null) {
                    // The method is invoked only while nothing is cached; a null result leaves the
                    // cache empty so the next run calls again, while a non-null list is reused
                    // even if its size is wrong.
                    this.cachedValue = (List) this.method.invoke((Object) null, new Object[]{context});
                }
                // Exactly two entries are required; for example, a three-element list leaves both
                // fields at -1.
                if (((List) this.cachedValue) != null && ((List) this.cachedValue).size() == 2) {
                    synchronized (signalBuilder) {
                        long first = ((Long) ((List) this.cachedValue).get(0)).longValue();
                        signalBuilder.ensureMutable();
                        ((SignalMessage) signalBuilder.message).setContextSignalFirst(first);
                        long second = ((Long) ((List) this.cachedValue).get(1)).longValue();
                        signalBuilder.ensureMutable();
                        ((SignalMessage) signalBuilder.message).setContextSignalSecond(second);
                    }
                    return;
                }
                return;
        }
    }
}
