/*
 * Holds one shared VariantHandler, built with argument 6 at class load.
 */
package unnamed;

public abstract class ConstantsHolder {

    public static final VariantHandler instance = new VariantHandler(6);

}
