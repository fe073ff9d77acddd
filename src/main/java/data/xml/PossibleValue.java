package data.xml;

/**
 * One of the values offered for a ListArgument.
 * 
 * @see data.xml.ListArgument
 */
public class PossibleValue extends java.lang.Object 
implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String _content = "";


      //----------------/
     //- Constructors -/
    //----------------/

    public PossibleValue() {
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
        // This text is what the combo box shows and what becomes the argument value when chosen.
        this._content = content;
    }

}
