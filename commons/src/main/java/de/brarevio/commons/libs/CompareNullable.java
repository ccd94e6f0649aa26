package de.brarevio.commons.libs;

import de.brarevio.commons.data.ConceptPart;

/**
 * Null-safe comparison of the values that the data classes' isEqual methods compare: two nulls are
 * equal and one null is not.
 */
public class CompareNullable
{
	/**
	 * Compares with the value's own equals. Two nulls are equal, and a null never equals a
	 * non-null.
	 */
	public static boolean isEqual(Object x, Object y)
	{
		if (x == null || y == null)
			return x == y;
		return x.equals(y);
	}

	/**
	 * Concept parts have no equals of their own, so they compare by content: two parsed copies of
	 * one part are equal.
	 */
	public static boolean isEqual(ConceptPart x, ConceptPart y)
	{
		if (x == null || y == null)
			return x == y;
		// Equal only when both parse to the same string. compareTo is exact, so case and spacing
		// in the parsed text count.
		return x.parseToString().compareTo(y.parseToString()) == 0;
	}
}
