// Stand-in for Lattice's elements (not Lattice itself): options, their categories, and the
// conditions that disable or hide them.
package com.moulberry.lattice.element

import com.moulberry.lattice.WidgetFunction
import java.util.function.BooleanSupplier
import net.minecraft.class_2561

enum class LatticeDynamicFrequency { EVERY_TICK }

// disables or hides while condition answers true
class LatticeDynamicCondition(val condition: BooleanSupplier, val frequency: LatticeDynamicFrequency)

abstract class LatticeConditional {
	internal var disabled: LatticeDynamicCondition? = null
	internal var hidden: LatticeDynamicCondition? = null

	fun disabledDynamic(condition: LatticeDynamicCondition?) { disabled = condition }

	fun hiddenDynamic(condition: LatticeDynamicCondition?) { hidden = condition }
}

class LatticeElement(val widget: WidgetFunction, val title: class_2561, val description: class_2561?) :
	LatticeConditional() {
	internal var titleSeparate = false
	internal var searchable = true

	fun showTitleSeparately(separate: Boolean) { titleSeparate = separate }

	fun canBeSearched(searchable: Boolean) { this.searchable = searchable }
}

class LatticeElements private constructor(val title: class_2561?) : LatticeConditional() {
	val options = mutableListOf<LatticeElement>()
	val subcategories = mutableListOf<LatticeElements>()

	companion object { fun empty(title: class_2561?) = LatticeElements(title) }
}
