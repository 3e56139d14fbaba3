/*
 * Converts editable text in place to uppercase ASCII-style letters and returns the same object it
 * was given.
 */
package com.quameren.biletciyiz;

import android.app.Activity;
import android.text.Editable;

public class editText extends Activity {
	// Uppercases the text and replaces Turkish capital letters with their ASCII counterparts.
	public static Editable editString(Editable s) {
		for (int i = 0; i < s.length(); i++) {
			if (Character.isLowerCase(s.charAt(i))) {
				s.replace(i, i + 1, Character.toString(s.charAt(i))
						.toUpperCase());
			}
			// Runs after uppercasing at the same index, so a lowercase Turkish letter such as ş
			// becomes Ş and then S in one pass.
			if (s.charAt(i) == '\u0130') {
				s.replace(i, i + 1, "I");
			} else if (s.charAt(i) == '\u011E') {
				s.replace(i, i + 1, "G");
			} else if (s.charAt(i) == '\u00DC') {
				s.replace(i, i + 1, "U");
			} else if (s.charAt(i) == '\u015E') {
				s.replace(i, i + 1, "S");
			} else if (s.charAt(i) == '\u00D6') {
				s.replace(i, i + 1, "O");
			} else if (s.charAt(i) == '\u00C7') {
				s.replace(i, i + 1, "C");
			}
		}
		return s;
	}
}
