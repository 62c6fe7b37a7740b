/*
 * Holds forty-nine composable lambdas as properties of one Kotlin object. Each has the same
 * function type: it takes an AnimatedContentScope and a NavBackStackEntry and returns Unit.
 * Because the object is a singleton, each lambda is built once, when the object is first accessed.
 * Every later read of a property returns that same instance, so callers that pass one of these
 * around always hand over an identical reference.
 */
package app.state2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

/** Shared composable content lambdas for navigation destinations. */
object ComposableSingletons {
    /**
     * The underscore discards the AnimatedContentScope argument, and the back stack entry is bound
     * to a name. Callers must still supply both arguments, because the function type fixes the
     * arity at two whatever the body reads.
     */
    val composable01: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, navBackStackEntry ->
    }

    val composable02: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, navBackStackEntry ->
    }

    val composable03: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, navBackStackEntry ->
    }

    val composable04: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, navBackStackEntry ->
    }

    val composable05: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, navBackStackEntry ->
    }

    val composable06: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, navBackStackEntry ->
    }

    /**
     * Each property is a val with no custom getter, so it cannot be reassigned after the object
     * initializes. Code that reads it twice gets the same lambda and can compare the references by
     * equality.
     */
    val composable07: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, navBackStackEntry ->
    }

    val composable08: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, navBackStackEntry ->
    }

    val composable09: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, navBackStackEntry ->
    }

    val composable10: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, navBackStackEntry ->
    }

    val composable11: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, navBackStackEntry ->
    }

    val composable12: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, navBackStackEntry ->
    }

    val composable13: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, navBackStackEntry ->
    }

    val composable14: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, navBackStackEntry ->
    }

    val composable15: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, navBackStackEntry ->
    }

    val composable16: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, navBackStackEntry ->
    }

    val composable17: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, navBackStackEntry ->
    }

    val composable18: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, navBackStackEntry ->
    }

    val composable19: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, navBackStackEntry ->
    }

    val composable20: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, navBackStackEntry ->
    }

    val composable21: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, navBackStackEntry ->
    }

    val composable22: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, navBackStackEntry ->
    }

    val composable23: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, navBackStackEntry ->
    }

    val composable24: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, navBackStackEntry ->
    }

    val composable25: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, navBackStackEntry ->
    }

    val composable26: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, navBackStackEntry ->
    }

    val composable27: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, navBackStackEntry ->
    }

    val composable28: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, navBackStackEntry ->
    }

    val composable29: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, navBackStackEntry ->
    }

    val composable30: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, navBackStackEntry ->
    }

    val composable31: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, navBackStackEntry ->
    }

    val composable32: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, navBackStackEntry ->
    }

    val composable33: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, navBackStackEntry ->
    }

    val composable34: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, navBackStackEntry ->
    }

    val composable35: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, navBackStackEntry ->
    }

    val composable36: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, navBackStackEntry ->
    }

    val composable37: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, navBackStackEntry ->
    }

    val composable38: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, navBackStackEntry ->
    }

    val composable39: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, navBackStackEntry ->
    }

    val composable40: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, navBackStackEntry ->
    }

    val composable41: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, navBackStackEntry ->
    }

    val composable42: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, navBackStackEntry ->
    }

    val composable43: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, navBackStackEntry ->
    }

    val composable44: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, navBackStackEntry ->
    }

    val composable45: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, navBackStackEntry ->
    }

    val composable46: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, navBackStackEntry ->
    }

    val composable47: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, navBackStackEntry ->
    }

    val composable48: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, navBackStackEntry ->
    }

    /**
     * Object properties are initialized in declaration order during the object's one-time
     * initialization, so this is the last of the forty-nine to be assigned. By the time any
     * property can be read from outside, all of them hold their lambdas.
     */
    val composable49: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, navBackStackEntry ->
    }
}
