/*
 * Checked exception that carries an integer error code alongside its message; the code is set by
 * the constructor and can be replaced later through the setter.
 */
package fr.allano.milka.gbdd.exception;

/**
 * 
 * Application exception
 *
 */
public class BytelException extends Exception {

    /**
     * 
     * Default Serial version UID
     */
    private static final long serialVersionUID = -940942057036013434L;

    private int mErrorCode;

    public BytelException(int errorCode, String errorMessage) {
        super(errorMessage);
        mErrorCode = errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return this.mErrorCode;
    }
}
