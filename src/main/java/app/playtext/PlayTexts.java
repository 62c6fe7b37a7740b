/*
 * Holds two lookup tables of localized play strings, both keyed by the same integer play ids. Each
 * value is read from GameApp.Companion.getInstance().getWrapString once, while the class
 * initializes. Every later read returns that stored string and does not resolve the resource
 * again. The keys are not contiguous, and the two maps do not share the same key set. Callers
 * should look a play up by id and handle a missing entry.
 */
package app.playtext;

import com.pelsalio.chuanqirensheng.AppResources;
import com.pelsalio.chuanqirensheng.application.GameApp;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

/**
 * Both fields are filled during static initialization. The GameApp instance must therefore be
 * available before anything first touches this class.
 */
public final class PlayTexts {
    /**
     * Holds 24 entries: ids 1 to 11, 21 to 32, and 101. HashMap.get returns null for any other id,
     * so get(12) or get(50) yields null.
     */
    @NotNull
    public static final HashMap<Integer, String> playNames = MapsKt.hashMapOf(
        TuplesKt.to(1, GameApp.Companion.getInstance().getWrapString(AppResources.string.play_name1)),
        TuplesKt.to(2, GameApp.Companion.getInstance().getWrapString(AppResources.string.play_name2)),
        TuplesKt.to(3, GameApp.Companion.getInstance().getWrapString(AppResources.string.play_name3)),
        TuplesKt.to(4, GameApp.Companion.getInstance().getWrapString(AppResources.string.play_name4)),
        TuplesKt.to(5, GameApp.Companion.getInstance().getWrapString(AppResources.string.play_name5)),
        TuplesKt.to(6, GameApp.Companion.getInstance().getWrapString(AppResources.string.play_name6)),
        TuplesKt.to(7, GameApp.Companion.getInstance().getWrapString(AppResources.string.play_name7)),
        TuplesKt.to(8, GameApp.Companion.getInstance().getWrapString(AppResources.string.play_name8)),
        TuplesKt.to(9, GameApp.Companion.getInstance().getWrapString(AppResources.string.play_name9)),
        TuplesKt.to(10, GameApp.Companion.getInstance().getWrapString(AppResources.string.play_name10)),
        TuplesKt.to(11, GameApp.Companion.getInstance().getWrapString(AppResources.string.play_name11)),
        TuplesKt.to(21, GameApp.Companion.getInstance().getWrapString(AppResources.string.play_name21)),
        TuplesKt.to(22, GameApp.Companion.getInstance().getWrapString(AppResources.string.play_name22)),
        TuplesKt.to(23, GameApp.Companion.getInstance().getWrapString(AppResources.string.play_name23)),
        TuplesKt.to(24, GameApp.Companion.getInstance().getWrapString(AppResources.string.play_name24)),
        TuplesKt.to(25, GameApp.Companion.getInstance().getWrapString(AppResources.string.play_name25)),
        TuplesKt.to(26, GameApp.Companion.getInstance().getWrapString(AppResources.string.play_name26)),
        TuplesKt.to(27, GameApp.Companion.getInstance().getWrapString(AppResources.string.play_name27)),
        TuplesKt.to(28, GameApp.Companion.getInstance().getWrapString(AppResources.string.play_name28)),
        TuplesKt.to(29, GameApp.Companion.getInstance().getWrapString(AppResources.string.play_name29)),
        TuplesKt.to(30, GameApp.Companion.getInstance().getWrapString(AppResources.string.play_name30)),
        TuplesKt.to(31, GameApp.Companion.getInstance().getWrapString(AppResources.string.play_name31)),
        TuplesKt.to(32, GameApp.Companion.getInstance().getWrapString(AppResources.string.play_name32)),
        TuplesKt.to(101, GameApp.Companion.getInstance().getWrapString(AppResources.string.play_name101))
    );

    /**
     * Returns the field's own map object, not a copy. A put or remove made through it is seen by
     * every other reader of playNames.
     */
    @NotNull
    public static final HashMap<Integer, String> getPlayNames() {
        return playNames;
    }

    /**
     * Holds 22 entries: ids 1 to 10 and 21 to 32. It has no key 11 or 101, although playNames
     * does. For example, getPlayNames().get(11) returns a name while getPlayTexts().get(11)
     * returns null.
     */
    @NotNull
    public static final HashMap<Integer, String> playTexts = MapsKt.hashMapOf(
        TuplesKt.to(1, GameApp.Companion.getInstance().getWrapString(AppResources.string.play_text1)),
        TuplesKt.to(2, GameApp.Companion.getInstance().getWrapString(AppResources.string.play_text2)),
        TuplesKt.to(3, GameApp.Companion.getInstance().getWrapString(AppResources.string.play_text3)),
        TuplesKt.to(4, GameApp.Companion.getInstance().getWrapString(AppResources.string.play_text4)),
        TuplesKt.to(5, GameApp.Companion.getInstance().getWrapString(AppResources.string.play_text5)),
        TuplesKt.to(6, GameApp.Companion.getInstance().getWrapString(AppResources.string.play_text6)),
        TuplesKt.to(7, GameApp.Companion.getInstance().getWrapString(AppResources.string.play_text7)),
        TuplesKt.to(8, GameApp.Companion.getInstance().getWrapString(AppResources.string.play_text8)),
        TuplesKt.to(9, GameApp.Companion.getInstance().getWrapString(AppResources.string.play_text9)),
        TuplesKt.to(10, GameApp.Companion.getInstance().getWrapString(AppResources.string.play_text10)),
        TuplesKt.to(21, GameApp.Companion.getInstance().getWrapString(AppResources.string.play_text21)),
        TuplesKt.to(22, GameApp.Companion.getInstance().getWrapString(AppResources.string.play_text22)),
        TuplesKt.to(23, GameApp.Companion.getInstance().getWrapString(AppResources.string.play_text23)),
        TuplesKt.to(24, GameApp.Companion.getInstance().getWrapString(AppResources.string.play_text24)),
        TuplesKt.to(25, GameApp.Companion.getInstance().getWrapString(AppResources.string.play_text25)),
        TuplesKt.to(26, GameApp.Companion.getInstance().getWrapString(AppResources.string.play_text26)),
        TuplesKt.to(27, GameApp.Companion.getInstance().getWrapString(AppResources.string.play_text27)),
        TuplesKt.to(28, GameApp.Companion.getInstance().getWrapString(AppResources.string.play_text28)),
        TuplesKt.to(29, GameApp.Companion.getInstance().getWrapString(AppResources.string.play_text29)),
        TuplesKt.to(30, GameApp.Companion.getInstance().getWrapString(AppResources.string.play_text30)),
        TuplesKt.to(31, GameApp.Companion.getInstance().getWrapString(AppResources.string.play_text31)),
        TuplesKt.to(32, GameApp.Companion.getInstance().getWrapString(AppResources.string.play_text32))
    );

    /**
     * Like getPlayNames, this returns the shared map itself, so changes made by a caller persist
     * for the rest of the process.
     */
    @NotNull
    public static final HashMap<Integer, String> getPlayTexts() {
        return playTexts;
    }
}
