/*
 * Maps exact throwable classes to specialised message getters and falls back to getMessage() for
 * unmapped classes; a null throwable yields null. The registry is filled by initialize(), which
 * the container runs after construction. Callers that create an instance themselves must call
 * initialize() directly.
 */
package ci.gouv.dgbf.extension.core.throwable;

import jakarta.annotation.PostConstruct;
import jakarta.enterprise.context.ApplicationScoped;

import java.io.Serializable;
import java.net.ConnectException;
import java.sql.SQLIntegrityConstraintViolationException;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

@ApplicationScoped
public class ThrowableMessageGetter implements Serializable {

	private static final Logger LOGGER = Logger.getLogger(ThrowableMessageGetter.class.getName());
	
	final Map<Class<?>, Getter<?>> getters = new HashMap<>(); 
	
	@PostConstruct
	void listenPostConstruct() {
		initialize();
	}
	
	void initialize() {
		getters.put(SQLIntegrityConstraintViolationException.class, new SqlIntegrityConstraintViolationExceptionMessageGetter());
		getters.put(ConnectException.class, new ConnectExceptionMessageGetter());
	}
	
	public String get(final Throwable throwable) {
		if(throwable == null)
			return null;
		// The unchecked cast relies on each registered getter accepting the class it is keyed by.
		Getter<? super Throwable> getter = (Getter<? super Throwable>) getters.get(throwable.getClass());
		LOGGER.log(Level.FINE, "Accesseur de message spécifique de {0} obtenu. {1}", new Object[] {throwable.getClass(),getter});
		String message;
		if(getter == null)
			message = throwable.getMessage();
		else
			message = getter.get(throwable);
		LOGGER.log(Level.FINE, "Message obtenu. {0}", message);
		return message;
	}
	
	/**
	 * Strategy that formats the message of one exception type; implementations are registered in
	 * initialize().
	 */
	public static interface Getter<T extends Throwable> {
		
		String get(T throwable);
		
	}
}
