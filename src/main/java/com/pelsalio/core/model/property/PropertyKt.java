package com.pelsalio.core.model.property;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class PropertyKt {
   public static final double MAX_CRITIC = 70.0D;
   public static final double MAX_DODGE = 60.0D;
   /**
    * Lengths are fixed: eleven entries for the double and int lists, six for the control list.
    * Code reading them by position relies on these sizes.
    */
   @NotNull
   private static final List<Double> emptyDoubleList = CollectionsKt.listOf(new Double[]{0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D});
   @NotNull
   private static final List<Integer> emptyIntList = CollectionsKt.listOf(new Integer[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
   @NotNull
   private static final List<Integer> emptyControlList = CollectionsKt.listOf(new Integer[]{0, 0, 0, 0, 0, 0});
   /**
    * A single zero-valued Property; every getEMPTY_PROPERTY call returns this same instance.
    */
   @NotNull
   private static final Property EMPTY_PROPERTY = new Property(0, 0, 0, 0.0D, 0.0D, 0.0D, 0.0D, 0, 0.0D, 0.0D, 0, 0.0D, null, null, null, 0.0D, null, 0.0D, null, null, null, 0, 0, 0, 0.0D, 0.0D, 67108863, null);

   @NotNull
   public static final Property getEMPTY_PROPERTY() {
      return EMPTY_PROPERTY;
   }

   @NotNull
   public static final List<Integer> getEmptyControlList() {
      return emptyControlList;
   }

   @NotNull
   public static final List<Double> getEmptyDoubleList() {
      return emptyDoubleList;
   }

   @NotNull
   public static final List<Integer> getEmptyIntList() {
      return emptyIntList;
   }
}
