/*
 * String constants for three order-display options; each value equals its own name.
 */
package dev.sunshine.common.model;

public class ShowOrderOpe {
    public static final String ONLY_CRAD="ONLY_CRAD";
    public static final String MY_ORDER="MY_ORDER";
    public static final String ALL_OPER="ALL_OPER";
}
