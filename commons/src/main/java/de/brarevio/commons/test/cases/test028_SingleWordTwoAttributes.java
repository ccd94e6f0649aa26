/*
 * Scripts one voice-form dialogue in which the first reply names only the command object, so a
 * mandatory attribute has to be asked for afterwards. getForm offers two mandatory list
 * attributes, Sauce for spaghetti or pasta and Topping for pizza. getTextInput answers each
 * enquiry in turn, using m_iCntInput to know which reply is due. checkResult then inspects the
 * outcome.
 */
package de.brarevio.commons.test.cases;

import de.brarevio.commons.data.Activity;
import de.brarevio.commons.data.VoiceAttribute;
import de.brarevio.commons.data.VoiceForm;
import de.brarevio.commons.data.VoiceFormResult;
import de.brarevio.commons.test.VoiceControlChecker;
import de.brarevio.commons.test.VoiceControlTest;
import de.brarevio.commons.test.VoiceControlTestFailedException;

import java.util.ArrayList;
import java.util.Arrays;

public class test028_SingleWordTwoAttributes implements VoiceControlTest {

	private static final String DESCRIPTION = "--- TESTCASE VOICEFORM_028 --- identify a value of an attribute when requesting it (single word), even though there are two attributes";
	
	/**
	 * Counts calls to getTextInput and is never reset, so one instance serves one dialogue; a
	 * second run on the same instance starts at 3 and fails at once.
	 */
	private int m_iCntInput = 0;
	
	public String getDescription() {
		return DESCRIPTION;
	}
	public VoiceForm getForm() {
		return new VoiceForm()
					.setInput( "pizza" )
					.setCommandActions( new ArrayList<String>( Arrays.asList( 
						"give", "deliver", "get", "order"
					) ) )
					.setCommandObjects( new ArrayList<String>( Arrays.asList( 
						"pizza", "spaghetti", "pasta"
					) ) )
					.addAttribute( new VoiceAttribute(
							).setName( "Sauce"
							).setApplicableCommandObjects( new ArrayList<String>( Arrays.asList( 
								"spaghetti", "pasta"
							) ) 
							).setPreposition( "with"
							).setNoOfValues( 2
							).setEnquiry( "What sauce do you want your spaghetti with?"
							).setEnquiryAction( "Specify sauce"
							).setEnquiryActionIconResource( 2130837530	// drawable resource id
							).setValueType( VoiceAttribute.VALUETYPE_LIST
							).setValues( new ArrayList<String>( Arrays.asList( 
								"arrabiata", "bolognese", "napoli"
							) ) 
							).setIsMandatory( true )
					).addAttribute( new VoiceAttribute(
							).setName( "Topping"
							).setApplicableCommandObjects( new ArrayList<String>( Arrays.asList( 
								"pizza"
							) ) 
							).setPreposition( "with"
							).setNoOfValues( 2
							).setEnquiry( "What do you want to have on your pizza?"
							).setEnquiryAction( "Add toppings"
							).setEnquiryActionIconResource( 2130837530	// drawable resource id
							).setValueType( VoiceAttribute.VALUETYPE_LIST
							).setValues( new ArrayList<String>( Arrays.asList( 
								"salami", "cheese", "pepperoni", "anchovi", "mushroom"
							) ) 
							).setIsMandatory( true )
					); 
	}

	public String getTextInput(String strEnquiry) throws VoiceControlTestFailedException {
		m_iCntInput++;
		// Call 1 supplies the bare object word. Call 2 must be answering the Topping enquiry,
		// because Sauce lists only spaghetti and pasta as its objects. A third call means more
		// than one question was asked, which fails the test.
		switch (m_iCntInput) {
			case 1: return "pizza";
			case 2: {
				VoiceControlChecker.checkEnquiry(strEnquiry, "What do you want to have on your pizza?");			
				return "Salami";
			}
			default: throw new VoiceControlTestFailedException("Another enquiry must not be required");
		}
	}

	public void checkResult(VoiceFormResult result) throws VoiceControlTestFailedException {
		// Subject and action are null because the input held only the object word; the explicit
		// check turns a missing activity into a named test failure.
		Activity pizza = result.findActivity(null, null, "pizza", false);
		if (pizza == null)
			throw new VoiceControlTestFailedException("pizza is not an activity");
		
		final VoiceControlChecker checker = new VoiceControlChecker(result);
		// The expected Topping value keeps the capital S of the reply "Salami", although the value
		// list holds "salami".
		checker
			.theActivityExists( null, null, "pizza", false )
			.theEnteredActivityIs( null, null, "pizza" )
			.theAttributeResultIs( "Topping", new ArrayList<String>( Arrays.asList( 
				"Salami"
			) ) )
			.theFormIsCompleted();
	}
}
