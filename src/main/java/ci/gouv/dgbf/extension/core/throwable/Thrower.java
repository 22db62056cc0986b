/*
 * Joins a list of messages with a separator and throws them as a runtime exception of the
 * requested class. A null or empty list makes it return without throwing. The exception is created
 * reflectively through ClassHelper, using a constructor taking one String. Both helpers are
 * injected, or created on demand when injection did not run.
 */
package ci.gouv.dgbf.extension.core.throwable;

import ci.gouv.dgbf.extension.core.ClassHelper;
import ci.gouv.dgbf.extension.core.CollectionHelper;
import ci.gouv.dgbf.extension.core.StringList;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import java.io.Serializable;
import java.util.List;
import java.util.logging.Logger;

@ApplicationScoped
public class Thrower implements Serializable {

	private static final Logger LOGGER = Logger.getLogger(Thrower.class.getName());
	
	@Inject transient ClassHelper classHelper;
	@Inject transient CollectionHelper collectionHelper;
	
	public <T extends RuntimeException> void doThrow(final List<String> messages,final Class<T> runtimeExceptionClass,String separator) {
		if(Boolean.TRUE.equals(collectionHelper().isEmpty(messages)))
			return;
		String message = StringList.stringify(messages, separator);
		T runtimeException = classHelper().instantiate(runtimeExceptionClass, new Class[] {String.class}, new Object[] {message});
		LOGGER.fine(message);
		throw runtimeException;
	}
	
	/**
	 * The StringList must be non-null; its underlying list is delegated as is.
	 */
	public <T extends RuntimeException> void doThrow(final StringList stringList,final Class<T> runtimeExceptionClass,String separator) {
		doThrow(stringList.getList(), runtimeExceptionClass, separator);
	}
	
	/**
	 * Falls back to a plain instance when injection did not run, for example after deserialization
	 * clears this transient field.
	 */
	ClassHelper classHelper() {
		if(classHelper == null)
			classHelper = new ClassHelper();
		return classHelper;
	}
	
	CollectionHelper collectionHelper() {
		if(collectionHelper == null)
			collectionHelper = new CollectionHelper();
		return collectionHelper;
	}
}
