package dev.norlano.neptune.api.requirement

import dev.norlano.neptune.api.options.OptionBinding
import dev.norlano.neptune.impl.context.NeptuneContext

/** Collects requirements, all of which must hold */
class NeptuneRequirementBuilder internal constructor(private val neptune: NeptuneContext) {
	internal val requirements = mutableListOf<NeptuneRequirement>()

	/** Add a requirement */
	operator fun NeptuneRequirement.unaryPlus() {
		requirements += this
	}

	/** A requirement that never holds */
	fun never() = NeptuneRequirement { false }

	/**
	 * A requirement that holds while [predicate] accepts the current value of the option shared
	 * under [key]
	 */
	@Suppress("UNCHECKED_CAST")
	fun <T : Any?> shared(key: NeptuneSharedOption<T>, predicate: (T) -> Boolean) = NeptuneRequirement {
		// Looked up when asked, so an option shared further down the screen is found too.
		val option = checkNotNull(neptune.bucket[key]) { "No option on this screen is shared under the key" }
		predicate((option.binding as OptionBinding<T>).get())
	}
}
