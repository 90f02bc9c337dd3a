package com.giphy.sdk.ui;

public final class AdsHolderParts {
   public final AdsHolderPart first;
   public final AdsHolderPart third;
   public final AdsHolderPart second;

   /**
    * Parameter order differs from field order: the second part is declared after the third.
    */
   public AdsHolderParts(AdsHolderPart first, AdsHolderPart second, AdsHolderPart third) {
      // Each argument is stored in the field of the same name, so the order of declaration does
      // not matter.
      this.first = first;
      this.third = third;
      this.second = second;
   }
}
