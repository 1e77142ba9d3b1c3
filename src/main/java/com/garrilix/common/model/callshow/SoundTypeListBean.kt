/*
 * Nests the sound row type three classes deep.
 */
package com.garrilix.common.model.callshow

/** A list of sounds; Data_2 is one sound row of the sound pickers. */
class SoundTypeListBean {
    class Result {
        class Data {
            /**
             * play is declared in the body, so equals, hashCode and copy ignore it, and a copy
             * starts with play false.
             */
            data class Data_2(
                val name: String = "",
                val title: String = "",
                val audiourl: String = "",
                val singer: String? = null
            ) {
                /** Whether this row's sound is playing. */
                var play: Boolean = false
            }
        }
    }
}
