/*
 * Stand-in for the Gamater SDK: a paid order, which the billing stand-in never makes.
 */
package com.gamater.define;

public class GPOrder {
}
