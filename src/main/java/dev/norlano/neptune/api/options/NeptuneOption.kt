package dev.norlano.neptune.api.options

import com.moulberry.lattice.element.LatticeElement

import dev.norlano.neptune.impl.context.NeptuneContext

/**
 * Represents a fully constructed option
 *
 * @param element Lattice option element
 */
class NeptuneOption<T : Any?> internal constructor(
	internal val neptune: NeptuneContext,
	val binding: OptionBinding<T>,
	val element: LatticeElement,
)
