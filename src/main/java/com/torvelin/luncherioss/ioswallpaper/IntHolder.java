/*
 * Immutable holder for one int, which stays 0 when built with no argument.
 */
package com.torvelin.luncherioss.ioswallpaper;

public class IntHolder {
    private int value;
    public IntHolder() {
    }
    public IntHolder(int v){
        value = v;
    }
    public int getValue(){
        return value;
    }
}
