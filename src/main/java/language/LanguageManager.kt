/*
 * Holds the chosen language as Compose state and keeps the platform locale, the stored preference
 * and localized file names in line with it. At startup, loadLanguagePreferences fills the
 * in-memory caches from three data stores. It then takes the language from storage, from the
 * device locale or from a fixed "zh-rTW" default, and applies it. Later, the selector view calls
 * selectLanguage, which updates the state, stores the code under "language" and launches a locale
 * change followed by a restart.
 */
package language

import android.app.LocaleManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.os.LocaleListCompat
import app.codec.SystemHelper
import app.save.anrCache
import app.save.cache
import app.save.crashCache
import app.save.decodeString
import app.save.encodeString
import app.save.getAnrDataStore
import app.save.getCrashDataStore
import app.save.getErrorDataStore
import app.theme.AppTheme
import app.theme.DesignTokens
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.util.Locale
import ui.button.ButtonColor
import ui.button.ButtonSize
import ui.button.GameButton
import ui.button.EffectButton

object LanguageManager {
    /**
     * Parallel to languageCodes: the same index names the same language, so both arrays must keep
     * the same order and length.
     */
    val languageNames = arrayOf("English","中文","日本語","한국어","Deutsch","Español","Indonesia","Português")

    val languageCodes = arrayOf("en","zh-rTW","ja","ko","de","es","id","pt")

    /**
     * Empty until loadLanguagePreferences or selectLanguage sets it, and composables reading it
     * recompose when it changes.
     */
    private val selectedLanguage = mutableStateOf("")

    val selectedLanguageState: MutableState<String>
        get() = selectedLanguage

    /**
     * Yields 1 when the selected code is "zh-rTW" and 2 for every other code, including the empty
     * initial value.
     */
    val languageSlot: Int
        get() = if (isTraditionalChinese()) 1 else 2

    val bannerAdUnitId: String = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"

    fun toggleExpanded(expanded: MutableState<Boolean>) {
        expanded.value = !expanded.value
    }

    /**
     * Only a real change stores the code and triggers the locale update and restart. Reselecting
     * the current language just collapses the list, and an index outside 0..7 throws.
     */
    fun selectLanguage(index: Int, expanded: MutableState<Boolean>) {
        if (selectedLanguage.value != languageCodes[index]) {
            selectedLanguage.value = languageCodes[index]
            encodeString("language", selectedLanguage.value)

            launchLocaleUpdate(GameApp.instance, languageCodes[index])
        }
        expanded.value = false
    }

    fun isTraditionalChinese() : Boolean {
        return selectedLanguage.value == languageCodes[1]
    }

    fun isNotTraditionalChinese() : Boolean {
        return !isTraditionalChinese()
    }

    /**
     * When collapsed, one title button expands it. When expanded, there is one button per language
     * with the current one in orange, and picking any language collapses it again.
     */
    @Composable
    fun LanguageSelectorView() {
        val isExpanded = remember { mutableStateOf(false) }
        if (isExpanded.value) {
            languageNames.forEachIndexed { index, language ->
                val isSelectedLanguage = languageCodes[index] == selectedLanguage.value
                GameButton(
                    text = language,
                    buttonColor = if (isSelectedLanguage) ButtonColor.Orange else ButtonColor.Blue,
                    size = ButtonSize.MediumMinus,
                    onClick = {
                        selectLanguage(
                            index,
                            expanded = isExpanded,
                        )
                    }
                )
            }
        } else {
            EffectButton(
                modifier = Modifier.padding(
                    start = DesignTokens.AppDimens.dimen19,
                    top = DesignTokens.AppDimens.dimen34,
                    end = DesignTokens.AppDimens.dimen8,
                    bottom = 0.dp
                ),
                onClick = {
                    toggleExpanded(
                        expanded = isExpanded,
                    )
                },
                content = { androidx.compose.material.Text(androidx.compose.ui.res.stringResource(R.string.language_title), style = androidx.compose.material.MaterialTheme.typography.h4) }
            )
        }
    }

    fun getSelectedLanguage(): String {
        return selectedLanguage.value
    }

    /**
     * Prefixes the name with the selected code, except for "zh-rTW" and for codes not in the list,
     * which get the bare name. Example: "ja" and "story.json" give "ja_story.json".
     */
    fun getLocalizedFileName(fileName: String): String {
        for (language in languageCodes) {
            val curLanguage = selectedLanguage.value
            if (curLanguage == language) {
                if (curLanguage != languageCodes[1]) return "${language}_$fileName"
                return fileName
            }
        }
        return fileName
    }

