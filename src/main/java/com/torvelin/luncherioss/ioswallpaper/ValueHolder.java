/*
 * Holds one int set at construction, left at 0 by the no-argument constructor.
 */
package com.torvelin.luncherioss.ioswallpaper;

public class ValueHolder {

    int  value;

    public ValueHolder()
    {

    }
    public ValueHolder(int value)
    {
        this.value =value;
    }

    public int getValue()
    {
        return value;
    }
}
