/*
 * A company known by id, with an optional logo; User nests it.
 */
package com.mitanix.baseapp.domain.entity

data class Company(
    val id: Long,
    val logo: String? = null
)
