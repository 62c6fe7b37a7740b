/*
 * Declares a Composable that takes one Ending record as input.
 */
package app.share

import androidx.compose.runtime.Composable
import app.ending.Ending

@Composable
fun ShareEndingLayout(ending: Ending){

}
