package data.xml;

import java.util.ArrayList;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 * Class Parser.
 */
public class Parser implements java.io.Serializable {
    /**
     * Field _fieldList.
     */
    private java.util.ArrayList _fieldList;
    /**
     * Field _regExp.
     */
    private String _regExp;

    public Parser() {
	super();
	// The list starts empty rather than null, so the add, count and enumerate methods work before
	// any field is set.
	this._fieldList = new ArrayList();
    }

    /**
     * Method addField.
     * 
     * @param vField
     * @throws java.lang.IndexOutOfBoundsException
     */
    public void addField(final data.xml.Field vField)
    	throws java.lang.IndexOutOfBoundsException {
	this._fieldList.add(vField);
    }

    /**
     * Method addField.
     * 
     * @param index
     * @param vField
     * @throws java.lang.IndexOutOfBoundsException
     */
    public void addField(final int index, final data.xml.Field vField)
    	throws java.lang.IndexOutOfBoundsException {
	// Inserts before the element now at index and shifts later ones up; index may equal the count
	// to append.
	this._fieldList.add(index, vField);
    }

    /**
     * Method clearField.
     */
    public void clearField() {
	this._fieldList.clear();
    }

    /**
     * Method enumerateField.
     * 
     * @return Enumeration
     */
    public java.util.Enumeration enumerateField() {
	// The enumeration wraps a live iterator; changing the list while enumerating makes the
	// iterator throw ConcurrentModificationException.
	return new org.exolab.castor.util.IteratorEnumeration(this._fieldList
		.iterator());
    }

    /**
     * Method getField.
     * 
     * @param index
     * @return Field
     * @throws java.lang.IndexOutOfBoundsException
     */
    public data.xml.Field getField(final int index)
    	throws java.lang.IndexOutOfBoundsException {
	// check bounds for index
	if (index < 0 || index > _fieldList.size()) {
	    throw new IndexOutOfBoundsException();
	}

	// A negative index is rejected here; any other out-of-range index is rejected by ArrayList.get
	// with its own IndexOutOfBoundsException.
	return (data.xml.Field) _fieldList.get(index);
    }

    /**
     * Method getField.Returns the contents of the collection in an Array.
     * 
     * @return Field
     */
    public data.xml.Field[] getField() {
	data.xml.Field[] array = new data.xml.Field[0];
	// Passing a zero-length array makes toArray allocate a new array of the list's size and
	// runtime type, so the cast to Field[] succeeds; an empty list yields an empty array, never
	// null.
	return (data.xml.Field[]) this._fieldList.toArray(array);
    }

    /**
     * Method getFieldAsReference.Returns a reference to
     * 'fieldList'. No type checking is performed on any modifications to the
     * list.
     * 
     * @return ArrayList
     */
    public java.util.ArrayList getFieldAsReference() {
	// Returns the live backing list, not a copy; adding a non-Field element here later fails with
	// ClassCastException in getField or during marshalling.
	return this._fieldList;
    }

    /**
     * Method getFieldCount.
     * 
     * @return int
     */
    public int getFieldCount() {
	return this._fieldList.size();
    }

    /**
     * Returns the value of field 'regExp'.
     * 
     * @return String
     * @return the value of field 'regExp'.
     */
    public String getRegExp() {
	return this._regExp;
    }

    /**
     * Method isValid.
     * 
     * @return boolean
     */
    public boolean isValid() {
	// Turns a validation failure into false; any other exception from validate still propagates.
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
	// Castor finds the mapping for this class through its descriptor class, so XML names and
	// required elements are set there, not here.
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
     * Method removeField.
     * 
     * @param vField
     * @return boolean
     */
    public boolean removeField(final data.xml.Field vField) {
	// Removes only the first element equal to vField and returns false when none matches.
	boolean removed = _fieldList.remove(vField);
	return removed;
    }

    /**
     * Method setField.
     * 
     * @param index
     * @param vField
     * @throws java.lang.IndexOutOfBoundsException
     */
    public void setField(final int index, final data.xml.Field vField)
    	throws java.lang.IndexOutOfBoundsException {
	// check bounds for index
	if (index < 0 || index > _fieldList.size()) {
	    throw new IndexOutOfBoundsException();
	}
	_fieldList.set(index, vField);
    }

    /**
     * Method setField.
     * 
     * @param fieldArray
     */
    public void setField(final data.xml.Field[] fieldArray) {
	// -- copy array
	_fieldList.clear();

	// Clears before copying, so a null array throws NullPointerException after the old contents
	// are already gone.
	for (int i = 0; i < fieldArray.length; i++) {
	    this._fieldList.add(fieldArray[i]);
	}
    }

    /**
     * Method setField.Sets the value of
     * 'field' by copying the given list. All elements will be
     * checked for type safety.
     * 
     * @param fieldCollection
     *            list to copy.
     */
    public void setField(final java.util.ArrayList fieldCollection) {
	_fieldList.clear();

	for (int i = 0; i < fieldCollection.size(); i++) {
	    // Each element is cast to Field, so a foreign element throws ClassCastException partway
	    // through, leaving the list cleared and only partly refilled.
	    this._fieldList.add((data.xml.Field) fieldCollection.get(i));
	}
    }

    /**
     * Method setFieldAsReference.Sets the value of
     * 'fieldList' by setting it to the given list. No type checking is
     * performed.
     * 
     * @param fieldCollection
     *            list to use.
     */
    public void setFieldAsReference(final java.util.ArrayList fieldCollection) {
	// The caller's list becomes this object's storage, so later changes through either reference
	// show in both; a null argument makes every later list method throw NullPointerException.
	_fieldList = fieldCollection;
    }

    /**
     * Sets the value of field 'regExp'.
     * 
     * @param regExp
     *                the value of field 'regExp'.
     */
    public void setRegExp(final String regExp) {
	this._regExp = regExp;
    }

    /**
     * Method unmarshalParser.
     * 
     * @param reader
     * @throws org.exolab.castor.xml.MarshalException
     * @throws org.exolab.castor.xml.ValidationException
     * @return the unmarshaled data.xml.Parser
     */
    public static java.lang.Object unmarshalParser(
		    final java.io.Reader reader)
		    throws org.exolab.castor.xml.MarshalException,
		    org.exolab.castor.xml.ValidationException {
	// The returned object is always a Parser or the call throws; the Object return type only
	// widens it.
	return (data.xml.Parser) Unmarshaller.unmarshal(data.xml.Parser.class,
		reader);
    }

    /**
     * Method validate.
     * 
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void validate() throws org.exolab.castor.xml.ValidationException {
		org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
    }
}
