/*
 * Declares an empty class with no fields or methods.
 */
package com.solvitec.hs.yzc.app.measure.connect;

public class BleEntity {
}
