/*
 * Positions are shifted by reading timeOffsetSource.offset on every lookup, so a changed offset
 * applies to later calls. Seek times are left as they are. Other queries go to the map given to
 * the base class, which need not be delegate.
 */
package unnamed;

/**
 * A {@link SeekMap} that wraps another and shifts the positions of its seek points by an offset.
 */
public final class OffsetSeekMap extends ForwardingSeekMap {
    public final SeekMap delegate;
    public final OffsetSource timeOffsetSource;

    /**
     * @param timeOffsetSource Supplies the offset added to the seek point positions.
     * @param seekMap          The seek map handed to the base class.
     * @param delegate         The seek map whose seek points are shifted.
     */
    public OffsetSeekMap(OffsetSource timeOffsetSource, SeekMap seekMap, SeekMap delegate) {
        super(seekMap);
        this.timeOffsetSource = timeOffsetSource;
        this.delegate = delegate;
    }

    @Override
    public final SeekPoints getSeekPoints(long timeUs) {
        SeekPoints seekPoints = delegate.getSeekPoints(timeUs);
        // Only positions change. For example, a point at 2,000,000 us and position 500, with
        // offset 1,000, becomes 2,000,000 us at position 1,500. The same offset is applied to both
        // points.
        return new SeekPoints(new SeekPoint(seekPoints.first.timeUs, seekPoints.first.position + timeOffsetSource.offset), new SeekPoint(seekPoints.second.timeUs, seekPoints.second.position + timeOffsetSource.offset));
    }
}
