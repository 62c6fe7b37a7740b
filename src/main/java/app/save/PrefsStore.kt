/*
 * Keeps every stored setting and record as a string in in-memory maps and mirrors each change into
 * a preference DataStore file. Reads never touch the files, so a value read before the maps are
 * loaded comes back as its default. Typed getters parse the stored string and fall back to a
 * default when the value is missing or unparsable. Lists and maps are turned into JSON, prefixed
 * with the key's salt and encrypted through CryptoHelper, then stored as one string.
 */
package app.save

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.codec.CryptoHelper
import com.pelsalio.chuanqirensheng.application.GameApp
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.json.Json
import timber.log.Timber
import java.util.concurrent.ConcurrentHashMap

/**
 * In-memory copies of the three DataStores (main, secondary, third), filled at start by
 * LanguageManager.loadLanguagePreferences. Every value is kept as a string; writes go to the copy
 * at once and to the DataStore file in the background, in call order.
 */
val cache: MutableMap<String, String> = ConcurrentHashMap()
val crashCache: MutableMap<String, String> = ConcurrentHashMap()
val anrCache: MutableMap<String, String> = ConcurrentHashMap()

fun getErrorDataStore(context: Context): DataStore<Preferences> = context.dataStore
fun getCrashDataStore(context: Context): DataStore<Preferences> = context.dataStore2
fun getAnrDataStore(context: Context): DataStore<Preferences> = context.dataStore3

/** Plain string preference of the main store ("" when absent). */
fun decodeString(key: String): String = cache[key] ?: ""

fun encodeString(key: String, value: String) = PrefsStore.putRaw(key, value)

object PrefsStore {
    // ignoreUnknownKeys lets stored or server JSON with extra fields still decode, and
    // coerceInputValues replaces a null or unknown enum value with the property's default when it
    // has one.
    val json = Json {
        ignoreUnknownKeys = true
        coerceInputValues = true
    }

    val cache: MutableMap<String, String> get() = app.save.cache
    val secondaryCache: MutableMap<String, String> get() = crashCache

    // limitedParallelism(1) lets only one of these coroutines run at a time. SupervisorJob keeps a
    // failed edit from cancelling the scope and later edits, and the handler only logs the
    // failure.
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    private val writer = CoroutineScope(
        SupervisorJob() + Dispatchers.IO.limitedParallelism(1) +
                CoroutineExceptionHandler { _, e -> Timber.e(e) }
    )

    // A null value deletes the key instead of storing it; the store is looked up from
    // GameApp.instance when the coroutine runs, not when persist is called.
    private fun persist(store: (Context) -> DataStore<Preferences>, key: String, value: String?) {
        writer.launch {
            store(GameApp.instance).edit {
                if (value == null) {
                    it.remove(stringPreferencesKey(key))
                } else {
                    it[stringPreferencesKey(key)] = value
                }
            }
        }
    }

    private fun clear(store: (Context) -> DataStore<Preferences>) {
        writer.launch { store(GameApp.instance).edit { it.clear() } }
    }

    /** Stores the value as given (callers encrypt it themselves where they need to). */
    fun putRaw(key: String, value: String) {
        // The map is updated before the file edit is queued, so a read right after this call
        // already sees the new value.
        cache[key] = value
        persist(::getErrorDataStore, key, value)
    }

    fun persistSecondary(key: String, value: String) {
        crashCache[key] = value
        persist(::getCrashDataStore, key, value)
    }

    // Each key leaves both the map and the file; a key that is not stored causes no error.
    fun removeKeys(keys: List<String>) {
        keys.forEach {
            cache.remove(it)
            persist(::getErrorDataStore, it, null)
        }
    }

    fun clearMain() {
        cache.clear()
        clear(::getErrorDataStore)
    }

    fun clearSecondary() {
        crashCache.clear()
        clear(::getCrashDataStore)
    }

    /** Salt put before a value that is encrypted for storage; readers strip it after decrypting. */
    fun prefixKey(key: String): String = "$key@"

    // A missing or non-numeric string gives the default, so "12a" reads as 0 when no default is
    // passed.
    @JvmStatic
    fun getInt(key: String, default: Int = 0): Int = cache[key]?.toIntOrNull() ?: default

    @JvmStatic
    fun putInt(key: String, value: Int) = putRaw(key, value.toString())

    @JvmStatic
    fun getLong(key: String, default: Long = 0L): Long = cache[key]?.toLongOrNull() ?: default

    @JvmStatic
    fun putLong(key: String, value: Long) = putRaw(key, value.toString())

    // toBooleanStrictOrNull accepts only exactly "true" or "false"; "True" or "1" reads as the
    // default.
    fun getBoolean(key: String, default: Boolean = false): Boolean = cache[key]?.toBooleanStrictOrNull() ?: default

    fun putBoolean(key: String, value: Boolean) = putRaw(key, value.toString())

    // A missing key counts as 0, so the first increaseInt("x") stores "1".
    fun increaseInt(key: String, value: Int = 1) = putInt(key, getInt(key) + value)

    // A missing key also compares as 0, so a zero or negative value is never written under a fresh
    // key.
    fun putIntIfLarger(key: String, value: Int) {
        if (value > getInt(key)) putInt(key, value)
    }

    /** Encrypted with the key's salt through CryptoHelper; "" when absent or unreadable. */
    fun putEncodedString(key: String, value: String) =
        putRaw(key, CryptoHelper.encryptContent(prefixKey(key) + value) ?: "")

    fun getEncodedString(key: String): String {
        // An empty or missing value returns "" without calling decryptContent; a failed decrypt
        // also gives "", and the "key@" salt is stripped only when it is present.
        val raw = cache[key]?.takeIf { it.isNotEmpty() } ?: return ""
        return CryptoHelper.decryptContent(raw)?.removePrefix(prefixKey(key)) ?: ""
    }

    fun <T> putListWith(key: String, list: List<T>, serializer: KSerializer<T>) =
        putEncodedString(key, json.encodeToString(ListSerializer(serializer), list))

    // A stored string that no longer decodes with this serializer gives an empty list instead of
    // throwing.
    fun <T> getListWith(key: String, serializer: KSerializer<T>): List<T> =
        getEncodedString(key).takeIf { it.isNotEmpty() }?.let {
            runCatching { json.decodeFromString(ListSerializer(serializer), it) }.getOrNull()
        } ?: emptyList()

    fun <K, V> putMap(key: String, map: Map<K, V>, keySerializer: KSerializer<K>, valueSerializer: KSerializer<V>) =
        putEncodedString(key, json.encodeToString(MapSerializer(keySerializer, valueSerializer), map))

    fun <K, V> getMap(key: String, keySerializer: KSerializer<K>, valueSerializer: KSerializer<V>): Map<K, V> =
        getEncodedString(key).takeIf { it.isNotEmpty() }?.let {
            // As in getListWith, text that does not decode gives an empty map.
            runCatching { json.decodeFromString(MapSerializer(keySerializer, valueSerializer), it) }.getOrNull()
        } ?: emptyMap()

    /** The chosen server slot (app.version.Scheduler). */
    @JvmStatic
    fun getSex(): Int = getInt("svr")

    @JvmStatic
    suspend fun saveSex(value: Int) = putInt("svr", value)
}
