/*
 * Abstract base that declares ExtensionAccess and adds no members of its own.
 */
package unnamed;

public abstract class ExtensionBase implements ExtensionAccess {}
