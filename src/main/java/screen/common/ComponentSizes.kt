package screen.common

import androidx.compose.ui.unit.Dp
import app.codec.scaleToDp
import com.pelsalio.chuanqirensheng.R

/** Item views use the one size scale of buttons. */
typealias ButtonSize = ui.button.ButtonSize
typealias ItemSize = ui.button.ButtonSize

/** Sizes of labels and title frames (width by height); [height] is also the size of an icon in them. */
enum class IconSize(private val w: Int, private val h: Int) {
    Small(80, 26), Medium(100, 33), Medium2(110, 36), Large(120, 39), Huge(150, 48);

    val width: Dp get() = scaleToDp(w)
    val height: Dp get() = scaleToDp(h)
    val size: Dp get() = height
    val dp: Dp get() = height
    fun width(): Dp = width
    fun height(): Dp = height
    fun dimension(): Dp = height
    @JvmName("heightOf") fun getHeight(): Dp = height
}

/** Event and card sizes (width by height). */
enum class CardSize(private val w: Int, private val h: Int) {
    Tiny(60, 84), Small(80, 112), Medium(100, 140), Large(120, 168), Huge(150, 210);

    val width: Dp get() = scaleToDp(w)
    val height: Dp get() = scaleToDp(h)
    val roundCorner: Dp get() = width / 10
    fun width(): Dp = width
    fun height(): Dp = height
    fun blurRadius(): Dp = width / 20
}

/** Dialog panel sizes, each with its frame image. */
enum class PanelSize(private val w: Int, private val h: Int, val backgroundRes: Int) {
    Small(300, 220, R.drawable.common_window2),
    SmallPlus(320, 300, R.drawable.common_window2),
    Normal(340, 360, R.drawable.common_window3);

    val width: Dp get() = scaleToDp(w)
    val height: Dp get() = scaleToDp(h)
}
