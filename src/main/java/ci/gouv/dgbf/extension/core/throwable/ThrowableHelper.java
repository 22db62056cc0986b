/*
 * Turns a throwable into a message text. When asked to follow causes, it walks the cause chain and
 * stops at the first cause whose exact class is listed as relevant. It otherwise ends at the
 * deepest cause. The chosen throwable is then handed to ThrowableMessageGetter, which picks the
 * wording.
 */
package ci.gouv.dgbf.extension.core.throwable;

import jakarta.annotation.PostConstruct;
import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import java.io.Serializable;
import java.net.ConnectException;
import java.sql.SQLIntegrityConstraintViolationException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

@ApplicationScoped
public class ThrowableHelper implements Serializable {

	private static final Logger LOGGER = Logger.getLogger(ThrowableHelper.class.getName());
	
	@Inject ThrowableMessageGetter messageGetter;
	
	/**
	 * This list is filled only at post-construction, so an instance created with new has an empty
	 * list and a cause walk always reaches the root cause.
	 */
	final transient List<Class<?>> relevantsThrowablesCausesClasses = new ArrayList<>();
	
	@PostConstruct
	void listenPostConstruct() {
		relevantsThrowablesCausesClasses.add(SQLIntegrityConstraintViolationException.class);
		relevantsThrowablesCausesClasses.add(ConnectException.class);
	}
	
	/**
	 * The throwable must be non-null, since its message is logged before the getter is called; a
	 * null or FALSE causable uses the throwable itself.
	 */
	public String getMessage(final Throwable throwable,final Boolean causable) {
		Throwable throwableIndex = throwable;
		if(Boolean.TRUE.equals(causable)) {
			// For a chain A -> B (ConnectException) -> C, the first check looks at A's cause B,
			// finds it relevant and stops at B; without a relevant cause it ends at C.
			while(throwableIndex.getCause() != null) {
				if(Boolean.TRUE.equals(isRelevantCause(throwableIndex.getCause()))) {
					throwableIndex = throwableIndex.getCause();
					LOGGER.log(Level.FINE, "Cause pertinente trouvée. {0}", throwableIndex.getMessage());
					break;
				}
				throwableIndex = throwableIndex.getCause();
			}
		}
		LOGGER.log(Level.FINE, "Cause : {0}", throwableIndex.getMessage());
		String message = messageGetter().get(throwableIndex);
		LOGGER.log(Level.FINE, "Message obtenu. {0}", message);
		return message;
	}
	
	public String getMessage(final Throwable throwable) {
		return getMessage(throwable, null);
	}
	
	Boolean isRelevantCause(final Throwable cause) {
		for(Class<?> clazz : relevantsThrowablesCausesClasses) {
			// Exact class equality is used, so subclasses of the listed exceptions do not count as
			// relevant.
			if(clazz.equals(cause.getClass()))
				return Boolean.TRUE;
		}
		return Boolean.FALSE;
	}
	
	/**
	 * Falls back to a plain instance when injection did not run; that instance is initialized
	 * here, since it gets no PostConstruct call.
	 */
	ThrowableMessageGetter messageGetter() {
		if(messageGetter == null) {
			messageGetter = new ThrowableMessageGetter();
			messageGetter.initialize();
		}
		return messageGetter;
	}
}
