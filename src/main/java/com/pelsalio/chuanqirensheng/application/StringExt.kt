package com.pelsalio.chuanqirensheng.application

import app.state2.UiStateHolder

/**
 * Shows a short status message: GameSnackBar shows UiStateHolder.panelOpen and clears it after a
 * moment. Java reaches it as StringExtKt.publishStatus.
 */
fun publishStatus(desc: String) {
    UiStateHolder.panelOpen.value = desc
}
