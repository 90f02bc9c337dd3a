package com.giphy.sdk.ui

import kotlin.random.Random

/**
 * A Kotlin [Random] that draws its bits from the java.util.Random that [getRandom] supplies.
 */
abstract class BaseRandomProvider : Random() {
    abstract fun getRandom(): java.util.Random

    /**
     * Keeps the top bitCount bits, e.g. 8 gives 0..255; a bitCount of 0 is masked to 0.
     */
    override fun nextBits(bitCount: Int): Int = getRandom().nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)
}
