package com.giphy.sdk.ui;

import android.util.Log;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Future and ads log helpers used by AppUtils.
 */
public final class FutureAndLogUtils {

   private static final String ADS_TAG = "Ads";

   private FutureAndLogUtils() {
   }

   /**
    * Waits for the future's value without giving up on interrupts; the interrupt is restored once
    * the value is there. A failed future's ExecutionException is thrown on undeclared, as AppUtils'
    * callers expect.
    */
   public static <V> V getUninterruptibly(Future<V> future) {
      boolean interrupted = false;
      try {
         while (true) {
            try {
               return future.get();
            } catch (InterruptedException e) {
               // Waiting goes on. The interrupt is remembered and restored in finally, so callers
               // still see it.
               interrupted = true;
            } catch (ExecutionException e) {
               // The checked ExecutionException escapes unwrapped, with its cause still inside it.
               throw FutureAndLogUtils.<RuntimeException>undeclared(e);
            }
         }
      } finally {
         if (interrupted) {
            Thread.currentThread().interrupt();
         }
      }
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException undeclared(Throwable error) throws T {
      // The cast is erased at run time, so the checked throwable passes through without a wrapper.
      throw (T) error;
   }

   public static void logError(String message, Throwable error) {
      Log.e(ADS_TAG, message, error);
   }

   public static void logWarning(String message, Throwable error) {
      Log.w(ADS_TAG, message, error);
   }

   public static void logWarning(String message) {
      Log.w(ADS_TAG, message);
   }
}
