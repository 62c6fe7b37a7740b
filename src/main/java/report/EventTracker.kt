/*
 * Every tracking method has an empty body, so calls record nothing; the level and day helpers only
 * build a label from the number plus a suffix and pass it to the empty sendEvent.
 */
package report

object EventTracker {
    fun reportLevelEvent(level: Int)= sendEvent("${level}级")
    fun reportDayEvent(day: Int)= sendEvent("${day}天")

    fun trackPair(first: Int, second: Int) {
    }

    fun sendEvent(event: String) {}

    fun trackOrder(price: Double, orderId: String) {


    }
    fun trackStart() {
    }

    fun trackStage(stage: Int) {
    }

    fun trackEnd() {}

    fun trackThreeArgs(first: Int, second: Int, third: Int) {
    }

    fun trackCombo(first: Int, second: Int, third: Int) {
    }


    fun trackCount(count: Int) {
    }

    fun trackRoute(route: String) {}
}
