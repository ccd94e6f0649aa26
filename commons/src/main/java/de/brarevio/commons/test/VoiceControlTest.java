/*
 * Contract for one voice control test: its description, the form to fill, the text answering each
 * enquiry type, and a check of the resulting form.
 */
package de.brarevio.commons.test;

import de.brarevio.commons.data.VoiceForm;
import de.brarevio.commons.data.VoiceFormResult;

public interface VoiceControlTest
{
	public String getDescription();

	public VoiceForm getForm();

	public String getTextInput(final String enquiryType) throws VoiceControlTestFailedException;

	public void checkResult(final VoiceFormResult result) throws VoiceControlTestFailedException;
}
