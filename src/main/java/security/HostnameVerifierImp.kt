/*
 * Each call fetches the current default verifier, so a default changed later through
 * HttpsURLConnection applies to the next check.
 */
package security

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

/** Accepts a TLS session only when its certificate names the host, as the platform's check says. */
class HostnameVerifierImp : HostnameVerifier {
    override fun verify(hostname: String?, session: SSLSession?): Boolean {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
    }
}
