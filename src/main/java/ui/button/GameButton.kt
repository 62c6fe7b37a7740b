/*
 * Draws a game-styled button: a fixed size chosen from ButtonSize, a background image chosen from
 * the colour and the lock/enabled state, a label chosen by ButtonType inside a Row, then optional
 * lock and red-dot overlays. The pressed flag, localIsPressed, is created here and handed to
 * EffectButton along with onClick and maxIntervalMs. Both the background tint and the label colour
 * read that flag. Several label branches parse text as an integer, so callers picking a
 * currency-style type must pass digits. fontStyle maps the same size enum to a typography level,
 * so the label scales with the button.
 */
package ui.button

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import com.pelsalio.chuanqirensheng.R.bool
import com.pelsalio.chuanqirensheng.R.drawable
import com.pelsalio.chuanqirensheng.R.string
import com.pelsalio.chuanqirensheng.application.GameApp
import app.theme.colorSlot04
import app.theme.dimen1182
import app.theme.dimen158
import app.theme.dimen182
import app.theme.dimen20
import app.theme.dimen28
import app.theme.dimen32
import app.theme.dimen4
import app.theme.dimen42
import app.theme.dimen44
import app.theme.dimen50
import app.theme.dimen58
import app.theme.dimen6
import app.theme.dimen62
import app.theme.dimen70
import app.theme.dimen92
import app.ui.resource.DiamondPoint
import app.ui.resource.KeyPoint
import app.ui.resource.RealMoneyPoint
import app.ui.resource.ResourcesPoint
import app.ui.resource.pvpPoint

/**
 * The text parameter serves as either a plain label or a numeric amount, depending on buttonType.
 * Its empty default only works with types that never parse it: Normal-style types, Ad, and
 * AiFaDian when billing is off.
 */
