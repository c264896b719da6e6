/*
 * Compiles a regular expression from the AdFlags.CONFIG_PATTERN flag value once, at construction;
 * if that text is not valid regex syntax, pattern stays null, so callers must check it before
 * matching.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zzba;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public final class ConfigPattern {
    public final Pattern pattern;

    public ConfigPattern() {
        Pattern compiled;
        try {
            compiled = Pattern.compile((String) zzba.zzc().a(AdFlags.CONFIG_PATTERN));
        } catch (PatternSyntaxException ignored) {
            compiled = null;
        }
        this.pattern = compiled;
    }
}
