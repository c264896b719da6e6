/*
 * A ValueHandler whose handle never returns normally; loading the class also registers a
 * descriptor for ReportPayload.
 */
package unnamed;

public final class ThrowingHandler implements ValueHandler {
    public static final ThrowingHandler INSTANCE = new ThrowingHandler();

    static {
        Class<ReportPayload> payloadClass = ReportPayload.class;
        // Annotates ReportPayload with FieldTag(1), sets index 2, annotates the result once more
        // and then registers it, all once when the class loads.
        DescriptorUtil.register(DescriptorUtil.annotate(ReportPayload.class, DescriptorUtil.withIndex(DescriptorUtil.annotate(payloadClass, new FieldTag(1)), 2)));
    }

    // A null value ends in a NullPointerException; any other value is of the wrong type.
    @Override
    public final void handle(Object value, Object context) {
        if (value == null) {
            HandlerContext handlerContext = (HandlerContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
