/*
 * Holds six XML resource IDs in fields a to f, with consecutive values from 2132082689 to
 * 2132082694.
 */
package com.bridevan.launcher;

public final class R$xml {
   public static int a = 2132082689;
   public static int b = 2132082690;
   public static int c = 2132082691;
   public static int d = 2132082692;
   public static int e = 2132082693;
   public static int f = 2132082694;
}
