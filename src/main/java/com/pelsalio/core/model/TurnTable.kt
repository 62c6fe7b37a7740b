/*
 * Holds one draw's settings and sorts it by its type code: only 1, 2 and 3 match the three checks
 * below.
 */
package com.pelsalio.core.model

data class TurnTable(
    val id: Int = 0,//"ID",
    val type: Int = 0,//"抽奖类型(0为只可抽到道具和金币,1为便宜抽主角,2为贵的抽主角,3为节日限时抽主角)",
    val name: String = "",//"名称",//标题
    val price: Int = 0,//"价格",
    val reward1: Int = 0,
    val reward2: Int = 0,
    val reward3: Int = 0,
    val reward4: Int = 0,
) {
    /**
     * Type 0, the default, and any other code make all three checks false.
     */
    fun isCheap() = (type == 1)
    fun isExpensive() = (type == 2)
    fun isHoliday() = (type == 3)
}
