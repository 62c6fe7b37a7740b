/*
 * Reads a draw-table line in either of two layouts, five or six tab-separated cells, and picks the
 * layout by test-parsing cells three to five. The parsed values go into DrawItem under other
 * names: groupId as type, weight as quality, extraWeight as cardType and itemCount as pool.
 */
package com.pelsalio.core.config

import com.pelsalio.core.model.DrawItem

class DrawItemConfigParser : ConfigParser<DrawItem> {
    override fun parse(line: String): DrawItem {
        val fields = line.split("\t").map { it.trim() }
        
        // 验证字段数量
        if (fields.size < 5) {
            throw IllegalArgumentException("Invalid draw config line: $line")
        }
        
        // 解析基础字段
        val id = fields[0].toInt()
        val groupId = fields[1].toInt()
        val weight = fields[2].toInt()
        
        // 判断是否包含extraWeight字段（第4个字段）
        // 检查第4、5、6个字段是否符合包含extraWeight的格式
        val hasExtraWeight = fields.getOrNull(3)?.toIntOrNull() != null && 
                           fields.getOrNull(4)?.toDoubleOrNull() != null && 
                           fields.getOrNull(5)?.toIntOrNull() != null
        
        val extraWeight: Int
        val itemRate: Double
        val itemCount: Int
        
        if (hasExtraWeight) {
            // 包含extraWeight的格式：id, groupId, weight, extraWeight, itemRate, itemCount
            extraWeight = fields[3].toInt()
            itemRate = fields[4].toDouble()
            itemCount = fields[5].toInt()
        } else {
            // 不包含extraWeight的格式：id, groupId, weight, itemRate, itemCount
            // extraWeight 默认为0
            extraWeight = 0
            // If a six-cell line fails the probe, its sixth cell is ignored here.
            itemRate = fields[3].toDouble()
            itemCount = fields[4].toInt()
        }
        
        // Names do not match across the call, so the argument order below is the mapping between
        // table columns and model fields.
        return DrawItem(
            id = id,
            type = groupId,
            quality = weight,
            cardType = extraWeight,
            rate = itemRate,
            pool = itemCount
        )
    }
}
