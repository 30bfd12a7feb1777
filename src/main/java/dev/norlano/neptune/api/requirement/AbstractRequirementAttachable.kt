package dev.norlano.neptune.api.requirement

import dev.norlano.neptune.impl.context.NeptuneContext

/** Something that requirements can disable or hide */
abstract class AbstractRequirementAttachable internal constructor(private val context: NeptuneContext) {
	/** All requirements added by [require], or null while there are none */
	protected var requirement: NeptuneRequirement? = null
		private set

	/** All requirements added by [hideUnless], or null while there are none */
	protected var hideRequirement: NeptuneRequirement? = null
		private set

	/** Disable this unless the block's requirements, and all added before, hold */
	open fun require(builder: NeptuneRequirementBuilder.() -> Unit) {
		requirement = requirement.and(builder)
	}

	/** Hide this unless the block's requirements, and all added before, hold */
	open fun hideUnless(builder: NeptuneRequirementBuilder.() -> Unit) {
		hideRequirement = hideRequirement.and(builder)
	}

	private fun NeptuneRequirement?.and(builder: NeptuneRequirementBuilder.() -> Unit): NeptuneRequirement {
		val all = listOfNotNull(this) + NeptuneRequirementBuilder(context).apply(builder).requirements
		return NeptuneRequirement { all.all { it.isMet() } }
	}
}
