/*
 * Splits separator-delimited text one piece at a time: each getX method cuts the input at the
 * first occurrence of its separator and returns a Pair of the piece and the remaining text, so
 * callers parse a record by feeding each remainder into the next call. The AsInt variants also
 * convert the piece to an Integer, and the ResultsToList variants split a whole string into a
 * list. Five single-character separators are defined, and each public method is fixed to one of
 * them.
 */
package de.brarevio.commons.libs;

import java.util.ArrayList;

import org.javatuples.Pair;

public class StringBundle {
	
	public static final String FIELD_SEPERATOR = "|";
	public static final String BUNDLE_SEPERATOR = "#";
	public static final String SECTION_SEPERATOR = "%";	
	public static final String FORMFIELD_SEPERATOR = "&";	
	public static final String FORMBUNDLE_SEPERATOR = "$";	

	public static Pair<String, String> getField(String strInput)
	{
		return getRange(strInput,FIELD_SEPERATOR);
	}
	
	public static Pair<String, String> getBundle(String strInput)
	{
		return getRange(strInput,BUNDLE_SEPERATOR);
	}
	
	public static Pair<String, String> getSection(String strInput)
	{
		return getRange(strInput,SECTION_SEPERATOR);
	}

	public static Pair<String, String> getFormField(String strInput)
	{
		return getRange(strInput,FORMFIELD_SEPERATOR);
	}

	public static Pair<String, String> getFormBundle(String strInput)
	{
		return getRange(strInput,FORMBUNDLE_SEPERATOR);
	}
	
	public static Pair<Integer, String> getFieldAsInt(String strInput)
	{
		return getRangeAsInt(strInput,FIELD_SEPERATOR);
	}
	
	public static Pair<Integer, String> getBundleAsInt(String strInput)
	{
		return getRangeAsInt(strInput,BUNDLE_SEPERATOR);
	}
	
	public static Pair<Integer, String> getSectionAsInt(String strInput)
	{
		return getRangeAsInt(strInput,SECTION_SEPERATOR);
	}

	public static Pair<Integer, String> getFormFieldAsInt(String strInput)
	{
		return getRangeAsInt(strInput,FORMFIELD_SEPERATOR);
	}

	public static Pair<Integer, String> getFormBundleAsInt(String strInput)
	{
		return getRangeAsInt(strInput,FORMBUNDLE_SEPERATOR);
	}



	/**
	 * A piece that is empty or not a decimal integer yields null, with a stack trace printed in
	 * the latter case, while the remaining text is still returned so parsing can go on.
	 */
	private static Pair<Integer, String> getRangeAsInt(String strInput, String strSeperator)
		{
		Pair<String, String> range = getRange(strInput, strSeperator);
		Integer num = null;
	        
		if (range != null && range.getValue0() != null)
		{
			try
			{
				num = Integer.parseInt(range.getValue0());
			}
			catch (NumberFormatException e)
			{
				e.printStackTrace();
			}
		}
	        
		return new Pair<Integer, String>(num,range.getValue1()); 
	}

	/**
	 * Examples with "|": "ab|cd" gives ("ab","cd"), "ab|" gives ("ab",""), "|cd" gives (null,"cd")
	 * and "abc" gives ("abc",""); a null input gives (null,"").
	 */
	private static Pair<String, String> getRange(String strInput, String strSeperator)
	{
		if (strInput == null)
		{
			return new Pair<String, String>(null,"");
		}
        
		// Trennzeichen an Pos. x im String?          
		int index = strInput.indexOf(strSeperator);
        
		String field = null;
		String rest = null;
        
		if (index == -1 || index >= strInput.length())
		{
			// String IST nur als Feld möglich!      
			field = strInput;
			rest = "";
		}
		else if (index < strInput.length()-1 )
		{
			// Trennzeichen an Pos. x im String? Parse anhand der Strings!  
			field = strInput.substring(0,index);
			rest = strInput.substring(index+1);
		}
		else
		{
			// Trennzeichen am Ende? Inhalt bis dahin erlaubt!     
			field = strInput.substring(0,index);
			rest = "";
		}
        
		// An empty piece is reported as null, which callers treat as an absent value.
		if (field.length() == 0)
		field = null;
        
		return new Pair<String, String>(field,rest); 
    }
	
	
	
	public static ArrayList<String> fieldResultsToList(String strInput)
	{
		return resultsToList(strInput, FIELD_SEPERATOR);
	}
	
	public static ArrayList<String> bundleResultsToList(String strInput)
	{
		return resultsToList(strInput, BUNDLE_SEPERATOR);
	}

	public static ArrayList<String> formFieldResultsToList(String strInput)
	{
		return resultsToList(strInput, FORMFIELD_SEPERATOR);
	}
	
	/**
	 * Recursion builds the list back to front with one call per piece, so "a&b&" yields ["a","b"].
	 * It stops at the first empty piece, so empty input returns null and "a&&b" yields only ["a"].
	 */
	private static ArrayList<String> resultsToList(String strInput, String strSeperator)
	{
		Pair<String, String> result = getRange(strInput, strSeperator);
		
		if (result.getValue0() == null)
		{
			return null;
		}

		ArrayList<String> retVal = resultsToList(result.getValue1(), strSeperator);
		if (retVal == null)
		{
			retVal = new ArrayList<String>();
		}
		retVal.add(0,result.getValue0());
		
		return retVal;
	}

}
