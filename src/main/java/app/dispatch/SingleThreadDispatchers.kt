/*
 * Three separate dispatchers, each backed by its own single-thread executor, so coroutines on one
 * run one at a time while the three proceed in parallel.
 */
package app.dispatch

import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executors

val dispatcherOne: ExecutorCoroutineDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
val dispatcherTwo: ExecutorCoroutineDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
val dispatcherThree: ExecutorCoroutineDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
