/*
 * Holds styleable data in the Android R convention. The int arrays list attribute resource IDs
 * that are resolved together, and the plain int fields are indices into such arrays.
 */
package com.bridevan.launcher;

public final class R$styleable {
   /**
    * Fields without an initializer (b, d, k, p, s and u) default to 0 under Java rules, so each of
    * them is index 0, not an unset marker.
    */
   public static int b;
   public static int d;
   public static int e = 1;
   public static int f = 2;
   public static int g = 3;
   public static int h = 4;
   public static int i = 5;
   public static int k;
   public static int p;
   public static int s;
   public static int u;
   public static int v = 1;
   public static int w = 2;
   /**
    * Array lengths range from one element (a, j, o, r) to thirteen (q), so an index is valid only
    * below the length of the array it is used with.
    */
   public static int[] a = {2130969789};
   public static int[] c = {2130968771, 2130969000, 2130969032, 2130969266, 2130969274, 2130969373};
   public static int[] j = {2130969247};
   public static int[] l = {2130969356, 2130970192};
   public static int[] m = {2130968818, 2130968923, 2130969265, 2130969702, 2130969813, 2130969901, 2130969902,
         2130970114, 2130970186, 2130970228, 2130970229};
   public static int[] n = {2130969198, 2130970227};
   public static int[] o = {2130969440};
   public static int[] q = {2130969026, 2130969263, 2130969269, 2130969276, 2130969565, 2130969567, 2130969572,
         2130969633, 2130969682, 2130969683, 2130969684, 2130969685, 2130969686};
   public static int[] r = {2130969712};
   public static int[] t = {2130968657, 2130969304, 2130969794};
}
