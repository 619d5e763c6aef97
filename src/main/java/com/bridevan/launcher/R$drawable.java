/*
 * Holds drawable resource IDs as public static int fields a through s, whose values rise with the
 * letter from a = 2131230850 to s = 2131231465. The fields are not final, so they are read at
 * runtime rather than inlined into callers.
 */
package com.bridevan.launcher;

public final class R$drawable {
   public static int a = 2131230850;
   public static int b = 2131230862;
   public static int c = 2131231029;
   public static int d = 2131231032;
   public static int e = 2131231160;
   public static int f = 2131231161;
   public static int g = 2131231173;
   public static int h = 2131231176;
   public static int i = 2131231179;
   public static int j = 2131231329;
   public static int k = 2131231330;
   public static int l = 2131231331;
   public static int m = 2131231332;
   public static int n = 2131231336;
   public static int o = 2131231461;
   public static int p = 2131231462;
   public static int q = 2131231463;
   public static int r = 2131231464;
   public static int s = 2131231465;
}
