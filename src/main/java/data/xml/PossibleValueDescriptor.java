package data.xml;

/**
 * Castor descriptor of a possible value of a list argument.
 */
public class PossibleValueDescriptor extends BindingDescriptor {

    public PossibleValueDescriptor() {
        super(PossibleValue.class, "PossibleValue");
        // The value is the element's text; there are no attributes.
        addContent();
    }
}
