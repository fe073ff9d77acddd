package data.xml;

import java.util.ArrayList;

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
        // Starts empty, so an Arguments element with no children still yields a list to iterate.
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
        // The list keeps insertion order, which is the order the arguments are handed over.
        _argumentList.add(vArgument);
    }

    /**
     * Method getArgumentAsReference
     * 
     * 
     * @return ArrayList
     */
    public java.util.ArrayList getArgumentAsReference()
    {
        // Returns the live list, not a copy. Changes to it show here, and the binding writes the
        // entries from it in list order.
        return _argumentList;
    }

    /**
     * Returns the value of field 'progressParameter'.
     * 
     * @return the value of field 'progressParameter'.
     */
    public java.lang.String getProgressParameter()
    {
        // No default, so this is null when the attribute is absent.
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

}
