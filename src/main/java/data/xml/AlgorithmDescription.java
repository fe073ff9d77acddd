package data.xml;

import org.exolab.castor.xml.Unmarshaller;

/**
 * Description of an algorithm: its name and category, general information
 * about the tool, how it is invoked (a LocalFileInvocation or an
 * HttpPostInvocation), its arguments and the parsers that turn its output
 * into GFF.
 * 
 * @see data.xml.GeneralInformation
 * @see data.xml.Invocation
 * @see data.xml.Arguments
 * @see data.xml.Parsers
 */
public class AlgorithmDescription extends java.lang.Object 
implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String _algorithmName;

    private java.lang.String _category;

    /**
     * No default, so this stays null when the document has no GeneralInformation element; the
     * descriptor marks that element optional.
     */
    private data.xml.GeneralInformation _generalInformation;

    /**
     * A LocalFileInvocation or an HttpPostInvocation.
     */
    private data.xml.Invocation _invocation;

    /**
     * Not null after construction, but setArguments stores whatever it is given, null included.
     */
    private data.xml.Arguments _arguments;

    /**
     * Defaults like the arguments; the descriptor still requires a Parsers element.
     */
    private data.xml.Parsers _parsers;


      //----------------/
     //- Constructors -/
    //----------------/

    public AlgorithmDescription() {
        super();
        // Arguments and parsers are never null, so a description without an Arguments element
        // (or an empty one) can still be asked for them.
        _arguments = new Arguments();
        _parsers = new Parsers();
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Returns the value of field 'algorithmName'.
     * 
     * @return the value of field 'algorithmName'.
     */
    public java.lang.String getAlgorithmName()
    {
        return this._algorithmName;
    }

    /**
     * Returns the value of field 'arguments'.
     * 
     * @return the value of field 'arguments'.
     */
    public data.xml.Arguments getArguments()
    {
        return this._arguments;
    }

    /**
     * Returns the value of field 'category'.
     * 
     * @return the value of field 'category'.
     */
    public java.lang.String getCategory()
    {
        return this._category;
    }

    /**
     * Returns the value of field 'generalInformation'.
     * 
     * @return the value of field 'generalInformation'.
     */
    public data.xml.GeneralInformation getGeneralInformation()
    {
        return this._generalInformation;
    }

    /**
     * Returns the value of field 'invocation'.
     * 
     * @return the value of field 'invocation'.
     */
    public data.xml.Invocation getInvocation()
    {
        // No default. The descriptor marks the invocation element required, so a read description
        // has one, while a new one returns null until setInvocation.
        return this._invocation;
    }

    /**
     * Returns the value of field 'parsers'.
     * 
     * @return the value of field 'parsers'.
     */
    public data.xml.Parsers getParsers()
    {
        return this._parsers;
    }

    /**
     * Sets the value of field 'algorithmName'.
     * 
     * @param algorithmName the value of field 'algorithmName'.
     */
    public void setAlgorithmName(java.lang.String algorithmName)
    {
        this._algorithmName = algorithmName;
    }

    /**
     * Sets the value of field 'arguments'.
     * 
     * @param arguments the value of field 'arguments'.
     */
    public void setArguments(data.xml.Arguments arguments)
    {
        // Null is stored as given, and getArguments then returns null.
        this._arguments = arguments;
    }

    /**
     * Sets the value of field 'category'.
     * 
     * @param category the value of field 'category'.
     */
    public void setCategory(java.lang.String category)
    {
        this._category = category;
    }

    /**
     * Sets the value of field 'generalInformation'.
     * 
     * @param generalInformation the value of field 'generalInformation'.
     */
    public void setGeneralInformation(data.xml.GeneralInformation generalInformation)
    {
        this._generalInformation = generalInformation;
    }

    /**
     * Sets the value of field 'invocation'.
     * 
     * @param invocation the value of field 'invocation'.
     */
    public void setInvocation(data.xml.Invocation invocation)
    {
        this._invocation = invocation;
    }

    /**
     * Sets the value of field 'parsers'.
     * 
     * @param parsers the value of field 'parsers'.
     */
    public void setParsers(data.xml.Parsers parsers)
    {
        // Null is stored as given, and getParsers then returns null.
        this._parsers = parsers;
    }

    /**
     * Method unmarshalAlgorithmDescription
     * 
     * 
     * @param reader
     */
    public static java.lang.Object unmarshalAlgorithmDescription(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Declared to return Object, but the cast means the result is always an
        // AlgorithmDescription. Castor maps the XML through AlgorithmDescriptionDescriptor.
        // MarshalException covers unreadable XML, and ValidationException covers the descriptor's
        // rules, such as a missing Parsers element.
        return (AlgorithmDescription) Unmarshaller.unmarshal(data.xml.AlgorithmDescription.class, reader);
    }

}
