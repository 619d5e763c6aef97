/*
 * Maps the launcher's dimension resources to Android resource ID ints held in public static
 * fields. None is final, so these are not compile-time constants: callers read them at runtime,
 * and any assignment to one changes the ID every later reader sees. Declarations follow ASCII
 * order, with uppercase names before lowercase ones and each letter before its 0-suffixed twin.
 */
package com.bridevan.launcher;

public final class R$dimen {
   /**
    * Declaration order differs from ID order. Sorted by value, the names run a to z, then A to Z,
    * then a0 to f0; for example z = 2131165465 is followed by A = 2131165466.
    */
   public static int A = 2131165466;
   public static int B = 2131165467;
   public static int C = 2131165468;
   public static int D = 2131165469;
   public static int E = 2131165471;
   public static int F = 2131165472;
   public static int G = 2131165473;
   public static int H = 2131165474;
   public static int I = 2131165475;
   public static int J = 2131165477;
   public static int K = 2131165478;
   public static int L = 2131165480;
   public static int M = 2131165481;
   public static int N = 2131165521;
   public static int O = 2131165522;
   public static int P = 2131165523;
   public static int Q = 2131165524;
   public static int R = 2131165525;
   public static int S = 2131165526;
   public static int T = 2131166409;
   public static int U = 2131166410;
   public static int V = 2131166411;
   public static int W = 2131166412;
   public static int X = 2131166413;
   public static int Y = 2131166414;
   public static int Z = 2131166417;
   public static int a = 2131165293;
   /**
    * a0 = 2131166418 comes right after Z = 2131166417 in value, so the ascending sequence
    * continues past Z.
    */
   public static int a0 = 2131166418;
   public static int b = 2131165294;
   public static int b0 = 2131166420;
   public static int c = 2131165295;
   public static int c0 = 2131166421;
   public static int d = 2131165307;
   public static int d0 = 2131166422;
   public static int e = 2131165325;
   public static int e0 = 2131166474;
   public static int f = 2131165326;
   public static int f0 = 2131166482;
   public static int g = 2131165327;
   public static int h = 2131165328;
   public static int i = 2131165329;
   public static int j = 2131165330;
   public static int k = 2131165331;
   public static int l = 2131165332;
   public static int m = 2131165333;
   public static int n = 2131165335;
   public static int o = 2131165336;
   public static int p = 2131165340;
   public static int q = 2131165341;
   public static int r = 2131165456;
   public static int s = 2131165457;
   public static int t = 2131165458;
   public static int u = 2131165459;
   public static int v = 2131165460;
   public static int w = 2131165462;
   public static int x = 2131165463;
   public static int y = 2131165464;
   public static int z = 2131165465;
}
