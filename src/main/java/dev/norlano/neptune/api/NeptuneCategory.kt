package dev.norlano.neptune.api

/** A category of options, written as a block run on its [NeptuneCategoryContext] */
fun interface NeptuneCategory<T : Any> {
	/** Add this category's options and subcategories to the context */
	fun NeptuneCategoryContext<T>.create()

	companion object {
		/** Fill [context] with this category's options and subcategories */
		fun <T : Any> NeptuneCategory<T>.build(context: NeptuneCategoryContext<T>) = context.create()
	}
}
