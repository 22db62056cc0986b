package ci.gouv.dgbf.extension.core;

import static ci.gouv.dgbf.extension.core.Constant.PRIMITIVES_BYTES_ARRAY;

import jakarta.enterprise.context.ApplicationScoped;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

/**
 * 
 * Utility class dedicated to input streams.
 *
 */
@ApplicationScoped
public class InputStreamHelper implements Serializable {

	/**
	 * Read the specified stream.
	 * @param inputStream
	 * @return the bytes array read from the specified stream.
	 */
	public byte[] readAllBytes(InputStream inputStream) {
		// A null stream yields the shared empty array, never null.
		if(inputStream == null)
			return PRIMITIVES_BYTES_ARRAY;
		try {
			return inputStream.readAllBytes();
		} catch (IOException exception) {
			throw new CoreRuntimeException(exception);
		}
	}
	
	/**
	 * Close the specified stream.
	 * @param inputStream
	 * @return this instance.
	 */
	public InputStreamHelper close(InputStream inputStream) {
		// A null stream is ignored; a failing close is rethrown unchecked.
		if(inputStream == null)
			return this;
		try {
			inputStream.close();
		} catch (IOException exception) {
			throw new CoreRuntimeException(exception);
		}
		return this;
	}
	
}
