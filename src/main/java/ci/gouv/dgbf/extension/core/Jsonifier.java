/*
 * Turns an object into JSON text with JSON-B, returning null both for a null object and for any
 * failure, which is logged instead of thrown.
 */
package ci.gouv.dgbf.extension.core;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.json.bind.Jsonb;
import jakarta.json.bind.JsonbBuilder;

import java.io.Serializable;
import java.util.logging.Level;
import java.util.logging.Logger;

@ApplicationScoped
public class Jsonifier implements Serializable {

	private static final Logger LOGGER = Logger.getLogger(Jsonifier.class.getName());
	
	public String jsonify(Object object) {
		if(object == null) {
			LOGGER.log(Level.FINE, "Object is null");
			return null;
		}
		String json = null;
		// A new Jsonb is built for each call and closed by try-with-resources; an error while
		// closing is caught by the same handler, and json keeps any value already produced.
		try(Jsonb jsonb = JsonbBuilder.create()){
			json = jsonb.toJson(object);
		} catch (Exception exception) {
			LOGGER.log(Level.SEVERE, "Error while jsonifining : {0} - {1}", new Object[] {object,exception});
		}
		LOGGER.log(Level.FINE, "Jsonified : {0} -> {1}", new Object[] {object,json});
		return json;		
	}
}
