package data.xml;

/**
 * User and password for HTTP basic authentication of an
 * HttpPostInvocation.
 * 
 * @see data.xml.HttpPostInvocation
 */
public class HttpAuthLogin extends java.lang.Object 
implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String _user;

    /**
     * Unlike the content classes of this package, user and password start as null, not empty.
     */
    private java.lang.String _password;


      //----------------/
     //- Constructors -/
    //----------------/

    public HttpAuthLogin() {
        super();
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Returns the value of field 'user'.
     * 
     * @return the value of field 'user'.
     */
    public java.lang.String getUser()
    {
        return this._user;
    }

    /**
     * Sets the value of field 'user'.
     * 
     * @param user the value of field 'user'.
     */
    public void setUser(java.lang.String user)
    {
        this._user = user;
    }

    /**
     * Returns the value of field 'password'.
     * 
     * @return the value of field 'password'.
     */
    public java.lang.String getPassword()
    {
        // Returns the password exactly as stored, in plain text.
        return this._password;
    }

    /**
     * Sets the value of field 'password'.
     * 
     * @param password the value of field 'password'.
     */
    public void setPassword(java.lang.String password)
    {
        // The field is not transient, so Java serialization of a login writes the password too.
        this._password = password;
    }

}
