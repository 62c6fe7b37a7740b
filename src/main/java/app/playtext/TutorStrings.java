/*
 * Supplies the tutorial as two parallel read-only lists of localized strings: titles and body
 * texts. The two lists are paired by position. Both are resolved once through GameApp's
 * getWrapString when the class initializes.
 */
package app.playtext;

import com.pelsalio.chuanqirensheng.AppResources;
import com.pelsalio.chuanqirensheng.application.GameApp;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

/**
 * 教程字符串工具类
 * 提供教程标题和内容列表
 */
public final class TutorStrings {
    /**
     * Holds eight entries at indices 0 to 7. Index 7 holds tutor_title9, because there is no entry
     * 8.
     */
    @NotNull
    public static final List<String> tutorTitles = CollectionsKt.listOf(
        GameApp.Companion.getInstance().getWrapString(AppResources.string.tutor_title1),
        GameApp.Companion.getInstance().getWrapString(AppResources.string.tutor_title2),
        GameApp.Companion.getInstance().getWrapString(AppResources.string.tutor_title3),
        GameApp.Companion.getInstance().getWrapString(AppResources.string.tutor_title4),
        GameApp.Companion.getInstance().getWrapString(AppResources.string.tutor_title5),
        GameApp.Companion.getInstance().getWrapString(AppResources.string.tutor_title6),
        GameApp.Companion.getInstance().getWrapString(AppResources.string.tutor_title7),
        GameApp.Companion.getInstance().getWrapString(AppResources.string.tutor_title9)
    );

    /**
     * Returns the same list built at class load.
     */
    @NotNull
    public static final List<String> getTutorTitles() {
        return tutorTitles;
    }

    /**
     * Uses the same order and length as tutorTitles, so index i here is the body for title i.
     * Index 7 holds tutor9. Adding an entry to only one list would break this pairing.
     */
    @NotNull
    public static final List<String> tutorTexts = CollectionsKt.listOf(
        GameApp.Companion.getInstance().getWrapString(AppResources.string.tutor1),
        GameApp.Companion.getInstance().getWrapString(AppResources.string.tutor2),
        GameApp.Companion.getInstance().getWrapString(AppResources.string.tutor3),
        GameApp.Companion.getInstance().getWrapString(AppResources.string.tutor4),
        GameApp.Companion.getInstance().getWrapString(AppResources.string.tutor5),
        GameApp.Companion.getInstance().getWrapString(AppResources.string.tutor6),
        GameApp.Companion.getInstance().getWrapString(AppResources.string.tutor7),
        GameApp.Companion.getInstance().getWrapString(AppResources.string.tutor9)
    );

    /**
     * Index 7 is the last valid index; get(8) throws IndexOutOfBoundsException.
     */
    @NotNull
    public static final List<String> getTutorTexts() {
        return tutorTexts;
    }
}
