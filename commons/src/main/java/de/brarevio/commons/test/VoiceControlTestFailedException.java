/*
 * Checked exception whose message describes the first failed test expectation.
 */
package de.brarevio.commons.test;

public class VoiceControlTestFailedException extends Exception {

		private static final long serialVersionUID = 1981L;

	public VoiceControlTestFailedException(final String message){
		super(message);
	}
}
