package data.xml;

/**
 * Url of a source package of a tool.
 * 
 * @see data.xml.GeneralInformation
 */
public class SrcPackageUrl extends java.lang.Object 
implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String _content = "";


      //----------------/
     //- Constructors -/
    //----------------/

    public SrcPackageUrl() {
        super();
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Returns the value of field 'content'.
     * 
     * @return the value of field 'content'.
     */
    public java.lang.String getContent()
    {
        // Never null unless setContent was given null, since the default is empty.
        return this._content;
    }

    /**
     * Sets the value of field 'content'.
     * 
     * @param content the value of field 'content'.
     */
    public void setContent(java.lang.String content)
    {
        // Stored as given, with no check that it is a url.
        this._content = content;
    }

}
