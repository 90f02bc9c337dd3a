package com.giphy.sdk.ui;

/**
 * Argument check used by qo0.
 */
public final class nz {

   private nz() {
   }

   /**
    * Throws IllegalArgumentException with the message when the condition is false.
    */
   public static void p(boolean condition, Object message) {
      if (!condition) {
         throw new IllegalArgumentException(String.valueOf(message));
      }
   }
}
