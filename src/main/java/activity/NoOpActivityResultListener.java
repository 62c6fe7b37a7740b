/*
 * Provides one shared listener that accepts activity results and ignores them, for places that
 * need an ActivityResultListener but have no handling to do.
 */
package activity;

import android.content.Intent;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class NoOpActivityResultListener implements ActivityResultListener {

    /**
     * Compose stability flag; 0 marks the type as stable.
     */
    public static final int $stable = 0;
    @NotNull
    public static final NoOpActivityResultListener instance = new NoOpActivityResultListener();

    /**
     * The body is empty, so every result is dropped, even null data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    }
}
