// Replacement for LitePal's LitePalSupportException; not the library's code.
package org.litepal.exceptions;

/**
 * Thrown when a LitePal read or write fails. Unchecked.
 */
public class LitePalSupportException extends RuntimeException {

    public LitePalSupportException(String message) {
        super(message);
    }

    public LitePalSupportException(String message, Throwable cause) {
        super(message, cause);
    }
}
