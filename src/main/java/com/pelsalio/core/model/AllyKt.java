package com.pelsalio.core.model;

public final class AllyKt {
   public static final boolean allyIdIsHero(int allyId) {
      return allyIdToMainId(allyId) < 1000;
   }

   /**
    * Ids are main id times 100 plus star, e.g. 10305 is main id 103, star 5.
    */
   public static final int allyIdToMainId(int allyId) {
      return allyId / 100;
   }

   public static final int getStar(int allyId) {
      return allyId % 100;
   }
}
