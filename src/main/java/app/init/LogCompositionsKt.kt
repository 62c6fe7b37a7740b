package app.init

import androidx.compose.runtime.Composable

// No-op in this build
@Composable
fun LogCompositions(tag: String, msg: String) {
}
