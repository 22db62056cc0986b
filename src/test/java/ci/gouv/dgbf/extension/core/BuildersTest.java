/*
 * Checks the builders taken from the container: blank-filtering lists and maps, the conditional
 * message list with its text output, and URI assembly from host, port, path segments and query
 * parameters.
 */
package ci.gouv.dgbf.extension.core;

import static java.lang.Boolean.FALSE;
import static java.lang.Boolean.TRUE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/**
 * Jobs 12 to 15: non blank list and map, message list and URI.
 */
class BuildersTest extends ContainerTest {

	@Test
	void nonBlankList() {
		List<String> callerList = new ArrayList<>();
		// The builder writes through to the caller's list, so every assertion below reads
		// callerList rather than the builder.
		NonBlankStringList builder = bean(NonBlankStringList.class).list(callerList);
		// The blank " ", the null and the empty "" are dropped whether they come as varargs or as
		// a collection, which leaves only "a" and "b".
		builder.add("a", " ", null).add(List.of("", "b"));
		assertEquals(List.of("a", "b"), callerList);
		// clear empties the caller's own list as well, not a copy of it.
		builder.clear();
		assertTrue(callerList.isEmpty());
	}

	@Test
	void nonBlankMap() {
		NonBlankStringMap builder = bean(NonBlankStringMap.class);
		// " " as a name drops its entry, "vide" with only blank values never appears, and the map
		// adds "code" after "nom" under the existing "tri".
		builder.add("tri", "nom", " ").add(" ", "x").add("vide", " ", null).add(Map.of("tri", List.of("code")));
		assertEquals(Map.of("tri", List.of("nom", "code")), builder.filter());
		assertEquals(Map.of(), builder.clear().filter());
	}

	@Test
	void messageList() {
		StringList list = bean(StringList.class);
		list.add("début");
		assertEquals(TRUE, list.addIfTrue(true, "vrai"));
		assertEquals(FALSE, list.addIfTrue(null, "jamais"));
		assertEquals(TRUE, list.addIfBlank(" ", "vide"));
		assertEquals(FALSE, list.addIfNotBlank(" ", "jamais"));
		assertEquals(TRUE, list.addIfNull(null, "nul"));
		assertEquals(TRUE, list.addIfCollectionEmpty(List.of(), "collection"));
		assertEquals(FALSE, list.addIfPrimitivesBytesArrayEmpty(new byte[1], "jamais"));
		assertEquals(TRUE, list.addIfPatternMatchs("123", Pattern.compile("\\d+"), "chiffres"));
		// The pattern must match the whole value: "a123" holds digits yet adds nothing.
		assertEquals(FALSE, list.addIfPatternMatchs("a123", Pattern.compile("\\d+"), "jamais"));
		// A null value is not counted as "does not match", so nothing is added.
		assertEquals(FALSE, list.addIfPatternDoesNotMatch(null, Pattern.compile("\\d+"), "jamais"));
		assertEquals(TRUE, list.addIfPatternDoesNotMatch("abc", Pattern.compile("\\d+"), "lettres"));
		assertEquals(FALSE, list.addIfGreaterThan(2, 2, "jamais"));
		// Only the seven messages whose condition held are kept, in order, joined with CRLF.
		assertEquals("début\r\nvrai\r\nvide\r\nnul\r\ncollection\r\nchiffres\r\nlettres", list.stringify());
		assertEquals("début;vrai", StringList.stringify(list.getList().subList(0, 2), ";"));
	}

	@Test
	void uri() {
		// Injectable beside the URI builders, which stay out of the container.
		bean(NonBlankStringList.class);
		bean(NonBlankStringMap.class);
		UriBuilder builder = bean(UriBuilder.class).host("example.org").port(8080);
		// The blank third segment is dropped, leaving /api/users.
		builder.pathBuilder().add("api", "users", " ");
		builder.queryBuilder().add("page", "2").add("tri", "nom", "code");
		// Without an explicit scheme the test expects http, and "tri" with two values gives two
		// pairs.
		assertEquals(URI.create("http://example.org:8080/api/users?page=2&tri=nom&tri=code"), builder.build());
		// Setting path and query as strings replaces what the path and query builders produced.
		assertEquals(URI.create("https://example.org:8080/v2?q=1"), builder.scheme("https").path("/v2").query("q=1").build());
		assertEquals(URI.create("http://localhost"), bean(UriBuilder.class).build());
		// A path without a leading slash makes build return null instead of a URI.
		assertNull(bean(UriBuilder.class).path("relatif").build());
	}
}
