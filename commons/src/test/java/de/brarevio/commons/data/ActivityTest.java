/*
 * Checks, against one sample activity built from concept parts, that Activity and its parts
 * survive parseToString and parseFromString, that matching by tokens or lemmas and attribute
 * lookup behave as the assertions spell out, and that equality and part filters compare only the
 * fields they should. Each helper returns fresh objects on every call, so a test can change one
 * copy with a setter without touching the copy it compares against.
 */
package de.brarevio.commons.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class ActivityTest {

	/**
	 * Id 1000 is what the preposition relation in getMeAFlight names as its first concept, and
	 * that is what ties the "from" attribute to this action.
	 */
	private static ConceptRelation action() {
		return (ConceptRelation) new ConceptRelation().setType(ConceptRelation.IMPERATIVEVERB).setModalModifier("might")
				.setId(1000).setToken("Get").setLemma("get").setPosTag("VB");
	}

	/**
	 * Token and lemma are passed separately so the tests can tell token matching from lemma
	 * matching, as with "me" against "I".
	 */
	private static ConceptObject object(String strToken, String strLemma) {
		return (ConceptObject) new ConceptObject().setType(ConceptObject.CONCEPTINSTANCE).setDeterminer("a")
				.setToken(strToken).setLemma(strLemma).setPosTag("NN");
	}

	private static Activity getMeAFlight() {
		// The relation points at concept 1000 of type 1, the action built by action(), so "from
		// Frankfurt" counts as an attribute of that action.
		ConceptRelation from = (ConceptRelation) new ConceptRelation().setType(ConceptRelation.PREPOSITION)
				.setConcept1Id(1000).setConcept1Type(1).setToken("from").setLemma("from");
		return new Activity().setAction(action()).setDirectObject(object("flights", "flight"))
				.setActiveSubject(object("me", "I")).setNumber(2).setUnit("cup")
				.addRelatedObject(from, object("Frankfurt", "Frankfurt"))
				.addUnrelatedObject(object("Berlin", "Berlin"));
	}

	@Test
	public void activityRoundTripsWithRelatedAndUnrelatedObjects() {
		Activity activity = getMeAFlight();
		Activity parsed = Activity.parseFromString(activity.parseToString());

		assertEquals(activity.parseToString(), parsed.parseToString());
		assertTrue(Activity.isEqual(activity, parsed));
		assertEquals("might", parsed.getAction().getModalModifier());
		assertEquals(Integer.valueOf(ConceptObject.CONCEPTINSTANCE), parsed.getDirectObject().getType());
		assertEquals("Frankfurt", parsed.getRelated_Objects().get(0).getToken());
		assertEquals("Berlin", parsed.getUnrelatedObjects().get(0).getLemma());
		// The preposition and value are given in a different case than stored, so the lookup is
		// expected to ignore case.
		assertTrue(parsed.doesAttributeExist(parsed.getAction(), "FROM", "frankfurt"));
	}

	@Test
	public void missingPartsRoundTripAsNull() {
		Activity parsed = Activity.parseFromString(new Activity().setDirectObject(object("pizza", "pizza")).parseToString());

		assertNull(parsed.getAction());
		assertNull(parsed.getActiveSubject());
		assertNull(parsed.getNumber());
		// With no related object added, the list reads back as null, not as an empty list.
		assertNull(parsed.getRelated_Objects());
		assertEquals("pizza", parsed.getDirectObject().getLemma());
		// A null subject and a null action match an activity that has neither, but asking for an
		// action the activity lacks makes the match fail.
		assertTrue(parsed.doesActivityMatch(null, null, "pizza", true));
		assertFalse(parsed.doesActivityMatch(null, "get", "pizza", false));
	}

	@Test
	public void activityMatchesByTokensOrByLemmas() {
		Activity activity = getMeAFlight();

		// With the last argument false the lemmas are compared, ignoring case, so "i", "GET" and
		// "flight" match the lemmas I, get and flight.
		assertTrue(activity.doesActivityMatch("i", "GET", "flight", false));
		assertTrue(activity.doesActivityMatch("me", "get", "Flights", true));
		assertFalse(activity.doesActivityMatch("me", "get", "flight", false));
		assertFalse(activity.doesActivityMatch(null, "get", "flight", false));
	}

	@Test
	public void attributeExistsOnlyForTheActionItIsRelatedTo() {
		Activity activity = getMeAFlight();

		assertTrue(activity.doesAttributeExist(action(), "from", "Frankfurt"));
		assertFalse(activity.doesAttributeExist(action(), "to", "Frankfurt"));
		// The same token and lemma with another id, or with no id at all, no longer link, because
		// the relation refers to id 1000.
		assertFalse(activity.doesAttributeExist((ConceptRelation) action().setId(1001), "from", "Frankfurt"));
		assertFalse(activity.doesAttributeExist((ConceptRelation) action().removeId(), "from", "Frankfurt"));
	}

	@Test
	public void activitiesCompareByTheirPartsOnly() {
		Activity activity = getMeAFlight();

		// Variations are left out of the comparison, while the unit, the direct object's lemma and
		// the subject each count.
		assertTrue(Activity.isEqual(activity, getMeAFlight().setVariations(new ArrayList<String>(Arrays.asList("trip")))));
		assertFalse(Activity.isEqual(activity, getMeAFlight().setUnit("mug")));
		assertFalse(Activity.isEqual(activity, getMeAFlight().setDirectObject(object("flights", "flights"))));
		assertFalse(Activity.isEqual(activity, getMeAFlight().setActiveSubject(null)));
		assertFalse(Activity.isEqual(activity, null));
		assertTrue(Activity.isEqual(null, null));
	}

	@Test
	public void conceptPartsFulfillFiltersOnTheirSetFields() {
		ConceptObject flight = object("Flights", "flight");
		// An empty filter sets no field and so is always fulfilled; each set field must match,
		// with lemma, determiner and modal modifier compared ignoring case.
		assertTrue(flight.fulfills(new ConceptObject()));
		assertTrue(flight.fulfills(new ConceptObject().setLemma("FLIGHT")));
		assertTrue(flight.fulfills(new ConceptObject().setDeterminer("A").setType(ConceptObject.CONCEPTINSTANCE)));
		assertFalse(flight.fulfills(new ConceptObject().setType(ConceptObject.CONCEPTCLASS)));
		assertFalse(flight.fulfills(new ConceptObject().setPosTag("NNS")));
		assertFalse(flight.fulfills(null));

		assertTrue(action().fulfills(new ConceptRelation().setModalModifier("MIGHT").setType(ConceptRelation.IMPERATIVEVERB)));
		assertFalse(action().fulfills(new ConceptRelation().setConcept2Id(3)));
		assertFalse(action().fulfills(new ConceptRelation().setId(1001)));

		ConceptCharacteristic bigger = new ConceptCharacteristic().setForm(ConceptCharacteristic.COMPARATIVE).setRelatedConceptId(4);
		ConceptCharacteristic parsed = ConceptCharacteristic.parseCharacteristicFromString(bigger.parseToString());
		assertTrue(parsed.fulfills(new ConceptCharacteristic().setForm(ConceptCharacteristic.COMPARATIVE)));
		// bigger sets no related concept type, so a filter asking for type 1 fails.
		assertFalse(parsed.fulfills(new ConceptCharacteristic().setRelatedConceptType(1)));
	}
}
