/*
 * Null-safe map utilities: building a string map from alternating key and value arguments, size
 * and emptiness checks that treat null as empty, and inverting a map.
 */
package ci.gouv.dgbf.extension.core;

import jakarta.enterprise.context.ApplicationScoped;

import java.io.Serializable;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.stream.Collectors;

@ApplicationScoped
public class MapHelper implements Serializable {
	
	/**
	 * Arguments are read as key, value pairs: a trailing odd one is dropped, a pair with a null
	 * half is skipped, and a repeated key keeps the last value. Example:
	 * ("a","1",null,"2","b","3","c") gives {a=1, b=3} in argument order.
	 */
	public Map<String, String> instantiateFromStrings(String... strings) {
		if(strings == null || strings.length < 2)
			return Collections.emptyMap();
		Map<String, String> map = null;
		for (Integer index = 0; index+1 < strings.length; index = index + 2) {
			if(strings[index] == null || strings[index+1] == null)
				continue;
			if(map == null)
				map = new LinkedHashMap<>();
			map.put(strings[index],strings[index+1]);
		}
		// An empty map, as above, when no pair was kept.
		return map == null ? Collections.emptyMap() : map;
	}
	
	public Boolean isEmpty(Map<?,?> map) {
		return map == null || map.isEmpty();
	}
	
	public Integer getSize(Map<?,?> map) {
		if(map == null)
			return 0;
		return map.size();
	}
	
	/**
	 * Collectors.toMap throws IllegalStateException when two keys share a value, and a null value
	 * makes it throw as well.
	 */
	public <K,V> Map<V,K> swap(Class<K> keyClass,Class<V> valueClass,Map<K,V> map){
		if(map == null)
			return Collections.emptyMap();
		return map.entrySet().stream().collect(Collectors.toMap(Entry::getValue, Entry::getKey));
	}
}
