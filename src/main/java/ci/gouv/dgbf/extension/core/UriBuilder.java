/*
 * Assembles a java.net.URI from optional parts set through fluent setters, filling in "http" when
 * no scheme is set and "localhost" when no host is set. An explicit path or query string is used
 * first. Failing that, a path or query builder supplies it, but only if pathBuilder() or
 * queryBuilder() was called before build(). When the URI constructor rejects the parts, build()
 * logs the error and returns null.
 */
package ci.gouv.dgbf.extension.core;

import jakarta.enterprise.context.Dependent;

import java.io.Serializable;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.logging.Logger;

import lombok.Setter;
import lombok.experimental.Accessors;

@Dependent @Setter @Accessors(fluent = true)
public class UriBuilder implements Serializable {
	
	private static final Logger LOGGER = Logger.getLogger(UriBuilder.class.getName());

    String scheme;
	String userInfo;
	String host;
	String path;
	String query;
	String fragment;
	Integer port;
	
	transient UriPathBuilder pathBuilder;
	
	transient UriQueryBuilder queryBuilder;
	
	public URI build() {
		try {
			// -1 leaves the port undefined
			return new URI(buildScheme(scheme), userInfo, buildHost(host), port == null ? -1 : port, buildPath(path), buildQuery(query), fragment);
		} catch (URISyntaxException exception) {
			LOGGER.severe(exception.getMessage());
			return null;
		}
	}
	
	/**
	 * The builder is created lazily and kept, so repeated calls configure the same instance that
	 * build() later reads.
	 */
	public UriPathBuilder pathBuilder() {
		if(pathBuilder == null)
			pathBuilder = new UriPathBuilder();
		return pathBuilder;
	}
	
	public UriQueryBuilder queryBuilder() {
		if(queryBuilder == null)
			queryBuilder = new UriQueryBuilder();
		return queryBuilder;
	}
	
	String buildScheme(String scheme) {
		if(scheme == null)
			return "http";
		return scheme;
	}
	
	String buildHost(String host) {
		if(host == null)
			return "localhost";
		return host;
	}
	
	String buildPath(String path) {
		// An explicit path wins; the builder is consulted only when no path was set and the
		// builder already exists.
		if(path == null && pathBuilder != null)
			return pathBuilder.build();
		return path;
	}
	
	String buildQuery(String query) {
		if(query == null && queryBuilder != null)
			return queryBuilder.build();
		return query;
	}
}
