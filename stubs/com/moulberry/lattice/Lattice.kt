// Stand-in for Lattice, a config-screen library (not Lattice itself): it turns elements into a
// screen whose page is a plain list of lines, following the elements' conditions. No rendering.
package com.moulberry.lattice

import com.moulberry.lattice.element.*
import net.minecraft.*

fun interface WidgetFunction {
	fun createWidget(font: class_327, title: class_2561, description: class_2561?, width: Int): class_339?
}

object Lattice {
	fun createConfigScreen(elements: LatticeElements, onClosed: Runnable?, closeTo: class_437?): class_437 =
		LatticeScreen(elements, onClosed, closeTo)
}

class LatticeScreen internal constructor(
	private val root: LatticeElements,
	private val onClosed: Runnable?,
	private val closeTo: class_437?,
) : class_437(root.title) {
	var page = root
		private set

	// each shown widget, after its title if that is separate
	val lines = mutableListOf<Any>()

	fun init() {
		lines.clear()
		for (option in page.options) {
			if (option.hidden.holds() || page.hidden.holds()) continue
			val widget = option.widget.createWidget(class_327(), option.title, option.description, 200) ?: continue
			widget.active = !option.disabled.holds() && !page.disabled.holds()
			widget.tooltip = option.description
			if (option.titleSeparate) lines += option.title
			lines += widget
		}
	}

	fun open(subcategory: Int) {
		page = page.subcategories[subcategory]
		init()
	}

	fun search(query: String, category: LatticeElements = root): List<LatticeElement> =
		category.options.filter { it.searchable && query in it.title.toString() } +
			category.subcategories.flatMap { search(query, it) }

	fun close(): class_437? {
		onClosed?.run()
		return closeTo
	}

	private fun LatticeDynamicCondition?.holds() = this?.condition?.asBoolean == true
}
