/*
 * Represents an array type whose component type is canonicalized on construction. Equality accepts
 * any GenericArrayType and is decided by TypeUtil.arrayTypeEquals. The hash and the "[]" name both
 * come from the component alone.
 */
package unnamed;

import java.io.Serializable;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

public final class GenericArrayTypeImpl implements GenericArrayType, Serializable
{
	public final Type type;
	public GenericArrayTypeImpl(Type type)
	{
		this.type= TypeUtil.canonicalize(type);
	}
	@Override public final boolean equals(Object o)
	{
		return o instanceof GenericArrayType&&TypeUtil.arrayTypeEquals(this,(GenericArrayType)o);
	}
	@Override public final Type getGenericComponentType()
	{
		return type;
	}
	@Override public final int hashCode()
	{
		return type.hashCode();
	}
	@Override public final String toString()
	{
		return TypeUtil.typeName(type)+"[]";
	}
}
