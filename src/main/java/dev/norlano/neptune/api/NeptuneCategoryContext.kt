package dev.norlano.neptune.api

import com.moulberry.lattice.element.LatticeElements

import dev.norlano.neptune.api.NeptuneCategory.Companion.build
import dev.norlano.neptune.api.options.NeptuneOption
import dev.norlano.neptune.api.options.NeptuneOptionBuilder
import dev.norlano.neptune.api.options.OptionBinding
import dev.norlano.neptune.api.requirement.AbstractRequirementAttachable
import dev.norlano.neptune.api.requirement.NeptuneRequirementBuilder
import dev.norlano.neptune.impl.context.NeptuneContext

import kotlin.reflect.KMutableProperty

import net.minecraft.class_2561

/**
 * Represents context for a single category tree.
 * This is used to add options and subcategories to the given category tree.
 */
class NeptuneCategoryContext<T : Any> internal constructor(
	internal val neptune: NeptuneContext,
	internal val category: T,
	val elements: LatticeElements,
) : AbstractRequirementAttachable(neptune) {
	/**
	 * An alias for [require]
	 *
	 * @see require
	 */
	@Deprecated("Use require instead", ReplaceWith("require(builder)"))
	fun categoryRequirement(builder: NeptuneRequirementBuilder.() -> Unit) = require(builder)

	/**
	 * Add an already constructed [NeptuneOption] to the current category.
	 */
	private fun add(option: NeptuneOption<*>) {
		// Only the Lattice element joins the page; the binding stays with the returned
		// NeptuneOption.
		elements.options.add(option.element)
	}

	/**
	 * Call [option] with a [OptionBinding.noop] binding.
	 */
	fun emptyOption(builder: NeptuneOptionBuilder<Unit>.() -> Unit) =
		option(OptionBinding.noop(), builder)

	/**
	 * Add an option to the current category with the specified [binding] and
	 * return the built [NeptuneOption].
	 */
	fun <O : Any?> option(binding: OptionBinding<O>, builder: NeptuneOptionBuilder<O>.() -> Unit): NeptuneOption<O> =
		NeptuneOptionBuilder(this, binding).apply(builder).build().also { add(it) }

	/**
	 * Add an option to the current category using a property
	 */
	fun <O : Any?> option(property: T.() -> KMutableProperty<O>, builder: NeptuneOptionBuilder<O>.() -> Unit): NeptuneOption<O> {
		// The selector runs on this category's instance, and that same instance is passed as the
		// owner, so the binding always reads and writes the object the property came from.
		return NeptuneOptionBuilder(this, neptune.properties.createBinding(category, category.property()))
			.apply(builder)
			.build()
			.also(::add)
	}

	/**
	 * Add a subcategory to the current option pages
	 *
	 * @param subcategory virtual category instance lookup
	 */
	fun <S : Any> category(subcategory: T.() -> S, title: class_2561, category: NeptuneCategory<S>) {
		// The selector is evaluated once, at build time. The child shares this NeptuneContext, so
		// share keys and the property interface span the whole tree. Its elements are attached
		// only after its own build finishes.
		NeptuneCategoryContext(neptune, this.category.subcategory(), LatticeElements.empty(title))
			.also { category.build(it) }
			.also { elements.subcategories.add(it.elements) }
	}

	/**
	 * Alias to [category] using this category's instance as the subcategory.
	 */
	fun category(title: class_2561, category: NeptuneCategory<T>) {
		// The selector returns the receiver, so the subpage binds to the same config instance as
		// this page.
		category({ this }, title, category)
	}

	override fun require(builder: NeptuneRequirementBuilder.() -> Unit) {
		super.require(builder)
		// Applies to every element of this category at once; null is passed when no requirement
		// was attached.
		elements.disabledDynamic(requirement?.toDynamic())
	}

	override fun hideUnless(builder: NeptuneRequirementBuilder.() -> Unit) {
		super.hideUnless(builder)
		// Same as require, but for hiding rather than disabling.
		elements.hiddenDynamic(hideRequirement?.toDynamic())
	}
}
