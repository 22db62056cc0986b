package ci.gouv.dgbf.extension.core;

import jakarta.enterprise.inject.se.SeContainer;
import jakarta.enterprise.inject.se.SeContainerInitializer;

import java.util.Arrays;

/**
 * What a caller does: starts a CDI container, takes beans from it and runs them on the arguments.
 */
public class Example {

	public static void main(String[] args) {
		// Try-with-resources closes the container, and with it its beans, when main ends.
		try(SeContainer container = SeContainerInitializer.newInstance().initialize()){
			StringHelper stringHelper = container.select(StringHelper.class).get();
			System.out.println("Concaténation : " + stringHelper.concatenate(Arrays.asList(args), ", ", " et "));
			UriBuilder uriBuilder = container.select(UriBuilder.class).get().host("example.org");
			uriBuilder.pathBuilder().add(args);
			// Each argument becomes its own "mots=" pair. Blank arguments are dropped here and
			// from the path.
			uriBuilder.queryBuilder().add("mots", args);
			System.out.println("URI : " + uriBuilder.build());
			System.out.println("JSON : " + container.select(Jsonifier.class).get().jsonify(args));
		}
	}
}
