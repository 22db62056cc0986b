/*
 * Accumulates only non-blank strings into a list that is created on first use or supplied through
 * the fluent setter. Each add filters its input through StringHelper.isBlank and appends nothing
 * when no valid string remains. The helpers are injected by CDI, but each accessor builds its own
 * instance when injection did not happen, so the class also works when created with new.
 */
package ci.gouv.dgbf.extension.core;

import static java.lang.Boolean.FALSE;
import static java.lang.Boolean.TRUE;

import jakarta.enterprise.context.Dependent;
import jakarta.inject.Inject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lombok.Setter;
import lombok.experimental.Accessors;

/**
 * A non blank strings list builder.
 */
@Accessors(fluent = true)
@Dependent
public class NonBlankStringList {

	/**
	 * A list given through the setter is appended to and cleared in place, so it must be mutable.
	 */
	@Setter List<String> list;
	
	@Inject StringHelper stringHelper;
	@Inject CollectionHelper collectionHelper;
	
	/**
	 * Blanks and nulls are dropped before appending, so ["a", " ", null, "b"] adds "a" and "b".
	 */
	public NonBlankStringList add(List<String> strings) {
		if(isValid(strings) != TRUE)
			return this;
		list().addAll(getValid(strings));
		return this;
	}
	
	public NonBlankStringList add(String...strings) {
		if(strings == null || strings.length == 0)
			return this;
		List<String> list = null;
		for (String name : strings) {
			if(isValid(name) == TRUE) {
				if(list == null)
					list = new ArrayList<>();
				list.add(name);
			}
		}
		// list is still null when nothing was valid; add(List) then treats it as empty and
		// returns.
		return add(list);
	}
	
	public NonBlankStringList clear() {
		// Clearing empties the current list but keeps the same instance.
		if(list != null)
			list.clear();
		return this;
	}
	
	Boolean isValid(String string) {
		return stringHelper().isBlank(string) == FALSE;
	}
	
	Boolean isValid(List<String> strings) {
		return collectionHelper().isEmpty(getValid(strings)) == FALSE;
	}
	
	List<String> getValid(List<String> strings){
		if(collectionHelper().isEmpty(strings) == TRUE)
			return Collections.emptyList();
		return strings.stream().filter(this::isValid).toList();
	}
	
	List<String> getValid(){
		return getValid(list);
	}
	
	List<String> list(){
		if(list == null)
			list = new ArrayList<>();
		return list;
	}
	
	StringHelper stringHelper() {
		if(stringHelper == null)
			stringHelper = new StringHelper();
		return stringHelper;
	}
	
	CollectionHelper collectionHelper() {
		if(collectionHelper == null)
			collectionHelper = new CollectionHelper();
		return collectionHelper;
	}
}
