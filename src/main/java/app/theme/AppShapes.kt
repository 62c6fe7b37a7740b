package app.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

/** The Kotlin form of AppShapes.java: small, medium and large corners of 4, 6 and 8 dp (not scaled). */
object AppShapes {
    val shapes = Shapes(RoundedCornerShape(4.dp), RoundedCornerShape(6.dp), RoundedCornerShape(8.dp))
}
