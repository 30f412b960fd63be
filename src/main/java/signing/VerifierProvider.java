/*
 * Maps a kid string to the Verifier to use for it.
 */
package signing;

import verification.Verifier;

public interface VerifierProvider {

    Verifier findVerifier(String kid);
}
