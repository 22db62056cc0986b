package ci.gouv.dgbf.extension.core;

/**
 * Unchecked exception thrown by the helpers in place of the failure they met.
 */
public class CoreRuntimeException extends RuntimeException {

	public CoreRuntimeException(Throwable cause) {
		// Keeps the failure as cause, so callers can unwrap the original exception.
		super(cause);
	}

	/**
	 * The message adds context such as a class name, and the original failure stays as cause.
	 */
	public CoreRuntimeException(String message,Throwable cause) {
		super(message, cause);
	}
}
