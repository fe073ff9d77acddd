package data.xml;

import java.util.ArrayList;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.Validator;

/**
 * Class Parsers.
 */
public class Parsers implements java.io.Serializable {

    /**
     * Field _gffFeatureType.
     */
    private String _gffFeatureType = "protein_bind";
    /**
     * Field _resolveSeqNameNumber.
     */
    private boolean _resolveSeqNameNumber = false;
    /**
     * keeps track of state for field: _resolveSeqNameNumber
     */
    private boolean _has_resolveSeqNameNumber;
    /**
     * Field _zeroBasedCoordinates.
     */
    private boolean _zeroBasedCoordinates = false;
    /**
     * keeps track of state for field: _zeroBasedCoordinates
     */
    private boolean _has_zeroBasedCoordinates;
    /**
     * Field _alignmentStartParserList.
     */
    private java.util.ArrayList _alignmentStartParserList;
    /**
     * Field _siteParserList.
     */
    private java.util.ArrayList _siteParserList;
    /**
     * Field _alignmentEndParserList.
     */
    private java.util.ArrayList _alignmentEndParserList;

    public Parsers() {
	super();
	// Sets the same default as the field initializer; the string default stays in place until a
	// setter or unmarshalling replaces it.
	setGffFeatureType("protein_bind");
	// All three lists start empty, never null, so counts and enumerations work on a fresh object
	// before any XML is read.
	this._alignmentStartParserList = new ArrayList();
	this._siteParserList = new ArrayList();
	this._alignmentEndParserList = new ArrayList();
    }

    /**
     * Method addAlignmentEndParser.
     * 
     * @param vAlignmentEndParser
     * @throws java.lang.IndexOutOfBoundsException
     */
    public void addAlignmentEndParser(
	    final data.xml.Parser vAlignmentEndParser)
	    throws java.lang.IndexOutOfBoundsException {
	this._alignmentEndParserList.add(vAlignmentEndParser);
    }

	/**
	 * Method addAlignmentEndParser.
	 * 
	 * @param index
	 * @param vAlignmentEndParser
	 * @throws java.lang.IndexOutOfBoundsException
	 */
	public void addAlignmentEndParser(
		final int index,
		final data.xml.Parser vAlignmentEndParser)
		throws java.lang.IndexOutOfBoundsException {
		// Inserts and shifts later entries up; index may equal the count to append, larger or
		// negative values throw from ArrayList.
		this._alignmentEndParserList.add(index, vAlignmentEndParser);
	}

	/**
	 * Method addAlignmentStartParser.
	 * 
	 * @param vAlignmentStartParser
	 * @throws java.lang.IndexOutOfBoundsException
	 */
	public void addAlignmentStartParser(
		final data.xml.Parser vAlignmentStartParser)
		throws java.lang.IndexOutOfBoundsException {
		this._alignmentStartParserList.add(vAlignmentStartParser);
	}

	/**
	 * Method addAlignmentStartParser.
	 * 
	 * @param index
	 * @param vAlignmentStartParser
	 * @throws java.lang.IndexOutOfBoundsException
	 */
	public void addAlignmentStartParser(
		final int index,
		final data.xml.Parser vAlignmentStartParser)
		throws java.lang.IndexOutOfBoundsException {
		// Position in this list decides the order of the elements in the marshalled XML.
		this._alignmentStartParserList.add(index, vAlignmentStartParser);
	}

	/**
	 * Method addSiteParser.
	 * 
	 * @param vSiteParser
	 * @throws java.lang.IndexOutOfBoundsException
	 */
	public void addSiteParser(final data.xml.Parser vSiteParser)
		throws java.lang.IndexOutOfBoundsException {
		this._siteParserList.add(vSiteParser);
	}

	/**
	 * Method addSiteParser.
	 * 
	 * @param index
	 * @param vSiteParser
	 * @throws java.lang.IndexOutOfBoundsException
	 */
	public void addSiteParser(final int index, final data.xml.Parser vSiteParser)
		throws java.lang.IndexOutOfBoundsException {
		// Index may range from zero to the current count inclusive.
		this._siteParserList.add(index, vSiteParser);
	}

	/**
	 * Method clearAlignmentEndParser.
	 */
	public void clearAlignmentEndParser() {
		this._alignmentEndParserList.clear();
	}

	/**
	 * Method clearAlignmentStartParser.
	 */
	public void clearAlignmentStartParser() {
		this._alignmentStartParserList.clear();
	}

	/**
	 * Method clearSiteParser.
	 */
	public void clearSiteParser() {
		this._siteParserList.clear();
	}

