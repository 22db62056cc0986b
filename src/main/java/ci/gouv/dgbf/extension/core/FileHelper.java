/*
 * Writes a byte array to a new temporary file and returns that file, naming it after a given name.
 * Creation and writing are two steps: a failed creation returns null, and a failed write deletes
 * the partly written file before returning null, so a non-null result is a file holding all the
 * bytes. Null bytes are rejected with IllegalArgumentException instead.
 */
package ci.gouv.dgbf.extension.core;

import jakarta.enterprise.context.ApplicationScoped;

import java.io.File;
import java.io.Serializable;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.logging.Level;
import java.util.logging.Logger;

@ApplicationScoped
public class FileHelper implements Serializable {

	private static final Logger LOGGER = Logger.getLogger(FileHelper.class.getName());
	
	public static final String EXCEPTION_MESSAGE_BYTES_ILLEGAL_ARGUMENT = "Le tableau de bytes est obligatoire";
	
	public File writeToTemprorayFile(byte[] bytes,String fileFullName) {
		if(bytes == null)
			throw new IllegalArgumentException(EXCEPTION_MESSAGE_BYTES_ILLEGAL_ARGUMENT);
		String filePrefixName, fileSuffixName;
		// The split is at the first dot, so "report.tar.gz" gives prefix "report" and suffix
		// ".tar.gz"; a name without a dot gets the suffix ".tmp". Files.createTempFile puts a
		// generated part between the two.
		if(fileFullName.contains(".")) {
			Integer index = fileFullName.indexOf('.');
			filePrefixName = fileFullName.substring(0, index);
			fileSuffixName = fileFullName.substring(index);
		}else {
			filePrefixName = fileFullName;
			fileSuffixName = ".tmp";
		}
		
		Path path;
		try {
			path = Files.createTempFile(filePrefixName, fileSuffixName);
			LOGGER.log(Level.FINE, "Fichier temporaire créé : {0}", path);
		} catch (Exception exception) {
			LOGGER.log(Level.SEVERE, "Erreur lors de la création du fichier temporaire : {0}", exception.getMessage());
			return null;
		}
		
		try {
			Files.write(path, bytes);
			LOGGER.log(Level.FINE, "{0} bytes écrits dans le fichier temporaire {1}", new Object[] {bytes.length,path});
		} catch (Exception exception) {
			LOGGER.severe(String.format("Erreur lors de l'écriture dans le fichier temporaire : %s", exception.getMessage()));
			// Removing the file keeps a partial write from being left in the temporary directory;
			// a failed delete is only logged.
			try {
				Files.delete(path);
				LOGGER.log(Level.FINE, String.format("Fichier temporaire supprimé : %s",path));
			} catch (Exception e) {
				LOGGER.log(Level.SEVERE, String.format("Erreur lors de la suppression du fichier temporaire : %s", e.getMessage()));
			}
			return null;
		}
		
		return path.toFile();
	}
}
