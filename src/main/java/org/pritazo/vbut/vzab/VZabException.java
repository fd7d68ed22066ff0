package org.pritazo.vbut.vzab;

/**
 *
 * Exceptions in the application
 *
 */
public class VZabException extends RuntimeException{

    /**
     * Unchecked, so callers need not declare or catch it.
     */
    public VZabException(String message) {
        super(message);
    }
}
