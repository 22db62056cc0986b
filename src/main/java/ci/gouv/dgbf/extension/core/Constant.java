/*
 * Holds a shared zero-length byte array, used as the result for absent input, such as a null
 * stream read by InputStreamHelper.
 */
package ci.gouv.dgbf.extension.core;

public final class Constant {

	private Constant() {}
	
	public static final byte[] PRIMITIVES_BYTES_ARRAY = new byte[0];
}
