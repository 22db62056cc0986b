package ci.gouv.dgbf.extension.core;

import jakarta.enterprise.inject.se.SeContainer;
import jakarta.enterprise.inject.se.SeContainerInitializer;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;

/**
 * Starts one CDI container for a test class and gives its beans, as a caller gets them.
 */
public abstract class ContainerTest {

	/**
	 * Shared by all tests of the class: started once before them and closed once after.
	 */
	static SeContainer container;

	@BeforeAll
	static void start() {
		container = SeContainerInitializer.newInstance().initialize();
	}

	@AfterAll
	static void stop() {
		container.close();
	}

	protected static <T> T bean(Class<T> klass) {
		return container.select(klass).get();
	}
}
