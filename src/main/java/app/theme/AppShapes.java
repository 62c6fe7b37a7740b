/*
 * Builds one Material Shapes set whose small, medium and large shapes have rounded corners of 4, 6
 * and 8 dp.
 */
package app.theme;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material.Shapes;
import androidx.compose.ui.unit.Dp;

import org.jetbrains.annotations.NotNull;

public final class AppShapes {
    @NotNull
    public static final Shapes shapes = new Shapes(RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(4)), RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(6)), RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(8)));

    /**
     * Returns the same instance as the field on every call.
     */
    @NotNull
    public static final Shapes getShapes() {
        return shapes;
    }
}
