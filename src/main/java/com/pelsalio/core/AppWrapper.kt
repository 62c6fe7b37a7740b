/*
 * Keeps process-wide state: a string lookup that initialize installs and getString forwards
 * resource ids to, plus one boolean flag with a setter.
 */
package com.pelsalio.core

object AppWrapper {

    fun initialize(language: (Int) -> String) {
        AppWrapper.language = language
    }

    private var language: (Int) -> String = { "" }
    fun getString(idRes: Int): String {
        return language(idRes)
    }

    var isToutiao = false

    fun setIsToutiao(isToutiao: Boolean) {
        AppWrapper.isToutiao = isToutiao
    }
}
