/*
 * Cached form of a curve point used in point arithmetic, built from the point's coordinates. It
 * stores second plus first, second minus first, a copy of the third coordinate, and t times D2,
 * each as a 10-limb long array. multByZ multiplies a field element by the stored third coordinate.
 */
package unnamed;

public final class FieldElement extends CachedPoint {
    public final long[] precomputed;

    public FieldElement(PointRecord point) {
        this(point, new long[10], new long[10], new long[10], new long[10]);
    }

    // The arrays handed to the superclass are filled in after the super call.
    private FieldElement(PointRecord point, long[] yPlusX, long[] yMinusX, long[] precomputed, long[] t2d) {
        super(yPlusX, yMinusX, t2d);
        this.precomputed = precomputed;
        Triple triple = (Triple) point.xyz;
        FieldMath.sum(yPlusX, (long[]) triple.second, (long[]) triple.first);
        FieldMath.sub(yMinusX, (long[]) triple.second, (long[]) triple.first);
        System.arraycopy((long[]) triple.third, 0, this.precomputed, 0, 10);
        FieldMath.mult(t2d, (long[]) point.t, CurveConstants.D2);
    }

    @Override
    public final void multByZ(long[] output, long[] input) {
        FieldMath.mult(output, input, this.precomputed);
    }
}