	/**
	 * Method deleteResolveSeqNameNumber.
	 */
	public void deleteResolveSeqNameNumber() {
		// Only the presence flag is cleared; the stored boolean keeps its last value, so
		// getResolveSeqNameNumber may still return true after deletion.
		this._has_resolveSeqNameNumber = false;
	}

	/**
	 * Method deleteZeroBasedCoordinates.
	 */
	public void deleteZeroBasedCoordinates() {
		// Only the presence flag is cleared; getZeroBasedCoordinates keeps returning the last
		// value set, and the descriptor writes no attribute while the flag is false.
		this._has_zeroBasedCoordinates = false;
	}

	/**
	 * Method enumerateAlignmentEndParser.
	 * 
	 * @return Enumeration
	 */
	public java.util.Enumeration enumerateAlignmentEndParser() {
		// Wraps a live iterator; modifying the list while enumerating throws
		// ConcurrentModificationException on the next step.
		return new org.exolab.castor.util.IteratorEnumeration(this._alignmentEndParserList.iterator());
	}

	/**
	 * Method enumerateAlignmentStartParser.
	 * 
	 * @return Enumeration
	 */
	public java.util.Enumeration enumerateAlignmentStartParser() {
		return new org.exolab.castor.util.IteratorEnumeration(this._alignmentStartParserList.iterator());
	}

	/**
	 * Method enumerateSiteParser.
	 * 
	 * @return Enumeration
	 */
	public java.util.Enumeration enumerateSiteParser() {
		return new org.exolab.castor.util.IteratorEnumeration(this._siteParserList.iterator());
	}

