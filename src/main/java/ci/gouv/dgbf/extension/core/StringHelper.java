/*
 * String utilities built on blank checks, where null or whitespace-only counts as blank, plus
 * joining with a distinct last separator and defaulting of blank values. Collection checks go
 * through CollectionHelper, injected or created on first use.
 */
package ci.gouv.dgbf.extension.core;

import static java.lang.Boolean.FALSE;
import static java.lang.Boolean.TRUE;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

@ApplicationScoped
public class StringHelper implements Serializable {

	@Inject transient CollectionHelper collectionHelper;
	
	public Boolean isBlank(String value) {
		return value == null || value.isBlank();
	}
	
	public Boolean isNotBlank(String value) {
		return !isBlank(value);
	}
	
	/**
	 * A null or empty collection counts as all blank, and the loop stops at the first non-blank
	 * value.
	 */
	public Boolean isAllBlank(Collection<String> values) {
		if(collectionHelper().isEmpty(values) == TRUE)
			return TRUE;
		for(String value : values)
			if(isNotBlank(value) == TRUE)
				return FALSE;
		return TRUE;
	}
	
	public Boolean isAllBlank(String... values) {
		if(values == null)
			return TRUE;
		return isAllBlank(Arrays.stream(values).toList());
	}
	
	/**
	 * Nulls are removed first; then a separator follows each element but the last, and the one
	 * before the last element is lastSeparator. Example: ["a", null, "b", "c"] with ", " and " and
	 * " gives "a, b and c". A single element comes back alone, blank strings are kept, and both
	 * separators default to ",".
	 */
	public String concatenate(Collection<String> collection, String intermediateSeparator, String lastSeparator) {
		if(collectionHelper().isEmpty(collection) == TRUE)
			return null;
		collection = collection.stream().filter(Objects::nonNull).toList();
		if(collectionHelper().isEmpty(collection) == TRUE)
			return null;
		if(intermediateSeparator == null)
			intermediateSeparator = ",";
		if(lastSeparator == null)
			lastSeparator = intermediateSeparator;
		Collection<String> resultCollection = new ArrayList<>();
		Integer index = 0;
		for(String string : collection) {
			resultCollection.add(string);
			if(index == (collection.size() - 2))
				resultCollection.add(lastSeparator);
			else if(index < (collection.size() - 1))
				resultCollection.add(intermediateSeparator);
			index++;
		}
		return resultCollection.stream().collect(Collectors.joining());
	}
	
	public String concatenate(String...strings) {
		if(strings == null)
			return null;
		// Passing null separators selects the "," default for both.
		List<String> list = Arrays.asList(strings);
		return concatenate(list, null, null);
	}
	
	/**
	 * Blank means null or whitespace only, so "  " also yields value.
	 */
	public String defaultToIfBlank(String source,String value) {
		if(TRUE.equals(isBlank(source)))
			return value;
		return source;
	}
	
	/**
	 * Fallback for an instance built with new, or one deserialized, since the field is transient.
	 */
	CollectionHelper collectionHelper() {
		if(collectionHelper == null)
			collectionHelper = new CollectionHelper();
		return collectionHelper;
	}
}
