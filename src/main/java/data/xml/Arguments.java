package data.xml;

import java.util.ArrayList;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.Validator;

/**
 * The arguments of a tool, in the order they are handed to it (Argument
 * and ListArgument entries mixed), and the name of the argument whose value
 * is the maximum of the progress display.
 * 
 * @see data.xml.Argument
 * @see data.xml.ListArgument
 */
public class Arguments extends java.lang.Object 
implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String _progressParameter;

    /**
     * Holds Argument and ListArgument entries in document order.
     */
    private java.util.ArrayList _argumentList;


      //----------------/
     //- Constructors -/
    //----------------/

    public Arguments() {
        super();
        _argumentList = new ArrayList();
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Appends the given argument (an Argument or a ListArgument).
     * 
     * @param vArgument
     */
    public void addArgument(Argument vArgument)
        throws java.lang.IndexOutOfBoundsException
    {
        _argumentList.add(vArgument);
    }

    /**
     * Returns the argument at the given index.
     * 
     * @param index
     * @return Argument
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public Argument getArgument(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        return (Argument) _argumentList.get(index);
    }

    /**
     * Method getArgumentAsReference
     * 
     * 
     * @return ArrayList
     */
    public java.util.ArrayList getArgumentAsReference()
    {
        return _argumentList;
    }

    /**
     * Method getArgumentCount
     * 
     * 
     * @return int
     */
    public int getArgumentCount()
    {
        return this._argumentList.size();
    }

    /**
     * Returns the value of field 'progressParameter'.
     * 
     * @return the value of field 'progressParameter'.
     */
    public java.lang.String getProgressParameter()
    {
        return this._progressParameter;
    }

    /**
     * Sets the value of field 'progressParameter'.
     * 
     * @param progressParameter the value of field 'progressParameter'.
     */
    public void setProgressParameter(java.lang.String progressParameter)
    {
        this._progressParameter = progressParameter;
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
     * Method unmarshalArguments
     * 
     * 
     * @param reader
     */
    public static java.lang.Object unmarshalArguments(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        return (Arguments) Unmarshaller.unmarshal(data.xml.Arguments.class, reader);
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
