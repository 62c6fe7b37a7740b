package com.pelsalio.core.util

// Extension forms of the number formatters in MathUtil.kt.
fun Double.percentValueToDotWithNoDigits(): String = percentValueToDotWithNoDigits(this)
fun Double.realValueToDotWithNoDigits(): String = realValueToDotWithNoDigits(this)
fun Double.realValueToDotWithOneDigits(): String = realValueToDotWithOneDigits(this)
