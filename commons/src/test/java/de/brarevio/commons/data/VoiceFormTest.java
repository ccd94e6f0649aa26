/*
 * Checks that VoiceForm keeps its lists, its attributes, its context attribute and its input
 * through parseToString and parseFromString, and that an empty form writes only field separators.
 */
package de.brarevio.commons.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class VoiceFormTest {

	private static ArrayList<String> list(String... items) {
		return new ArrayList<String>(Arrays.asList(items));
	}

	@Test
	public void formRoundTripsWithAttributesAndContextAttribute() {
		VoiceAttribute topping = new VoiceAttribute().setName("Topping").setPreposition("with").setNoOfValues(2)
				.setEnquiry("What do you want to have on your pizza?").setEnquiryAction("Add toppings")
				.setEnquiryActionIconResource(2130837530).setValueType(1).setValues(list("salami", "cheese"))
				.setApplicableCommandObjects(list("pizza")).setIsMandatory(true);
		VoiceAttribute sauce = new VoiceAttribute().setName("Sauce").setValueType(0).setIsMandatory(false);
		// Sauce is added before topping, yet the assertions below expect topping at index 0 of the
		// parsed attributes.
		VoiceForm form = new VoiceForm().setLabel("Delivery Service").setEnquiry("What do you want to order?")
				.setEnquiryAction("Order now").setIconResource(1).setBackgroundImageResource(2)
				.setEnquiryActionIconResource(3).setCommandActions(list("get", "order"))
				.setCommandObjects(list("pizza", "pasta")).setActions(list("have")).setUnits(list("cup"))
				.addAttribute(sauce).addAttribute(topping).setContextAttribute(topping).setInput("a pizza");

		VoiceForm parsed = VoiceForm.parseFromString(form.parseToString());

		// Writing the parsed form again gives the original string, so the string is stable under a
		// second round trip.
		assertEquals(form.parseToString(), parsed.parseToString());
		assertEquals(list("get", "order"), parsed.getCommandActions());
		assertEquals(list("pizza", "pasta"), parsed.getCommandObjects());
		assertEquals(list("cup"), parsed.getUnits());
		assertEquals(2, parsed.getAttributes().size());
		assertTrue(VoiceAttribute.isEqual(topping, parsed.getAttributes().get(0)));
		assertTrue(VoiceAttribute.isEqual(sauce, parsed.getAttributes().get(1)));
		// The parsed context attribute equals the original on every field that isEqual compares,
		// not just by name.
		assertTrue(VoiceAttribute.isEqual(topping, parsed.getContextAttribute()));
		assertEquals("a pizza", parsed.getInput());
		assertEquals(Integer.valueOf(2), parsed.getBackgroundImageResource());
		assertEquals(Integer.valueOf(3), parsed.getEnquiryActionIconResource());
	}

	@Test
	public void emptyFormWritesThirteenEmptyFieldsAndReadsBackAsUnset() {
		String str = new VoiceForm().parseToString();
		// Each of the thirteen fields ends with '$', so an empty form is thirteen separators and
		// nothing else.
		assertEquals("$$$$$$$$$$$$$", str);

		VoiceForm parsed = VoiceForm.parseFromString(str);
		assertNull(parsed.getCommandActions());
		// Unset lists read back as null, but the attribute list reads back empty.
		assertTrue(parsed.getAttributes().isEmpty());
		assertNull(parsed.getContextAttribute());
		assertNull(parsed.getEnquiry());
		assertNull(parsed.getIconResource());
		assertEquals(str, parsed.parseToString());
	}
}
