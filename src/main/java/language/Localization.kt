/*
 * Returns this map's entry for the selected code; zh-prefixed codes prefer "zh-rTW", with "zh" and
 * then empty as fallbacks.
 */
package language

fun Map<String, String>.localize(): String {
    var text: String
    val selectedLanguage = LanguageManager.selectedLanguageState.value
    if (selectedLanguage == "zh") text = (this["zh"] ?: this["zh"] ?: "")
    else if (selectedLanguage.startsWith("zh")) text = (this["zh-rTW"] ?: this["zh"] ?: "")
    else text = (this[LanguageManager.selectedLanguageState.value] ?: this["zh"] ?: "")
    return text
}
