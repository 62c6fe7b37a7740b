package com.pelsalio.core.model

/**
 * id overrides the ConfigData member. icon falls back to the string "0" when not given.
 */
data class Unlock(//解锁
    override val id: Int,//"解锁ID",
    val name: String,//"解锁名称",
    val initialLock: Int,//"初始锁(0为默认开启,1为默认关闭)",
    val conditionType: List<Int>,//"解锁条件(0为关卡数,1为解锁某个龙的等级,2为龙的升级数量)",
    val conditionNum: List<Int>,//"条件数值(关卡数,龙ID,等级)",
    val show: List<Int>, //"展示界面(0主界面1关卡界面2武将4召唤)",
    val desc: String,//"描述",
    val url: String,//"路径",
    val icon: String = "0"

) : ConfigData
