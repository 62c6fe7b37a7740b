/*
 * Keeps stats as four Property values: an init value stored as given, an origin base, a default
 * level and the live current level. Change methods add a diff and recover methods subtract one,
 * touching current alone or origin, default and current together; the hp variants scale current hp
 * by its ratio to default hp. recoverToDefault and recoverToDefaultExceptHp rebuild default and
 * current from origin, and isDeath reads current hp.
 */
package com.pelsalio.core.logic.property

import com.pelsalio.core.model.property.EMPTY_PROPERTY
import com.pelsalio.core.model.property.Property
import kotlin.math.roundToInt

class DefaultPropertyHolder : PropertyHolder {
	/**
	 * Unlike the other three, this value is stored without copying, and no change or recover
	 * method reads or writes it.
	 */
	private var initProperty: Property = EMPTY_PROPERTY

	override fun getInitProperty(): Property = initProperty

	private fun ensureCurrentPropertyNotNegative() {
	}

	override fun changeAllProperty(diff: Property) {
		defaultProperty = defaultProperty.plus(diff) as Property
		currentProperty = currentProperty.plus(diff) as Property
		originProperty = originProperty.plus(diff) as Property
		ensureCurrentPropertyNotNegative()
	}

	override fun changeCurrentProperty(diff: Property) {
		currentProperty = currentProperty.plus(diff) as Property
		ensureCurrentPropertyNotNegative()
	}

	override fun changeDefaultHp(i: Int) {
		// Current hp keeps its ratio to default hp: default 100, current 50 and i 20 give ratio
		// 0.5, so default becomes 120 and current 60. A zero default divides by 1, so the ratio is
		// current hp itself.
		val decimal = currentProperty.hp.toDouble() / (if (defaultProperty.hp == 0) 1 else defaultProperty.hp)
		defaultProperty = defaultProperty.plus(Property(hp = i)) as Property
		currentProperty = currentProperty.plus(Property(hp = (i * decimal).roundToInt())) as Property
	}

	override fun recoverCurrentProperty(diff: Property) {
		currentProperty = currentProperty.minus(diff) as Property
	}

	override fun recoverDefaultHp(i: Int) {
		// A zero default gives ratio 0 here, so current hp is left as is; default 120, current 60
		// and i 20 give default 100 and current 50.
		val decimal = if (defaultProperty.hp == 0) 0.toDouble() else currentProperty.hp.toDouble() / defaultProperty.hp
		defaultProperty = defaultProperty.minus(Property(hp = i)) as Property
		currentProperty = currentProperty.minus(Property(hp = (i * decimal).roundToInt())) as Property
	}

	override fun recoverOriginProperty(diff: Property) {
		defaultProperty = defaultProperty.minus(diff) as Property
		currentProperty = currentProperty.minus(diff) as Property
		originProperty = originProperty.minus(diff) as Property
	}

	override fun recoverToDefault() {
		defaultProperty = originProperty.copy()
		currentProperty = originProperty.copy()
	}

	/**
	 * Current hp carries over while every other stat returns to origin.
	 */
	override fun recoverToDefaultExceptHp() {
		defaultProperty = originProperty.copy()
		currentProperty = originProperty.copy(hp = currentProperty.hp)
	}

	override fun setAllProperty(property: Property) {
		setOriginProperty(property)
		setDefaultProperty(property)
		setCurrentProperty(property)
	}

	override fun setCurrentAttack(i: Int) {
		currentProperty = currentProperty.copy(attack = i)
	}

	override fun setCurrentDefense(i: Int) {
		// Only the first defense entry changes; an empty list makes the index assignment throw.
		currentProperty = currentProperty.copy(defenses = currentProperty.defenses.toMutableList().apply {
			this[0] = i
		}.toList())
	}

	override fun setCurrentHp(i: Int) {
		currentProperty = currentProperty.copy(hp = i)
	}

	override fun setCurrentProperty(property: Property) {
		currentProperty = property.copy()
	}

	override fun setDefaultAttack(i: Int) {
		defaultProperty = defaultProperty.copy(attack = i)
	}

	override fun setDefaultDefense(i: Int) {
		defaultProperty = defaultProperty.copy(defenses = defaultProperty.defenses.toMutableList().apply {
			this[0] = i

		}.toList())
	}

	override fun setDefaultHp(i: Int) {
		defaultProperty = defaultProperty.copy(hp = i)
	}

	override fun setDefaultProperty(property: Property) {
		defaultProperty = property.copy()
	}

	override fun setInitProperty(property: Property) {
		initProperty = property
	}

	override fun isDeath(): Boolean = currentProperty.hp <= 0

	override fun setOriginProperty(property: Property) {
		originProperty = property.copy()
	}

	private var originProperty: Property = EMPTY_PROPERTY

	override fun getOriginProperty(): Property = originProperty

	private var defaultProperty: Property = EMPTY_PROPERTY

	override fun getDefaultProperty(): Property = defaultProperty

	private var currentProperty: Property = EMPTY_PROPERTY

	override fun getCurrentProperty(): Property = currentProperty
}
