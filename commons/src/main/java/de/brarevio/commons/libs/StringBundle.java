/*
 * Splits delimited strings one field at a time: every public get method passes its separator to
 * getRange, which returns the text before the first separator and the text after it. The AsInt
 * variants also parse that first part as an integer. The ResultsToList methods call resultsToList,
 * which applies getRange repeatedly to turn a whole separated string into a list. A caller reads
 * fields in order by passing the returned rest back in.
 */
package de.brarevio.commons.libs;

import java.util.ArrayList;

import org.javatuples.Pair;

/**
 * This class contains general string management methods:
 * - To separate strings to fields using different separators 
 * - To separate fields to int values
 */
public class StringBundle
{
	// string separators
	public final static String NULLVALUE = "~";
	/**
	 * Each separator is one character, and getRange relies on that: the rest starts exactly one
	 * character after the match.
	 */
	public final static String FIELD_SEPERATOR = "|";
	public final static String BUNDLE_SEPERATOR = "#";
	public final static String SECTION_SEPERATOR = "%";
	public final static String FORMFIELD_SEPERATOR = "&";
	public final static String FORMBUNDLE_SEPERATOR = "$";

	// static methods
	public static Pair<String, String> getField(String input) {
		return getRange(input, FIELD_SEPERATOR);
	}

	public static Pair<String, String> getBundle( String input ) {
		return getRange( input, BUNDLE_SEPERATOR );
	}

	public static Pair<String, String> getSection( String input ) {
		return getRange( input, SECTION_SEPERATOR );
	}

	public static Pair<String, String> getFormField( String input ) {
		return getRange( input, FORMFIELD_SEPERATOR );
	}

	public static Pair<String, String> getFormBundle( String input ) {
		return getRange( input, FORMBUNDLE_SEPERATOR );
	}

	public static Pair<Integer, String> getFieldAsInt(String input) {
		return getRangeAsInt(input, FIELD_SEPERATOR);
	}

	public static Pair<Integer, String> getBundleAsInt( String input ) {
		return getRangeAsInt( input, BUNDLE_SEPERATOR );
	}

	public static Pair<Integer, String> getSectionAsInt( String input ) {
		return getRangeAsInt( input, SECTION_SEPERATOR );
	}

	public static Pair<Integer, String> getFormFieldAsInt( String input ) {
		return getRangeAsInt( input, FORMFIELD_SEPERATOR );
	}

	public static Pair<Integer, String> getFormBundleAsInt( String input ) {
		return getRangeAsInt( input, FORMBUNDLE_SEPERATOR );
	}

	/**
	 * A first part that fails to parse is reported by printStackTrace and left null, but the rest
	 * is still returned so the caller can keep reading: "42#x" gives (42, "x"), "ab#x" gives
	 * (null, "x"), and "#x" gives (null, "x") without any parse attempt.
	 */
	private static Pair<Integer, String> getRangeAsInt( String input, String strSeparator ) {

		Pair<String, String> range = getRange( input, strSeparator );
		Integer num = null;
		if ( range != null && range.getValue0() != null && range.getValue0().length() > 0 ) {
			try {
				num = Integer.parseInt( range.getValue0() );
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}

		return new Pair<Integer, String>( num, range.getValue1() );
	}

	/**
	 * Splits at the first occurrence only and turns an empty first part into null. With "|",
	 * "12|ab|c" gives ("12", "ab|c"), "12|" gives ("12", ""), "abc" gives ("abc", ""), "|x" gives
	 * (null, "x"), and null gives (null, "").
	 */
	private static Pair<String, String> getRange( String input, String strSeparator ) {

		if ( input == null )
			return new Pair<String, String>( null, "" );

		int index = input.indexOf( strSeparator );
		String field = null;
		String rest = null;

		if ( index > -1 && index < input.length() ) {
			if ( index < input.length() -1 ) {
				field = input.substring( 0, index );
				rest = input.substring( index+1 );
			} else {
				field = input.substring( 0, index );
				rest = "";
			}
		} else {
			field = input;
			rest = "";
		}

		if ( field.length() == 0 )
			field = null;

		return new Pair<String, String>(field, rest);
	}

	public static ArrayList<String> fieldResultsToList(String strInput) {
		return resultsToList(strInput, FIELD_SEPERATOR);
	}

	public static ArrayList<String> bundleResultsToList(String strInput) {
		return resultsToList(strInput, BUNDLE_SEPERATOR);
	}

	public static ArrayList<String> formFieldResultsToList(String strInput) {
		return resultsToList(strInput, FORMFIELD_SEPERATOR);
	}

	public static ArrayList<String> sectionResultsToList(String strInput) {
		return resultsToList(strInput, SECTION_SEPERATOR);
	}

	/**
	 * Takes a string bundle and converts it to a list
	 * Returns null if strInput format ist not valid
	 */
	private static ArrayList<String> resultsToList(String strInput, String strSeparator) {

		Pair<String, String> result = getRange(strInput, strSeparator);
		// A null first part stops the whole list. It comes from empty or null input, or from a
		// string that starts with the separator, so "a||b" yields [a] and "" yields null.
		if ( result.getValue0() == null )
			return null;

		// get results of following string section
		ArrayList<String> list = resultsToList(result.getValue1(), strSeparator);
		// Null from the recursion marks the end, so the deepest call creates the list and each
		// caller puts its own field at index 0: "a|b|c" builds [c], then [b, c], then [a, b, c].
		if ( list == null )
			list = new ArrayList<String>();

		list.add( 0, result.getValue0() );
		return list;
	}
}
