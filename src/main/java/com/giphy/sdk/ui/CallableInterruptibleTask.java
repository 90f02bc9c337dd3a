/*
 * Adapts a Callable to InterruptibleTask. runInterruptibly calls it, and afterRanInterruptibly
 * moves the outcome into the owning future. The future completes normally when there is no error
 * and exceptionally otherwise.
 */
package com.giphy.sdk.ui;

import java.util.concurrent.Callable;

public final class CallableInterruptibleTask extends InterruptibleTask {
   public final TrustedFutureTask future;
   public final Callable callable;

   public CallableInterruptibleTask(TrustedFutureTask future, Callable callable) {
      this.future = future;
      // A null callable makes the constructor fail with a NullPointerException, because throwing
      // null does that.
      if (callable == null) {
         throw null;
      } else {
         this.callable = callable;
      }
   }

   @Override
   public final boolean isDone() {
      return this.future.isDone();
   }

   @Override
   public final Object runInterruptibly() throws Exception {
      return this.callable.call();
   }

   @Override
   public final String toPendingString() {
      return this.callable.toString();
   }

   @Override
   public final void afterRanInterruptibly(Object result, Throwable error) {
      if (error == null) {
         this.future.complete(result);
      } else {
         this.future.completeExceptionally(error);
      }
   }
}
