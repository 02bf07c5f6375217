/*
 * Singleton holding mutable process-wide state: an encounter list that starts null, an audit
 * action code and several description strings.
 */
package com.jalmeren

import com.jalmeren.jalmeren.model.Encounters

object JalmeRen {
    var encounter: Encounters.EncounterList? = null
    var auditAction: Int = 41
    var auditDes: String = ""
    var patientJoinDes: String = ""
    var patientLeftDes: String = ""
    var encounterExtraData: String = ""
    fun updateEncounter() {
    }
}
