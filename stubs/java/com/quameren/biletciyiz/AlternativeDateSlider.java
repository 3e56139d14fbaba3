// Stand-in for the date-slider library's birth-date picker (see DateSlider).
package com.quameren.biletciyiz;

import android.content.Context;

import java.util.Calendar;

public class AlternativeDateSlider extends DateSlider {
    public AlternativeDateSlider(Context context, OnDateSetListener listener, Calendar calendar,
            Calendar minTime, Calendar maxTime) {
        super(context, R.layout.dateslider, listener, calendar, minTime, maxTime);
    }
}
