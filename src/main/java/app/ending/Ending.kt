/*
 * Holds one serializable game-ending record in which only uuid and endingText lack defaults. The
 * fixed SerialName sets its serialized type name apart from the class's package. Two helpers turn
 * stored codes into display text.
 */
package app.ending

import app.battle.SharedHolder
import com.pelsalio.chuanqirensheng.R
import com.pelsalio.chuanqirensheng.application.GameApp
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 *
 * 游戏结局数据类，用于存储游戏的结局信息
 */

@Serializable
@SerialName("com.pelsalio.chuanqirensheng.feature.ending.Ending")
data class Ending(val uuid: String,
                  val storyId:Int = 1,
                  val pic: String = "",//图片
                  val dieReason: String = "",//死亡原因
                  val ending: String = "",//结局词条
                  val lastEvent: String = "",//最终事件
                  val shareTitle:String = "",
                  val age: Int = 0,
                  val kill:Int=0,
                  val title: String = "",
                  val endingText: String,
                  val rank: Double = 0.0,//结局评级
                  val difficult: Int = 1,//难度ID
) {
    /**
     * Matches difficult against the pool ids. An unknown id, such as 7 with no pool entry, yields
     * an empty string.
     */
    fun getDifficultName(): String {
        return SharedHolder.instance.core.difficultPool.firstOrNull { it.id == difficult }?.name ?: ""
    }
    fun getEndingLabel():String{
        // Both an empty string and the literal "0" count as no ending and map to the localized
        // none_ending text.
        if(ending.isEmpty() || ending == "0"){
            return GameApp.instance.getWrapString(R.string.none_ending)
        }
        return ending
    }
}
