package com.pelsalio.core.model;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class AwardKt {
   /**
    * Both lists hold eight zeros and are handed out shared to every caller, so no caller should
    * write into them.
    */
   @NotNull
   private static final List<Integer> EMPTY_REPUTATION = CollectionsKt.listOf(new Integer[]{0, 0, 0, 0, 0, 0, 0, 0});
   @NotNull
   private static final List<Integer> EMPTY_RESOURCES = CollectionsKt.listOf(new Integer[]{0, 0, 0, 0, 0, 0, 0, 0});

   @NotNull
   public static final List<Integer> getEMPTY_REPUTATION() {
      return EMPTY_REPUTATION;
   }

   @NotNull
   public static final List<Integer> getEMPTY_RESOURCES() {
      return EMPTY_RESOURCES;
   }
}
