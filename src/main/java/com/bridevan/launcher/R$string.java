/*
 * Gives the launcher's string resource IDs as public static int fields that code reads at runtime,
 * since none is final and so none is a compile-time constant. Declarations follow ASCII order (A,
 * A0, B, B0 … then a, a0 …). Value order is different: a to z, then A to Z, then a0 to z0, then A0
 * to M0. A name's position in the file therefore says nothing about its ID.
 */
package com.bridevan.launcher;

public final class R$string {
   /**
    * A = 2131886136 is one above z = 2131886135, so the uppercase run picks up where the lowercase
    * run ends.
    */
   public static int A = 2131886136;
   /**
    * A0 to M0 hold the highest IDs in the class, rising from 2131886723 to 2131886820.
    */
   public static int A0 = 2131886723;
   public static int B = 2131886137;
   public static int B0 = 2131886736;
   public static int C = 2131886138;
   public static int C0 = 2131886737;
   public static int D = 2131886139;
   public static int D0 = 2131886780;
   public static int E = 2131886140;
   public static int E0 = 2131886781;
   public static int F = 2131886141;
   public static int F0 = 2131886795;
   public static int G = 2131886144;
   public static int G0 = 2131886796;
   public static int H = 2131886145;
   public static int H0 = 2131886802;
   public static int I = 2131886147;
   public static int I0 = 2131886803;
   public static int J = 2131886155;
   public static int J0 = 2131886804;
   public static int K = 2131886163;
   public static int K0 = 2131886805;
   public static int L = 2131886164;
   public static int L0 = 2131886819;
   public static int M = 2131886165;
   public static int M0 = 2131886820;
   public static int N = 2131886168;
   public static int O = 2131886240;
   public static int P = 2131886247;
   public static int Q = 2131886253;
   public static int R = 2131886254;
   public static int S = 2131886366;
   /**
    * S through Z, together with a0, form one consecutive block from 2131886366 to 2131886374.
    */
   public static int T = 2131886367;
   public static int U = 2131886368;
   public static int V = 2131886369;
   public static int W = 2131886370;
   public static int X = 2131886371;
   public static int Y = 2131886372;
   public static int Z = 2131886373;
   /**
    * a to q are consecutive, 2131886080 through 2131886096, and r then jumps to 2131886125.
    */
   public static int a = 2131886080;
   /**
    * a0 = 2131886374 follows Z = 2131886373 by one, starting the 0-suffixed run.
    */
   public static int a0 = 2131886374;
   public static int b = 2131886081;
   public static int b0 = 2131886382;
   public static int c = 2131886082;
   public static int c0 = 2131886403;
   public static int d = 2131886083;
   public static int d0 = 2131886407;
   public static int e = 2131886084;
   public static int e0 = 2131886427;
   public static int f = 2131886085;
   public static int f0 = 2131886428;
   public static int g = 2131886086;
   public static int g0 = 2131886429;
   public static int h = 2131886087;
   public static int h0 = 2131886445;
   public static int i = 2131886088;
   public static int i0 = 2131886446;
   public static int j = 2131886089;
   public static int j0 = 2131886477;
   public static int k = 2131886090;
   public static int k0 = 2131886482;
   public static int l = 2131886091;
   public static int l0 = 2131886483;
   public static int m = 2131886092;
   public static int m0 = 2131886492;
   public static int n = 2131886093;
   public static int n0 = 2131886496;
   public static int o = 2131886094;
   public static int o0 = 2131886497;
   public static int p = 2131886095;
   public static int p0 = 2131886498;
   public static int q = 2131886096;
   public static int q0 = 2131886499;
   public static int r = 2131886125;
   public static int r0 = 2131886534;
   public static int s = 2131886128;
   public static int s0 = 2131886535;
   public static int t = 2131886129;
   public static int t0 = 2131886536;
   public static int u = 2131886130;
   public static int u0 = 2131886537;
   public static int v = 2131886131;
   public static int v0 = 2131886624;
   public static int w = 2131886132;
   public static int w0 = 2131886666;
   public static int x = 2131886133;
   public static int x0 = 2131886681;
   public static int y = 2131886134;
   public static int y0 = 2131886682;
   public static int z = 2131886135;
   public static int z0 = 2131886709;
}