    suspend fun loadLanguagePreferences() {
        // Copies a one-time snapshot of each data store into its cache, keyed by preference name,
        // with values turned into strings.
        cache.putAll(getErrorDataStore(GameApp.instance).data.first().asMap().mapKeys { it.key.name }.mapValues { it.value.toString() })
        crashCache.putAll(getCrashDataStore(GameApp.instance).data.first().asMap().mapKeys { it.key.name }.mapValues { it.value.toString() })
        anrCache.putAll(getAnrDataStore(GameApp.instance).data.first().asMap().mapKeys { it.key.name }.mapValues { it.value.toString() })

        crashCache.putAll(getCrashDataStore(GameApp.instance).data.first().asMap().mapKeys { it.key.name }.mapValues { it.value.toString() })
        anrCache.putAll(getAnrDataStore(GameApp.instance).data.first().asMap().mapKeys { it.key.name }.mapValues { it.value.toString() })
        val resources = GameApp.instance.resources

        // Without the has_google_service flag, the language is always "zh-rTW" and the "language"
        // key is neither read nor written.
        if (resources.getBoolean(R.bool.has_google_service)) {
            // No valid stored language: derive it from the device locale
            if (decodeString("language").isEmpty() || !(languageCodes.contains(decodeString("language")))) {
                val defaultLanguage = Locale.getDefault().language
                // The loop does not stop at a match, so the last matching entry wins. Example:
                // device language "zh" matches no code directly but hits the zh branch and gives
                // "zh-rTW", while "pt" matches index 7.
                languageCodes.forEachIndexed { index, languageCode ->
                    if (defaultLanguage.startsWith(languageCode)) {
                        selectedLanguage.value = languageCodes[index]
                    } else if (defaultLanguage.startsWith("zh")) {
                        selectedLanguage.value = languageCodes[1]
                    }
                }

                // No code matched the device language, so English at index 0 is used.
                if (selectedLanguage.value.isEmpty()) {
                    selectedLanguage.value = languageCodes[0]
                }
                encodeString("language", selectedLanguage.value)
            } else {
                selectedLanguage.value = decodeString("language")
            }
            // Unlike launchLocaleUpdate, this applies the locale with no delay or restart.
            applyLocale(GameApp.instance, selectedLanguage.value)
        } else {
            selectedLanguage.value = languageCodes[1]
            applyLocale(GameApp.instance, selectedLanguage.value)
        }

        // Written only once, so it keeps the first language ever resolved and later changes leave
        // it alone.
        val initLanguage = decodeString("init_language")
        if (initLanguage.isEmpty()) {
            encodeString("init_language", selectedLanguage.value)
        }
    }

    /**
     * Runs in the global scope, so the caller returns at once. On API 33+ it sets the per-app
     * locale through LocaleManager and falls back to AppCompatDelegate if that throws. After one
     * second it restarts the app.
     */
    fun launchLocaleUpdate(context: Context, languageCode: String) {
        GameApp.globalScope.launch {
            if (Build.VERSION.SDK_INT >= 33) {
                try {
                    val localeManager = context.getSystemService(LocaleManager::class.java)
                    localeManager?.applicationLocales = LocaleList(toLocale(languageCode))
                } catch (e: Exception) {
                    applyLanguageTag(languageCode)
                }
            } else {
                applyLanguageTag(languageCode)
            }
            delay(1000)
            SystemHelper.restartApp()
        }
    }

    /**
     * Also sets the JVM default Locale, which launchLocaleUpdate does not.
     */
    private fun applyLocale(context: Context, languageCode: String) {
        val locale = toLocale(languageCode)
        Locale.setDefault(locale)
        if (Build.VERSION.SDK_INT >= 33) {
            try {
                val localeManager = context.getSystemService(LocaleManager::class.java)
                localeManager?.applicationLocales = LocaleList(locale)
            } catch (e: Exception) {
                applyCompatLocale(languageCode)
            }
        } else {
            applyCompatLocale(languageCode)
        }
    }

    /**
     * Splits the resource-qualifier form: "zh-rTW" becomes language "zh" with region "TW", and a
     * code without "-r", such as "en", becomes a language-only Locale.
     */
    fun toLocale(languageCode: String): Locale {
        val parts = languageCode.split("-r")
        return if (parts.size == 2) Locale(parts[0], parts[1]) else Locale(languageCode)
    }

    private fun applyCompatLocale(languageCode: String) {
        val appLocale: LocaleListCompat = LocaleListCompat.forLanguageTags(toLocale(languageCode).toLanguageTag())
        AppCompatDelegate.setApplicationLocales(appLocale)
    }

    /**
     * Works on a copy of the current configuration, sets the locale on it, then pushes it into the
     * context's resources with the current display metrics.
     */
    fun updateConfigurationLocale(context: Context, locale: Locale) {
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
    }

    private fun applyLanguageTag(languageCode: String) {
        val appLocale: LocaleListCompat = LocaleListCompat.forLanguageTags(toLocale(languageCode).toLanguageTag())
        AppCompatDelegate.setApplicationLocales(appLocale)
    }
}
