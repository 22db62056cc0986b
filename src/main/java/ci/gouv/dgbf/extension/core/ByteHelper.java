/*
 * Byte-array utilities: a null-safe length, a Base64 text form of a message digest, and a
 * conversion of an amount in binary units into a byte count through the ByteUnit enum.
 */
package ci.gouv.dgbf.extension.core;

import jakarta.enterprise.context.ApplicationScoped;

import java.io.Serializable;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

import lombok.AllArgsConstructor;
import lombok.Getter;

@ApplicationScoped
public class ByteHelper implements Serializable {

	public Integer getLength(byte[] bytes) {
		return bytes == null ? 0 : bytes.length;
	}
		
	/**
	 * sha is the JCA algorithm name, for example "SHA-256", whose 32-byte digest becomes a
	 * 44-character Base64 string; a null array gives null and an unknown name is wrapped in
	 * CoreRuntimeException.
	 */
	public String digestToString(byte[] bytes,String sha) {
		if(bytes == null)
			return null;
		try {
			MessageDigest messageDigest = MessageDigest.getInstance(sha);
			return Base64.getEncoder().encodeToString(messageDigest.digest(bytes));
		} catch (NoSuchAlgorithmException exception) {
			throw new CoreRuntimeException(exception);
		}
	}
	
	/**
	 * Example: 3 with M gives 3 * 1048576 = 3145728, and either argument null gives null.
	 */
	public Long computeNumberOfBytes(Integer amount,ByteUnit byteUnit) {
		if(amount == null || byteUnit == null)
			return null;
		// Long arithmetic, so 4 G and more do not overflow.
		return amount * byteUnit.numberOfBytes;
	}

	@Getter @AllArgsConstructor
	public enum ByteUnit {
		/**
		 * Each unit is 1024 times the previous one.
		 */
		B(1L),K(1024L),M(1024L*1024),G(1024L*1024*1024),T(1024L*1024*1024*1024);
		
		private Long numberOfBytes;
	}
}