	/**
	 * Method getAlignmentEndParser.
	 * 
	 * @param index
	 * @return Parser
	 * @throws java.lang.IndexOutOfBoundsException
	 */
	public data.xml.Parser getAlignmentEndParser(final int index)
		throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index > _alignmentEndParserList.size()) {
			throw new IndexOutOfBoundsException();
		}

		// Negative indexes are rejected here; others past the end are rejected by ArrayList.get.
		return (data.xml.Parser) _alignmentEndParserList.get(index);
	}

    /**
     * Method getAlignmentEndParser.Returns the contents of
     * the collection in an Array.
     * 
     * @return Parser
     */
    public data.xml.Parser[] getAlignmentEndParser() {
		// Sized to the list first, so toArray fills this array in place and the same array is
		// returned; an empty list gives a zero-length array.
		data.xml.Parser[] array = new data.xml.Parser[_alignmentEndParserList.size()];
		this._alignmentEndParserList.toArray(array);
		return array;
    }

    /**
     * Method getAlignmentEndParserAsReference.Returns a
     * reference to 'alignmentEndParserList'. No type checking is performed
     * on any modifications to the list.
     * 
     * @return ArrayList
     */
    public java.util.ArrayList getAlignmentEndParserAsReference() {
	// Returns the live backing list; elements that are not Parser added through it throw
	// ClassCastException in the indexed getter or on marshalling.
	return this._alignmentEndParserList;
    }

	/**
	 * Method getAlignmentEndParserCount.
	 * 
	 * @return int
	 */
	public int getAlignmentEndParserCount() {
		return this._alignmentEndParserList.size();
	}

	/**
	 * Method getAlignmentStartParser.
	 * 
	 * @param index
	 * @return Parser
	 * @throws java.lang.IndexOutOfBoundsException
	 */
	public data.xml.Parser getAlignmentStartParser(final int index)
		throws java.lang.IndexOutOfBoundsException {
	    // check bounds for index
	if (index < 0 || index > _alignmentStartParserList.size()) {
	    throw new IndexOutOfBoundsException();
	}

	return (data.xml.Parser) _alignmentStartParserList.get(index);
    }

    /**
     * Method getAlignmentStartParser.Returns the contents of
     * the collection in an Array.
     * 
     * @return Parser
     */
    public data.xml.Parser[] getAlignmentStartParser() {
		// The array is sized exactly to the list, so toArray writes into it rather than
		// allocating; the descriptor relies on this getter to marshal every element.
		data.xml.Parser[] array = new data.xml.Parser[_alignmentStartParserList.size()];
		this._alignmentStartParserList.toArray(array);
		return array;
    }

    /**
     * Method getAlignmentStartParserAsReference.Returns a
     * reference to 'alignmentStartParserList'. No type checking is
     * performed on any modifications to the list.
     * 
     * @return ArrayList
     */
    public java.util.ArrayList getAlignmentStartParserAsReference() {
	return this._alignmentStartParserList;
    }

	/**
	 * Method getAlignmentStartParserCount.
	 * 
	 * @return int
	 */
	public int getAlignmentStartParserCount() {
		return this._alignmentStartParserList.size();
	}

	/**
	 * Returns the value of field 'gffFeatureType'.
	 * 
	 * @return String
	 * @return the value of field 'gffFeatureType'.
	 */
	public String getGffFeatureType() {
		return this._gffFeatureType;
	}

	/**
	 * Returns the value of field 'resolveSeqNameNumber'.
	 * 
	 * @return boolean
	 * @return the value of field 'resolveSeqNameNumber'.
	 */
	public boolean getResolveSeqNameNumber() {
		return this._resolveSeqNameNumber;
	}

	/**
	 * Method getSiteParser.
	 * 
	 * @param index
	 * @return Parser
	 * @throws java.lang.IndexOutOfBoundsException
	 */
	public data.xml.Parser getSiteParser(final int index)
		throws java.lang.IndexOutOfBoundsException {
	    // check bounds for index
	if (index < 0 || index > _siteParserList.size()) {
	    throw new IndexOutOfBoundsException();
	}

	return (data.xml.Parser) _siteParserList.get(index);
    }

    /**
     * Method getSiteParser.Returns the contents of the
     * collection in an Array.
     * 
     * @return Parser
     */
    public data.xml.Parser[] getSiteParser() {
		// Returns a copy, so changes to the array do not reach the list; use the reference getter
		// to edit the list itself.
		data.xml.Parser[] array = new data.xml.Parser[_siteParserList.size()];
		this._siteParserList.toArray(array);
		return array;
    }

    /**
     * Method getSiteParserAsReference.Returns a reference
     * to 'siteParserList'. No type checking is performed on any
     * modifications to the list.
     * 
     * @return ArrayList
     */
    public java.util.ArrayList getSiteParserAsReference() {
	return this._siteParserList;
    }

    /**
     * Method getSiteParserCount.
     * 
     * @return int
     */
    public int getSiteParserCount() {
	return this._siteParserList.size();
    }

	/**
	 * Returns the value of field 'zeroBasedCoordinates'.
	 * 
	 * @return boolean
	 * @return the value of field 'zeroBasedCoordinates'.
	 */
	public boolean getZeroBasedCoordinates() {
		return this._zeroBasedCoordinates;
	}

	/**
	 * Method hasResolveSeqNameNumber.
	 * 
	 * @return boolean
	 */
	public boolean hasResolveSeqNameNumber() {
		// False on a fresh object even though the field holds false, so callers can tell an absent
		// attribute from an explicit false.
		return this._has_resolveSeqNameNumber;
	}

	/**
	 * Method hasZeroBasedCoordinates.
	 * 
	 * @return boolean
	 */
	public boolean hasZeroBasedCoordinates() {
		return this._has_zeroBasedCoordinates;
	}

	/**
	 * Method isValid.
	 * 
	 * @return boolean
	 */
	public boolean isValid() {
	// Only ValidationException is mapped to false; other runtime errors still propagate.
	try {
	    validate();
	} catch (org.exolab.castor.xml.ValidationException vex) {
	    return false;
	}
	return true;
    }

    /**
     * Method marshal.
     * 
     * @param out
     * @throws org.exolab.castor.xml.MarshalException
     * @throws org.exolab.castor.xml.ValidationException
     */
    public void marshal(final java.io.Writer out)
			throws org.exolab.castor.xml.MarshalException,
				   org.exolab.castor.xml.ValidationException {
	// Marshalling can throw ValidationException, for example when no SiteParser element is
	// present, since the descriptor requires at least one.
	Marshaller.marshal(this, out);
    }

    /**
     * Method marshal.
     * 
     * @param handler
     * @throws java.io.IOException
     * @throws org.exolab.castor.xml.MarshalException
     * @throws org.exolab.castor.xml.ValidationException
     */
    public void marshal(final org.xml.sax.ContentHandler handler)
			throws java.io.IOException,
				   org.exolab.castor.xml.MarshalException,
				   org.exolab.castor.xml.ValidationException {
	Marshaller.marshal(this, handler);
    }

    /**
     * Method removeAlignmentEndParser.
     * 
     * @param vAlignmentEndParser
     * @return boolean
     */
    public boolean removeAlignmentEndParser(
	    final data.xml.Parser vAlignmentEndParser) {
	// Removes only the first equal element and reports whether one was found.
	boolean removed = _alignmentEndParserList
		.remove(vAlignmentEndParser);
	return removed;
    }

    /**
     * Method removeAlignmentStartParser.
     * 
     * @param vAlignmentStartParser
     * @return boolean
     */
    public boolean removeAlignmentStartParser(
	    final data.xml.Parser vAlignmentStartParser) {
	boolean removed = _alignmentStartParserList
		.remove(vAlignmentStartParser);
	return removed;
    }

    /**
     * Method removeSiteParser.
     * 
     * @param vSiteParser
     * @return boolean
     */
    public boolean removeSiteParser(final data.xml.Parser vSiteParser) {
	boolean removed = _siteParserList.remove(vSiteParser);
	return removed;
    }

    /**
     * Method setAlignmentEndParser.
     * 
     * @param index
     * @param vAlignmentEndParser
     * @throws java.lang.IndexOutOfBoundsException
     */
    public void setAlignmentEndParser(
	    final int index,
	    final data.xml.Parser vAlignmentEndParser)
	    throws java.lang.IndexOutOfBoundsException {
	    // check bounds for index
	if (index < 0 || index > _alignmentEndParserList.size()) {
	    throw new IndexOutOfBoundsException();
	}
	_alignmentEndParserList.set(index, vAlignmentEndParser);
    }

    /**
     * Method setAlignmentEndParser.
     * 
     * @param alignmentEndParserArray
     */
    public void setAlignmentEndParser(
	    final data.xml.Parser[] alignmentEndParserArray) {
	//-- copy array
	_alignmentEndParserList.clear();

	// The list is cleared before the loop, so a null array throws after the old contents are gone;
	// null entries are copied as they are.
	for (int i = 0; i < alignmentEndParserArray.length; i++) {
	    this._alignmentEndParserList.add(alignmentEndParserArray[i]);
	}
    }

    /**
     * Method setAlignmentEndParser.Sets the value of
     * 'alignmentEndParser' by copying the given list. All elements will
     * be checked for type safety.
     * 
     * @param alignmentEndParserCollection
     *            list to copy.
     */
    public void setAlignmentEndParser(
	    final java.util.ArrayList alignmentEndParserCollection) {
	_alignmentEndParserList.clear();

	for (int i = 0; i < alignmentEndParserCollection.size(); i++) {
	    // Each element is cast to Parser, so a wrong element throws ClassCastException after the
	    // list has already been cleared and partly refilled.
	    this._alignmentEndParserList
		    .add((data.xml.Parser) alignmentEndParserCollection
			    .get(i));
	}
    }

    /**
     * Method setAlignmentEndParserAsReference.Sets the
     * value of 'alignmentEndParserList' by setting it to the given
     * list. No type checking is performed.
     * 
     * @param alignmentEndParserCollection
     *            list to use.
     */
    public void setAlignmentEndParserAsReference(
	    final java.util.ArrayList alignmentEndParserCollection) {
	// The given list is stored directly and shared with the caller; a null argument makes later
	// add, count and clear calls throw NullPointerException.
	_alignmentEndParserList = alignmentEndParserCollection;
    }

	/**
	 * Method setAlignmentStartParser.
	 * 
	 * @param index
	 * @param vAlignmentStartParser
	 * @throws java.lang.IndexOutOfBoundsException
	 */
	public void setAlignmentStartParser(
		final int index,
		final data.xml.Parser vAlignmentStartParser)
		throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index > _alignmentStartParserList.size()) {
			throw new IndexOutOfBoundsException();
		}
		_alignmentStartParserList.set(index, vAlignmentStartParser);
	}

	/**
	 * Method setAlignmentStartParser.
	 * 
	 * @param alignmentStartParserArray
	 */
	public void setAlignmentStartParser(
		final data.xml.Parser[] alignmentStartParserArray) {
	    //-- copy array
	_alignmentStartParserList.clear();

	// Array order becomes list order, which is the order the elements are marshalled in.
	for (int i = 0; i < alignmentStartParserArray.length; i++) {
	    this._alignmentStartParserList.add(alignmentStartParserArray[i]);
	}
    }

    /**
     * Method setAlignmentStartParser.Sets the value of
     * 'alignmentStartParser' by copying the given list. All elements
     * will be checked for type safety.
     * 
     * @param alignmentStartParserCollection
     *            list to copy.
     */
    public void setAlignmentStartParser(
	    final java.util.ArrayList alignmentStartParserCollection) {
	_alignmentStartParserList.clear();

	for (int i = 0; i < alignmentStartParserCollection.size(); i++) {
	    // The cast checks each element; on failure the earlier elements stay added and the
	    // previous contents are lost.
	    this._alignmentStartParserList
		    .add((data.xml.Parser) alignmentStartParserCollection
			    .get(i));
	}
    }

    /**
     * Method setAlignmentStartParserAsReference.Sets the
     * value of 'alignmentStartParserList' by setting it to the given
     * list. No type checking is performed.
     * 
     * @param alignmentStartParserCollection
     *            list to use.
     */
    public void setAlignmentStartParserAsReference(
	    final java.util.ArrayList alignmentStartParserCollection) {
	// Shares the caller's list instead of copying it, so later changes on either side are seen by
	// both; null breaks all later list calls.
	_alignmentStartParserList = alignmentStartParserCollection;
    }

	/**
	 * Sets the value of field 'gffFeatureType'.
	 * 
	 * @param gffFeatureType the value of field 'gffFeatureType'.
	 */
	public void setGffFeatureType(final String gffFeatureType) {
		this._gffFeatureType = gffFeatureType;
	}

    /**
     * Sets the value of field 'resolveSeqNameNumber'.
     * 
     * @param resolveSeqNameNumber
     *                the value of field 'resolveSeqNameNumber'.
     */
    public void setResolveSeqNameNumber(final boolean resolveSeqNameNumber) {
	this._resolveSeqNameNumber = resolveSeqNameNumber;
	// Setting the value also marks it present; this flag, not the value, decides whether the
	// attribute is written on marshalling, so setting false still emits it.
	this._has_resolveSeqNameNumber = true;
    }

	/**
	 * Method setSiteParser.
	 * 
	 * @param index
	 * @param vSiteParser
	 * @throws java.lang.IndexOutOfBoundsException
	 */
	public void setSiteParser(final int index, final data.xml.Parser vSiteParser)
		throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index > _siteParserList.size()) {
			throw new IndexOutOfBoundsException();
		}
		_siteParserList.set(index, vSiteParser);
	}

    /**
     * Method setSiteParser.
     * 
     * @param siteParserArray
     */
    public void setSiteParser(final data.xml.Parser[] siteParserArray) {
	// -- copy array
	_siteParserList.clear();

	// Copies references only; the Parser objects themselves are shared with the array.
	for (int i = 0; i < siteParserArray.length; i++) {
	    this._siteParserList.add(siteParserArray[i]);
	}
    }

    /**
     * Method setSiteParser.Sets the value of 'siteParser'
     * by copying the given list. All elements will be checked for type
     * safety.
     * 
     * @param siteParserCollection
     *            list to copy.
     */
    public void setSiteParser(final java.util.ArrayList siteParserCollection) {
	_siteParserList.clear();

	for (int i = 0; i < siteParserCollection.size(); i++) {
	    // A wrong element type stops the copy with ClassCastException and leaves the list partly
	    // filled.
	    this._siteParserList
		    .add((data.xml.Parser) siteParserCollection.get(i));
	}
    }

    /**
     * Method setSiteParserAsReference.Sets the value of
     * 'siteParserList' by setting it to the given list. No type checking
     * is performed.
     * 
     * @param siteParserCollection
     *            list to use.
     */
    public void setSiteParserAsReference(
	    final java.util.ArrayList siteParserCollection) {
	// Stores the caller's list as is, with no element casts; mismatched elements fail only when
	// later read as Parser.
	_siteParserList = siteParserCollection;
    }

    /**
     * Sets the value of field 'zeroBasedCoordinates'.
     * 
     * @param zeroBasedCoordinates
     *                the value of field 'zeroBasedCoordinates'.
     */
    public void setZeroBasedCoordinates(final boolean zeroBasedCoordinates) {
	this._zeroBasedCoordinates = zeroBasedCoordinates;
	// Marks the value as present, so even an explicit false is written as an attribute by the
	// descriptor handler.
	this._has_zeroBasedCoordinates = true;
    }

	/**
	 * Method unmarshalParsers.
	 * 
	 * @param reader
	 * @throws org.exolab.castor.xml.MarshalException
	 * @throws org.exolab.castor.xml.ValidationException
	 * @return the unmarshaled data.xml.Parsers
	 */
	public static java.lang.Object unmarshalParsers(
		final java.io.Reader reader)
		throws org.exolab.castor.xml.MarshalException,
			   org.exolab.castor.xml.ValidationException {
	// The result is always a Parsers instance or the call throws; the Object return type only
	// widens it.
	return (data.xml.Parsers) Unmarshaller.unmarshal(
		data.xml.Parsers.class,
		reader);
    }

    /**
     * Method validate.
     * 
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void validate() throws org.exolab.castor.xml.ValidationException {
		// Validation follows ParsersDescriptor, which needs at least one SiteParser.
		org.exolab.castor.xml.Validator validator = new Validator();
		validator.validate(this);
    }
}
