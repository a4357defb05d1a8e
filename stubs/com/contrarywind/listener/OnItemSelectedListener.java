// Stand-in for Android-PickerView's OnItemSelectedListener (com.contrarywind): hears the item a WheelView stops on.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
