package com.pelsalio.core.model;

import com.pelsalio.core.AppWrapper;
import com.pelsalio.core.ResourceIds;

import org.jetbrains.annotations.NotNull;

public final class RaceKt {
   public static final int RACE_SIZE = 11;

   @NotNull
   public static final String getRaceGroupName(int group) {
      String name;
      // Groups 1 to 10 map to their own names; 11, 0, negatives and anything above 11 all fall to
      // group11, giving eleven names to match RACE_SIZE.
      switch (group) {
         case 1:
            name = AppWrapper.INSTANCE.getString(ResourceIds.string.group1);
            break;
         case 2:
            name = AppWrapper.INSTANCE.getString(ResourceIds.string.group2);
            break;
         case 3:
            name = AppWrapper.INSTANCE.getString(ResourceIds.string.group3);
            break;
         case 4:
            name = AppWrapper.INSTANCE.getString(ResourceIds.string.group4);
            break;
         case 5:
            name = AppWrapper.INSTANCE.getString(ResourceIds.string.group5);
            break;
         case 6:
            name = AppWrapper.INSTANCE.getString(ResourceIds.string.group6);
            break;
         case 7:
            name = AppWrapper.INSTANCE.getString(ResourceIds.string.group7);
            break;
         case 8:
            name = AppWrapper.INSTANCE.getString(ResourceIds.string.group8);
            break;
         case 9:
            name = AppWrapper.INSTANCE.getString(ResourceIds.string.group9);
            break;
         case 10:
            name = AppWrapper.INSTANCE.getString(ResourceIds.string.group10);
            break;
         default:
            name = AppWrapper.INSTANCE.getString(ResourceIds.string.group11);
      }

      return name;
   }

   @NotNull
   public static final String getRaceTreeTypeName(int raceType) {
      // No separator is added, so the result is the race name directly followed by the skill tree
      // text inside square brackets.
      return "[" + getRaceTypeName(raceType) + AppWrapper.INSTANCE.getString(ResourceIds.string.skill_tree) + "]";
   }

   @NotNull
   public static final String getRaceTypeName(int raceType) {
      String name;
      // Only 1 to 4 are checked; every other value, including 0 and negatives, yields race5.
      if (raceType != 1) {
         if (raceType != 2) {
            if (raceType != 3) {
               if (raceType != 4) {
                  name = AppWrapper.INSTANCE.getString(ResourceIds.string.race5);
               } else {
                  name = AppWrapper.INSTANCE.getString(ResourceIds.string.race4);
               }
            } else {
               name = AppWrapper.INSTANCE.getString(ResourceIds.string.race3);
            }
         } else {
            name = AppWrapper.INSTANCE.getString(ResourceIds.string.race2);
         }
      } else {
         name = AppWrapper.INSTANCE.getString(ResourceIds.string.race1);
      }

      return name;
   }
}
