/*
 * An image known by its URL; the gallery route passes lists of these.
 */
package com.mitanix.baseapp.domain.entity

data class Image(val url: String)
