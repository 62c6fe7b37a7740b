/*
 * Renders one tappable stat row: an optional icon, then the name and a number. The number is the
 * base property or, in bonus mode, a positive bonus, and bonus mode adds a "+" and a sign colour.
 * The lambdas are called during composition, and getBonus may run several times per pass. Tapping
 * builds the tip text and passes it to publishStatus.
 */
package fenrodor

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.AppDimens
import app.theme.ColorPalette
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import com.pelsalio.chuanqirensheng.application.publishStatus
import com.pelsalio.core.util.percentValueToDotWithNoDigits
import com.pelsalio.core.util.shrinkNumber
import kotlin.math.roundToInt

/**
 * Default bonus supplier, so without one every bonus check compares against 0.0.
 */
fun zeroValue() = 0.0
/**
 * The tip text is only built when this runs, which is on a tap.
 */
fun showTips(getTips: () -> String) {
    publishStatus(getTips())
}

@Composable
fun PropertyItem(
    @DrawableRes iconRes: Int,
    getProperty: () -> Double,
    getBonus: () -> Double = ::zeroValue,
    getTips: () -> String,
    name: String,
    showPercent: Boolean = false,
    showBonus: Boolean = false, showIcon: Boolean = true, color: Color = Color.Black,
    textStyle: TextStyle = MaterialTheme.typography.h3
) {
    // Fixed-size box whose whole area, padding included, takes the tap.
    Box(
        modifier = Modifier.padding(vertical = AppDimens.dimen2).size(
            width = AppDimens.dimen96Alt, height = AppDimens.dimen22
        ).clickable { showTips(getTips) }, contentAlignment = Alignment.TopStart
    ) {
        Row(modifier = Modifier.fillMaxSize().padding(horizontal = AppDimens.dimen2, vertical = 0.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically) {
            // With showBonus, a positive bonus is shown instead of the base value
            val doubleValue = if (showBonus && getBonus() > 0.0) getBonus() else getProperty()
            val formatNumber = if (showPercent) {
                doubleValue.percentValueToDotWithNoDigits()
            } else {
                // roundToInt rounds ties upward (12.5 becomes 13) and throws on NaN.
                doubleValue.roundToInt().toString()
            }
            // Because this is >=, a zero bonus still adds "+" to the base value, e.g. base 12.4
            // and bonus 0 give "+12". A negative bonus shows the unsigned base value run through
            // shrinkNumber.
            val r = if (showBonus && getBonus() >= 0.0) {
                "+${formatNumber}"
            } else shrinkNumber(
                formatNumber, !GameApp.instance.resources.getBoolean(R.bool.has_google_service)
            )

            if (showIcon) {
                Image(
                    painter = painterResource(id = iconRes),
                    contentDescription = null,
                    Modifier.size(size = AppDimens.dimen20Alt2)
                )
                Spacer(modifier = Modifier.size(size = AppDimens.dimen6))
            }

            // A positive bonus uses colorSlot14 and a negative one colorSlot12. A zero bonus, or
            // no bonus mode, keeps the caller's colour.
            val textColor = if (showBonus && getBonus() != 0.0) {
                if (getBonus() > 0) ColorPalette.colorSlot14 else ColorPalette.colorSlot12
            } else color
            // Kept to one unwrapped line, so long text spills past the fixed box width instead of
            // breaking.
            Text(
                text = "${name} ${r}",
                color = textColor,
                overflow = TextOverflow.Visible,
                softWrap = false,
                maxLines = 1,
                style = textStyle
            )
        }
    }
}
