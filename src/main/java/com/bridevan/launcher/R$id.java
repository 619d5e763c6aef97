/*
 * Lists the launcher's ID resources as public static int fields. None is final, so callers read
 * each one at runtime instead of inlining it. Declarations follow ASCII order: uppercase before
 * lowercase, and each letter before its 0-suffixed twin. The values, however, rise in a different
 * order: a to z, then A to Z, then a0 to y0. A field's place in the file therefore says nothing
 * about the size of its ID.
 */
package com.bridevan.launcher;

public final class R$id {
   /**
    * y, z, A, B and C are consecutive values (2131362443 to 2131362447), so the uppercase run
    * continues straight on from the lowercase one.
    */
   public static int A = 2131362445;
   public static int B = 2131362446;
   public static int C = 2131362447;
   public static int D = 2131362526;
   public static int E = 2131362576;
   /**
    * E through K form another consecutive block, from 2131362576 to 2131362582.
    */
   public static int F = 2131362577;
   public static int G = 2131362578;
   public static int H = 2131362579;
   public static int I = 2131362580;
   public static int J = 2131362581;
   public static int K = 2131362582;
   public static int L = 2131362612;
   public static int M = 2131362650;
   public static int N = 2131362651;
   public static int O = 2131362668;
   public static int P = 2131362681;
   public static int Q = 2131362727;
   public static int R = 2131362890;
   public static int S = 2131362919;
   public static int T = 2131362921;
   public static int U = 2131362979;
   public static int V = 2131363038;
   public static int W = 2131363039;
   public static int X = 2131363040;
   public static int Y = 2131363044;
   public static int Z = 2131363047;
   /**
    * a holds the lowest ID in the class, 2131361860, and y0 holds the highest, 2131363751.
    */
   public static int a = 2131361860;
   /**
    * a0 = 2131363048 is one above Z = 2131363047, so the 0-suffixed run follows the uppercase run.
    */
   public static int a0 = 2131363048;
   public static int b = 2131361873;
   public static int b0 = 2131363113;
   public static int c = 2131361876;
   public static int c0 = 2131363193;
   public static int d = 2131361882;
   public static int d0 = 2131363194;
   public static int e = 2131361883;
   public static int e0 = 2131363195;
   public static int f = 2131361884;
   public static int f0 = 2131363207;
   public static int g = 2131361885;
   public static int g0 = 2131363225;
   public static int h = 2131361886;
   public static int h0 = 2131363264;
   public static int i = 2131361887;
   public static int i0 = 2131363265;
   public static int j = 2131361890;
   public static int j0 = 2131363447;
   public static int k = 2131361925;
   public static int k0 = 2131363448;
   public static int l = 2131361939;
   public static int l0 = 2131363449;
   public static int m = 2131361940;
   public static int m0 = 2131363450;
   public static int n = 2131361941;
   public static int n0 = 2131363454;
   public static int o = 2131362002;
   public static int o0 = 2131363579;
   public static int p = 2131362046;
   public static int p0 = 2131363652;
   public static int q = 2131362050;
   public static int q0 = 2131363713;
   public static int r = 2131362051;
   public static int r0 = 2131363731;
   public static int s = 2131362080;
   public static int s0 = 2131363734;
   public static int t = 2131362207;
   public static int t0 = 2131363735;
   public static int u = 2131362208;
   public static int u0 = 2131363736;
   public static int v = 2131362220;
   public static int v0 = 2131363738;
   public static int w = 2131362270;
   public static int w0 = 2131363740;
   public static int x = 2131362278;
   public static int x0 = 2131363742;
   public static int y = 2131362443;
   public static int y0 = 2131363751;
   public static int z = 2131362444;
}
