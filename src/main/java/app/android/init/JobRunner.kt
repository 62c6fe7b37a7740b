/*
 * Collects initializers for one context and runs them in the order added; addJob returns the
 * runner itself, so calls can be chained before runJobs.
 */
package app.android.init

import android.content.Context

class JobRunner<T : Context>(private val context: T) {
    private val jobs = mutableListOf<ContextInitializer<T>>()

    fun addJob(jobContent: ContextInitializer<T>): JobRunner<T> {
        jobs.add(jobContent)
        return this
    }

    fun runJobs() {
        for (job in jobs) {
            job.initialize(context)
        }
    }

    companion object Factory {
        fun <T : Context> create(context: T): JobRunner<T> {
            return JobRunner(context)
        }
    }
}
