package verification

/**
 * Checks a message against its signature.
 */
interface Verifier {
    /**
     * Failures come back as VerificationResult.Invalid values and are not thrown.
     */
    fun verify(message: ByteArray, signature: ByteArray): VerificationResult
}
