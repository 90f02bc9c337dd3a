/*
 * Gives each thread its own lazily created java.util.Random through a ThreadLocal, so threads
 * never share one generator.
 */
package com.giphy.sdk.ui

import java.util.Random

class RandomProvider : BaseRandomProvider() {
    class RandomHolder : ThreadLocal<Random>() {
        public override fun initialValue(): Random? {
            return Random()
        }
    }

    val randomHolder: RandomHolder = RandomHolder()
    override fun getRandom(): Random {
        return randomHolder.get()
    }
}
