/*
 * Signs a fixed message with a fresh 2048-bit RSA key using SHA256withRSA. It then checks that
 * RsaSignatureVerifier, used directly or found by key id through a VerifierProvider lambda, maps
 * good, altered, malformed and wrong-key-type input to its VerificationResult.
 */
package signing

import java.security.KeyPairGenerator
import java.security.Signature
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import verification.VerificationResult
import verification.Verifier

class RsaSignatureVerifierTest {

    /**
     * JUnit builds a new instance per test, so each test gets its own key pair and signature.
     */
    private val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
    private val message = "open door 7".toByteArray()
    private val signature = Signature.getInstance("SHA256withRSA").run {
        initSign(keys.private)
        update(message)
        sign()
    }

    @Test
    fun `a provider's verifier accepts a good signature and rejects a changed message`() {
        // Only key id k1 yields a verifier; any other id gives null from the lambda.
        val provider = VerifierProvider { kid -> if (kid == "k1") RsaSignatureVerifier(keys.public) else null }
        val verifier: Verifier = provider.findVerifier("k1")

        assertEquals(VerificationResult.Valid, verifier.verify(message, signature))
        // Reusing the signature on a message changed by one character gives BadSignature, not an
        // error.
        assertEquals(VerificationResult.Invalid.BadSignature, verifier.verify("open door 8".toByteArray(), signature))
    }

    @Test
    fun `a malformed signature and a key of the wrong kind map to their errors`() {
        // Three bytes are not a valid RSA signature, which surfaces as SignatureError rather than
        // BadSignature.
        val malformed = RsaSignatureVerifier(keys.public).verify(message, byteArrayOf(1, 2, 3))
        assertTrue(malformed is VerificationResult.Invalid.SignatureError)

        // An EC public key cannot start an RSA verification, which maps to InvalidKey.
        val ecKey = KeyPairGenerator.getInstance("EC").generateKeyPair().public
        assertTrue(RsaSignatureVerifier(ecKey).verify(message, signature) is VerificationResult.Invalid.InvalidKey)
    }
}
