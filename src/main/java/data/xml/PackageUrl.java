package data.xml;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.Validator;

/**
 * Url of a package of a tool, together with the OS it is meant for.
 * 
 * @see data.xml.GeneralInformation
 */
public class PackageUrl extends java.lang.Object 
implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String _content ="";

    /**
     * Left null until setOS is called; only content has a default.
     */
    private java.lang.String _OS;


      //----------------/
     //- Constructors -/
    //----------------/

    public PackageUrl() {
        super();
        // Sets again the empty default already on the field, so getContent returns "" and not null
        // on a new object.
        setContent("");
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Returns the value of field 'content'.
     * 
     * @return String
     * @return the value of field 'content'.
     */
    public java.lang.String getContent()
    {
        return this._content;
    }

    /**
     * Returns the value of field 'OS'.
     * 
     * @return String
     * @return the value of field 'OS'.
     */
    public java.lang.String getOS()
    {
        return this._OS;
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
            // Validation failure becomes false; other exceptions propagate.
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
     * Sets the value of field 'content'.
     * 
     * @param content the value of field 'content'.
     */
    public void setContent(java.lang.String content)
    {
        // No check is made, so null may replace the empty default.
        this._content = content;
    }

    /**
     * Sets the value of field 'OS'.
     * 
     * @param OS the value of field 'OS'.
     */
    public void setOS(java.lang.String OS)
    {
        this._OS = OS;
    }

    /**
     * Method unmarshalPackageUrl
     * 
     * 
     * @param reader
     */
    public static java.lang.Object unmarshalPackageUrl(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Castor returns a new PackageUrl read from the XML.
        return (PackageUrl) Unmarshaller.unmarshal(data.xml.PackageUrl.class, reader);
    }

    /**
     * Method validate
     * 
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        Validator validator = new Validator();
        // Castor checks this object against its descriptor and throws on the first broken rule.
        validator.validate(this);
    }

}
