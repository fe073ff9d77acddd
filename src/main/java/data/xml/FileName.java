package data.xml;

/**
 * Program file of a LocalFileInvocation, relative to its local base
 * directory, with the OS it is meant for (empty: any).
 * 
 * @see data.xml.LocalFileInvocation
 */
public class FileName extends java.lang.Object 
implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String _content = "";

    /**
     * Empty means the file suits any OS; no check against known OS names is made here.
     */
    private java.lang.String _OS = "";


      //----------------/
     //- Constructors -/
    //----------------/

    public FileName() {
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
        return this._content;
    }

    /**
     * Sets the value of field 'content'.
     * 
     * @param content the value of field 'content'.
     */
    public void setContent(java.lang.String content)
    {
        // The path is relative to the invocation's local base directory, not to the working
        // directory.
        this._content = content;
    }

    /**
     * Returns the value of field 'OS'.
     * 
     * @return the value of field 'OS'.
     */
    public java.lang.String getOS()
    {
        return this._OS;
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

}
