// Stand-in for the wheel view of the pickerview library (com.contrarywind), which no registry
// here serves. Written from the app's calls; only the members the app uses.
package com.contrarywind.listener;

/** Told the zero-based index of the item the user stopped the wheel on. */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
