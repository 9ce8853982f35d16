/*
 * Declares no members and extends only Object, so it adds no behavior.
 */
package com.solvitec.hs.yzc.common.base;

public class UMPushBaseActivity
{

}
