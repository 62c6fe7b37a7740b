/*
 * Builds one shared OkHttp-backed Ktor client, created on first access to the object, that
 * converts JSON bodies through kotlinx serialization.
 */
package api

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

object HttpClientHolder {
    val client: HttpClient = HttpClient(OkHttp) {
        install(ContentNegotiation) {
            json(Json {
                // Extra JSON keys are skipped rather than failing decoding.
                ignoreUnknownKeys = true
                useAlternativeNames = false
            })
        }
    }
}
