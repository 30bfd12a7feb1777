// Example: a mod builds its config screen, and Minecraft's part (showing, pressing, closing) is
// played on the stand-ins in stubs/.
package example

import com.moulberry.lattice.*
import dev.norlano.neptune.Neptune
import dev.norlano.neptune.api.NeptuneCategory
import dev.norlano.neptune.api.options.OptionBinding
import dev.norlano.neptune.api.requirement.NeptuneSharedOption
import net.minecraft.*

class Config {
	var enabled = false
	var count = 3
	val nested = Nested()

	class Nested {
		var name = "steve"
	}

	override fun toString() = "$enabled $count ${nested.name}"
}

/**
 * The Enabled option is shared under this key. Count's requirement reads Enabled through it, so
 * Count stays inactive while Enabled is false.
 */
val ENABLED = NeptuneSharedOption<Boolean>()

// a button showing the value; a press stores next(value)
fun <T> button(binding: OptionBinding<T>, next: (T) -> T) = WidgetFunction { _, title, _, width ->
	class_4185.method_46430(text("$title: ${binding.get()}")) { binding.set(next(binding.get())) }.method_46432(width).method_46431()
}

fun text(string: String) = class_2561.method_43470(string)

/**
 * Rebuilds `lines` from the current page before printing, so each call shows the conditions as
 * they stand after the latest press.
 */
fun LatticeScreen.show() {
	init()
	println("[${page.title}]")
	for (line in lines) println("  ${(line as class_339).message} (active: ${line.active})")
}

fun main() {
	val config = Config()
	val root = NeptuneCategory<Config> {
		option({ ::enabled }) {
			title = text("Enabled")
			widget = button(binding) { !it }
			shareAs = ENABLED
		}
		option({ ::count }) {
			title = text("Count")
			widget = button(binding) { it + 1 }
			require { +shared(ENABLED) { it } }
		}
		category({ nested }, text("Nested"), NeptuneCategory {
			option({ ::name }) {
				title = text("Name")
				widget = button(binding) { "alex" }
			}
		})
	}
	// With a null parent, `close` returns null. The save callback runs only when the screen
	// closes.
	val screen = Neptune(config, root, { println("saved: $config") }, text("Example")).build(null) as LatticeScreen
	screen.show()
	(screen.lines[0] as class_339).press()
	// The press flipped Enabled from false to true, so Count now prints as active.
	screen.show()
	// Opens the Nested page. Its first line is the Name button, which the next press sets to
	// "alex".
	screen.open(0)
	(screen.lines[0] as class_339).press()
	screen.show()
	// Runs the save callback, which prints "saved: true 3 alex": Enabled was pressed once, Count
	// never, and Name once.
	screen.close()
}
