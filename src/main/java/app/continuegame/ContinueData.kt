package app.continuegame

import app.guide.SoftGuideState
import app.logic.GameItemUtils
import com.pelsalio.core.model.Ally
import com.pelsalio.core.model.EMPTY_RESOURCES
import com.pelsalio.core.model.Equipment
import com.pelsalio.core.model.Event
import com.pelsalio.core.model.Title
import com.pelsalio.core.model.property.AdventureProps
import com.pelsalio.core.model.property.EMPTY_ADV_PROPS
import com.pelsalio.core.model.property.EMPTY_PROPERTY
import com.pelsalio.core.model.property.Property
import com.pelsalio.core.model.role.Role
import com.pelsalio.core.model.skill.Skill
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 继续游戏数据
 * 序列化记录角色当前状态，以便继续游戏
 *
 * @param you 角色
 * @param usedEvents 已使用的事件
 * @param winEvents 胜利事件
 * @param loseEvents 战败事件
 * @param selectionEvents 选择事件
 * @param records 记录
 * @param skillGameData 技能游戏数据
 * @param allyGameData 盟友游戏数据
 * @param equipGameData 装备游戏数据
 * @param adventureProps 冒险属性
 * @param battleProp 战斗属性
 * @param resources 资源
 * @param yourExp 经验值
 * @param yourTitle 称号
 * @param masterProp 大师属性
 * @param battleSkillPropMap 战斗技能属性Map
 * @param troopSkills 队伍技能
 * @param battleEnchants 战斗附魔技能
 * @param softGuideState 软指引状态
 * @param battleRaceProps 战斗种族属性
 */
@Serializable
@SerialName("com.pelsalio.chuanqirensheng.feature.continuegame.ContinueData")
data class ContinueData(

    val you: Role = Role(),

    val usedEvents: List<Event> = emptyList(),
    val winEvents: List<Event> = emptyList(),
    val loseEvents: List<Event> = emptyList(),
    val selectionEvents: List<Event> = emptyList(),

    val records: DetailProgressData = DetailProgressData(),

    val skillGameData: List<Skill> = emptyList(),
    val allyGameData: List<Ally> = emptyList(),
    val equipGameData: List<Equipment> = emptyList(),
    val adventureProps: AdventureProps = EMPTY_ADV_PROPS,
    val battleProp: Property = EMPTY_PROPERTY,
    val resources: List<Int> = EMPTY_RESOURCES,
    val yourExp: Int = 0,
    val yourTitle: Title = GameItemUtils.getDefaultTitle(),
    val masterProp: Property = EMPTY_PROPERTY,

    val battleSkillPropMap: Map<Int, Property> = emptyMap(),
    val troopSkills: List<Skill> = emptyList(),
    val battleEnchants: List<Skill> = emptyList(),

    val softGuideState: SoftGuideState = SoftGuideState(),
    val battleRaceProps: MutableList<Property> = mutableListOf(
        EMPTY_PROPERTY, EMPTY_PROPERTY, EMPTY_PROPERTY,
        EMPTY_PROPERTY, EMPTY_PROPERTY, EMPTY_PROPERTY,
        EMPTY_PROPERTY, EMPTY_PROPERTY, EMPTY_PROPERTY,
    )
)
