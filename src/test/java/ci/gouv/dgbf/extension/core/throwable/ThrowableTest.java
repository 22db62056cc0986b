/*
 * Checks that a readable message is found for an exception by walking its cause chain and using
 * the registered getters. It also checks that message lists are thrown as one exception of a
 * chosen type, with or without a container.
 */
package ci.gouv.dgbf.extension.core.throwable;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.net.ConnectException;
import java.sql.SQLIntegrityConstraintViolationException;
import java.util.List;

import org.junit.jupiter.api.Test;

import ci.gouv.dgbf.extension.core.ContainerTest;
import ci.gouv.dgbf.extension.core.StringList;

/**
 * Jobs 16 and 17: readable exception messages and throwing from messages.
 */
class ThrowableTest extends ContainerTest {

	static final String CONNECT_MESSAGE = "Connexion impossible : Connection refused";

	/**
	 * Builds a three-level chain so the message has to come from the deepest cause, two levels
	 * below the top.
	 */
	static RuntimeException wrap(Throwable cause) {
		return new RuntimeException("haut", new IllegalStateException("milieu", cause));
	}

	@Test
	void message() {
		ThrowableHelper helper = bean(ThrowableHelper.class);
		// With the flag set, the message comes from the root ConnectException through its getter.
		assertEquals(CONNECT_MESSAGE, helper.getMessage(wrap(new ConnectException("Connection refused")), true));
		assertEquals("Violation de contrainte d'intégrité : Duplicate entry 'X' for key 'code'",
				helper.getMessage(wrap(new SQLIntegrityConstraintViolationException("Duplicate entry 'X' for key 'code'")), true));
		// No getter handles IllegalArgumentException, so its raw message is returned.
		assertEquals("profond", helper.getMessage(wrap(new IllegalArgumentException("profond")), true));
		// Without the flag, the top-level message "haut" is returned.
		assertEquals("haut", helper.getMessage(wrap(new ConnectException("Connection refused"))));
		assertEquals(CONNECT_MESSAGE, bean(ThrowableMessageGetter.class).get(new ConnectException("Connection refused")));
	}

	@Test
	void messageWithoutContainer() {
		// A plain instance still finds the ConnectException getter without a container.
		assertEquals(CONNECT_MESSAGE, new ThrowableHelper().getMessage(new ConnectException("Connection refused")));
	}

	@Test
	void doThrow() {
		Thrower thrower = bean(Thrower.class);
		IllegalStateException exception = assertThrows(IllegalStateException.class,
				() -> thrower.doThrow(List.of("Nom obligatoire", "Code obligatoire"), IllegalStateException.class, " ; "));
		assertEquals("Nom obligatoire ; Code obligatoire", exception.getMessage());
		StringList messages = bean(StringList.class).add("Un", "Deux");
		// A null separator falls back to CRLF.
		assertEquals("Un\r\nDeux", assertThrows(IllegalArgumentException.class, () -> thrower.doThrow(messages, IllegalArgumentException.class, null)).getMessage());
		// An empty message list throws nothing.
		assertDoesNotThrow(() -> thrower.doThrow(List.of(), IllegalStateException.class, null));
	}
}
