/*
 * Collects strings into a list created on first use, mostly through addIf methods that add a value
 * only when a condition on another argument holds, then joins them with stringify. Each addIf
 * method returns whether its condition held, so callers can branch on it. Checks go through
 * StringHelper, CollectionHelper and ArrayHelper, each created on first use. Unlike the non-blank
 * builders, add keeps blank and null strings.
 */
package ci.gouv.dgbf.extension.core;

import static java.lang.Boolean.FALSE;
import static java.lang.Boolean.TRUE;

import jakarta.enterprise.context.Dependent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import lombok.Setter;
import lombok.experimental.Accessors;

@Accessors(fluent = true)
@Dependent
public class StringList implements Serializable {

	/**
	 * Being transient, the list is not serialized, so a deserialized instance starts with no list.
	 */
	@Setter transient List<String> list;
	
	transient CollectionHelper collectionHelper;
	StringHelper stringHelper;
	ArrayHelper arrayHelper;
	
	static final String NEW_LINE = "\r\n";
	
	/**
	 * Returns the field as it is, null until something is added or set, unlike list(), which
	 * creates it.
	 */
	public List<String> getList() {
		return list;
	}
	
	List<String> list() {
		if(list == null)
			list = new ArrayList<>();
		return list;
	}
	
	/**
	 * The given list is appended as it is, without filtering; a null or empty list changes
	 * nothing.
	 */
	public StringList add(List<String> list) {
		list = process(list);
		if(isCollectionEmpty(list))
			return this;
		list().addAll(list);
		return this;
	}
	
	/**
	 * A single null argument arrives as a one-element array, so add((String) null) appends null.
	 */
	public StringList add(String...values) {
		return add(process(values));
	}
	
	/**
	 * The return value tells whether the condition was TRUE, and a null condition counts as false;
	 * when it holds, value is added even if blank or null.
	 */
	public Boolean addIfTrue(Boolean condition,String value) {
		if(isTrue(condition)) {
			add(value);
			return TRUE;
		}
		return FALSE;
	}
	
	public Boolean addIfBlank(String string,String value) {
		return addIfTrue(isBlank(string),value);
	}
	
	public Boolean addIfCollectionEmpty(Collection<?> collection,String value) {
		return addIfTrue(isCollectionEmpty(collection) ,value);
	}
	
	public Boolean addIfNotBlank(String string,String value) {
		return addIfTrue(isNotBlank(string),value);
	}
	
	public Boolean addIfNull(Object object,String value) {
		return addIfTrue(isNull(object),value);
	}
	
	public Boolean addIfPrimitivesBytesArrayEmpty(byte[] bytes,String value) {
		return addIfTrue(isPrimitivesBytesArrayEmpty(bytes),value);
	}
	
	public Boolean addIfPatternMatchs(String string,Pattern pattern,String value) {
		return addIfPatternMatchs(string, pattern, value,FALSE);		
	}
	
	/**
	 * negate inverts a match after it is computed, so the does-not-match variant reuses the same
	 * path.
	 */
	private Boolean addIfPatternMatchs(String string,Pattern pattern,String value,Boolean negate) {
		return addIfTrue(isPatternMatchs(string, pattern, negate),value);
	}
	
	public Boolean addIfPatternDoesNotMatch(String string,Pattern pattern,String value) {
		return addIfPatternMatchs(string, pattern, value,TRUE);
	}
	
	public Boolean addIfGreaterThan(Integer integer,Integer upperBound,String value) {
		return addIfTrue(isGreaterThan(integer, upperBound),value);
	}
	
	Boolean isTrue(Boolean condition) {
		return TRUE.equals(condition);
	}
	
	Boolean isNull(Object object) {
		return Objects.isNull(object);
	}
	
	Boolean isBlank(String string) {
		return stringHelper().isBlank(string);
	}
	
	Boolean isCollectionEmpty(Collection<?> collection) {
		return collectionHelper().isEmpty(collection);
	}
	
	Boolean isNotBlank(String string) {
		return isBlank(string) == FALSE;
	}
	
	Boolean isPrimitivesBytesArrayEmpty(byte[] bytes) {
		return arrayHelper().isEmpty(bytes);
	}
	
	/**
	 * matches() needs the whole string to match. A null string or pattern gives FALSE whatever
	 * negate is, so addIfPatternDoesNotMatch adds nothing for a null string.
	 */
	Boolean isPatternMatchs(String string,Pattern pattern,Boolean negate) {
		if(string == null || pattern == null)
			return FALSE;
		Boolean value = pattern.matcher(string).matches();
		if(TRUE.equals(negate))
			value = !value;
		return value;
	}
	
	/**
	 * The comparison is strict: 5 against bound 5 gives FALSE and 6 gives TRUE; a null argument
	 * gives FALSE.
	 */
	Boolean isGreaterThan(Integer integer,Integer upperBound) {
		if(integer == null || upperBound == null)
			return FALSE;
		return integer > upperBound;
	}
	
	/**
	 * Maps null to an empty list, so callers need only one emptiness check.
	 */
	List<String> process(List<String> list){
		return list == null || list.isEmpty() ? Collections.emptyList() : list;
	}
	
	List<String> process(String...values){
		if(values == null || values.length == 0)
			return Collections.emptyList();
		return process(Arrays.asList(values));
	}
	
	public String stringify(String separator) {
		return stringify(list,separator);
	}
	
	public String stringify() {
		return stringify(null);
	}

	/**
	 * A null separator means "\r\n", so ["a","b"] gives "a\r\nb"; a null list gives null and an
	 * empty list gives an empty string.
	 */
	public static String stringify(List<String> lines,String separator) {
		if(lines == null)
			return null;
		if(separator == null)
			separator = NEW_LINE;
		return lines.stream().collect(Collectors.joining(separator));
	}
	
	/**
	 * Each helper accessor creates its helper on first use, because this class has no injection
	 * points.
	 */
	CollectionHelper collectionHelper() {
		if(collectionHelper == null)
			collectionHelper = new CollectionHelper();
		return collectionHelper;
	}
	
	StringHelper stringHelper() {
		if(stringHelper == null)
			stringHelper = new StringHelper();
		return stringHelper;
	}
	
	ArrayHelper arrayHelper() {
		if(arrayHelper == null)
			arrayHelper = new ArrayHelper();
		return arrayHelper;
	}
}
