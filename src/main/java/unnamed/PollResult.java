/*
 * The on-device capability of one pair (null when none is listed), and how many are listed.
 */
package unnamed;

public final class PollResult {
    public final PairStatus pair;
    public final int capabilityCount;

    public PollResult(PairStatus pair, int capabilityCount) {
        this.pair = pair;
        this.capabilityCount = capabilityCount;
    }
}
