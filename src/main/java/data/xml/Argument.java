package data.xml;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.Validator;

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
     * Method unmarshalArgument
     * 
     * 
     * @param reader
     */
    public static java.lang.Object unmarshalArgument(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        return (Argument) Unmarshaller.unmarshal(data.xml.Argument.class, reader);
    }

    /**
     * Method validate
     * 
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        Validator validator = new Validator();
        validator.validate(this);
    }

}
