/*
 * Produces random version 4 UUIDs via UUID.randomUUID, either as objects or in their canonical
 * string form.
 */
package ci.gouv.dgbf.extension.core;

import jakarta.enterprise.context.ApplicationScoped;

import java.io.Serializable;
import java.util.UUID;

@ApplicationScoped
public class UuidHelper implements Serializable {
    
    public UUID randomize() { return UUID.randomUUID(); }	
    public String randomizeAsString() { return randomize().toString(); }
}
