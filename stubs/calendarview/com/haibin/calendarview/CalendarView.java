/*
 * Keeps the shown month pinned to its first day and draws its dates in a seven-by-six grid with
 * today circled. Each move goes through show, which lets Calendar roll a month of 0 or 13 into the
 * next year and then calls the listener.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Calendar;

/**
 * Stand-in for com.haibin:calendarview, which no registry serves: only the members HomeFragment
 * calls. It keeps the month it shows, draws that month's days in a week grid (today marked) and
 * tells the listener when the month changes.
 */
public class CalendarView extends View {

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private final Calendar today = Calendar.getInstance();
    private final Calendar shown = Calendar.getInstance();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnMonthChangeListener listener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shown.set(Calendar.DAY_OF_MONTH, 1);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public int getCurYear() {
        return today.get(Calendar.YEAR);
    }

    public int getCurMonth() {
        return today.get(Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return today.get(Calendar.DAY_OF_MONTH);
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        this.listener = listener;
    }

    /**
     * This stub ignores the day argument and only moves to the month, unlike the library, which
     * also selects that day.
     */
    public void scrollToCalendar(int year, int month, int day) {
        show(year, month);
    }

    public void scrollToPre() {
        show(shown.get(Calendar.YEAR), shown.get(Calendar.MONTH));
    }

    public void scrollToNext() {
        show(shown.get(Calendar.YEAR), shown.get(Calendar.MONTH) + 2);
    }

    /** month counts from 1; 0 and 13 roll over into the neighbouring year. */
    private void show(int year, int month) {
        shown.set(year, month - 1, 1);
        invalidate();
        if (listener != null) listener.onMonthChange(shown.get(Calendar.YEAR), shown.get(Calendar.MONTH) + 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, (int) (6 * 40 * getResources().getDisplayMetrics().density));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        float cellHeight = getHeight() / 6f;
        int offset = shown.get(Calendar.DAY_OF_WEEK) - 1;
        boolean thisMonth = shown.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && shown.get(Calendar.MONTH) == today.get(Calendar.MONTH);
        for (int day = 1; day <= shown.getActualMaximum(Calendar.DAY_OF_MONTH); day++) {
            int cell = offset + day - 1;
            float x = (cell % 7 + 0.5f) * cellWidth;
            float y = (cell / 7 + 0.5f) * cellHeight;
            if (thisMonth && day == today.get(Calendar.DAY_OF_MONTH)) {
                paint.setColor(Color.rgb(229, 88, 122));
                canvas.drawCircle(x, y, Math.min(cellWidth, cellHeight) * 0.4f, paint);
                paint.setColor(Color.WHITE);
            } else {
                paint.setColor(Color.DKGRAY);
            }
            canvas.drawText(String.valueOf(day), x, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }
}
