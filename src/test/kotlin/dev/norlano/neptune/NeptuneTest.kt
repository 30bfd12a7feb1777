/*
 * Tests Neptune by building screens from small config objects, pressing their buttons and
 * comparing what each page shows. The `shown` helper turns each line into its message, with "
 * (inactive)" added when its widget is inactive, so the assertions compare plain string lists.
 * `init` must run before lines exist and again after a press, because only `init` re-reads the
 * conditions. The cases cover writing through bound, unbound and nested property references, the
 * required title and widget, bindings from a property interface, requirements through share keys,
 * category conditions and share-key reuse.
 */
package dev.norlano.neptune

import com.moulberry.lattice.*
import dev.norlano.neptune.api.*
import dev.norlano.neptune.api.options.*
import dev.norlano.neptune.api.requirement.NeptuneSharedOption
import kotlin.reflect.KMutableProperty
import net.minecraft.*
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class NeptuneTest {
	class Config {
		var on = false
		var n = 0
		var m = 0
		val nested = Nested()

		class Nested {
			var n = 0
		}
	}

	private val config = Config()
	private val key = NeptuneSharedOption<Boolean>()

	private fun text(string: String) = class_2561.method_43470(string)

	// a button titled name that stores value when pressed
	private fun <T> NeptuneOptionBuilder<T>.button(name: String, value: T) {
		title = text(name)
		// The width is ignored, and a press stores the fixed value through the option's binding,
		// whatever the current value.
		widget = WidgetFunction { _, title, _, _ -> class_4185.method_46430(title) { binding.set(value) }.method_46431() }
	}

	private fun neptune(root: NeptuneCategoryContext<Config>.() -> Unit) = Neptune(config, NeptuneCategory(root), {})

	private fun screen(root: NeptuneCategoryContext<Config>.() -> Unit) =
		(neptune(root).build(null) as LatticeScreen).apply { init() }

	/**
	 * A line that is not a widget, such as a title shown separately, appears as its plain text.
	 */
	private val LatticeScreen.shown
		get() = lines.map { if (it is class_339) "${it.message}${if (it.active) "" else " (inactive)"}" else "$it" }

	private fun LatticeScreen.press(message: String) =
		lines.filterIsInstance<class_339>().first { "${it.message}" == message }.press()

	@Test
	fun `builds a screen whose options write their own object`() {
		var saved = false
		val parent = class_437(null)
		val neptune = Neptune(config, NeptuneCategory {
			option({ ::on }) { button("bound", true) }
			// `Config::n` is an unbound reference, so its binding reads and writes it on `config`.
			option({ Config::n }) { button("unbound", 1) }
			// The nested category binds `::n` on `config.nested`, while the untitled-selector
			// category below keeps `config`, so its `::m` writes `config.m`.
			category({ nested }, text("Nested"), NeptuneCategory { option({ ::n }) { button("nested", 2) } })
			category(text("Same"), NeptuneCategory { option({ ::m }) { button("same", 3) } })
		}, { saved = true }, text("Screen"))
		val screen = neptune.build(parent) as LatticeScreen
		screen.init()
		assertEquals("Screen", "${screen.title}")
		assertEquals(listOf("bound", "unbound"), screen.shown)
		assertEquals(listOf("Nested", "Same"), screen.page.subcategories.map { "${it.title}" })
		screen.press("bound")
		screen.press("unbound")
		screen.open(0)
		screen.press("nested")
		(neptune.build(null) as LatticeScreen).apply { open(1) }.press("same")
		// Each button wrote its own target: the bound one gave `on = true`, the unbound one `n =
		// 1`, the nested one `nested.n = 2`, and the second screen's `m = 3`.
		assertEquals(listOf(true, 1, 2, 3), listOf(config.on, config.n, config.nested.n, config.m))
		// `close` runs the save callback and returns the parent passed to `build`.
		assertSame(parent, screen.close())
		assertTrue(saved)
	}

	@Test
	fun `presentation reaches the screen and title and widget are required`() {
		assertEquals("No title was set", assertThrows<IllegalStateException> { screen { emptyOption {} } }.message)
		val noWidget = assertThrows<IllegalStateException> { screen { emptyOption { title = text("t") } } }.message
		assertEquals("No widget was set", noWidget)
		val screen = screen {
			emptyOption {
				button("a", Unit)
				description = text("about a")
				showTitleSeparately = true
			}
			emptyOption {
				button("ab", Unit)
				searchable = false
			}
		}
		// With `showTitleSeparately`, the title "a" is listed before the widget "a". The second
		// option shows only its widget.
		assertEquals(listOf("a", "a", "ab"), screen.shown)
		assertEquals("about a", "${(screen.lines[1] as class_339).tooltip}")
		// Only "a" is found, because "ab" also contains the query but is marked not searchable.
		assertEquals(listOf("a"), screen.search("a").map { "${it.title}" })
	}

	@Test
	fun `bindings from properties or given are kept, and a disabled one stays disabled`() {
		val disabled = object : OptionBinding<Unit> by OptionBinding.noop() {
			override val isDisabled = true
		}
		val properties = object : PropertyInterface {
			override fun <T> createBinding(config: Any, property: KMutableProperty<T>) = disabled as OptionBinding<T>
		}
		val screen = Neptune(config, NeptuneCategory {
			option({ ::on }) { button("Title", true); require {} }
			assertSame(disabled, option(disabled) { button("Given", Unit) }.binding)
		}, {}, null, properties).build(null) as LatticeScreen
		screen.init()
		// Both options show an inert button that joins the title with the untranslated key. They
		// stay inactive even though `require {}` adds no failing condition.
		assertEquals(listOf("Title: neptune.disabled (inactive)", "Given: neptune.disabled (inactive)"), screen.shown)
		assertTrue(""""neptune.disabled": "Disabled"""" in javaClass.getResource("/assets/neptune/lang/en_us.json")!!.readText())
	}

	@Test
	fun `option requirements follow a shared option declared later`() {
		val screen = screen {
			emptyOption { button("needs on", Unit); require { +shared(key) { it } } }
			emptyOption { button("hidden unless on", Unit); hideUnless { +shared(key) { it } } }
			emptyOption { button("never", Unit); require { +shared(key) { it }; +never() } }
			option({ ::on }) { button("on", true); shareAs = key }
		}
		// `on` is still false, so the first option is inactive, the hidden one is absent, and
		// "never" is inactive.
		assertEquals(listOf("needs on (inactive)", "never (inactive)", "on"), screen.shown)
		screen.press("on")
		// `init` again so the conditions see `on = true`. "never" stays inactive because its
		// `never()` requirement fails.
		screen.init()
		assertEquals(listOf("needs on", "hidden unless on", "never (inactive)", "on"), screen.shown)
	}

	@Test
	fun `category requirements act on all its elements`() {
		val screen = screen {
			emptyOption { button("hidden", Unit) }
			// `hideUnless` on the root category hides all its options, so the page shows nothing,
			// though its subcategory still opens.
			hideUnless { +never() }
			category(text("disabled"), NeptuneCategory {
				emptyOption { button("a", Unit) }
				require { +never() }
			})
		}
		assertEquals(listOf<String>(), screen.shown)
		screen.open(0)
		assertEquals(listOf("a (inactive)"), screen.shown)
	}

	@Test
	fun `a share key is used once a screen and must be shared`() {
		val shared = neptune { option({ ::on }) { button("on", true); shareAs = key } }
		// Building twice with the same key succeeds, because each build uses a fresh share map.
		shared.build(null)
		shared.build(null)
		val reused = assertThrows<IllegalStateException> {
			screen { repeat(2) { option({ ::on }) { button("on", true); shareAs = key } } }
		}
		assertEquals("Only one option may use a NeptuneSharedOption instance as a share key per screen creation", reused.message)
		// The `shared` requirement is looked up when `init` evaluates it, and it throws because no
		// option uses this key.
		assertThrows<IllegalStateException> { screen { emptyOption { button("a", Unit); require { +shared(key) { it } } } } }
	}
}
