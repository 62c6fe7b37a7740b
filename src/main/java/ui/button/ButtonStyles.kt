package ui.button

import androidx.compose.ui.unit.Dp
import app.codec.scaleToDp

/**
 * One size scale for buttons and item views. [GameButton] picks its box and text style from it
 * (Huge, Big, Medium, MediumMinus; the rest get its smallest box); item views (allies, skills,
 * equipment, awards) read the frame and the icon inside it, as properties or as calls
 * (`frameSize` / `frameSize()`).
 */
enum class ButtonSize(private val frame: Int, private val icon: Int) {
    Small(40, 34), MediumMinus(46, 40), Medium(50, 44), MediumPlus(56, 50), LargeMinus(62, 56), Large(70, 62),
    LargePlus(80, 72), Big(90, 80), Huge(100, 90);

    val frameSize: Dp get() = scaleToDp(frame)
    val iconSize: Dp get() = scaleToDp(icon)
    val contentSize: Dp get() = iconSize
    val itemSize: Dp get() = iconSize
    val width: Dp get() = frameSize
    val height: Dp get() = frameSize
    val size: Dp get() = frameSize
    fun frameSize(): Dp = frameSize
    fun iconSize(): Dp = iconSize
    fun width(): Dp = width
    fun size(): Dp = size
    @JvmName("widthOf") fun getWidth(): Dp = width
    @JvmName("sizeOf") fun getSize(): Dp = size
}

/** The button image that [GameButton] draws when it is enabled. */
enum class ButtonColor { Orange, Blue, Gray, Gold }

/** What [GameButton] shows as its label: plain text, a price in a currency, or the ad icon. */
enum class ButtonType { Normal, Gold, RealMoney, AiFaDian, Diamond, Pvp, Key, Ad }
