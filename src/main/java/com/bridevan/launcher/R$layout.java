/*
 * Holds layout resource IDs as public static int fields a through t, whose values rise with the
 * letter from a = 2131558487 to t = 2131558798. Because the fields are not final, they are read at
 * runtime instead of being inlined into callers.
 */
package com.bridevan.launcher;

public final class R$layout {
   public static int a = 2131558487;
   public static int b = 2131558488;
   public static int c = 2131558489;
   public static int d = 2131558495;
   public static int e = 2131558496;
   public static int f = 2131558530;
   public static int g = 2131558531;
   public static int h = 2131558648;
   public static int i = 2131558689;
   public static int j = 2131558690;
   public static int k = 2131558692;
   public static int l = 2131558693;
   public static int m = 2131558694;
   public static int n = 2131558696;
   public static int o = 2131558697;
   public static int p = 2131558778;
   public static int q = 2131558779;
   public static int r = 2131558795;
   public static int s = 2131558796;
   public static int t = 2131558798;
}
