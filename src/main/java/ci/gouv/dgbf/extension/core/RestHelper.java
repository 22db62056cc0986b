package ci.gouv.dgbf.extension.core;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.ws.rs.core.Response;

import java.io.Serializable;
import java.util.concurrent.Callable;

@ApplicationScoped
public class RestHelper implements Serializable {

	/**
	 * Any exception from the service, checked or not, is rethrown as CoreRuntimeException.
	 */
	public Response serve(Callable<Response> service) {
		if(service == null)
			throw new IllegalArgumentException("Le service à exécuter est obligatoire");
		try {
			return service.call();
		} catch (Exception exception) {
			throw new CoreRuntimeException(exception);
		}
	}
}
