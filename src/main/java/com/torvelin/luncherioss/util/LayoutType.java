package com.torvelin.luncherioss.util;

/**
 * Where an item view is shown.
 */
public enum LayoutType {
    DRAWER
}
