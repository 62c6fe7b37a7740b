/*
 * Holds one shared composable lambda that draws the server row inside a box, for use as button
 * content.
 */
package feature.server.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

@Suppress("unused", "PropertyName", "FunctionName", "ObjectPropertyName", "ClassName", "ObjectLiteralToLambda")
object ComposableSingletons {

	public val serverRowContent: @Composable BoxScope.() -> Unit = @Composable {
		with(ServerButtonContent) { renderServerRow() }
	}
}
