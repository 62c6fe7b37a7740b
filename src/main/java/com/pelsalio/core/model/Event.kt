/*
 * Holds one story event's configuration together with its runtime identity. Only id, uuid and
 * selectAge survive serialization. A saved event is rebuilt into a full one by create or
 * createOrNull: they look up the template with the same id in GameCore.instance.eventPool and copy
 * the saved uuid and selectAge onto it. createUUID tags an instance with a fresh uuid,
 * getDiffProperty turns the attribute changes into a Property, and simple drops the id lists.
 */
package com.pelsalio.core.model

import com.pelsalio.core.GameCore
import com.pelsalio.core.model.property.Property
import java.util.UUID
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class Event(
    //情节id
    @SerialName("z")
    val id: Int,
    //name
    @Transient val name: String = "",
    //适用年龄
    @Transient val age: List<Int> = emptyList(),
    //出现在18岁前，18岁后还是考上大学之后
    @Transient val appear: List<Int> = emptyList(),
    //同类别唯一
    @Transient val same: Int = 0,
    //触发条件
    @Transient val front: List<Int> = emptyList(),
    //离开列表后消失的情节
    @Transient val disappear: List<Int> = emptyList(),
    //随机权重
    @Transient val weight: Int = 0,
    //脚本，条件
    @Transient val condition: Int = 0,
    //小游戏变量index
    @Transient val play: Int = 0,
    //小游戏参数1
    @Transient val playPara1: List<Int> = emptyList(),
    //小游戏参数2
    @Transient val playPara2: List<Double> = emptyList(),
    //successReward
    @Transient val winReward: List<Int> = emptyList(),
    //failureReward
    @Transient val loseReward: List<Int> = emptyList(),
    //情节对话
    @Transient val dialogId: Int = 0,
    //事件对话类型
    @Transient val dialogType: Int = 0,
    //情节描述
    @Transient val showText: String = "",
    //开启小游戏
    @Transient val startText: String = "",
    //小游戏成功
    @Transient val winText: String = "",
    //小游戏失败
    @Transient val loseText: String = "",
    //是否是结局事件
    @Transient val isEnd: Boolean = true,
    //结局类型
    @Transient val endType: Int = 0,
    //显示在传记上的描述
    @Transient val storyDesc1: String = "",
    //显示在物品背包上的描述
    @Transient val storyDesc2: String = "",
    //放入
    @Transient val storyBag: Int = 0,
    //属性变化颜值
    @Transient val eventAttribute1: Int = 0,
    //智力
    @Transient val eventAttribute2: Int = 0,
    //体质
    @Transient val eventAttribute3: Int = 0,
    //幸运
    @Transient val eventAttribute4: Int = 0,
    //语文
    @Transient val eventAttribute5: Int = 0,
    //数学
    @Transient val eventAttribute6: Int = 0,
    //英语
    @Transient val eventAttribute7: Int = 0,
    //情商
    @Transient val eventAttribute8: Double = 0.0,
    //家境
    @Transient val eventAttribute9: Double = 0.0,
    //快乐
    @Transient val eventAttribute10: Double = 0.0,
    //学识
    @Transient val eventAttribute11: Int = 0,
    //pic
    @Transient val pic: String = "",
    //bgPic
    @Transient val bgPic: String = "",
    //Is MainLine
    @Transient val isMainLine: Int = 0,
    @Transient val isRepeat: Int = 0,
    @Transient val front2: List<Int> = emptyList(),
    val uuid: String = "",
    val selectAge: Int = 0,
) {
    // Takes the first pool entry whose id matches. first throws NoSuchElementException when
    // nothing matches, so the pool must already be loaded and must contain this id.
    fun create(): Event {
        return GameCore.instance.eventPool.first {
            it.id == id
        }.copy(uuid = uuid, selectAge = selectAge)
    }

    // Same lookup as create, but an id missing from the pool yields null instead of an exception.
    fun createOrNull(): Event? {
        return GameCore.instance.eventPool.firstOrNull {
            it.id == id
        }?.copy(uuid = uuid, selectAge = selectAge)
    }

    // Each call gives a new random version-4 UUID string and keeps every other field, selectAge
    // included.
    fun createUUID(): Event{
        return copy(uuid = UUID.randomUUID().toString())
    }

    // The argument order follows Property's constructor: eventAttribute11, 7 and 1 come first,
    // then the Double attributes 8, 9 and 10, and six scalar slots are filled with zero.
    fun getDiffProperty(): Property {
        // attributes 2..6 are passed to Property as one list
        return Property(
            eventAttribute11,
            eventAttribute7,
            eventAttribute1,
            eventAttribute8,
            eventAttribute9,
            eventAttribute10,
            0.0,
            0,
            0.0,
            0.0,
            0,
            0.0,
            listOf(eventAttribute2, eventAttribute3, eventAttribute4, eventAttribute5, eventAttribute6)
        )
    }

    // Returns a copy with appear, front, disappear and front2 emptied and all other fields
    // unchanged. Since those four lists are transient, the serialized form stays the same.
    fun simple(): Event{
        return copy(
            appear = emptyList(),
            front = emptyList(),
            disappear = emptyList(),
            front2 = emptyList(),
        )
    }
}
