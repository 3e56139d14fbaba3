/*
 * A DateSlider that inflates the month-and-year slider layout and titles itself with the picked
 * month and year; the short constructor passes no minimum or maximum date.
 */
package com.quameren.biletciyiz;

import android.content.Context;

import java.util.Calendar;

public class MonthYearDateSlider extends DateSlider {
    public MonthYearDateSlider(Context context, OnDateSetListener callBack, Calendar pickdate) {
        this(context, callBack, pickdate, null, null);
    }
    public MonthYearDateSlider(Context context, DateSlider.OnDateSetListener callBack, Calendar pickDate, Calendar minDate, Calendar maxDate) {
        super(context, R.layout.monthyeardateslider, callBack, pickDate, minDate, maxDate);
    }

    @Override
    protected void setTitle() {
        if (mTitleText != null) {
            Calendar c = getTime();
            // %tB gives the full month name and %tY the four-digit year, both taken from the same
            // Calendar.
            mTitleText.setText(getContext().getString(R.string.dateSliderTitle) + String.format(": %tB %tY", c, c));
        }
    }

}