@Composable
fun GameButton(
    modifier: Modifier = Modifier,
    text: String = "",
    color: Color? = null,
    size: ButtonSize = ButtonSize.Medium,
    enabled: Boolean = true,
    locked: Boolean = false,
    maxIntervalMs: Int = 500,
    showRedDot: Boolean = false,
    buttonType: ButtonType = ButtonType.Normal,
    buttonColor: ButtonColor = ButtonColor.Blue,
    onClick: () -> Unit = {}
) {
    // remember keeps the flag across recompositions of this call site. This function only reads
    // the flag, through the image tint and currentTextColor.
    val localIsPressed = remember { mutableStateOf(false) }
    // The caller's modifier comes first and the fixed size is appended after it. Any ButtonSize
    // not listed here falls to the smallest box, dimen58 by dimen32, which matches the h4 fallback
    // in fontStyle.
    val sizedModifier = when (size) {
        ButtonSize.Huge -> modifier.size(dimen182, dimen70)
        ButtonSize.Big -> modifier.size(dimen158, dimen62)
        ButtonSize.Medium -> modifier.size(dimen1182, dimen50)
        ButtonSize.MediumMinus -> modifier.size(dimen92, dimen42)
        else -> modifier.size(dimen58, dimen32)
    }
    // The content below is drawn in EffectButton's content lambda, whose scope provides the align
    // used for the red dot.
    EffectButton(sizedModifier, onClick, localIsPressed, maxIntervalMs) {
        Image(
            painterResource(
                when {
                    // A locked or disabled button always shows the grey image, whatever
                    // buttonColor is. Kotlin's infix or evaluates both operands.
                    locked or !enabled -> drawable.common_button_grey
                    else -> when (buttonColor) {
                        ButtonColor.Orange -> drawable.common_button2
                        ButtonColor.Gold -> drawable.common_button3
                        ButtonColor.Gray -> drawable.common_button_grey
                        ButtonColor.Blue -> drawable.common_button1
                    }
                }
            ),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds,
            colorFilter = if (localIsPressed.value) ColorFilter.tint(
                colorSlot04,
                BlendMode.SrcAtop
            ) else null
        )
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Pressed, locked or disabled buttons use the dimmed text colour
            val currentTextColor =
                if (!localIsPressed.value && !locked && enabled) Color.White else colorSlot04
            // Only the final else branch uses the caller's color. Every other branch uses
            // currentTextColor or draws its own resource widget.
            when (buttonType) {
                // text.toInt() throws on anything that is not an integer, including the empty
                // default. For example, "0" shows the free label, while "120" draws
                // ResourcesPoint(0, amount = 120).
                ButtonType.Gold -> if (text.toInt() != 0) ResourcesPoint(
                    0,
                    amount = text.toInt()
                ) else Text(
                    stringResource(string.free),
                    color = currentTextColor,
                    style = size.fontStyle(),
                    textAlign = TextAlign.Center
                )

                // With has_billing false, the amount is drawn by RealMoneyPoint and text must be
                // an integer. With billing on, text is shown raw with a currency suffix, so "6"
                // becomes "6" followed by real_money_dollar when has_google_service is true.
                ButtonType.RealMoney -> if (!GameApp.instance.resources.getBoolean(bool.has_billing)) {
                    RealMoneyPoint(
                        amount = text.toInt()
                    )
                } else {
                    if (GameApp.instance.resources.getBoolean(bool.has_google_service)) {
                        Text(
                            text + stringResource(string.real_money_dollar),
                            color = currentTextColor,
                            style = size.fontStyle(),
                            textAlign = TextAlign.Center
                        )
                    } else {
                        Text(
                            text + stringResource(string.real_money_unit),
                            color = currentTextColor,
                            style = size.fontStyle(),
                            textAlign = TextAlign.Center
                        )
                    }
                }


                // Unlike RealMoney, the no-billing path never calls toInt. The unit suffix is
                // added only when text parses as a Double, so "6.5" gets real_money_unit while a
                // non-numeric label is shown as is.
                ButtonType.AiFaDian -> if (!GameApp.instance.resources.getBoolean(bool.has_billing)) {
                    val aiFaDianText = if (text.toDoubleOrNull() != null) {
                        text + stringResource(string.real_money_unit)
                    } else {
                        text
                    }
                    Text(
                        aiFaDianText,
                        color = currentTextColor,
                        style = size.fontStyle(),
                        textAlign = TextAlign.Center
                    )
                } else {
                    // This billing branch matches the RealMoney one: dollar suffix with
                    // has_google_service, unit suffix without it.
                    if (GameApp.instance.resources.getBoolean(bool.has_google_service)) {
                        Text(
                            text + stringResource(string.real_money_dollar),
                            color = currentTextColor,
                            style = size.fontStyle(),
                            textAlign = TextAlign.Center
                        )
                    } else {
                        Text(
                            text + stringResource(string.real_money_unit),
                            color = currentTextColor,
                            style = size.fontStyle(),
                            textAlign = TextAlign.Center
                        )
                    }
                }

                // Follows the same zero-means-free rule as Gold, but passes the amount as need to
                // DiamondPoint.
                ButtonType.Diamond -> if (text.toInt() != 0) DiamondPoint(
                    need = text.toInt()
                ) else Text(
                    stringResource(string.free),
                    color = currentTextColor,
                    style = size.fontStyle(),
                    textAlign = TextAlign.Center
                )

                // Same rule again: a zero amount shows the free label, and non-integer text
                // throws.
                ButtonType.Pvp -> if (text.toInt() != 0) pvpPoint(text.toInt()) else Text(
                    stringResource(string.free),
                    color = currentTextColor,
                    style = size.fontStyle(),
                    textAlign = TextAlign.Center
                )

                // Key amounts follow the zero-means-free rule, like the Pvp and Diamond branches.
                ButtonType.Key -> if (text.toInt() != 0) KeyPoint(text.toInt()) else Text(
                    stringResource(string.free),
                    color = currentTextColor,
                    style = size.fontStyle(),
                    textAlign = TextAlign.Center
                )

                // The Ad type ignores both text and color and shows only the ad icon. Its content
                // description comes from touch_ad_tips.
                ButtonType.Ad -> {
                    Image(
                        painterResource(drawable.new_ad_icon),
                        contentDescription = stringResource(string.touch_ad_tips),
                        modifier = Modifier.size(dimen28),
                    )
                }

                else -> {
                    // Here an explicit color overrides currentTextColor, so a caller-supplied
                    // colour stays the same while pressed, locked or disabled.
                    Text(
                        text,
                        color = color ?: currentTextColor,
                        style = size.fontStyle(),
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
        // The lock icon is emitted after the Row, so it is drawn on top of the label.
        if (locked) Image(
            painterResource(drawable.common_lock),
            stringResource(string.locked),
            Modifier.size(dimen44),
        )
        // The dot is aligned to the top-end corner of the content area.
        if (showRedDot) {
            Image(
                painterResource(drawable.red_icon),
                null,
                Modifier
                    .align(Alignment.TopEnd)
                    .size(dimen20)
                    .graphicsLayer {
                        // graphicsLayer shifts only the drawing, not the layout. The dot moves
                        // dimen6 right and dimen4 up, partly past the button's corner.
                        translationX = dimen6.toPx()
                        translationY = -dimen4.toPx()
                    }
            )
        }
    }
}

/**
 * The groupings mirror the size branches in GameButton: Huge and Big use h1, Medium and
 * MediumMinus use h2, and every other size uses h4.
 */
@Composable
fun ButtonSize.fontStyle(): TextStyle = when (this) {
    ButtonSize.Huge, ButtonSize.Big -> MaterialTheme.typography.h1
    ButtonSize.Medium, ButtonSize.MediumMinus -> MaterialTheme.typography.h2
    else -> MaterialTheme.typography.h4
}
