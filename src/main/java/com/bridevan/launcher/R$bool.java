/*
 * Holds four bool resource IDs in fields a to d, where b, c and d are consecutive values.
 */
package com.bridevan.launcher;

public final class R$bool {
   public static int a = 2131034114;
   public static int b = 2131034116;
   public static int c = 2131034117;
   public static int d = 2131034118;
}
