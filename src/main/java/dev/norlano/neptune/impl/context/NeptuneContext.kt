package dev.norlano.neptune.impl.context

import dev.norlano.neptune.api.PropertyInterface
import dev.norlano.neptune.api.options.NeptuneOption
import dev.norlano.neptune.api.requirement.NeptuneSharedOption

/**
 * State of one screen creation
 *
 * @param properties Used to create bindings for option properties
 */
internal class NeptuneContext(val properties: PropertyInterface) {
	/** Options shared on this screen, by their share key */
	val bucket = mutableMapOf<NeptuneSharedOption<*>, NeptuneOption<*>>()
}
