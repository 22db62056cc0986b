/*
 * Null-safe collection checks in which a null collection behaves as an empty one, so its size is 0
 * and no element is found.
 */
package ci.gouv.dgbf.extension.core;

import static java.lang.Boolean.FALSE;
import static java.lang.Boolean.TRUE;

import jakarta.enterprise.context.ApplicationScoped;

import java.util.Collection;
import java.util.List;

@ApplicationScoped
public class CollectionHelper {

	public Boolean isEmpty(Collection<?> collection) {
		return collection == null || collection.isEmpty();
	}
	
	public Integer getSize(Collection<?> collection) {
		return isEmpty(collection) ? 0 : collection.size();
	}
	
	/**
	 * A null index, or one at or beyond the size, gives null instead of an exception; with a null
	 * list the size is 0, so index 0 gives null.
	 */
	public <T> T getElementAt(Class<T> klass,List<T> collection, Integer index) {
		if(index == null)
			return null;
		Integer size = getSize(collection);
		if(index >= size)
			return null;
		return collection.get(index);
	}
	
	/**
	 * Membership uses the collection's own contains, so equals decides; a null or empty collection
	 * gives FALSE.
	 */
	public <T> Boolean contains(Class<T> klass,Collection<T> collection,T value) {
		if(TRUE.equals(isEmpty(collection)))
			return FALSE;
		return collection.contains(value);
	}
	
}
