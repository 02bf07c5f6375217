/*
 * Holds given names; as a plain class it uses reference equality and has no copy or componentN.
 */
package com.jalmeren.data.model.request.icd

class NameXX(
    val given: MutableList<String>
)
