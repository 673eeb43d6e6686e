/*
 * Rebuilds a DownloadInfo from a Parcel by reading each value in a fixed order. Integer codes
 * become Priority, Error, NetworkType and EnqueueAction values, and the two serialized maps become
 * a header map and an Extras. Every value is read into a local before a fresh DownloadInfo is
 * created and filled, so a read that throws part-way leaves no half-filled object. newArray
 * supplies the typed array that the Parcelable machinery asks for.
 */
package com.tonyodev.fetch2.database

import android.os.Parcel
import android.os.Parcelable

import androidx.work.p_2

import com.tonyodev.fetch2core.Extras

import i7.EnqueueAction
import i7.Error
import i7.NetworkType
import i7.Priority

class DownloadInfoCreator : Parcelable.Creator<DownloadInfo> {
    /**
     * A Parcel stores no field names, so each read here must follow exactly the order and types in
     * which the values were written; skipping or swapping one shifts every later value.
     */
    override fun createFromParcel(source: Parcel): DownloadInfo {
        val id = source.readInt()
        // A null string becomes an empty one for namespace, url and file, while tag below is kept
        // as read and may stay null.
        val namespace: String = source.readString() ?: ""
        val url: String = source.readString() ?: ""
        val file: String = source.readString() ?: ""
        val group = source.readInt()
        // Only -1 and 1 are mapped explicitly; 0 and any other code give NORMAL.
        val priority: Priority = when (source.readInt()) {
            -1 -> Priority.LOW
            1 -> Priority.HIGH
            else -> Priority.NORMAL
        }
        // The cast needs a non-null serialized map; a null read makes the cast throw.
        val headers = source.readSerializable() as Map<String, String>
        val downloaded = source.readLong()
        val total = source.readLong()
        val status = p_2.F(source.readInt())
        val errorCode = source.readInt()
        // Codes not listed here, such as 12, 14 and 18, and any negative code fall through to
        // UNKNOWN, so an unrecognised value never throws.
        val error: Error = when (errorCode) {
            0 -> Error.NONE
            1 -> Error.FILE_NOT_CREATED
            2 -> Error.CONNECTION_TIMED_OUT
            3 -> Error.UNKNOWN_HOST
            4 -> Error.HTTP_NOT_FOUND
            5 -> Error.WRITE_PERMISSION_DENIED
            6 -> Error.NO_STORAGE_SPACE
            7 -> Error.NO_NETWORK_CONNECTION
            8 -> Error.EMPTY_RESPONSE_FROM_SERVER
            9 -> Error.REQUEST_ALREADY_EXIST
            10 -> Error.DOWNLOAD_NOT_FOUND
            11 -> Error.FETCH_DATABASE_ERROR
            13 -> Error.REQUEST_WITH_ID_ALREADY_EXIST
            15 -> Error.REQUEST_NOT_SUCCESSFUL
            16 -> Error.UNKNOWN_IO_ERROR
            17 -> Error.FILE_NOT_FOUND
            19 -> Error.FETCH_FILE_SERVER_URL_INVALID
            20 -> Error.INVALID_CONTENT_HASH
            21 -> Error.FAILED_TO_UPDATE_REQUEST
            22 -> Error.FAILED_TO_ADD_COMPLETED_DOWNLOAD
            23 -> Error.FETCH_FILE_SERVER_INVALID_RESPONSE
            24 -> Error.REQUEST_DOES_NOT_EXIST
            25 -> Error.ENQUEUE_NOT_SUCCESSFUL
            26 -> Error.COMPLETED_NOT_ADDED_SUCCESSFULLY
            27 -> Error.ENQUEUED_REQUESTS_ARE_NOT_DISTINCT
            28 -> Error.FAILED_TO_RENAME_INCOMPLETE_DOWNLOAD_FILE
            29 -> Error.FAILED_TO_RENAME_FILE
            30 -> Error.FILE_ALLOCATION_FAILED
            31 -> Error.HTTP_CONNECTION_NOT_ALLOWED
            else -> Error.UNKNOWN
        }
        // Only -1, 1 and 2 select a named mode; 0 and every other value give ALL.
        val networkType: NetworkType = when (source.readInt()) {
            -1 -> NetworkType.GLOBAL_OFF
            1 -> NetworkType.WIFI_ONLY
            2 -> NetworkType.UNMETERED
            else -> NetworkType.ALL
        }
        val created = source.readLong()
        val tag = source.readString()
        // Any code other than 1, 2 or 3, including 0, gives REPLACE_EXISTING.
        val enqueueAction: EnqueueAction = when (source.readInt()) {
            1 -> EnqueueAction.INCREMENT_FILE_NAME
            2 -> EnqueueAction.DO_NOT_ENQUEUE_IF_EXISTING
            3 -> EnqueueAction.UPDATE_ACCORDINGLY
            else -> EnqueueAction.REPLACE_EXISTING
        }
        val identifier = source.readLong()
        // Only the exact value 1 reads as true; 0 and every other integer read as false.
        val downloadOnEnqueue: Boolean = source.readInt() == 1
        val etaInMillis = source.readLong()
        val bytesPerSecond = source.readLong()
        val extrasMap = source.readSerializable() as Map<String, String>
        val autoRetryMaxAttempts = source.readInt()
        val autoRetryAttempts = source.readInt()
        val downloadInfo = DownloadInfo()
        downloadInfo.b = id
        downloadInfo.c = namespace
        downloadInfo.d = url
        downloadInfo.e = file
        downloadInfo.f = group
        downloadInfo.g = priority
        downloadInfo.h = headers
        downloadInfo.i = downloaded
        downloadInfo.j = total
        downloadInfo.k = status
        downloadInfo.l = error
        downloadInfo.m = networkType
        downloadInfo.n = created
        downloadInfo.o = tag
        downloadInfo.p = enqueueAction
        downloadInfo.q = identifier
        downloadInfo.r = downloadOnEnqueue
        downloadInfo.v = etaInMillis
        downloadInfo.w = bytesPerSecond
        // Extras wraps the second serialized map, which is read after the speed value.
        downloadInfo.s = Extras(extrasMap)
        downloadInfo.t = autoRetryMaxAttempts
        downloadInfo.u = autoRetryAttempts
        return downloadInfo
    }

    /**
     * Returns an array of the requested length with every slot null; a negative size makes
     * arrayOfNulls throw.
     */
    override fun newArray(size: Int): Array<DownloadInfo?> {
        return arrayOfNulls<DownloadInfo>(size)
    }
}
