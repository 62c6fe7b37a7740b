package app.json

import app.save.PrefsStore
import kotlinx.serialization.json.Json

/** The app's Json for decoding server replies (unknown keys ignored). */
fun getJson(): Json = PrefsStore.json
