package data.xml;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.Validator;

/**
 * Invocation of a tool by an HTTP POST to a url, with an optional
 * HTTP authentication login or cookie login.
 * 
 * @see data.xml.Invocation
 */
public class HttpPostInvocation extends data.xml.Invocation 
implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private data.xml.HttpAuthLogin _httpAuthLogin;

    /**
     * The login objects are kept independently; nothing here stops both from being set at once.
     */
    private data.xml.CookieLogin _cookieLogin;

    private java.lang.String _url;


      //----------------/
     //- Constructors -/
    //----------------/

    public HttpPostInvocation() {
        // Runs the Invocation constructor, so localBaseDir starts as an empty string.
        super();
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Returns the value of field 'cookieLogin'.
     * 
     * @return CookieLogin
     * @return the value of field 'cookieLogin'.
     */
    public data.xml.CookieLogin getCookieLogin()
    {
        return this._cookieLogin;
    }

    /**
     * Returns the value of field 'httpAuthLogin'.
     * 
     * @return HttpAuthLogin
     * @return the value of field 'httpAuthLogin'.
     */
    public data.xml.HttpAuthLogin getHttpAuthLogin()
    {
        return this._httpAuthLogin;
    }

    /**
     * Returns the value of field 'url'.
     * 
     * @return String
     * @return the value of field 'url'.
     */
    public java.lang.String getUrl()
    {
        return this._url;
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
            // Validation failure becomes false; other exceptions are not caught.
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
        // Castor marshals this subclass, so inherited Invocation fields are written too.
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
     * Sets the value of field 'cookieLogin'.
     * 
     * @param cookieLogin the value of field 'cookieLogin'.
     */
    public void setCookieLogin(data.xml.CookieLogin cookieLogin)
    {
        this._cookieLogin = cookieLogin;
    }

    /**
     * Sets the value of field 'httpAuthLogin'.
     * 
     * @param httpAuthLogin the value of field 'httpAuthLogin'.
     */
    public void setHttpAuthLogin(data.xml.HttpAuthLogin httpAuthLogin)
    {
        this._httpAuthLogin = httpAuthLogin;
    }

    /**
     * Sets the value of field 'url'.
     * 
     * @param url the value of field 'url'.
     */
    public void setUrl(java.lang.String url)
    {
        this._url = url;
    }

    /**
     * Method unmarshalHttpPostInvocation
     * 
     * 
     * @param reader
     */
    public static java.lang.Object unmarshalHttpPostInvocation(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Returns a new HttpPostInvocation built by Castor from the reader.
        return (HttpPostInvocation) Unmarshaller.unmarshal(data.xml.HttpPostInvocation.class, reader);
    }

    /**
     * Method validate
     * 
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        Validator validator = new Validator();
        // Castor validates this object with its descriptor, including inherited fields.
        validator.validate(this);
    }

}
