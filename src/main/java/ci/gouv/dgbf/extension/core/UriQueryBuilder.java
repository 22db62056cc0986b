package ci.gouv.dgbf.extension.core;

import static java.lang.Boolean.TRUE;

import jakarta.enterprise.inject.Vetoed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Builds the query of a URI from names and their non blank values; created by UriBuilder, kept out of the container.
 */
@Vetoed
public class UriQueryBuilder extends NonBlankStringMap {

	/**
	 * Null without parameters, else the name=value pairs, one a value, in the order added, joined with "&".
	 */
	public String build() {
		Map<String, List<String>> parameters = filter();
		// Null rather than an empty string when every name was blank or had no valid value.
		if(mapHelper().isEmpty(parameters) == TRUE)
			return null;
		List<String> pairs = new ArrayList<>();
		// A name with several values repeats, so tri with nom and code gives "tri=nom&tri=code".
		// Nothing is encoded.
		parameters.forEach((name,values) -> getValidValues(values).forEach(value -> pairs.add(name + "=" + value)));
		return String.join("&", pairs);
	}
}
