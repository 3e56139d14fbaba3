// Stand-in for the date-slider dialog library the app uses without an import: the framework's DatePicker
// does the picking, bounded by the given minimum and maximum.
package com.quameren.biletciyiz;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;

public class DateSlider extends Dialog {

    public interface OnDateSetListener {
        void onDateSet(DateSlider view, Calendar selectedDate);
    }

    protected TextView mTitleText;
    private final int mLayoutId;
    private final OnDateSetListener mListener;
    private final Calendar mTime;
    private final Calendar mMin;
    private final Calendar mMax;

    public DateSlider(Context context, int layoutId, OnDateSetListener listener, Calendar initialTime) {
        this(context, layoutId, listener, initialTime, null, null);
    }

    public DateSlider(Context context, int layoutId, OnDateSetListener listener, Calendar initialTime,
            Calendar minTime, Calendar maxTime) {
        super(context);
        mLayoutId = layoutId;
        mListener = listener;
        mTime = (Calendar) initialTime.clone();
        mMin = minTime;
        mMax = maxTime;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(mLayoutId);
        mTitleText = (TextView) findViewById(R.id.dateSliderTitleText);
        DatePicker picker = (DatePicker) findViewById(R.id.dateSliderPicker);
        if (mMin != null) {
            picker.setMinDate(mMin.getTimeInMillis());
        }
        if (mMax != null) {
            picker.setMaxDate(mMax.getTimeInMillis());
        }
        picker.init(mTime.get(Calendar.YEAR), mTime.get(Calendar.MONTH), mTime.get(Calendar.DAY_OF_MONTH),
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int month, int day) {
                        mTime.set(year, month, day);
                        setTitle();
                    }
                });
        mTime.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        setTitle();
        ((Button) findViewById(R.id.dateSliderOkButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onDateSet(DateSlider.this, getTime());
                }
                dismiss();
            }
        });
        ((Button) findViewById(R.id.dateSliderCancelButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /** The date now shown. */
    protected Calendar getTime() {
        return (Calendar) mTime.clone();
    }

    /** Called whenever the shown date changes; subclasses write their own title. */
    protected void setTitle() {
        if (mTitleText != null) {
            Calendar c = getTime();
            mTitleText.setText(getContext().getString(R.string.dateSliderTitle)
                    + String.format(": %te %tB %tY", c, c, c));
        }
    }
}
