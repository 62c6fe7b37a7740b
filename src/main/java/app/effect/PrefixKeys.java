/*
 * Holds a fixed set of shared GifData constants, each built once at class load from a string
 * prefix and one or two integers. Each is exposed through a static getter that returns that same
 * instance on every call. Reading the public field and calling its getter give one object, so any
 * state a GifData keeps is shared by all callers.
 */
package app.effect;

import org.jetbrains.annotations.NotNull;

public final class PrefixKeys {
    public static final GifData rewardPrefix = new GifData("reward_", 16);
    @NotNull
    public static GifData getReward() {
        return rewardPrefix;
    }
    public static final GifData drawPrefix = new GifData("draw_", 63);
    @NotNull
    public static GifData getDraw() {
        return drawPrefix;
    }
    public static final GifData equipOnPrefix = new GifData("equipon_", 8);
    @NotNull
    public static GifData getEquipOn() {
        return equipOnPrefix;
    }
    public static final GifData heroShapePrefix = new GifData("heroshape_", 11);
    @NotNull
    public static GifData getHeroShape() {
        return heroShapePrefix;
    }
    public static final GifData rewardItemPrefix = new GifData("rewarditem_", 35);
    @NotNull
    public static GifData getRewardItem() {
        return rewardItemPrefix;
    }
    public static final GifData packagePrefix = new GifData("package_", 9);
    @NotNull
    public static GifData getPackage() {
        return packagePrefix;
    }
    public static final GifData payPrefix = new GifData("pay_", 7);
    @NotNull
    public static GifData getPay() {
        return payPrefix;
    }
    public static final GifData cardEatPrefix = new GifData("cardeat_", 7);
    @NotNull
    public static GifData getCardEat() {
        return cardEatPrefix;
    }
    /**
     * This is the only constant built with a second integer argument, through a three-argument
     * GifData constructor.
     */
    public static final GifData nextPrefix = new GifData("next_", 8, 3);
    @NotNull
    public static GifData getNext() {
        return nextPrefix;
    }
    public static final GifData specialPrefix = new GifData("special_", 16);
    @NotNull
    public static GifData getSpecial() {
        return specialPrefix;
    }
}
