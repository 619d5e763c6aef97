/*
 * Holds integer resource IDs as public static int fields a through w, rising with the letter. Most
 * are consecutive: from b = 2131427336 to t = 2131427354 each value is one above the previous one,
 * and u to w resume at 2131427357.
 */
package com.bridevan.launcher;

public final class R$integer {
   public static int a = 2131427334;
   public static int b = 2131427336;
   public static int c = 2131427337;
   public static int d = 2131427338;
   public static int e = 2131427339;
   public static int f = 2131427340;
   public static int g = 2131427341;
   public static int h = 2131427342;
   public static int i = 2131427343;
   public static int j = 2131427344;
   public static int k = 2131427345;
   public static int l = 2131427346;
   public static int m = 2131427347;
   public static int n = 2131427348;
   public static int o = 2131427349;
   public static int p = 2131427350;
   public static int q = 2131427351;
   public static int r = 2131427352;
   public static int s = 2131427353;
   public static int t = 2131427354;
   public static int u = 2131427357;
   public static int v = 2131427358;
   public static int w = 2131427359;
}
