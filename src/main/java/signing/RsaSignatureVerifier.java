/*
 * Checks an SHA-256 RSA signature over a message against one public key, and turns every outcome,
 * including the three checked exceptions, into a VerificationResult instead of throwing.
 */
package signing;

import verification.VerificationResult;
import verification.Verifier;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;

public final class RsaSignatureVerifier implements Verifier {

    private final PublicKey key;

    public RsaSignatureVerifier(PublicKey publicKey) {
        this.key = publicKey;
    }

    public final VerificationResult verify(byte[] message, byte[] signature) {
        VerificationResult result;
        try {
            // A new Signature object is made on each call, so calls share only the final key
            // field.
            Signature sig = Signature.getInstance("SHA256withRSA");
            sig.initVerify(key);
            sig.update(message);
            boolean ok = sig.verify(signature);
            // A false result from verify becomes BadSignature, kept apart from SignatureError,
            // which is reported only when verification throws.
            result = ok ? VerificationResult.Valid.INSTANCE : VerificationResult.Invalid.BadSignature.INSTANCE;
        } catch (SignatureException e) {
            result = new VerificationResult.Invalid.SignatureError(e);
        } catch (InvalidKeyException e) {
            result = new VerificationResult.Invalid.InvalidKey(e);
        } catch (NoSuchAlgorithmException e) {
            result = new VerificationResult.Invalid.NoSuchAlgorithm(e);
        }
        return result;
    }
}
