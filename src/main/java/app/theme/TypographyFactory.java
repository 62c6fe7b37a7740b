/*
 * Builds a Material Typography in which eight styles (h1 to h6, body1, body2) are bold white text,
 * sized from fixed steps passed through ScreenSizeKt.scaleToSp and then divided by a
 * caller-supplied scale. The one static method reads the language flag once and takes one of two
 * branches. The branches differ only in their step numbers; each builds its styles the same way
 * and ends in the same Typography call. Nothing is kept between calls, so each result reflects the
 * language setting and scale current at that moment. Styles not built here are left to
 * Typography's own defaults.
 */
package app.theme;

import androidx.compose.material.Typography;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnit;
import androidx.compose.ui.unit.TextUnitKt;

import app.codec.ScreenSizeKt;
import language.LanguageManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TypographyFactory {
    // Font sizes and line heights are divided by the given scale; the language flag selects the larger set.
    @NotNull
    public static final Typography createTypography(@Nullable FontFamily fontFamily, float scale) {
        // The flag is read on every call and never cached, so a language switch takes effect the
        // next time a Typography is built. When it is true, control skips to the second branch,
        // whose steps are mostly larger (h1 uses 26 there instead of 24).
        boolean traditionalChinese = LanguageManager.INSTANCE.isTraditionalChinese();
        if (!traditionalChinese) {
            FontWeight.Companion weights = FontWeight.Companion;
            // Every style in both branches uses this same bold weight, and none of them takes a
            // weight parameter.
            FontWeight h1Weight = weights.getBold();
            // scaleToSp returns a packed TextUnit, and this method only divides whatever it
            // returns, so the division by scale comes on top of any adjustment scaleToSp makes.
            long h1Size = ScreenSizeKt.scaleToSp(24);
            // Throws if the TextUnit is Unspecified, so the division on the next line is only done
            // on a unit that has a type, as TextUnit division itself requires.
            TextUnitKt.checkArithmetic__R2X_6o(h1Size);
            // Rebuilds the TextUnit with the same unit type and its value divided by scale, which
            // is the same as dividing the TextUnit by scale. For example, if scaleToSp(24) yields
            // 24 sp and scale is 1.5, the font size becomes 16 sp. A scale of 0 gives an infinite
            // size, or NaN when the value is also 0, and nothing here checks for it.
            long h1FontSize = TextUnitKt.pack(TextUnit.getRawType_impl(h1Size), TextUnit.getValue_impl(h1Size) / scale);
            Color.Companion colors = Color.Companion;
            // All sixteen TextStyles built in this method use this white, and no parameter changes
            // it.
            long h1Color = colors.getWhite_0d7_KjU();
            // In this branch each line height comes from the same step as its font size and goes
            // through the same division, so every line is exactly as tall as its text.
            long h1Line = ScreenSizeKt.scaleToSp(24);
            TextUnitKt.checkArithmetic__R2X_6o(h1Line);
            long h1LineHeight = TextUnitKt.pack(TextUnit.getRawType_impl(h1Line), TextUnit.getValue_impl(h1Line) / scale);
            // Only color, font size, weight, font family and line height are set; the other
            // arguments are placeholders that the trailing mask hands to TextStyle's defaults. A
            // null fontFamily leaves the family unset, so Typography's default family fills it in.
            TextStyle h1 = new TextStyle(h1Color, h1FontSize, h1Weight, null, null, fontFamily, null, 0L, null, null, null,
                    0L, null, null, null, 0, 0, h1LineHeight, null, null, null, 0, 0, null, 16646104, null);
            // h2 to h6 repeat the h1 recipe with steps 18, 15, 14, 13 and 12, each with a line
            // height equal to its size step. A change to how one style is built has to be copied
            // to each of them and to the other branch.
            FontWeight h2Weight = weights.getBold();
            long h2Size = ScreenSizeKt.scaleToSp(18);
            TextUnitKt.checkArithmetic__R2X_6o(h2Size);
            long h2FontSize = TextUnitKt.pack(TextUnit.getRawType_impl(h2Size), TextUnit.getValue_impl(h2Size) / scale);
            long h2Color = colors.getWhite_0d7_KjU();
            long h2Line = ScreenSizeKt.scaleToSp(18);
            TextUnitKt.checkArithmetic__R2X_6o(h2Line);
            long h2LineHeight = TextUnitKt.pack(TextUnit.getRawType_impl(h2Line), TextUnit.getValue_impl(h2Line) / scale);
            TextStyle h2 = new TextStyle(h2Color, h2FontSize, h2Weight, null, null, fontFamily, null, 0L, null, null,
                    null, 0L, null, null, null, 0, 0, h2LineHeight, null, null, null, 0, 0, null, 16646104, null);
            FontWeight h3Weight = weights.getBold();
            long h3Size = ScreenSizeKt.scaleToSp(15);
            TextUnitKt.checkArithmetic__R2X_6o(h3Size);
            long h3FontSize = TextUnitKt.pack(TextUnit.getRawType_impl(h3Size), TextUnit.getValue_impl(h3Size) / scale);
            long h3Color = colors.getWhite_0d7_KjU();
            long h3Line = ScreenSizeKt.scaleToSp(15);
            TextUnitKt.checkArithmetic__R2X_6o(h3Line);
            long h3LineHeight = TextUnitKt.pack(TextUnit.getRawType_impl(h3Line), TextUnit.getValue_impl(h3Line) / scale);
            TextStyle h3 = new TextStyle(h3Color, h3FontSize, h3Weight, null, null, fontFamily, null, 0L, null, null,
                    null, 0L, null, null, null, 0, 0, h3LineHeight, null, null, null, 0, 0, null, 16646104, null);
            FontWeight h4Weight = weights.getBold();
            long h4Size = ScreenSizeKt.scaleToSp(14);
            TextUnitKt.checkArithmetic__R2X_6o(h4Size);
            long h4FontSize = TextUnitKt.pack(TextUnit.getRawType_impl(h4Size), TextUnit.getValue_impl(h4Size) / scale);
            long h4Color = colors.getWhite_0d7_KjU();
            long h4Line = ScreenSizeKt.scaleToSp(14);
            TextUnitKt.checkArithmetic__R2X_6o(h4Line);
            long h4LineHeight = TextUnitKt.pack(TextUnit.getRawType_impl(h4Line), TextUnit.getValue_impl(h4Line) / scale);
            TextStyle h4 = new TextStyle(h4Color, h4FontSize, h4Weight, null, null, fontFamily, null, 0L, null, null,
                    null, 0L, null, null, null, 0, 0, h4LineHeight, null, null, null, 0, 0, null, 16646104, null);
            FontWeight h5Weight = weights.getBold();
            long h5Size = ScreenSizeKt.scaleToSp(13);
            TextUnitKt.checkArithmetic__R2X_6o(h5Size);
            long h5FontSize = TextUnitKt.pack(TextUnit.getRawType_impl(h5Size), TextUnit.getValue_impl(h5Size) / scale);
            long h5Color = colors.getWhite_0d7_KjU();
            long h5Line = ScreenSizeKt.scaleToSp(13);
            TextUnitKt.checkArithmetic__R2X_6o(h5Line);
            long h5LineHeight = TextUnitKt.pack(TextUnit.getRawType_impl(h5Line), TextUnit.getValue_impl(h5Line) / scale);
            TextStyle h5 = new TextStyle(h5Color, h5FontSize, h5Weight, null, null, fontFamily, null, 0L, null, null,
                    null, 0L, null, null, null, 0, 0, h5LineHeight, null, null, null, 0, 0, null, 16646104, null);
            FontWeight h6Weight = weights.getBold();
            long h6Size = ScreenSizeKt.scaleToSp(12);
            TextUnitKt.checkArithmetic__R2X_6o(h6Size);
            long h6FontSize = TextUnitKt.pack(TextUnit.getRawType_impl(h6Size), TextUnit.getValue_impl(h6Size) / scale);
            long h6Color = colors.getWhite_0d7_KjU();
            long h6Line = ScreenSizeKt.scaleToSp(12);
            TextUnitKt.checkArithmetic__R2X_6o(h6Line);
            long h6LineHeight = TextUnitKt.pack(TextUnit.getRawType_impl(h6Line), TextUnit.getValue_impl(h6Line) / scale);
            TextStyle h6 = new TextStyle(h6Color, h6FontSize, h6Weight, null, null, fontFamily, null, 0L, null, null,
                    null, 0L, null, null, null, 0, 0, h6LineHeight, null, null, null, 0, 0, null, 16646104, null);
            // body1 uses step 10 and stays bold like the headings, so body text does not get a
            // lighter weight here.
            FontWeight body1Weight = weights.getBold();
            long body1Size = ScreenSizeKt.scaleToSp(10);
            TextUnitKt.checkArithmetic__R2X_6o(body1Size);
            long body1FontSize = TextUnitKt.pack(TextUnit.getRawType_impl(body1Size), TextUnit.getValue_impl(body1Size) / scale);
            long body1Color = colors.getWhite_0d7_KjU();
            long body1Line = ScreenSizeKt.scaleToSp(10);
            TextUnitKt.checkArithmetic__R2X_6o(body1Line);
            long body1LineHeight = TextUnitKt.pack(TextUnit.getRawType_impl(body1Line), TextUnit.getValue_impl(body1Line) / scale);
            TextStyle body1 = new TextStyle(body1Color, body1FontSize, body1Weight, null, null, fontFamily, null, 0L, null, null,
                    null, 0L, null, null, null, 0, 0, body1LineHeight, null, null, null, 0, 0, null, 16646104, null);
            // body2 uses step 7 in both branches, making it the only style whose size does not
            // depend on the language.
            FontWeight body2Weight = weights.getBold();
            long body2Size = ScreenSizeKt.scaleToSp(7);
            TextUnitKt.checkArithmetic__R2X_6o(body2Size);
            long body2FontSize = TextUnitKt.pack(TextUnit.getRawType_impl(body2Size), TextUnit.getValue_impl(body2Size) / scale);
            long body2Color = colors.getWhite_0d7_KjU();
            long body2Line = ScreenSizeKt.scaleToSp(7);
            TextUnitKt.checkArithmetic__R2X_6o(body2Line);
            long body2LineHeight = TextUnitKt.pack(TextUnit.getRawType_impl(body2Line), TextUnit.getValue_impl(body2Line) / scale);
            TextStyle body2 = new TextStyle(body2Color, body2FontSize, body2Weight, null, null, fontFamily, null, 0L, null, null,
                    null, 0L, null, null, null, 0, 0, body2LineHeight, null, null, null, 0, 0, null, 16646104, null);
            // The arguments follow Typography's order: default family, h1 to h6, subtitle1,
            // subtitle2, body1, body2, button, caption and overline. The null slots and the mask
            // let Typography supply its own subtitle, button, caption and overline styles and its
            // default family.
            return new Typography(null, h1, h2, h3, h4, h5, h6, null, null, body1, body2, null,
                    null, null, 14721, null);
        }
        // Reached only when traditional Chinese is active. It repeats the recipe of the branch
        // above with its own steps, so any edit to how a style is built must be made in both
        // places.
        FontWeight.Companion weights = FontWeight.Companion;
        FontWeight h1Weight = weights.getBold();
        // h1 is 26 here against 24 in the other branch; the division by scale works the same way.
        long h1Size = ScreenSizeKt.scaleToSp(26);
        TextUnitKt.checkArithmetic__R2X_6o(h1Size);
        long h1FontSize = TextUnitKt.pack(TextUnit.getRawType_impl(h1Size), TextUnit.getValue_impl(h1Size) / scale);
        Color.Companion colors = Color.Companion;
        long h1Color = colors.getWhite_0d7_KjU();
        // h1 and h2 get a line height one step above their font size (27 for 26, 21 for 20), which
        // leaves a little space between lines. From h3 on, line height again equals the size step.
        long h1Line = ScreenSizeKt.scaleToSp(27);
        TextUnitKt.checkArithmetic__R2X_6o(h1Line);
        long h1LineHeight = TextUnitKt.pack(TextUnit.getRawType_impl(h1Line), TextUnit.getValue_impl(h1Line) / scale);
        TextStyle h1 = new TextStyle(h1Color, h1FontSize, h1Weight, null, null, fontFamily, null, 0L, null, null, null, 0L,
                null, null, null, 0, 0, h1LineHeight, null, null, null, 0, 0, null, 16646104, null);
        FontWeight h2Weight = weights.getBold();
        long h2Size = ScreenSizeKt.scaleToSp(20);
        TextUnitKt.checkArithmetic__R2X_6o(h2Size);
        long h2FontSize = TextUnitKt.pack(TextUnit.getRawType_impl(h2Size), TextUnit.getValue_impl(h2Size) / scale);
        long h2Color = colors.getWhite_0d7_KjU();
        long h2Line = ScreenSizeKt.scaleToSp(21);
        TextUnitKt.checkArithmetic__R2X_6o(h2Line);
        long h2LineHeight = TextUnitKt.pack(TextUnit.getRawType_impl(h2Line), TextUnit.getValue_impl(h2Line) / scale);
        TextStyle h2 = new TextStyle(h2Color, h2FontSize, h2Weight, null, null, fontFamily, null, 0L, null, null, null,
                0L, null, null, null, 0, 0, h2LineHeight, null, null, null, 0, 0, null, 16646104, null);
        // h3 to h6 use 17, 15, 14 and 13. Each is one or two steps above the value the other
        // branch uses for the same style (15, 14, 13 and 12).
        FontWeight h3Weight = weights.getBold();
        long h3Size = ScreenSizeKt.scaleToSp(17);
        TextUnitKt.checkArithmetic__R2X_6o(h3Size);
        long h3FontSize = TextUnitKt.pack(TextUnit.getRawType_impl(h3Size), TextUnit.getValue_impl(h3Size) / scale);
        long h3Color = colors.getWhite_0d7_KjU();
        long h3Line = ScreenSizeKt.scaleToSp(17);
        TextUnitKt.checkArithmetic__R2X_6o(h3Line);
        long h3LineHeight = TextUnitKt.pack(TextUnit.getRawType_impl(h3Line), TextUnit.getValue_impl(h3Line) / scale);
        TextStyle h3 = new TextStyle(h3Color, h3FontSize, h3Weight, null, null, fontFamily, null, 0L, null, null, null,
                0L, null, null, null, 0, 0, h3LineHeight, null, null, null, 0, 0, null, 16646104, null);
        FontWeight h4Weight = weights.getBold();
        long h4Size = ScreenSizeKt.scaleToSp(15);
        TextUnitKt.checkArithmetic__R2X_6o(h4Size);
        long h4FontSize = TextUnitKt.pack(TextUnit.getRawType_impl(h4Size), TextUnit.getValue_impl(h4Size) / scale);
        long h4Color = colors.getWhite_0d7_KjU();
        long h4Line = ScreenSizeKt.scaleToSp(15);
        TextUnitKt.checkArithmetic__R2X_6o(h4Line);
        long h4LineHeight = TextUnitKt.pack(TextUnit.getRawType_impl(h4Line), TextUnit.getValue_impl(h4Line) / scale);
        TextStyle h4 = new TextStyle(h4Color, h4FontSize, h4Weight, null, null, fontFamily, null, 0L, null, null, null,
                0L, null, null, null, 0, 0, h4LineHeight, null, null, null, 0, 0, null, 16646104, null);
        FontWeight h5Weight = weights.getBold();
        long h5Size = ScreenSizeKt.scaleToSp(14);
        TextUnitKt.checkArithmetic__R2X_6o(h5Size);
        long h5FontSize = TextUnitKt.pack(TextUnit.getRawType_impl(h5Size), TextUnit.getValue_impl(h5Size) / scale);
        long h5Color = colors.getWhite_0d7_KjU();
        long h5Line = ScreenSizeKt.scaleToSp(14);
        TextUnitKt.checkArithmetic__R2X_6o(h5Line);
        long h5LineHeight = TextUnitKt.pack(TextUnit.getRawType_impl(h5Line), TextUnit.getValue_impl(h5Line) / scale);
        TextStyle h5 = new TextStyle(h5Color, h5FontSize, h5Weight, null, null, fontFamily, null, 0L, null, null, null,
                0L, null, null, null, 0, 0, h5LineHeight, null, null, null, 0, 0, null, 16646104, null);
        FontWeight h6Weight = weights.getBold();
        long h6Size = ScreenSizeKt.scaleToSp(13);
        TextUnitKt.checkArithmetic__R2X_6o(h6Size);
        long h6FontSize = TextUnitKt.pack(TextUnit.getRawType_impl(h6Size), TextUnit.getValue_impl(h6Size) / scale);
        long h6Color = colors.getWhite_0d7_KjU();
        long h6Line = ScreenSizeKt.scaleToSp(13);
        TextUnitKt.checkArithmetic__R2X_6o(h6Line);
        long h6LineHeight = TextUnitKt.pack(TextUnit.getRawType_impl(h6Line), TextUnit.getValue_impl(h6Line) / scale);
        TextStyle h6 = new TextStyle(h6Color, h6FontSize, h6Weight, null, null, fontFamily, null, 0L, null, null, null,
                0L, null, null, null, 0, 0, h6LineHeight, null, null, null, 0, 0, null, 16646104, null);
        // body1 is 11 here against 10 in the other branch, and its line height still matches its
        // size.
        FontWeight body1Weight = weights.getBold();
        long body1Size = ScreenSizeKt.scaleToSp(11);
        TextUnitKt.checkArithmetic__R2X_6o(body1Size);
        long body1FontSize = TextUnitKt.pack(TextUnit.getRawType_impl(body1Size), TextUnit.getValue_impl(body1Size) / scale);
        long body1Color = colors.getWhite_0d7_KjU();
        long body1Line = ScreenSizeKt.scaleToSp(11);
        TextUnitKt.checkArithmetic__R2X_6o(body1Line);
        long body1LineHeight = TextUnitKt.pack(TextUnit.getRawType_impl(body1Line), TextUnit.getValue_impl(body1Line) / scale);
        TextStyle body1 = new TextStyle(body1Color, body1FontSize, body1Weight, null, null, fontFamily, null, 0L, null, null, null,
                0L, null, null, null, 0, 0, body1LineHeight, null, null, null, 0, 0, null, 16646104, null);
        // Same step 7 as the other branch, so for a given scale body2 renders at the same size in
        // either language.
        FontWeight body2Weight = weights.getBold();
        long body2Size = ScreenSizeKt.scaleToSp(7);
        TextUnitKt.checkArithmetic__R2X_6o(body2Size);
        long body2FontSize = TextUnitKt.pack(TextUnit.getRawType_impl(body2Size), TextUnit.getValue_impl(body2Size) / scale);
        long body2Color = colors.getWhite_0d7_KjU();
        long body2Line = ScreenSizeKt.scaleToSp(7);
        TextUnitKt.checkArithmetic__R2X_6o(body2Line);
        long body2LineHeight = TextUnitKt.pack(TextUnit.getRawType_impl(body2Line), TextUnit.getValue_impl(body2Line) / scale);
        TextStyle body2 = new TextStyle(body2Color, body2FontSize, body2Weight, null, null, fontFamily, null, 0L, null, null, null,
                0L, null, null, null, 0, 0, body2LineHeight, null, null, null, 0, 0, null, 16646104, null);
        // Same slot layout and mask as the return in the first branch, so both languages override
        // exactly the same eight styles and leave the rest to Typography.
        return new Typography(null, h1, h2, h3, h4, h5, h6, null, null, body1, body2, null,
                null, null, 14721, null);
    }
}
