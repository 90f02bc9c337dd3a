package com.giphy.sdk.ui;

public abstract class qo4 {
   public abstract boolean b(char c);

   /**
    * Returns the first index at or after start whose char matches b, or -1. start may equal
    * length, which returns -1.
    */
   public int a(CharSequence sequence, int start) {
      int length = sequence.length();
      if (start >= 0 && start <= length) {
         while (start < length) {
            if (this.b(sequence.charAt(start))) {
               return start;
            }

            ++start;
         }

         start = -1;
         return start;
      } else {
         throw new IndexOutOfBoundsException(qo0.F(start, length, "index"));
      }
   }
}
