package verification

import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.SignatureException

/**
 * Outcome of a [Verifier] check; every failure is an [Invalid] value, never a thrown exception.
 */
sealed class VerificationResult {
    object Valid : VerificationResult()

    /**
     * Sealed, so a when over Invalid is exhaustive; exceptions are kept for detail.
     */
    sealed class Invalid : VerificationResult() {
        /**
         * The check ran, but the signature did not match.
         */
        object BadSignature : Invalid()
        data class SignatureError(val exception: SignatureException) : Invalid()
        data class InvalidKey(val exception: InvalidKeyException) : Invalid()
        data class NoSuchAlgorithm(val exception: NoSuchAlgorithmException) : Invalid()
    }
}
