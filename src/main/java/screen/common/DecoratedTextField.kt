/*
 * Draws a text input whose look comes from a drawable stretched behind the typed text, with a dark
 * gray placeholder shown while the text is empty. The caller owns the text state: each edit goes
 * to onValueChange and appears only once the caller passes the new value back as text.
 */
package screen.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import app.codec.SystemHelper
import app.theme.AppDimens

/**
 * Pressing Done on the soft keyboard hides the keyboard through the app's current activity instead
 * of moving focus elsewhere.
 */
@Composable
fun DecorateTextField(modifier: Modifier, text: String, placeholder: String = "", backgroundResId: Int = R.drawable.common_input, onValueChange: (String) -> Unit) {
    Box(modifier.fillMaxWidth(), Alignment.Center) {
        BasicTextField(text, onValueChange,
            textStyle = MaterialTheme.typography.h4.copy(color = Color.Black),
            keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { SystemHelper.hideKeyboard(GameApp.instance.activity) }),
            cursorBrush = SolidColor(Color.Black),
            decorationBox = { innerTextField ->
                Box {
                    // FillBounds stretches the background to the field's exact size, ignoring the
                    // image's aspect ratio.
                    Image(painterResource(backgroundResId), null, Modifier.fillMaxSize(), contentScale = ContentScale.FillBounds)
                    Box(Modifier.padding(horizontal = AppDimens.getDimen16Alt2(), vertical = AppDimens.getDimen10())) { innerTextField() }
                }
            }
        )
        // The placeholder is a sibling drawn over the field and centered by the outer Box, so it
        // uses its own small padding rather than the inner text padding.
        if (text.isEmpty()) {
            Text(placeholder, Modifier.padding(horizontal = AppDimens.getDimen4()), Color.DarkGray, style = MaterialTheme.typography.h5)
        }
    }
}
