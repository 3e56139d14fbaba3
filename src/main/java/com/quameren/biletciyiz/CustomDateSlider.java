/*
 * Gives DateSlider its own layout and builds the dialog title from the localized dateSliderTitle
 * string plus getTime()'s Calendar, formatted as weekday, day/two-digit month/two-digit year.
 */
package com.quameren.biletciyiz;

import android.content.Context;

import java.util.Calendar;

public class CustomDateSlider extends DateSlider
{
	public CustomDateSlider(Context context, OnDateSetListener callBack,
		    Calendar cal)
    {
		super(context, R.layout.customdateslider, callBack, cal);
    }

    @Override
    protected void setTitle()
    {
        if (mTitleText != null)
        {
            Calendar c = getTime();
            mTitleText.setText(getContext().getString(R.string.dateSliderTitle) +
                    String.format (": %tA, %te/%tm/%ty",c,c,c,c));
        }
    }
}
