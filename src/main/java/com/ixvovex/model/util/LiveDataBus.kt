package com.ixvovex.model.util

import androidx.lifecycle.MutableLiveData

/**
 * One LiveData per key, shared by all screens: post to it on one screen, observe it on another.
 */
class LiveDataBus private constructor() {
    private val bus = HashMap<String, MutableLiveData<Any>>()

    /**
     * The cast is unchecked. Asking for one key with two types raises no error until a value is
     * used.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> with(key: String, type: Class<T>): MutableLiveData<T> =
        bus.getOrPut(key) { MutableLiveData() } as MutableLiveData<T>

    companion object {
        private val instance = LiveDataBus()

        fun get() = instance
    }
}
