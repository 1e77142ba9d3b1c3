/*
 * Keeps one repeating calendar event with an alert as an on/off setting. setEnabled either inserts
 * the event and its reminder row or deletes the event, then stores the new event id (or 0) under
 * KEY_EVENT through SpHelper. isEnabled combines that stored id with the two calendar permissions,
 * so the state survives restarts and is the same for every instance. The permissions must be
 * granted first; until then setEnabled only starts the request.
 */
package com.garrilix.walk.utils

import android.Manifest
import android.app.Activity
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.provider.CalendarContract.Calendars
import android.provider.CalendarContract.Events
import android.provider.CalendarContract.Reminders
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.garrilix.walk.R
import unnamed.SpHelper
import java.util.Calendar
import java.util.TimeZone

/** The sign-in reminder: an event at 9:00 every day from tomorrow in the device's first calendar, with an alert. */
class RemindUtils {
    /**
     * An id of 0 means no event, because turning the reminder off stores 0; a revoked permission
     * also reads as off even while an id is still stored.
     */
    fun isEnabled(context: Context) = granted(context) && SpHelper.getLong(KEY_EVENT) > 0

    /** Without the calendar permissions it asks for them (under [requestCode]) and changes nothing. */
    fun setEnabled(requestCode: Int, activity: Activity, callback: ((Boolean) -> Unit)?, enabled: Boolean) {
        // requestPermissions returns Unit, so this returns early: the callback is not called and
        // the answer arrives in the activity's onRequestPermissionsResult.
        if (!granted(activity)) return ActivityCompat.requestPermissions(activity, PERMISSIONS, requestCode)
        val resolver = activity.contentResolver
        if (enabled && !isEnabled(activity)) {
            // Only the first row's _ID is used; with no calendar the chain yields null, nothing is
            // inserted and the callback reports false.
            val calendarId = resolver.query(Calendars.CONTENT_URI, arrayOf(Calendars._ID), null, null, null)
                ?.use { if (it.moveToFirst()) it.getLong(0) else null }
            // parseId takes the new event's id from the returned URI; a null URI leaves id null,
            // so no reminder is added and no id is stored.
            val id = calendarId?.let { resolver.insert(Events.CONTENT_URI, event(activity, it)) }?.let(ContentUris::parseId)
            if (id != null) {
                resolver.insert(Reminders.CONTENT_URI, ContentValues().apply {
                    put(Reminders.EVENT_ID, id)
                    // Zero minutes makes the alert fire at the event's start time.
                    put(Reminders.MINUTES, 0)
                    put(Reminders.METHOD, Reminders.METHOD_ALERT)
                })
                SpHelper.putLong(KEY_EVENT, id)
            }
        } else if (!enabled && isEnabled(activity)) {
            // Deletes by the stored id; 0 is written afterwards whatever the delete returned.
            resolver.delete(ContentUris.withAppendedId(Events.CONTENT_URI, SpHelper.getLong(KEY_EVENT)), null, null)
            SpHelper.putLong(KEY_EVENT, 0)
        }
        // Reports the state read back after the change, including when nothing changed because the
        // reminder was already in the requested state.
        callback?.invoke(isEnabled(activity))
    }

    private fun event(context: Context, calendarId: Long) = ContentValues().apply {
        put(Events.CALENDAR_ID, calendarId)
        put(Events.TITLE, context.getString(R.string.remind_sign_in))
        // Only the day, hour and minute change: a call at 22:15:30.500 gives 09:00:30.500 the next
        // day, in the default time zone.
        put(Events.DTSTART, Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, 1)
            set(Calendar.HOUR_OF_DAY, 9)
            set(Calendar.MINUTE, 0)
        }.timeInMillis)
        put(Events.DURATION, "PT10M")
        // Repeats every day from DTSTART, each occurrence lasting the 10-minute ISO-8601 duration
        // above.
        put(Events.RRULE, "FREQ=DAILY")
        put(Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
        put(Events.HAS_ALARM, 1)
    }

    private fun granted(context: Context) =
        PERMISSIONS.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    companion object {
        private const val KEY_EVENT = "KEY_SIGN_REMIND_EVENT"
        private val PERMISSIONS = arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)

        /**
         * Shared instance; a plain RemindUtils() behaves the same, since all state lives in
         * SpHelper and the calendar.
         */
        @JvmStatic
        val instance = RemindUtils()
    }
}
