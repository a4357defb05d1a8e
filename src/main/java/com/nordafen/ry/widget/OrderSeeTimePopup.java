/*
 * Lets the user pick a visit slot with three wheels: month, day and time range. The month wheel
 * covers the current month and the next two. The day wheel starts at today for the current month
 * and at the 1st for the others, and it is rebuilt whenever the month changes. The chosen month
 * label, day and slot are kept in fields and only joined into one string when OK is tapped; that
 * string goes to the TimeSelectListener before the popup dismisses. Building the popup dims the
 * host window, and dismissal restores it.
 */
package com.nordafen.ry.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.crtamg.www.rongyu.R;

import com.contrarywind.view.WheelView;
import com.nordafen.ry.util.TextFormatter;
import com.nordafen.ry.util.ResUtils;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class OrderSeeTimePopup extends PopupWindow implements View.OnClickListener,PopupWindow.OnDismissListener {

    private Activity activity;
    private TimeSelectListener listener;
    /**
     * date holds the selected month label, day the selected day number as unpadded text, and time
     * the selected slot; initView sets all three to the first wheel entries.
     */
    private String date;
    private String day;
    private String time;

    public OrderSeeTimePopup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderSeeTimePopup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OrderSeeTimePopup(Activity activity) {
        this.activity = activity;
        initView();
    }

    private void initView(){

        View view = ResUtils.inflateView(R.layout.popup_ordersee_time);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(true);

        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.choose_img_popshow);
        view.startAnimation(animation);

        TextView tvOk = view.findViewById(R.id.tv_ok);
        TextView cancel = view.findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(this);
        tvOk.setOnClickListener(this);

        WheelView month = view.findViewById(R.id.month);
        // This local shadows the day field, so inside the listeners the field is reached as
        // OrderSeeTimePopup.this.day.
        WheelView day = view.findViewById(R.id.day);
        WheelView hour = view.findViewById(R.id.hour);

        float textSize = 16;
        month.setTextSize(textSize);
        day.setTextSize(textSize);
        hour.setTextSize(textSize);

        month.setCyclic(false);
        day.setCyclic(false);
        hour.setCyclic(false);

        List<String> months = new ArrayList<>();
        List<String> days = new ArrayList<>();
        List<String> hours = new ArrayList<>();
        // dates keeps the millis of each month's first day, index-aligned with months, so a month
        // index can be turned back into a calendar position.
        List<Long> dates = new ArrayList<>();

        Calendar calendar = Calendar.getInstance();

        int currentMonth = calendar.get(Calendar.MONTH);  // 获取当前月份 0-11
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);  // 获取当前日期
        int currentYear = calendar.get(Calendar.YEAR);
        // Read before the loop below moves calendar to other months, so this is the length of the
        // current month.
        int daysInCurrentMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);  // 当月的总天数

        for (int i = 0; i < 3; i++) {
            // Division and modulo roll over the year: in December (month 11), i = 1 gives month 0
            // of the next year and i = 2 gives month 1.
            int targetYear = currentYear + (currentMonth + i) / 12;
            int targetMonth = (currentMonth + i) % 12;
            // set leaves the time of day unchanged and replaces only year, month and day.
            calendar.set(targetYear, targetMonth, 1);  // Set the date to the first day of the month
            dates.add(calendar.getTimeInMillis());
            months.add(TextFormatter.formatYearMonth(calendar.getTimeInMillis()));
        }
        month.setAdapter(new ArrayWheelAdapter(months));
        month.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {

                Long current = dates.get(index);
                calendar.setTimeInMillis(current);  // Update calendar to the selected month
                int daysInSelectedMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);  // 获取选中月份的总天数

                // Only the first month starts at today: if today is the 28th of a 30-day month,
                // index 0 lists 28 to 30, while the later months list 1 to their last day.
                days.clear();  // 清空之前的日期列表
                // 根据当前月份是否为当前月来决定日期的起始日
                int startDay = (index == 0) ? currentDay-1 : 0;

                // 更新日期列表
                for (int i = startDay; i < daysInSelectedMonth; i++) {
                    days.add(i + 1+"");
                }

                // days is the same list that the day wheel's listener reads, so refilling it in
                // place keeps that listener's index lookups matching the new adapter.
                day.setAdapter(new ArrayWheelAdapter(days));
                day.setCurrentItem(0);  // 重置天的选择到第一个元素
                // The stored day is reset to the first entry to match the wheel reset just above;
                // time is left unchanged.
                OrderSeeTimePopup.this.day = days.get(0);
                date = months.get(index);
            }
        });
        date = months.get(0);

        // Initial day list, built with the same rule as index 0 in the month listener.
        for (int i = currentDay-1; i < daysInCurrentMonth; i++) {
            days.add(i+1+"");
        }
        day.setAdapter(new ArrayWheelAdapter(days));
        day.setCurrentItem(0);
        day.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Changing the day resets both the hour wheel and the stored time to the first
                // slot.
                hour.setCurrentItem(0);
                // hours is filled later in initView, but this listener runs only when the user
                // scrolls, and by then the list is complete.
                time = hours.get(0);
                OrderSeeTimePopup.this.day = days.get(index);
            }
        });
        this.day = days.get(0);


        // Fixed two-hour slots; the first one is the default time.
        hours.add("10:00-12:00");
        hours.add("13:00-15:00");
        hours.add("15:00-17:00");
        hours.add("17:00-19:00");
        hours.add("19:00-21:00");
        hour.setAdapter(new ArrayWheelAdapter(hours));
        hour.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                time = hours.get(index);
            }
        });
        this.time = hours.get(0);

        this.setOnDismissListener(this);
        dimBackground(activity,0.6f);
    }

    public static void dimBackground(Context context, float dimValue){
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams windowLayoutParams = window.getAttributes();
        windowLayoutParams.alpha = dimValue;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(windowLayoutParams);
    }

    public void setTimeSelectListener(TimeSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {

        // listener must be set before OK is tapped; cancel only dismisses.
        if(v.getId()==R.id.tv_ok){

            // Both 年 and 月 in the month label become hyphens. The day is then padded to two digits
            // (for example "7" becomes "07"), followed by a space and the slot.
            String selectedDate = date.replace("年","-");
            selectedDate = selectedDate.replace("月","-");

            String selectedDay = day.length()>1 ? day : "0"+day;
            selectedDate += selectedDay;
            selectedDate += " "+time;
            listener.onTimeSelected(selectedDate);
        }
        dismiss();
    }

    @Override
    public void onDismiss() {
        dimBackground(activity,1f);
    }

    public interface TimeSelectListener{
        void onTimeSelected(String date);
    }
}
