package dev.norlano.neptune.api.options

import com.moulberry.lattice.WidgetFunction
import com.moulberry.lattice.element.LatticeElement

import dev.norlano.neptune.api.NeptuneCategoryContext
import dev.norlano.neptune.api.requirement.AbstractRequirementAttachable
import dev.norlano.neptune.api.requirement.NeptuneSharedOption

import net.minecraft.class_124
import net.minecraft.class_2561
import net.minecraft.class_4185
import net.minecraft.class_5244

/**
 * Builder class for [Lattice config options][LatticeElement]
 *
 * @param category Category context the option belongs to
 * @param binding Binding to use, can be a noop binding
 */
class NeptuneOptionBuilder<T : Any?> internal constructor(
	internal val category: NeptuneCategoryContext<*>,
	val binding: OptionBinding<T>,
) : AbstractRequirementAttachable(category.neptune) {
	/**
	 * Title to display for this option
	 *
	 * @see showTitleSeparately to show the title directly above the widget
	 */
	lateinit var title: class_2561

	/**
	 * Option description to display in a tooltip
	 */
	var description: class_2561? = null

	/**
	 * Function to construct the option widget
	 */
	lateinit var widget: WidgetFunction

	/**
	 * Show option titles separately above the widget in their own element.
	 */
	var showTitleSeparately: Boolean = false

	/**
	 * Allow this option to appear in the search screen
	 */
	var searchable: Boolean = true

	/**
	 * Key under which the built option is shared with other options on the same screen
	 *
	 * @see NeptuneSharedOption for more information
	 */
	var shareAs: NeptuneSharedOption<T>? = null

	/**
	 * Runs before the builder block, so a disabled binding is marked never-enabled whatever the
	 * block does.
	 */
	init {
		if (binding.isDisabled) {
			// disabled bindings always leave the option disabled
			require { +never() }
		}
	}

	private inline val neptune get() = category.neptune

	internal fun build(): NeptuneOption<T> {
		// Turns an unset lateinit into a clear IllegalStateException. A widget is still required
		// for disabled bindings, even though it is replaced below.
		check(this::title.isInitialized) { "No title was set" }
		check(this::widget.isInitialized) { "No widget was set" }

		val widget = if (binding.isDisabled) {
			// replace the configured widget with an inert button showing the title
			// next to a "disabled" label
			val disabledLabel = class_2561.method_43471("neptune.disabled").method_27692(class_124.field_1061)
			// Only the title and width are used; the button does nothing when pressed.
			WidgetFunction { _, title, _, width ->
				val styledTitle = class_5244.method_32700(title, disabledLabel)
					.method_27692(class_124.field_1055)
				class_4185.method_46430(styledTitle) {
					// no-op - only here to appear disabled
				}
					.method_46432(width)
					.method_46431()
			}
		} else this.widget

		val element = LatticeElement(widget, title, description)
		element.showTitleSeparately(showTitleSeparately)

		// Null is passed when nothing was attached, leaving the element unconditionally enabled or
		// visible.
		element.disabledDynamic(requirement?.toDynamic())
		element.hiddenDynamic(hideRequirement?.toDynamic())
		element.canBeSearched(searchable)

		// A key is registered only after the element is fully configured. Reusing a key within one
		// NeptuneContext fails the check and leaves the first option registered.
		return NeptuneOption(neptune, binding, element).also { built ->
			shareAs?.let { key ->
				check(!neptune.bucket.contains(key)) { "Only one option may use a NeptuneSharedOption instance as a share key per screen creation" }
				neptune.bucket.set(key, built)
			}
		}
	}
}
