package com.giphy.sdk.ui;

public abstract class CharMatcher {
   public abstract boolean matches(char c);

   /**
    * Returns the first index at or after start whose char matches, or -1. start may equal
    * length, which returns -1.
    */
   public int indexIn(CharSequence sequence, int start) {
      int length = sequence.length();
      // A start equal to length is allowed and skips the loop, so searching from the end returns
      // -1 instead of throwing.
      if (start >= 0 && start <= length) {
         while (start < length) {
            if (this.matches(sequence.charAt(start))) {
               return start;
            }

            ++start;
         }

         start = -1;
         return start;
      } else {
         throw new IndexOutOfBoundsException(AppUtils.positionIndexMessage(start, length, "index"));
      }
   }
}
