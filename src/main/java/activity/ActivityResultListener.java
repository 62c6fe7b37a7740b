/*
 * Callback contract for handing over an activity's request code, result code and optional returned
 * Intent.
 */
package activity;

import android.content.Intent;

import org.jetbrains.annotations.Nullable;

public interface ActivityResultListener {
    void onActivityResult(int requestCode, int resultCode, @Nullable Intent data);
}
