// Stand-in for Android-PickerView's PickerOptions: what a TimePickerBuilder hands to the TimePickerView it builds.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

public class PickerOptions {
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    /** Which of year, month, day, hours, minutes and seconds have a wheel. */
    public boolean[] type = {true, true, true, false, false, false};
    /** The label after each of those values. */
    public String[] labels = {"", "", "", "", "", ""};
    public int textColorConfirm = 0xFF057DFF;
    public int textColorCancel = 0xFF057DFF;
    public int textColorCenter = 0xFF2A2A2A;
    public int dividerColor = 0xFFD5D5D5;
    public int textSizeContent = 18;
}
