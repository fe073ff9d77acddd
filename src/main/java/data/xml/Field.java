package data.xml;

/**
 * Name of one regular expression group of a Parser, with the characters
 * to translate in its value (translateChars[i] becomes translateTo[i]).
 * 
 * @see data.xml.Parser
 */
public class Field extends java.lang.Object 
implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String _content = "";

    /**
     * Empty by default, like translateTo; the setters store whatever they are given, null
     * included.
     */
    private java.lang.String _translateChars = "";

    /**
     * Read index by index against translateChars, so both strings should keep the same length.
     */
    private java.lang.String _translateTo = "";


      //----------------/
     //- Constructors -/
    //----------------/

    public Field() {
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
        // Stored as given, with no check; null replaces the empty default.
        this._content = content;
    }

    /**
     * Returns the value of field 'translateChars'.
     * 
     * @return the value of field 'translateChars'.
     */
    public java.lang.String getTranslateChars()
    {
        return this._translateChars;
    }

    /**
     * Sets the value of field 'translateChars'.
     * 
     * @param translateChars the value of field 'translateChars'.
     */
    public void setTranslateChars(java.lang.String translateChars)
    {
        this._translateChars = translateChars;
    }

    /**
     * Returns the value of field 'translateTo'.
     * 
     * @return the value of field 'translateTo'.
     */
    public java.lang.String getTranslateTo()
    {
        return this._translateTo;
    }

    /**
     * Sets the value of field 'translateTo'.
     * 
     * @param translateTo the value of field 'translateTo'.
     */
    public void setTranslateTo(java.lang.String translateTo)
    {
        this._translateTo = translateTo;
    }

}
