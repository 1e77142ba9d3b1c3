package unnamed

/** What a request reports: the answer (null when there is none), or a failure. */
open class RequestCallback<T>(val onSuccess: (T?) -> Unit, val onFailure: () -> Unit = { onSuccess(null) })

/** A callback that takes a failure as a null answer. */
class SuccessCallback<T>(onSuccess: (T?) -> Unit) : RequestCallback<T>(onSuccess)

/** Observer of a call-show request; a failure arrives as null. */
class VideoApiObserver<T>(onSuccess: (T?) -> Unit) : RequestCallback<T>(onSuccess)
