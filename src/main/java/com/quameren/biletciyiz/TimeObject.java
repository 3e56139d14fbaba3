/*
 * Immutable holder pairing a text label with a start time and an end time, all fixed in the
 * constructor.
 */
package com.quameren.biletciyiz;

public class TimeObject {
    public final CharSequence text;
    public final long startTime;
    public final long endTime;

    public TimeObject(CharSequence text, long startTime, long endTime) {
        this.text = text;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
