package dev.norlano.neptune.impl

import dev.norlano.neptune.api.PropertyInterface
import dev.norlano.neptune.api.options.OptionBinding

import kotlin.reflect.KMutableProperty
import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KMutableProperty1

/**
 * Binds options to properties through kotlin's property references
 */
object ReflectionPropertyInterface : PropertyInterface {
	@Suppress("UNCHECKED_CAST")
	override fun <T : Any?> createBinding(config: Any, property: KMutableProperty<T>): OptionBinding<T> =
		object : OptionBinding<T> {
			// A bound reference carries its owner; an unbound one is read and written on config.
			override fun get(): T = if (property is KMutableProperty0<*>) (property as KMutableProperty0<T>).get()
			else (property as KMutableProperty1<Any, T>).get(config)

			override fun set(value: T) = if (property is KMutableProperty0<*>) (property as KMutableProperty0<T>).set(value)
			else (property as KMutableProperty1<Any, T>).set(config, value)
		}
}
