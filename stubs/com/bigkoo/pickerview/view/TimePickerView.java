// Stand-in for Android-PickerView's TimePickerView: a bottom dialog with a wheel per date field; 确定 reports the date.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    /** First value and number of values of each wheel; the days follow the month. */
    private static final int[] FIRST = {1900, 1, 1, 0, 0, 0};
    private static final int[] COUNT = {201, 12, 31, 24, 60, 60};

    private final PickerOptions options;
    private final Calendar date = Calendar.getInstance();
    private final WheelView[] wheels = new WheelView[FIELDS.length];
    private Dialog dialog;

    public TimePickerView(PickerOptions options) {
        this.options = options;
    }

    /** Opens the picker on today's date. */
    public void show() {
        Context context = options.context;
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(0xFFF5F5F5);
        TextView cancel = button(context, "取消", options.textColorCancel);
        cancel.setOnClickListener(v -> dialog.dismiss());
        TextView submit = button(context, "确定", options.textColorConfirm);
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            if (options.timeSelectListener != null) {
                // This stub passes null as the view; the library passes the clicked confirm
                // button.
                options.timeSelectListener.onTimeSelect(date.getTime(), null);
            }
        });
        bar.addView(cancel);
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);

        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < FIELDS.length; i++) {
            if (!options.type[i]) {
                continue;
            }
            WheelView wheel = new WheelView(context, null);
            wheel.setCyclic(false);
            wheel.setTextSize(options.textSizeContent);
            wheel.setTextColorCenter(options.textColorCenter);
            wheel.setDividerColor(options.dividerColor);
            int field = i;
            wheel.setOnItemSelectedListener(index -> onWheelMoved(field, index));
            wheels[i] = wheel;
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            fillWheel(i);
        }

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // This stub always shows the picker in a Dialog; by default the library adds it to the
        // activity's decor view unless it is set to be a dialog.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private static TextView button(Context context, String text, int color) {
        TextView button = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        button.setText(text);
        button.setTextColor(color);
        return button;
    }

    /** The wheel's values, each with its label, turned to the date's value. */
    private void fillWheel(int i) {
        WheelView wheel = wheels[i];
        if (wheel == null) {
            return;
        }
        int count = i == 2 ? date.getActualMaximum(Calendar.DAY_OF_MONTH) : COUNT[i];
        String label = options.labels[i] == null ? "" : options.labels[i];
        wheel.setAdapter(new WheelAdapter<String>() {
            @Override
            public int getItemsCount() {
                return count;
            }

            @Override
            public String getItem(int index) {
                return (FIRST[i] + index) + label;
            }
        });
        wheel.setCurrentItem(value(i) - FIRST[i]);
    }

    private int value(int i) {
        return date.get(FIELDS[i]) + (i == 1 ? 1 : 0);
    }

    private void onWheelMoved(int i, int index) {
        int day = date.get(Calendar.DAY_OF_MONTH);
        if (i < 2) {
            // A year or month change keeps the day within the new month.
            date.set(Calendar.DAY_OF_MONTH, 1);
            date.set(FIELDS[i], FIRST[i] + index - (i == 1 ? 1 : 0));
            date.set(Calendar.DAY_OF_MONTH, Math.min(day, date.getActualMaximum(Calendar.DAY_OF_MONTH)));
            fillWheel(2);
        } else {
            date.set(FIELDS[i], FIRST[i] + index);
        }
        if (options.timeSelectChangeListener != null) {
            options.timeSelectChangeListener.onTimeSelectChanged(date.getTime());
        }
    }
}
