package dev.norlano.neptune.api.options

/** An option's link to its value */
interface OptionBinding<T : Any?> {
	/** Read the current value */
	fun get(): T

	/** Store a new value */
	fun set(value: T)

	/** A disabled binding leaves its option disabled, showing an inert button */
	val isDisabled: Boolean get() = false

	companion object {
		/** A binding that stores nothing, for options without a value */
		fun noop(): OptionBinding<Unit> = object : OptionBinding<Unit> {
			override fun get() = Unit

			override fun set(value: Unit) {}
		}
	}
}
