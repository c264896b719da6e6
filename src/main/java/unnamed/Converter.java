/*
 * Declares a single operation that turns a RowSource into a ConversionResult.
 */
package unnamed;

public interface Converter {
    ConversionResult convert(RowSource rows);
}
