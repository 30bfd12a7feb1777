package dev.norlano.neptune.api.requirement

import com.moulberry.lattice.element.LatticeDynamicCondition
import com.moulberry.lattice.element.LatticeDynamicFrequency

/** A condition an option or category waits on */
fun interface NeptuneRequirement {
	/** Whether the requirement holds now */
	fun isMet(): Boolean

	/** The Lattice condition that answers true, to disable or hide, while this requirement is unmet */
	// asked every tick, since it may follow other options' values
	fun toDynamic() = LatticeDynamicCondition({ !isMet() }, LatticeDynamicFrequency.EVERY_TICK)
}
