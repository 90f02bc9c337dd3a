package com.giphy.sdk.ui;

import android.util.Log;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Future and ads log helpers used by qo0.
 */
public final class rz0 {

   private static final String ADS_TAG = "Ads";

   private rz0() {
   }

   /**
    * Waits for the future's value without giving up on interrupts; the interrupt is restored once
    * the value is there. A failed future's ExecutionException is thrown on undeclared, as qo0's
    * callers expect.
    */
   public static <V> V x(Future<V> future) {
      boolean interrupted = false;
      try {
         while (true) {
            try {
               return future.get();
            } catch (InterruptedException e) {
               interrupted = true;
            } catch (ExecutionException e) {
               throw rz0.<RuntimeException>undeclared(e);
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
      throw (T) error;
   }

   public static void B2(String message, Throwable error) {
      Log.e(ADS_TAG, message, error);
   }

   public static void H2(String message, Throwable error) {
      Log.w(ADS_TAG, message, error);
   }

   public static void Z2(String message) {
      Log.w(ADS_TAG, message);
   }
}
