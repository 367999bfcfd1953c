/*
 * Pairs a bitmap with an int index; the constructor turns the given index string into that int.
 */
package com.telnevel.alarmclock.bean;

import android.graphics.Bitmap;

public class PicturePuzzleBean {
    private Bitmap bitmap;
    private int index;

    /**
     * The six fixed codes map in order to 1 through 6, so "11" becomes 4. Any other string goes
     * through Integer.parseInt, so "12" becomes 12 and a non-numeric string throws
     * NumberFormatException.
     */
    public PicturePuzzleBean(String index, Bitmap bitmap) {
        this.bitmap = bitmap;
        if ("00".equals(index)) {
            this.index = 1;
        } else if ("01".equals(index)) {
            this.index = 2;
        } else if ("10".equals(index)) {
            this.index = 3;
        } else if ("11".equals(index)) {
            this.index = 4;
        } else if ("20".equals(index)) {
            this.index = 5;
        } else if ("21".equals(index)) {
            this.index = 6;
        } else {
            this.index = Integer.parseInt(index);
        }
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
