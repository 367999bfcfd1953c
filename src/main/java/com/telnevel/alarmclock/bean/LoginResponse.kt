/*
 * Serializable holder for one nullable token string, null until assigned.
 */
package com.telnevel.alarmclock.bean

import java.io.Serializable

class LoginResponse : Serializable {
    var token: String? = null
}
