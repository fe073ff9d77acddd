package data.xml;

import java.util.ArrayList;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.Validator;

/**
 * Invocation of a tool on local files, holding a list of file names.
 * 
 * @see data.xml.Invocation
 * @see data.xml.FileName
 */
public class LocalFileInvocation extends data.xml.Invocation 
implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.util.ArrayList _fileNameList;


      //----------------/
     //- Constructors -/
    //----------------/

    public LocalFileInvocation() {
        super();
        // The list starts empty so count, array and enumeration never see null on a new object.
        _fileNameList = new ArrayList();
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Appends the given file name.
     * 
     * @param vFileName
     */
    public void addFileName(FileName vFileName)
        throws java.lang.IndexOutOfBoundsException
    {
        // Appends at the end; a null or duplicate file name is kept as given.
        _fileNameList.add(vFileName);
    }

    /**
     * Inserts the given file name at the given index.
     * 
     * @param index
     * @param vFileName
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addFileName(int index, FileName vFileName)
        throws java.lang.IndexOutOfBoundsException
    {
        _fileNameList.add(index, vFileName);
    }

    /**
     * Method clearFileName
     */
    public void clearFileName()
    {
        _fileNameList.clear();
    }

    /**
     * Method enumerateFileName
     * 
     * 
     * @return Enumeration
     */
    public java.util.Enumeration enumerateFileName()
    {
        // Enumerates the live list; changing it meanwhile can make the iterator fail.
        return new org.exolab.castor.util.IteratorEnumeration(_fileNameList.iterator());
    }

    /**
     * Returns the value of field 'fileName'.
     * 
     * @param index
     * @return FileName
     * @return the value of field 'fileName'.
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public FileName getFileName(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index > _fileNameList.size())) {
            throw new IndexOutOfBoundsException();
        }
        
        // A non-FileName entry added through the reference list makes this cast throw.
        return (FileName) _fileNameList.get(index);
    }

    /**
     * Returns the value of field 'fileName'.
     * 
     * @return FileName
     * @return the value of field 'fileName'.
     */
    public FileName[] getFileName()
    {
        int size = _fileNameList.size();
        // A new array each call; with two file names its length is 2.
        FileName[] mArray = new FileName[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (FileName) _fileNameList.get(index);
        }
        return mArray;
    }

    /**
     * Method getFileNameAsReference
     * 
     * 
     * @return ArrayList
     */
    public java.util.ArrayList getFileNameAsReference()
    {
        // The internal list is returned as is, not copied.
        return _fileNameList;
    }

    /**
     * Method getFileNameCount
     * 
     * 
     * @return int
     */
    public int getFileNameCount()
    {
        return this._fileNameList.size();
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
            // Any validation failure becomes false.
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
     * Method removeFileName
     * 
     * 
     * @param vFileName
     * @return boolean
     */
    public boolean removeFileName(FileName vFileName)
    {
        // Removes the first equal entry only and returns false when none matches.
        boolean removed = _fileNameList.remove(vFileName);
        return removed;
    }

    /**
     * Replaces the file name at the given index.
     * 
     * @param index
     * @param vFileName
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setFileName(int index, FileName vFileName)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index > _fileNameList.size())) {
            throw new IndexOutOfBoundsException();
        }
        _fileNameList.set(index, vFileName);
    }

    /**
     * Sets the value of 'fileName' by copying the given array.
     * 
     * @param fileNameArray
     */
    public void setFileName(FileName[] fileNameArray)
    {
        //-- copy array
        _fileNameList.clear();
        // Cleared first, so a null array empties the list and then throws.
        for (int i = 0; i < fileNameArray.length; i++) {
                _fileNameList.add(fileNameArray[i]);
        }
    }

    /**
     * Sets the value of 'fileName' by copying the given ArrayList.
     * 
     * @param fileNameCollection the ArrayList to copy.
     */
    public void setFileName(java.util.ArrayList fileNameCollection)
    {
        //-- copy collection
        _fileNameList.clear();
        for (int i = 0; i < fileNameCollection.size(); i++) {
                // Each element is cast; a wrong type stops the copy part-way through.
                _fileNameList.add((FileName)fileNameCollection.get(i));
        }
    }

    /**
     * Method setFileNameAsReference
     * 
     * 
     * @param fileNameCollection
     */
    public void setFileNameAsReference(java.util.ArrayList fileNameCollection)
    {
        // Shares the caller's list; a null argument breaks the later list methods.
        _fileNameList = fileNameCollection;
    }

    /**
     * Method unmarshalLocalFileInvocation
     * 
     * 
     * @param reader
     */
    public static java.lang.Object unmarshalLocalFileInvocation(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Castor builds a new LocalFileInvocation from the reader.
        return (LocalFileInvocation) Unmarshaller.unmarshal(data.xml.LocalFileInvocation.class, reader);
    }

    /**
     * Method validate
     * 
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        Validator validator = new Validator();
        // Castor validation, covering inherited Invocation fields as well.
        validator.validate(this);
    }

}
