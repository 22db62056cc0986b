/*
 * Reflection utilities: a null-safe assignability check, and creation of an instance through a
 * public constructor chosen by its parameter types, with any failure turned into one runtime
 * exception.
 */
package ci.gouv.dgbf.extension.core;

import static java.lang.Boolean.FALSE;

import jakarta.enterprise.context.ApplicationScoped;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;

@ApplicationScoped
public class ClassHelper implements Serializable {

	/**
	 * True when aClass is ofClass or a subtype of it, so (Integer.class, Number.class) gives true
	 * and the reverse gives false; a null argument gives false.
	 */
	public Boolean isInstanceOf(Class<?> aClass, Class<?> ofClass) {
		if(aClass == null || ofClass == null)
			return FALSE;
		return ofClass.isAssignableFrom(aClass);
	}
	
	/**
	 * Any reflective failure from construct, including an exception thrown by the constructor
	 * itself, is rethrown as CoreRuntimeException with a message naming the class.
	 */
	public <T> T instantiate(Class<T> klass,Class<?>[] parameterTypes,Object[] argsValues) {
		try {
			return construct(klass, parameterTypes, argsValues);
		} catch (Exception exception) {
			throw new CoreRuntimeException(String.format("Erreur lors de l'instantiation de %s",klass), exception);
		}
	}
	
	<T> T construct(Class<T> klass,Class<?>[] parameterTypes,Object[] argsValues) throws InstantiationException, IllegalAccessException, IllegalArgumentException, InvocationTargetException, NoSuchMethodException, SecurityException {
		// getConstructor finds only public constructors whose parameter types match exactly, and
		// argsValues must line up with parameterTypes.
		return klass.getConstructor(parameterTypes).newInstance(argsValues);
	}
}
