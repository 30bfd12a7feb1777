package dev.norlano.neptune.api

import dev.norlano.neptune.api.options.OptionBinding

import kotlin.reflect.KMutableProperty

/**
 * Provides a way to map kotlin properties to a simple [OptionBinding] instance.
 */
interface PropertyInterface {
	/**
	 * Construct a binding for some arbitrary property of type [T].
	 *
	 * @param config Configuration instance which the property was taken from
	 * @param property The property instance to create a delegate binding for
	 */
	fun <T : Any?> createBinding(config: Any, property: KMutableProperty<T>): OptionBinding<T>
}
