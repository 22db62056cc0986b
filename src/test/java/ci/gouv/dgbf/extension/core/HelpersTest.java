/*
 * Checks the stateless helpers taken from the container, one test per helper, on nulls, empty
 * input, bounds, duplicates and failing input, with exact expected values.
 */
package ci.gouv.dgbf.extension.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import ci.gouv.dgbf.extension.core.ByteHelper.ByteUnit;

/**
 * Jobs 1 to 6 and 11: arrays, collections, maps, strings, bytes, classes and UUIDs.
 */
class HelpersTest extends ContainerTest {

	@Test
	void arrayEmptiness() {
		ArrayHelper helper = bean(ArrayHelper.class);
		// The cast selects the byte[] overload, and null counts as empty.
		assertTrue(helper.isEmpty((byte[]) null));
		assertTrue(helper.isEmpty(new Object[0]));
		assertFalse(helper.isEmpty(new String[] {"a"}));
		assertTrue(helper.isEmpty(String.class, new String[0]));
		// A null element class with a non-empty array still gives false.
		assertFalse(helper.isEmpty(null, new String[] {"a"}));
	}

	@Test
	void collections() {
		CollectionHelper helper = bean(CollectionHelper.class);
		List<String> list = List.of("a", "b");
		assertTrue(helper.isEmpty(null));
		assertEquals(2, helper.getSize(list));
		assertEquals("b", helper.getElementAt(String.class, list, 1));
		// Index 2 is past the end of a two-element list and yields null rather than an exception.
		assertNull(helper.getElementAt(String.class, list, 2));
		assertTrue(helper.contains(String.class, list, "a"));
		assertFalse(helper.contains(String.class, Collections.emptyList(), null));
	}

	@Test
	void maps() {
		MapHelper helper = bean(MapHelper.class);
		// Read as pairs (a,1), (null,2), (b,null), (a,3) with "c" left unpaired: the null key and
		// the null value are skipped, the later "a" replaces "1", and the odd trailing string is
		// ignored.
		Map<String, String> map = helper.instantiateFromStrings("a", "1", null, "2", "b", null, "a", "3", "c");
		assertEquals(Map.of("a", "3"), map);
		assertEquals(1, helper.getSize(map));
		// A single string forms no pair, so the map is empty.
		assertTrue(helper.isEmpty(helper.instantiateFromStrings("a")));
		assertEquals(Collections.emptyMap(), helper.instantiateFromStrings("a", null));
		assertEquals(Map.of("1", "a", "2", "b"), helper.swap(String.class, String.class, Map.of("a", "1", "b", "2")));
		// Two keys with the same value "1" cannot both become keys after the swap, so the test
		// expects IllegalStateException.
		assertThrows(IllegalStateException.class, () -> helper.swap(String.class, String.class, Map.of("a", "1", "b", "1")));
	}

	@Test
	void strings() {
		StringHelper helper = bean(StringHelper.class);
		assertTrue(helper.isBlank(" "));
		assertTrue(helper.isNotBlank("a"));
		assertTrue(helper.isAllBlank(null, " "));
		assertFalse(helper.isAllBlank(" ", "a"));
		// The null is skipped, and only the last two elements are joined with " et ".
		assertEquals("a, b et c", helper.concatenate(Arrays.asList("a", null, "b", "c"), ", ", " et "));
		assertEquals("a,b", helper.concatenate("a", "b"));
		// With only a null element the result is null, not an empty string.
		assertNull(helper.concatenate((String) null));
		assertEquals("x", helper.defaultToIfBlank(" ", "x"));
		assertEquals("a", helper.defaultToIfBlank("a", "x"));
	}

	@Test
	void bytes() {
		ByteHelper helper = bean(ByteHelper.class);
		assertEquals(3, helper.getLength("abc".getBytes(StandardCharsets.UTF_8)));
		assertEquals("qUqP5cyxm6YcTAhz05Hph5gvu9M=", helper.digestToString("test".getBytes(StandardCharsets.UTF_8), "SHA-1"));
		// An unknown algorithm name surfaces as CoreRuntimeException wrapping
		// NoSuchAlgorithmException.
		CoreRuntimeException exception = assertThrows(CoreRuntimeException.class, () -> helper.digestToString(new byte[1], "SHA-0"));
		assertInstanceOf(NoSuchAlgorithmException.class, exception.getCause());
		// K multiplies by 1024: 3 × 1024 = 3072.
		assertEquals(3072L, helper.computeNumberOfBytes(3, ByteUnit.K));
		assertEquals(4L * 1024 * 1024 * 1024, helper.computeNumberOfBytes(4, ByteUnit.G));
		// 1024^4 = 1099511627776 exceeds the int range, so the result must be computed as a long.
		assertEquals(1024L * 1024 * 1024 * 1024, helper.computeNumberOfBytes(1, ByteUnit.T));
	}

	@Test
	void classes() {
		ClassHelper helper = bean(ClassHelper.class);
		// The first argument is the class tested and the second the supertype, so the reversed
		// order below gives false.
		assertTrue(helper.isInstanceOf(Integer.class, Number.class));
		assertFalse(helper.isInstanceOf(Number.class, Integer.class));
		assertEquals("x", helper.instantiate(StringBuilder.class, new Class[] {String.class}, new Object[] {"x"}).toString());
		// Integer has no public no-argument constructor; the wrapping message must name the class.
		CoreRuntimeException exception = assertThrows(CoreRuntimeException.class, () -> helper.instantiate(Integer.class, new Class[0], new Object[0]));
		assertTrue(exception.getMessage().contains(Integer.class.getName()));
	}

	@Test
	void uuid() {
		UuidHelper helper = bean(UuidHelper.class);
		assertNotEquals(helper.randomize(), helper.randomize());
		// 36 characters is the hyphenated text form of a UUID.
		assertEquals(36, helper.randomizeAsString().length());
	}
}
