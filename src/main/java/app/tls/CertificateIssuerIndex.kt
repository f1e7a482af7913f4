/*
 * Indexes CA certificates by subject name so that a certificate's issuer can be found by name and
 * then confirmed by signature. The constructor groups the given certificates into
 * insertion-ordered sets keyed by subject principal. findIssuer looks up the set for the
 * certificate's issuer principal and returns the first candidate whose public key verifies its
 * signature.
 */
package app.tls

import java.security.cert.X509Certificate
import javax.security.auth.x500.X500Principal

internal class CertificateIssuerIndex(vararg caCerts: X509Certificate) : TrustRootIndex {
    private val issuersByPrincipal: LinkedHashMap<X500Principal, LinkedHashSet<X509Certificate>>

    init {
        issuersByPrincipal = LinkedHashMap()

        for (caCert in caCerts) {
            val issuerX500Principal = caCert.subjectX500Principal
            var issuer = issuersByPrincipal[issuerX500Principal]
            if (issuer == null) {
                issuer = LinkedHashSet()
                issuersByPrincipal[issuerX500Principal] = issuer
            }
            // The set keeps one copy of any repeated certificate.
            issuer.add(caCert)
        }
    }

    override fun findIssuer(cert: X509Certificate): X509Certificate? {
        val issuerX500Principal = cert.issuerX500Principal
        // Null when no CA has a subject matching this issuer name.
        val issuers = issuersByPrincipal[issuerX500Principal] ?: return null
        for (issuer in issuers) {
            try {
                cert.verify(issuer.publicKey)
                return issuer
            } catch (e: Exception) {
                // not signed by this candidate; try the next one
            }
        }

        return null
    }

    override fun equals(other: Any?): Boolean {
        return other === this || (other is CertificateIssuerIndex && other.issuersByPrincipal == this.issuersByPrincipal)
    }

    override fun hashCode(): Int {
        return issuersByPrincipal.hashCode()
    }
}
