// Stand-in for Android-PickerView's OnTimeSelectChangeListener: hears each date the wheels of a TimePickerView move to.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
