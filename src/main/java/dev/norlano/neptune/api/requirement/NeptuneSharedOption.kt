package dev.norlano.neptune.api.requirement

/**
 * Key that shares one option with its whole screen
 *
 * A requirement anywhere on that screen can test the current value of the option whose `shareAs`
 * is this key, through [NeptuneRequirementBuilder.shared]. Each screen creation starts anew.
 */
class NeptuneSharedOption<T : Any?>
