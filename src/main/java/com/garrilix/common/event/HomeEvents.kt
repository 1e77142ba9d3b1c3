/*
 * Bare result events for verification and sign-in, and a constant naming a task source.
 */
package com.garrilix.common.event

class VerifyEvent(val isResult: Boolean)

class SignInEvent(val isSuccess: Boolean)

object TaskEventType {
    const val HOME = 1
}
