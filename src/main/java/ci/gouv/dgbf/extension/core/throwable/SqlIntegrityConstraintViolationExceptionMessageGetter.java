/*
 * Turns a SQLIntegrityConstraintViolationException into a readable French message as a
 * ThrowableMessageGetter.Getter: a fixed prefix, then the exception's own message, so the database
 * text stays visible.
 */
package ci.gouv.dgbf.extension.core.throwable;

import java.sql.SQLIntegrityConstraintViolationException;

public class SqlIntegrityConstraintViolationExceptionMessageGetter implements ThrowableMessageGetter.Getter<SQLIntegrityConstraintViolationException> {

	@Override
	public String get(SQLIntegrityConstraintViolationException throwable) {
		return String.format("Violation de contrainte d'intégrité : %s", throwable.getMessage());
	}
}
