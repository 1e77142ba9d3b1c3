// Stand-in for the payment service, which is not rebuilt here: every payment answers unpaid. Only a
// test's own call may set another answer.
package billing

object PayClient {
    private var answer = false

    /** For tests only: what the next payments answer. */
    @JvmStatic
    fun answerPaidForTests(paid: Boolean) {
        answer = paid
    }

    @JvmStatic
    fun pay(payType: String, prepay: String, onResult: (paid: Boolean) -> Unit) = onResult(answer)
}
