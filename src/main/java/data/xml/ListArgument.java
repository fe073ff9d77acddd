package data.xml;

import java.util.ArrayList;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.Validator;

/**
 * Argument that holds a list of possible values.
 * 
 * @see data.xml.Argument
 * @see data.xml.PossibleValue
 */
public class ListArgument extends data.xml.Argument 
implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String _argument;

    private java.util.ArrayList _possibleValueList;


      //----------------/
     //- Constructors -/
    //----------------/

    public ListArgument() {
        super();
        // The list starts empty, not null, so counting and enumerating work at once.
        _possibleValueList = new ArrayList();
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Appends the given possible value.
     * 
     * @param vPossibleValue
     */
    public void addPossibleValue(PossibleValue vPossibleValue)
        throws java.lang.IndexOutOfBoundsException
    {
        // Appends at the end; nulls and duplicates are kept.
        _possibleValueList.add(vPossibleValue);
    }

    /**
     * Inserts the given possible value at the given index.
     * 
     * @param index
     * @param vPossibleValue
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addPossibleValue(int index, PossibleValue vPossibleValue)
        throws java.lang.IndexOutOfBoundsException
    {
        _possibleValueList.add(index, vPossibleValue);
    }

    /**
     * Method clearPossibleValue
     */
    public void clearPossibleValue()
    {
        _possibleValueList.clear();
    }

    /**
     * Method enumeratePossibleValue
     * 
     * 
     * @return Enumeration
     */
    public java.util.Enumeration enumeratePossibleValue()
    {
        // Backed by the live list, so changing the list during enumeration can make the iterator
        // fail.
        return new org.exolab.castor.util.IteratorEnumeration(_possibleValueList.iterator());
    }

    /**
     * Returns the value of field 'argument'.
     * 
     * @return String
     * @return the value of field 'argument'.
     */
    public java.lang.String getArgument()
    {
        return this._argument;
    }

    /**
     * Returns the value of field 'possibleValue'.
     * 
     * @param index
     * @return PossibleValue
     * @return the value of field 'possibleValue'.
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public PossibleValue getPossibleValue(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index > _possibleValueList.size())) {
            throw new IndexOutOfBoundsException();
        }
        
        // Entries added through the reference list that are not PossibleValue make this cast
        // throw.
        return (PossibleValue) _possibleValueList.get(index);
    }

    /**
     * Returns the value of field 'possibleValue'.
     * 
     * @return PossibleValue
     * @return the value of field 'possibleValue'.
     */
    public PossibleValue[] getPossibleValue()
    {
        int size = _possibleValueList.size();
        // A fresh array each call; an empty list gives a length-0 array, never null.
        PossibleValue[] mArray = new PossibleValue[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (PossibleValue) _possibleValueList.get(index);
        }
        return mArray;
    }

    /**
     * Method getPossibleValueAsReference
     * 
     * 
     * @return ArrayList
     */
    public java.util.ArrayList getPossibleValueAsReference()
    {
        // Returns the internal list; edits through it change this argument directly.
        return _possibleValueList;
    }

    /**
     * Method getPossibleValueCount
     * 
     * 
     * @return int
     */
    public int getPossibleValueCount()
    {
        return this._possibleValueList.size();
    }

    /**
     * Method isValid
     * 
     * 
     * @return boolean
     */
    public boolean isValid()
    {
        try {
            // Only ValidationException becomes false; other runtime exceptions propagate.
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }

    /**
     * Method marshal
     * 
     * 
     * @param out
     */
    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        Marshaller.marshal(this, out);
    }

    /**
     * Method marshal
     * 
     * 
     * @param handler
     */
    public void marshal(org.xml.sax.ContentHandler handler)
        throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        Marshaller.marshal(this, handler);
    }

    /**
     * Method removePossibleValue
     * 
     * 
     * @param vPossibleValue
     * @return boolean
     */
    public boolean removePossibleValue(PossibleValue vPossibleValue)
    {
        // Only the first entry equal to the argument is removed.
        boolean removed = _possibleValueList.remove(vPossibleValue);
        return removed;
    }

    /**
     * Sets the value of field 'argument'.
     * 
     * @param argument the value of field 'argument'.
     */
    public void setArgument(java.lang.String argument)
    {
        this._argument = argument;
    }

    /**
     * Replaces the possible value at the given index.
     * 
     * @param index
     * @param vPossibleValue
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setPossibleValue(int index, PossibleValue vPossibleValue)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index > _possibleValueList.size())) {
            throw new IndexOutOfBoundsException();
        }
        _possibleValueList.set(index, vPossibleValue);
    }

    /**
     * Sets the value of 'possibleValue' by copying the given array.
     * 
     * @param possibleValueArray
     */
    public void setPossibleValue(PossibleValue[] possibleValueArray)
    {
        //-- copy array
        _possibleValueList.clear();
        // The list is cleared first, so a null array leaves it empty before NullPointerException
        // is thrown.
        for (int i = 0; i < possibleValueArray.length; i++) {
                _possibleValueList.add(possibleValueArray[i]);
        }
    }

    /**
     * Sets the value of 'possibleValue' by copying the given
     * ArrayList.
     * 
     * @param possibleValueCollection the ArrayList to copy.
     */
    public void setPossibleValue(java.util.ArrayList possibleValueCollection)
    {
        //-- copy collection
        _possibleValueList.clear();
        for (int i = 0; i < possibleValueCollection.size(); i++) {
                // A wrong element type throws part-way, leaving only the earlier elements in the
                // list.
                _possibleValueList.add((PossibleValue)possibleValueCollection.get(i));
        }
    }

    /**
     * Method setPossibleValueAsReference
     * 
     * 
     * @param possibleValueCollection
     */
    public void setPossibleValueAsReference(java.util.ArrayList possibleValueCollection)
    {
        // The caller's list becomes this object's list, so both see every change; null breaks
        // later calls.
        _possibleValueList = possibleValueCollection;
    }

    /**
     * Method unmarshalListArgument
     * 
     * 
     * @param reader
     */
    public static java.lang.Object unmarshalListArgument(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Castor returns a new ListArgument read from the XML.
        return (ListArgument) Unmarshaller.unmarshal(data.xml.ListArgument.class, reader);
    }

    /**
     * Method validate
     * 
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        Validator validator = new Validator();
        // Checks this object, including inherited Argument fields, against Castor's descriptor.
        validator.validate(this);
    }

}
