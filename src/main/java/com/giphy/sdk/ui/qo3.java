package com.giphy.sdk.ui;

import java.util.concurrent.Callable;

public final class qo3 extends ao3 {
   public final oo3 i;
   public final Callable h;

   /**
    * A null callable throws NullPointerException.
    */
   public qo3(oo3 future, Callable callable) {
      this.i = future;
      if (callable == null) {
         throw null;
      } else {
         this.h = callable;
      }
   }

   @Override
   public final boolean b() {
      return this.i.isDone();
   }

   @Override
   public final Object c() throws Exception {
      return this.h.call();
   }

   @Override
   public final String d() {
      return this.h.toString();
   }

   @Override
   public final void e(Object result, Throwable error) {
      if (error == null) {
         this.i.h(result);
      } else {
         this.i.i(error);
      }
   }
}
