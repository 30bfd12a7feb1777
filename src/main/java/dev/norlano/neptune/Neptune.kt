package dev.norlano.neptune

import com.moulberry.lattice.Lattice
import com.moulberry.lattice.element.LatticeElements

import dev.norlano.neptune.api.NeptuneCategory
import dev.norlano.neptune.api.NeptuneCategory.Companion.build
import dev.norlano.neptune.api.NeptuneCategoryContext
import dev.norlano.neptune.api.PropertyInterface
import dev.norlano.neptune.impl.ReflectionPropertyInterface
import dev.norlano.neptune.impl.context.NeptuneContext

import net.minecraft.class_2561
import net.minecraft.class_437

/**
 * Neptune's primary entrypoint class
 *
 * @param config Configuration instance to bind options to
 * @param root Root category, see the attached context
 * for options that can be used on [config]
 * @param save Runnable used for saving the configuration
 * @param name Title of the root option page
 * @param properties Used to create bindings for option properties
 */
class Neptune<T : Any>(
	internal val config: T,
	private val root: NeptuneCategory<T>,
	private val save: Runnable,
	private val name: class_2561? = null,
	internal val properties: PropertyInterface = ReflectionPropertyInterface,
) {
	/**
	 * Construct a config screen
	 */
	fun build(parent: class_437?): class_437 {
		// The local root shadows the category field. Each call makes a new element tree and a new
		// NeptuneContext, so options and share keys from one built screen are not carried into the
		// next.
		val root = LatticeElements.empty(name)
		val context = NeptuneCategoryContext(NeptuneContext(properties = properties), config, root)
		// Fills the local root with this category's options and subcategories before Lattice turns
		// it into a screen.
		this.root.build(context)
		return Lattice.createConfigScreen(root, save, parent)
	}
}
