/*
 * Small screen that opens the date slider dialog from a button and prints the chosen date. The
 * button calls showDialog with DEFAULTDATESELECTOR_ID, onCreateDialog builds the slider starting
 * at the current moment, and mDateSetListener writes the picked date into the label.
 */
package com.quameren.biletciyiz;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.Calendar;

public class MinimalDemo extends Activity {
	static final int DEFAULTDATESELECTOR_ID = 0;
	private TextView dateText;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_main);
        dateText = (TextView) findViewById(R.id.selectedDateLabel);
        final Button defaultButton = (Button) findViewById(R.id.defaultDateSelectButton);
        defaultButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// As a managed dialog, onCreateDialog runs only on the first call for this id;
				// later calls reuse the dialog it returned.
				showDialog(DEFAULTDATESELECTOR_ID);
			}
		}); 
	}

	//Manage selector-visibility. For this simple example only the DefaultDateselector is shown
	protected Dialog onCreateDialog(int id) {
            Calendar c = Calendar.getInstance();      
            Dialog slider = null;
		
            switch (id) {
                case DEFAULTDATESELECTOR_ID:
                    slider = new DefaultDateSlider(this, mDateSetListener, c);
                    break;		
            }
            return slider;
	}

	//What should happen if the user selects a date?
	private final DateSlider.OnDateSetListener mDateSetListener = new DateSlider.OnDateSetListener() {
		@Override
		public void onDateSet(DateSlider view, Calendar selectedDate) {
			// %n inserts a line break, followed by the day of month, the full month name and the
			// four-digit year in the default locale.
			dateText.setText(String.format("The chosen date:%n%te. %tB %tY", selectedDate, selectedDate, selectedDate));
			
		}
	};
}
