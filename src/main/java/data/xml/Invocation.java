package data.xml;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.Validator;

/**
 * Part common to every kind of invocation: an optional description,
 * an optional single-sequence flag and the local base directory,
 * which defaults to an empty string.
 */
public class Invocation extends java.lang.Object 
implements java.io.Serializable
{

	  /**
	   * The empty-string default means getLocalBaseDir returns "" rather than null until it is
	   * set.
	   */
	  private java.lang.String _localBaseDir  = "";

      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private boolean _singleSeq = false;

    /**
     * keeps track of state for field: _singleSeq
     */
    private boolean _has_singleSeq;

    private java.lang.String _description;


      //----------------/
     //- Constructors -/
    //----------------/

    public Invocation() {
        super();
        // Sets again the same empty default the field already has, so subclasses also start with
        // "".
        setLocalBaseDir("");
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deleteSingleSeq
     */
    public void deleteSingleSeq()
    {
        // Clears only the flag; getSingleSeq still returns the last value set, or false.
        this._has_singleSeq= false;
    }

    /**
     * Returns the value of field 'description'.
     * 
     * @return String
     * @return the value of field 'description'.
     */
    public java.lang.String getDescription()
    {
        return this._description;
    }
    
	/**
     * Returns the value of field 'localBaseDir'.
     * 
     * @return String
     * @return the value of field 'localBaseDir'.
	 */
	public java.lang.String getLocalBaseDir() {
		return _localBaseDir;
	}


    /**
     * Returns the value of field 'singleSeq'.
     * 
     * @return boolean
     * @return the value of field 'singleSeq'.
     */
    public boolean getSingleSeq()
    {
        // Returns false both when the flag is unset and when it is set to false; use hasSingleSeq
        // to tell them apart.
        return this._singleSeq;
    }

    /**
     * Method hasSingleSeq
     * 
     * 
     * @return boolean
     */
    public boolean hasSingleSeq()
    {
        return this._has_singleSeq;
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
     * Sets the value of field 'description'.
     * 
     * @param description the value of field 'description'.
     */
    public void setDescription(java.lang.String description)
    {
        this._description = description;
    }

    /**
     * Sets the value of field 'localBaseDir'.
     * 
     * @param localBaseDir the value of field 'localBaseDir'.
     */
	public void setLocalBaseDir(String localBaseDir) {
		// No check is made, so null may be stored and later returned.
		this._localBaseDir = localBaseDir;
	}

    /**
     * Sets the value of field 'singleSeq'.
     * 
     * @param singleSeq the value of field 'singleSeq'.
     */
    public void setSingleSeq(boolean singleSeq)
    {
        this._singleSeq = singleSeq;
        // Setting either true or false marks the flag as present.
        this._has_singleSeq = true;
    }

    /**
     * Method unmarshalInvocation
     * 
     * 
     * @param reader
     */
    public static java.lang.Object unmarshalInvocation(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Castor creates a new Invocation from the reader; the result has to be cast by the
        // caller.
        return (Invocation) Unmarshaller.unmarshal(data.xml.Invocation.class, reader);
    }

    /**
     * Method validate
     * 
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        Validator validator = new Validator();
        // Castor validation throws ValidationException on the first broken rule.
        validator.validate(this);
    }

}
