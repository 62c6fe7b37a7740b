/*
 * Loads three consent flags from prefs into Compose state at startup and copies the result into
 * UiStateHolder. The properties only wrap the mutableStateOf values, so UI that reads either form
 * recomposes when the flags change.
 */
package privacy.consent

import androidx.compose.runtime.mutableStateOf
import app.save.PrefsStore
import app.state2.UiStateHolder
import com.pelsalio.chuanqirensheng.AppResources
import com.pelsalio.chuanqirensheng.application.GameApp

object PrivacyConsentState {

        public val privacyCheckNeeded = mutableStateOf(false)

        public val privacyAgreed = mutableStateOf(false)

        public val telreRoCheckNeeded = mutableStateOf(false)

    public var isPrivacyCheckNeeded: Boolean
        get() = privacyCheckNeeded.value
        set(value) {
            privacyCheckNeeded.value = value
        }

    public var isPrivacyAgreed: Boolean
        get() = privacyAgreed.value
        set(value) {
            privacyAgreed.value = value
        }

    public var isTelreRoCheckNeeded: Boolean
        get() = telreRoCheckNeeded.value
        set(value) {
            telreRoCheckNeeded.value = value
        }

    public fun initFlags() {
        val application = GameApp.instance

        // If "ab" is missing, the default is the inverse of the need_anti_addict_check resource.
        // If "af" is missing, the default is need_privacy_check as it stands.
        isTelreRoCheckNeeded = PrefsStore.getBoolean("ab", !application.getResources().getBoolean(AppResources.bool.need_anti_addict_check))
        isPrivacyCheckNeeded = PrefsStore.getBoolean("af", application.getResources().getBoolean(AppResources.bool.need_privacy_check))

        UiStateHolder.confirmed.value = isPrivacyCheckNeeded

        // When "ag" was never stored, agreement counts as true.
        isPrivacyAgreed = PrefsStore.getBoolean("ag", true)

        // saving is set to true only when no privacy check is needed and agreement holds;
        // otherwise it keeps its value.
        if (!isPrivacyCheckNeeded) {
            if (isPrivacyAgreed) {
                UiStateHolder.saving.value = true
            }
        }
    }
}
