package com.giphy.sdk.ui;

public final class qo2 {
   public final wg4 a;
   public final wg4 c;
   public final wg4 b;

   /**
    * Parameter order differs from field order: second goes to b and third to c.
    */
   public qo2(wg4 first, wg4 second, wg4 third) {
      this.a = first;
      this.c = third;
      this.b = second;
   }
}
