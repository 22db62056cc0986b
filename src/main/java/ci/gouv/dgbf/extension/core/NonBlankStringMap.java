/*
 * Builds a map from non-blank names to lists of non-blank values, keeping insertion order. Every
 * add path ends in add(String, List), which ignores a blank name or a list without any non-blank
 * value, and otherwise appends the valid values to the list already kept under that name. filter
 * returns a map restricted to valid entries. As in the list builder, helpers fall back to new
 * instances when not injected.
 */
package ci.gouv.dgbf.extension.core;

import static java.lang.Boolean.FALSE;
import static java.lang.Boolean.TRUE;

import jakarta.enterprise.context.Dependent;
import jakarta.inject.Inject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import lombok.Setter;
import lombok.experimental.Accessors;

/**
 * A non blank strings map builder.
 */
@Accessors(fluent = true)
@Dependent
public class NonBlankStringMap {

	/**
	 * A map given through the setter is written into directly by add and emptied by clear.
	 */
	@Setter Map<String,List<String>> map;
	
	@Inject StringHelper stringHelper;
	@Inject CollectionHelper collectionHelper;
	@Inject MapHelper mapHelper;
	
	/**
	 * Adding under an existing name merges: add("k","a") then add("k","b"," ") leaves k -> [a, b].
	 */
	public NonBlankStringMap add(String name,List<String> values) {
		if(isValidName(name) != TRUE || isValidValues(values) != TRUE)
			return this;
		List<String> list = map().get(name);
		if(list == null) {
			list = new ArrayList<>();
			// map() above has already created the field, so map is non-null here.
			map.put(name, list);
		}
		list.addAll(getValidValues(values));
		return this;
	}
	
	public NonBlankStringMap add(String name,String...values) {
		if(values == null || values.length == 0)
			return this;
		List<String> list = null;
		for (String value : values) {
			if(isValidValue(value) == TRUE) {
				if(list == null)
					list = new ArrayList<>();
				list.add(value);
			}
		}
		return add(name, list);
	}
	
	/**
	 * Entries go one by one through add(String, List), so invalid ones are skipped and names
	 * already present are merged.
	 */
	public NonBlankStringMap add(Map<String,List<String>> map) {
		if(map == null)
			return this;
		map.entrySet().forEach(entry -> {
			add(entry.getKey(), entry.getValue());
		});
		return this;
	}
	
	public NonBlankStringMap clear() {
		if(map != null)
			map.clear();
		return this;
	}
	
	Boolean isValidName(String name) {
		return stringHelper().isBlank(name) == FALSE;
	}
	
	Boolean isValidValue(String string) {
		return stringHelper().isBlank(string) == FALSE;
	}
	
	List<String> getValidValues(List<String> strings){
		if(collectionHelper().isEmpty(strings) == TRUE)
			return Collections.emptyList();
		return strings.stream().filter(this::isValidValue).toList();
	}
	
	Boolean isValidValues(List<String> values) {
		return collectionHelper().isEmpty(getValidValues(values)) == FALSE;
	}
	
	/**
	 * Entries are checked again because the setter can place unchecked data. The result is a new
	 * LinkedHashMap, but its lists are the same objects as in the builder, kept whole even if some
	 * of their values are blank.
	 */
	public Map<String, List<String>> filter(){
		if(mapHelper().isEmpty(map) == TRUE)
			return Collections.emptyMap();
		List<Entry<String, List<String>>> entries = map.entrySet().stream().filter(entry -> isValidName(entry.getKey()) == TRUE && isValidValues(entry.getValue()) == TRUE).toList();
		if(entries.isEmpty())
			return Collections.emptyMap();
		Map<String, List<String>> map = new LinkedHashMap<>();
		for(Entry<String, List<String>> entry : entries)
			map.put(entry.getKey(), entry.getValue());
		return map;
	}
	
	Map<String,List<String>> map(){
		if(map == null)
			map = new LinkedHashMap<>();
		return map;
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
	
	MapHelper mapHelper() {
		if(mapHelper == null)
			mapHelper = new MapHelper();
		return mapHelper;
	}
}
