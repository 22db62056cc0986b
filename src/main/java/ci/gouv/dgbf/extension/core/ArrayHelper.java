/*
 * Null-safe emptiness checks for arrays, where a null array counts as empty in the same way as a
 * zero-length one.
 */
package ci.gouv.dgbf.extension.core;

import jakarta.enterprise.context.ApplicationScoped;

import java.io.Serializable;

@ApplicationScoped
public class ArrayHelper implements Serializable {

	/**
	 * byte[] needs its own overload because a primitive array is not an Object[].
	 */
	public Boolean isEmpty(byte[] bytes) {
		return bytes == null || bytes.length == 0;
	}

	public Boolean isEmpty(Object[] array) {
		return array == null || array.length == 0;
	}
	public Boolean isEmpty(String[] array) {
		return array == null || array.length == 0;
	}

	public <T> Boolean isEmpty(Class<T> klass,T[] array) {
		return array == null || array.length == 0;
	}

}
