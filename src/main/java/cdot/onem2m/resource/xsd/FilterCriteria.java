/*
 * Holds the filter conditions of a request. Scalar fields stay null until set. The four list
 * fields have no setters and are created empty on the first getter call, so callers add to them
 * through the getter. The server converter fills this from URI query parameters, one field per
 * short name.
 */
package cdot.onem2m.resource.xsd;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * oneM2M filter criteria of a retrieve or discovery request.
 */
public class FilterCriteria {

	/**
	 * Time bounds keep the text received in the query and are not parsed.
	 */
	protected String createdBefore;
	protected String createdAfter;
	protected String modifiedSince;
	protected String unmodifiedSince;
	/**
	 * State tag bounds are parsed from the sts and stb queries with new BigInteger.
	 */
	protected BigInteger stateTagSmaller;
	protected BigInteger stateTagBigger;
	protected String expireBefore;
	protected String expireAfter;
	/**
	 * Size bounds come from the sza and szb queries.
	 */
	protected BigInteger sizeAbove;
	protected BigInteger sizeBelow;
	/**
	 * Limit, filter usage, level and offset come from the lim, fu, lvl and ofst queries.
	 */
	protected BigInteger limit;
	protected BigInteger filterUsage;
	protected BigInteger level;
	protected BigInteger offset;
	/**
	 * These lists collect repeated lbl, ty and cty queries, plus one Attribute for each query name
	 * that matches no known short name.
	 */
	protected List<String> labels;
	protected List<BigInteger> resourceType;
	protected List<String> contentType;
	protected List<Attribute> attribute;

	public String getCreatedBefore() {
		return createdBefore;
	}

	public void setCreatedBefore(String createdBefore) {
		this.createdBefore = createdBefore;
	}

	public String getCreatedAfter() {
		return createdAfter;
	}

	public void setCreatedAfter(String createdAfter) {
		this.createdAfter = createdAfter;
	}

	public String getModifiedSince() {
		return modifiedSince;
	}

	public void setModifiedSince(String modifiedSince) {
		this.modifiedSince = modifiedSince;
	}

	public String getUnmodifiedSince() {
		return unmodifiedSince;
	}

	public void setUnmodifiedSince(String unmodifiedSince) {
		this.unmodifiedSince = unmodifiedSince;
	}

	public BigInteger getStateTagSmaller() {
		return stateTagSmaller;
	}

	public void setStateTagSmaller(BigInteger stateTagSmaller) {
		this.stateTagSmaller = stateTagSmaller;
	}

	public BigInteger getStateTagBigger() {
		return stateTagBigger;
	}

	public void setStateTagBigger(BigInteger stateTagBigger) {
		this.stateTagBigger = stateTagBigger;
	}

	public String getExpireBefore() {
		return expireBefore;
	}

	public void setExpireBefore(String expireBefore) {
		this.expireBefore = expireBefore;
	}

	public String getExpireAfter() {
		return expireAfter;
	}

	public void setExpireAfter(String expireAfter) {
		this.expireAfter = expireAfter;
	}

	public BigInteger getSizeAbove() {
		return sizeAbove;
	}

	public void setSizeAbove(BigInteger sizeAbove) {
		this.sizeAbove = sizeAbove;
	}

	public BigInteger getSizeBelow() {
		return sizeBelow;
	}

	public void setSizeBelow(BigInteger sizeBelow) {
		this.sizeBelow = sizeBelow;
	}

	public BigInteger getLimit() {
		return limit;
	}

	public void setLimit(BigInteger limit) {
		this.limit = limit;
	}

	public BigInteger getFilterUsage() {
		return filterUsage;
	}

	public void setFilterUsage(BigInteger filterUsage) {
		this.filterUsage = filterUsage;
	}

	public BigInteger getLevel() {
		return level;
	}

	public void setLevel(BigInteger level) {
		this.level = level;
	}

	public BigInteger getOffset() {
		return offset;
	}

	public void setOffset(BigInteger offset) {
		this.offset = offset;
	}

	/**
	 * Never returns null. It returns the live list, so an addition changes this object.
	 */
	public List<String> getLabels() {
		if (labels == null) {
			labels = new ArrayList<String>();
		}
		return labels;
	}

	public List<BigInteger> getResourceType() {
		if (resourceType == null) {
			resourceType = new ArrayList<BigInteger>();
		}
		return resourceType;
	}

	public List<String> getContentType() {
		if (contentType == null) {
			contentType = new ArrayList<String>();
		}
		return contentType;
	}

	/**
	 * Each entry is a name and value pair taken from an unrecognised query name, or from "atr"
	 * itself.
	 */
	public List<Attribute> getAttribute() {
		if (attribute == null) {
			attribute = new ArrayList<Attribute>();
		}
		return attribute;
	}
}
