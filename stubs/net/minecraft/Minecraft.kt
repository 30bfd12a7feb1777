// Stand-in for the few Minecraft classes the library and its example use, under their intermediary
// names. Not Minecraft: no rendering and no translation, so a text shows its literal string or its key.
package net.minecraft

class class_2561(private val string: String) {
	fun method_27692(formatting: class_124) = this

	override fun toString() = string

	companion object {
		fun method_43470(string: String) = class_2561(string)

		fun method_43471(key: String) = class_2561(key)
	}
}

enum class class_124 { field_1061, field_1055 }

object class_5244 {
	fun method_32700(a: class_2561, b: class_2561) = class_2561("$a: $b")
}

class class_327

open class class_437(val title: class_2561?)

open class class_339(val message: class_2561) {
	var active = true
	var tooltip: class_2561? = null

	open fun press() {}
}

class class_4185 private constructor(message: class_2561, private val action: class_4241) : class_339(message) {
	// an inactive button ignores clicks
	override fun press() {
		if (active) action.onPress(this)
	}

	fun interface class_4241 {
		fun onPress(button: class_4185)
	}

	class class_7840(private val message: class_2561, private val action: class_4241) {
		fun method_46432(width: Int) = this

		fun method_46431() = class_4185(message, action)
	}

	companion object {
		fun method_46430(message: class_2561, action: class_4241) = class_7840(message, action)
	}
}
