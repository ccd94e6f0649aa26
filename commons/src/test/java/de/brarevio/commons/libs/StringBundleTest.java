/*
 * Checks the StringBundle splitters, each of which takes the text up to the first separator of its
 * level ('|' field, '#' bundle, '%' section, '&' form field, '$' form bundle) and returns it
 * paired with the rest.
 */
package de.brarevio.commons.libs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.javatuples.Pair;
import org.junit.Test;

public class StringBundleTest {

	@Test
	public void rangesSplitAtTheFirstSeparator() {
		assertEquals(new Pair<String, String>("a", "b|c"), StringBundle.getField("a|b|c"));
		// Only the bundle separator splits here, so the field separator inside "a|b" is kept.
		assertEquals(new Pair<String, String>("a|b", "c#d"), StringBundle.getBundle("a|b#c#d"));
		assertEquals(new Pair<String, String>("x#y", "z"), StringBundle.getSection("x#y%z"));
		assertEquals(new Pair<String, String>("a", ""), StringBundle.getFormField("a&"));
		// Text without a separator is all head; an empty head reads as null, and null input gives
		// null with an empty rest.
		assertEquals(new Pair<String, String>("abc", ""), StringBundle.getFormBundle("abc"));
		assertEquals(new Pair<String, String>(null, "x"), StringBundle.getField("|x"));
		assertEquals(new Pair<String, String>(null, ""), StringBundle.getField(null));
	}

	@Test
	public void intRangesConsumeTheirFieldEvenWhenItIsNoNumber() {
		assertEquals(new Pair<Integer, String>(42, "rest"), StringBundle.getFieldAsInt("42|rest"));
		assertEquals(new Pair<Integer, String>(-1, "x"), StringBundle.getBundleAsInt("-1#x"));
		// A field that is not a number gives null but is still consumed, so the rest starts after
		// it.
		assertEquals(new Pair<Integer, String>(null, "rest"), StringBundle.getFormBundleAsInt("abc$rest"));
		assertEquals(new Pair<Integer, String>(null, "rest"), StringBundle.getSectionAsInt("%rest"));
	}

	@Test
	public void listsEndAtTheFirstEmptyField() {
		assertEquals(Arrays.asList("a", "b"), StringBundle.fieldResultsToList("a|b|"));
		// Collecting stops at the first empty field, so "b" after "##" is never read; empty or
		// null input gives null.
		assertEquals(Arrays.asList("a"), StringBundle.bundleResultsToList("a##b"));
		assertEquals(Arrays.asList("x y", "z"), StringBundle.formFieldResultsToList("x y&z"));
		assertEquals(Arrays.asList("s"), StringBundle.sectionResultsToList("s%"));
		assertNull(StringBundle.fieldResultsToList(""));
		assertNull(StringBundle.fieldResultsToList(null));
	}
}
