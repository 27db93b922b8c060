/*
 * Stand-in for the sign-in service's account registry (see SignInService.kt): the emails that hold
 * a session with the service, kept in memory. Nothing signs in through the service here.
 */
package utils

object Accounts {
    val sessions = HashSet<String>()

    fun isRegistered(email: String): Boolean = sessions.contains(email)
}
