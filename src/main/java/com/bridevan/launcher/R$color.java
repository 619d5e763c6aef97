/*
 * Holds color resource IDs as public static int fields a through j. Their values rise with the
 * field letter, from a = 2131099779 to j = 2131100762.
 */
package com.bridevan.launcher;

public final class R$color {
   public static int a = 2131099779;
   public static int b = 2131099798;
   public static int c = 2131099851;
   public static int d = 2131099852;
   public static int e = 2131100689;
   public static int f = 2131100690;
   public static int g = 2131100691;
   public static int h = 2131100703;
   public static int i = 2131100754;
   public static int j = 2131100762;
}
