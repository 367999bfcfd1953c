// Stand-in for the pickerview library (com.bigkoo.pickerview), which no registry here serves.
// Written from the app's calls; only the members the app uses.
package com.bigkoo.pickerview.adapter;

import java.util.List;

/** The items of a WheelView, shown by their toString(). */
public class ArrayWheelAdapter<T> {
    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items.size();
    }

    public T getItem(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }
}
