/*
 * Lazily creates a single instance with double-checked locking on a volatile field. The argument
 * of the first call that creates the instance wins and later arguments are ignored. The creator is
 * dropped afterwards so whatever it captured can be released.
 */
package de.renlerix.myring.helper

open class SingletonHolder<out T: Any, in A>(creator: (A) -> T) {
    private var creator: ((A) -> T)? = creator
    @Volatile private var instance: T? = null

    fun getInstance(arg: A): T {
        val i = instance
        if (i != null) {
            return i
        }

        return synchronized(this) {
            val i2 = instance
            if (i2 != null) {
                i2
            } else {
                val created = creator!!(arg)
                this.instance = created
                creator = null
                created
            }
        }
    }
}
