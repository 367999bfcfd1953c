// Stand-in for the wheel view of the pickerview library (com.contrarywind), which no registry
// here serves. Written from the app's calls; only the members the app uses.
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * A NumberPicker showing the adapter's items. As in the library, setCurrentItem does not notify;
 * a user change does, once the wheel has stopped (a fling reports only the item it ends on).
 */
public class WheelView extends NumberPicker {
    private ArrayWheelAdapter<?> adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private int scrollState = OnScrollListener.SCROLL_STATE_IDLE;
    private int reportedItem;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A wheel, not a text field: keep the inner EditText from taking focus.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setAdapter(null);
        setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
                reportSelection();
            }
        });
        setOnScrollListener((picker, state) -> {
            scrollState = state;
            if (state == OnScrollListener.SCROLL_STATE_IDLE) {
                reportSelection();
            }
        });
    }

    private void reportSelection() {
        int item = getValue();
        if (item != reportedItem) {
            reportedItem = item;
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(item);
            }
        }
    }

    public void setAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        int count = adapter == null ? 0 : adapter.getItemsCount();
        // NumberPicker needs at least one value; an empty adapter shows one blank row.
        String[] values = new String[Math.max(count, 1)];
        values[0] = "";
        for (int i = 0; i < count; i++) {
            Object item = adapter.getItem(i);
            values[i] = item == null ? "" : item.toString();
        }
        // Clear the old values first so the range never outgrows them.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(values.length - 1);
        setDisplayedValues(values);
        reportedItem = getValue();
    }

    public ArrayWheelAdapter<?> getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int currentItem) {
        setValue(currentItem);
        reportedItem = getValue();
    }

    public int getCurrentItem() {
        return getValue();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    /** The size is in dp, as in the library. */
    @Override
    public void setTextSize(float size) {
        if (size > 0) {
            super.setTextSize(size * getResources().getDisplayMetrics().density);
        }
    }

    /** Cosmetic: NumberPicker always shows three rows. */
    public void setItemsVisibleCount(int count) {
    }

    /** Cosmetic: NumberPicker keeps its theme's divider. */
    public void setDividerColor(int color) {
    }
}
