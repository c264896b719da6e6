/*
 * A language pair ("source->target") and its TranslationCapability state.
 */
package unnamed;

public final class PairStatus {
    public final String pair;
    public final int state;

    public PairStatus(String pair, int state) {
        this.pair = pair;
        this.state = state;
    }
}
