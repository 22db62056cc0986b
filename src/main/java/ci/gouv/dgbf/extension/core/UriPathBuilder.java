package ci.gouv.dgbf.extension.core;

import static java.lang.Boolean.TRUE;

import jakarta.enterprise.inject.Vetoed;

import java.util.List;

/**
 * Builds the path of a URI from its non blank segments; created by UriBuilder, kept out of the container.
 */
@Vetoed
public class UriPathBuilder extends NonBlankStringList {

	/**
	 * Null without segments, else "/" followed by the segments joined with "/".
	 */
	public String build() {
		List<String> segments = getValid();
		if(collectionHelper().isEmpty(segments) == TRUE)
			return null;
		// Segments are joined as given, with no encoding: "api", "users" gives "/api/users".
		return "/" + String.join("/", segments);
	}
}
