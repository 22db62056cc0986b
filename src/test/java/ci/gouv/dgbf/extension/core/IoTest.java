/*
 * Checks the I/O helpers: writing bytes to a temporary file named after a given file name, reading
 * and closing streams whose failures become CoreRuntimeException, JSON output and wrapping a REST
 * response supplier.
 */
package ci.gouv.dgbf.extension.core;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import jakarta.ws.rs.core.Response;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Jobs 7 to 10: temporary file, streams, JSON and REST calls.
 */
class IoTest extends ContainerTest {

	@Test
	void temporaryFile() throws IOException {
		FileHelper helper = bean(FileHelper.class);
		// "rapport.tar.gz" is split at its first dot, so the prefix is "rapport" and the suffix
		// the whole ".tar.gz".
		File file = helper.writeToTemprorayFile(new byte[] {1, 2}, "rapport.tar.gz");
		// Marks the file for deletion when the JVM exits so test runs leave no temporary files
		// behind.
		file.deleteOnExit();
		assertArrayEquals(new byte[] {1, 2}, Files.readAllBytes(file.toPath()));
		assertTrue(file.getName().startsWith("rapport") && file.getName().endsWith(".tar.gz"));
		File plain = helper.writeToTemprorayFile(new byte[0], "brut");
		plain.deleteOnExit();
		// A name without a dot gets the default ".tmp" suffix.
		assertTrue(plain.getName().startsWith("brut") && plain.getName().endsWith(".tmp"));
		assertThrows(IllegalArgumentException.class, () -> helper.writeToTemprorayFile(null, "a.txt"));
	}

	@Test
	void streams() {
		InputStreamHelper helper = bean(InputStreamHelper.class);
		assertArrayEquals(new byte[] {7}, helper.readAllBytes(new ByteArrayInputStream(new byte[] {7})));
		// A null stream returns the shared empty constant itself, so assertSame holds.
		assertSame(Constant.PRIMITIVES_BYTES_ARRAY, helper.readAllBytes(null));
		// Both read and close fail, so each helper method meets its own IOException.
		InputStream failing = new InputStream() {
			@Override
			public int read() throws IOException {
				throw new IOException("lecture");
			}
			@Override
			public void close() throws IOException {
				throw new IOException("fermeture");
			}
		};
		assertThrows(CoreRuntimeException.class, () -> helper.readAllBytes(failing));
		assertThrows(CoreRuntimeException.class, () -> helper.close(failing));
	}

	@Test
	void json() {
		Jsonifier jsonifier = bean(Jsonifier.class);
		// Output is compact, with no spaces around the colon.
		assertEquals("{\"nom\":\"Kouassi\"}", jsonifier.jsonify(Map.of("nom", "Kouassi")));
		assertNull(jsonifier.jsonify(null));
	}

	@Test
	void rest() {
		RestHelper helper = bean(RestHelper.class);
		assertEquals(200, helper.serve(() -> Response.ok("corps").build()).getStatus());
		IllegalStateException failure = new IllegalStateException("panne");
		// The supplier's exception is kept as the same cause instance, not a copy.
		assertSame(failure, assertThrows(CoreRuntimeException.class, () -> helper.serve(() -> {throw failure;})).getCause());
		// A null supplier is rejected before anything runs.
		assertThrows(IllegalArgumentException.class, () -> helper.serve(null));
	}
}
