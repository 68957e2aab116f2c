package com.zalmera.drippingeffect;

/**
 * The binding property ids, as the bindings pass them to notifyPropertyChanged. Several bindings
 * use one id for their own variable (1 is also Neon's handler and Overlay's view model; 3 is also
 * the help layout's view model, the save actions and the erase and focus presenters; 8 is also the
 * erase screen's temp state).
 */
public class BR {
    public static final int _all = 0;
    public static final int activity = 1;
    public static final int bitmap = 2;
    public static final int handler = 3;
    public static final int state = 4;
    public static final int size = 5;
    public static final int radius = 6;
    public static final int strength = 7;
    public static final int model = 8;
}
