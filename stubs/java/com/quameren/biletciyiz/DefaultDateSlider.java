// Stand-in for the date-slider library's travel-date picker (see DateSlider).
package com.quameren.biletciyiz;

import android.content.Context;

import java.util.Calendar;

public class DefaultDateSlider extends DateSlider {
    public DefaultDateSlider(Context context, OnDateSetListener listener, Calendar calendar) {
        super(context, R.layout.dateslider, listener, calendar);
    }

    public DefaultDateSlider(Context context, OnDateSetListener listener, Calendar calendar,
            Calendar minTime, Calendar maxTime) {
        super(context, R.layout.dateslider, listener, calendar, minTime, maxTime);
    }
}
