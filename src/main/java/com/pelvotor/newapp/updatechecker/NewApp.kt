/*
 * Pairs a status flag with a URL as one immutable value.
 */
package com.pelvotor.newapp.updatechecker

data class NewApp(val status: Boolean, val url: String)
