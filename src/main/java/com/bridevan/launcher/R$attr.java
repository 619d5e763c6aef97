/*
 * Holds a single attribute resource ID in the non-final static field a.
 */
package com.bridevan.launcher;

public final class R$attr {
   public static int a = 2130968894;
}
