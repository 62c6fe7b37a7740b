/*
 * Two GET helpers send an encrypted data string and the app version code as query parameters to
 * fixed paths under the server URL. Each reads the response body as a CommonResult. They differ
 * only in path.
 */
package activity

import api.CommonResult
import api.HttpClientHolder
import api.ServerApi
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.url

suspend fun requestTryCheck(data: String, versionCode: Int): CommonResult {
    val client = HttpClientHolder.client
    val serverPath = ServerApi.serverUrl + "try_check_p"
    // body() throws if the response can't be read as CommonResult; the callers in OrderService
    // catch it.
    return client.get {
        url(serverPath)
        url {
            parameters.append("data", data)
            parameters.append("versionCode", versionCode.toString())
        }
    }.body()
}

suspend fun requestTryUseRank(data: String, versionCode: Int): CommonResult {
    val client = HttpClientHolder.client
    val serverPath = ServerApi.serverUrl + "try_use_rank"
    return client.get {
        url(serverPath)
        url {
            parameters.append("data", data)
            parameters.append("versionCode", versionCode.toString())
        }
    }.body()
}
