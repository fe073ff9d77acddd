package data.xml;

/**
 * One argument of a tool: a parameter name and its value.
 * 
 * @see data.xml.Arguments
 */
public class Argument extends java.lang.Object 
implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String _parameter = "";

    /**
     * Both fields start as empty strings, so the getters return "" and not null until a setter is
     * called.
     */
    private java.lang.String _value = "";


      //----------------/
     //- Constructors -/
    //----------------/

    public Argument() {
        super();
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Returns the value of field 'parameter'.
     * 
     * @return the value of field 'parameter'.
     */
    public java.lang.String getParameter()
    {
        return this._parameter;
    }

    /**
     * Sets the value of field 'parameter'.
     * 
     * @param parameter the value of field 'parameter'.
     */
    public void setParameter(java.lang.String parameter)
    {
        // Null is stored as given, so the empty default holds only until then.
        this._parameter = parameter;
    }

    /**
     * Returns the value of field 'value'.
     * 
     * @return the value of field 'value'.
     */
    public java.lang.String getValue()
    {
        return this._value;
    }

    /**
     * Sets the value of field 'value'.
     * 
     * @param value the value of field 'value'.
     */
    public void setValue(java.lang.String value)
    {
        this._value = value;
    }

}
