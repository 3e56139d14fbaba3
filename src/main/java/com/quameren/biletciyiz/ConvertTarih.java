/*
 * Converts date strings between the service's format and the app's display formats using
 * SimpleDateFormat, and checks whether a moment has passed. Each method builds fresh formatters
 * per call, so no formatter instance is shared. Parse failures are caught and printed. After a
 * failure, the string methods return "", the Date methods return null, the compare methods return
 * true, and the day formatters use the current moment.
 */
package com.quameren.biletciyiz;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ConvertTarih
{
	
	public static String convertStringToDate(String date)
	{
		String Result = "";
		
		// sdf2 reads the service form with a literal T. sdf1 writes the day first and drops the
		// seconds, so a time of 14:30:59 comes out as 14:30.
		SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy HH:mm");
		
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		
		try
		{
			Result = sdf1.format(sdf2.parse(date));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return Result;
		
	}


	public static String convertStringToDateYmd(String date)
	{
		String Result = "";
		
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		
		try
		{
			Result = sdf1.format(sdf2.parse(date));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return Result;
		
	}

	
	public static Date convertFromStringToDate(String date)
	{
		Date expiry = null;

		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

		try
		{
			// parse reads from the start and ignores trailing text, so a longer input such as one
			// with a time still succeeds. The result is midnight in the default time zone.
			expiry = formatter.parse(date);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return expiry;
	}


	public static Date convertFromStringToDateTime(String date)
	{
		Date expiry = null;
		
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		
		try
		{
			expiry = formatter.parse(date);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return expiry;
	}

	
	/**
	 * Returns true when the parsed moment is now or later, or the input does not parse, and false
	 * once it is in the past. Input is "dd.MM.yyyy HH:mm:ss".
	 */
	public static Boolean convertFromStringToDateTimeCompare(String date)
	{
		Date expiry = null;

		SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");

		try
		{
			expiry = formatter.parse(date);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		Date today = new Date();
		
		if (expiry != null && today.compareTo(expiry) > 0)
		{
			return false; 
		}
		else
		{
			return true; 
		}
	}
	
	public static Boolean convertFromStringToDateTimeCompareLine(String date)
	{
		Date expiry = null;

		SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm");

		try
		{
			expiry = formatter.parse(date);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		Date today = new Date();
		
		// This applies the same rule as convertFromStringToDateTimeCompare but for dd-MM-yyyy
		// HH:mm. A moment equal to now still gives true, and only a strictly earlier one gives
		// false.
		if (expiry != null && today.compareTo(expiry) > 0)
		{
			return false; 
		}
		else
		{
			return true; 
		}
		
	}
	
	public static Boolean convertFromStringToDateTimeComparee(String date)
	{
		Date expiry = null;

		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

		try
		{
			expiry = formatter.parse(date);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		Date today = new Date();
		
		if (expiry != null && today.compareTo(expiry) > 0)
		{
			return false; 
		}
		else
		{
			return true; 
		}
	}
	
	public static String convertStringToDateDay(String date)
	{
		
		Calendar cal = Calendar.getInstance();
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

		try
		{
			// On a ParseException, cal keeps the time set by getInstance, so the current date is
			// formatted instead.
			cal.setTime(sdf.parse(date));
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}
		
		// %te is the day without a leading zero, %tB the full month name, %tY the four-digit year
		// and %tA the weekday, all in the default locale.
		return (String.format("%te %tB %tY %tA", cal, cal, cal, cal));
	}
	
	
	public static String covertStringTokoltukSayfa(String date)
	{
		
		Calendar cal = Calendar.getInstance();
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

		try
		{
			cal.setTime(sdf.parse(date));
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}
		
		// %tb gives the abbreviated month name, and the trailing space is part of the returned
		// string.
		return (String.format("%te %tb ", cal, cal));
	}

	
	public static String convertUTCToDate(String date)
	{
		
		String Result = "";
		
		SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy");
				
		// Both formatters use the device's default time zone, so no zone shift is applied between
		// parsing and formatting.
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
				
		try
		{
			// Only the date part is kept; the time of day is dropped.
			Result = sdf1.format(sdf2.parse(date));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return Result;
		
	}
	

	public static String convertUTCToTime(String date)
	{
		
		String Result = "";
					
		SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm");
				
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
				
		try
		{
			Result = sdf1.format(sdf2.parse(date));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return Result;
		
	}
	
	
	
	
}
