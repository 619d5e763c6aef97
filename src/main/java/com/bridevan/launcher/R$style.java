package com.bridevan.launcher;

public final class R$style {
   /**
    * These fields are not final, so they are read at runtime rather than inlined.
    */
   public static int a = 2131952004;
   public static int b = 2131952005;
   public static int c = 2131952915;
}
