/*
 * Turns a ConnectException into a readable French message, "Connexion impossible : " followed by
 * the exception's own message.
 */
package ci.gouv.dgbf.extension.core.throwable;

import java.net.ConnectException;

public class ConnectExceptionMessageGetter implements ThrowableMessageGetter.Getter<ConnectException> {

	@Override
	public String get(ConnectException throwable) {
		return String.format("Connexion impossible : %s", throwable.getMessage());
	}
}
