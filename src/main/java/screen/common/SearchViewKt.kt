/*
 * Renders a fixed-size search box whose text field both reads and writes the caller's
 * MutableState, so the caller sees each edit through that state.
 */
package screen.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import app.theme.DesignTokens

@Composable
fun SearchView(filterName: MutableState<String>) {
    // The field fills this box's width but uses its own height token, and the box centers it.
    Box(
        modifier = Modifier
            .size(DesignTokens.AppDimens.dimen210, DesignTokens.AppDimens.dimen40Alt2),
        contentAlignment = Alignment.Center // 设置居中对齐
    ) {
        // Leading whitespace is removed from the stored filter on every edit, so filterName never
        // starts with whitespace.
        DecorateTextField(
            modifier = Modifier
                .fillMaxWidth()
                .height(DesignTokens.AppDimens.dimen40Alt),
            filterName.value,
            onValueChange = { filterName.value = it.trimStart() }
        )
    }
}
