/*
 * Checks that VoiceAttribute and VoiceAttributeResult keep every field through parseToString and
 * parseFromString, how their isEqual methods compare, and how setResults trims results to a limit.
 */
package de.brarevio.commons.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class VoiceAttributeTest {

	private static ArrayList<String> list(String... items) {
		return new ArrayList<String>(Arrays.asList(items));
	}

	/**
	 * Sets every field, lists included, so the round trip covers each of them.
	 */
	private static VoiceAttribute destination() {
		return new VoiceAttribute().setName("Destination").setPreposition("to").setNoOfValues(1)
				.setEnquiry("Where do you want to fly to?").setEnquiryAction("Name it").setEnquiryActionIconResource(7)
				.setValueType(VoiceAttribute.VALUETYPE_LIST).setValues(list("New York", "London"))
				.setApplicableCommandObjects(list("flight")).setVariationOfObjects(list("trip")).setIsMandatory(true);
	}

	@Test
	public void attributeRoundTripsAndComparesByEveryField() {
		VoiceAttribute attribute = destination();
		VoiceAttribute parsed = VoiceAttribute.parseFromString(attribute.parseToString());

		assertTrue(VoiceAttribute.isEqual(attribute, parsed));
		assertEquals(list("New York", "London"), parsed.getValues());
		assertEquals(list("trip"), parsed.getVariationOfObjects());
		// The same values in a different order make the attributes unequal, so values compare as
		// ordered lists.
		assertFalse(VoiceAttribute.isEqual(attribute, destination().setValues(list("London", "New York"))));
		assertFalse(VoiceAttribute.isEqual(attribute, destination().setIsMandatory(false)));
		assertFalse(VoiceAttribute.isEqual(attribute, null));
		assertTrue(VoiceAttribute.isEqual(null, null));
	}

	@Test
	public void unsetAttributeFieldsReadBackAsNullOrNotMandatory() {
		VoiceAttribute parsed = VoiceAttribute.parseFromString(new VoiceAttribute().setName("Sauce").parseToString());

		assertEquals("Sauce", parsed.getName());
		assertNull(parsed.getValueType());
		assertNull(parsed.getValues());
		assertNull(parsed.getNoOfValues());
		// An unset mandatory flag reads back as FALSE rather than null, unlike the other unset
		// fields.
		assertEquals(Boolean.FALSE, parsed.getIsMandatory());
		assertNull(VoiceAttribute.parseFromString(""));
	}

	@Test
	public void attributeResultRoundTripsAndComparesNameTypeAndResults() {
		VoiceAttributeResult result = new VoiceAttributeResult().setName("Time").setValueType(VoiceAttribute.VALUETYPE_TIME)
				.setResults(list("9:5"));
		VoiceAttributeResult parsed = VoiceAttributeResult.parseFromString(result.parseToString());

		assertTrue(VoiceAttributeResult.isEqual(result, parsed));
		// The same name and results with value type 1 instead of VALUETYPE_TIME make the results
		// unequal.
		assertFalse(VoiceAttributeResult.isEqual(result, new VoiceAttributeResult().setName("Time").setValueType(1).setResults(list("9:5"))));
		// results of an unknown value type are not kept
		assertTrue(VoiceAttributeResult.parseFromString("7#Other#a|b|").getResults().isEmpty());
	}

	@Test
	public void setResultsKeepsAtMostTheLimit() {
		ArrayList<String> toppings = list("salami", "cheese", "pepperoni");

		// With a limit of 2, only the first two of the three toppings remain, in their order.
		assertEquals(list("salami", "cheese"), new VoiceAttributeResult().setResults(toppings, 2).getResults());
		// MULTIPLEVALUES sets no limit, and a limit equal to the list size keeps the whole list.
		assertEquals(toppings, new VoiceAttributeResult().setResults(toppings, VoiceAttribute.MULTIPLEVALUES).getResults());
		assertEquals(toppings, new VoiceAttributeResult().setResults(toppings, 3).getResults());
		// A null list leaves the results that were set before untouched.
		assertEquals(list("ham"), new VoiceAttributeResult().setResults(list("ham")).setResults(null, 1).getResults());
	}
}
