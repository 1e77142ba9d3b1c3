package unnamed

/**
 * A unit of work handed to [HandlerUtils]. Kotlin callers write `object : DelayedTask() { ... }`,
 * Java callers `new DelayedTask() { public void run() { ... } }`.
 */
abstract class DelayedTask : Runnable {
    abstract override fun run()
}
