/*
 * Empty class with no fields or methods.
 */
package com.solvitec.hs.yzc.wigget.spinner;

public class SpinnerDateBean {
}
