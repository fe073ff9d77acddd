/*
 * Maps Argument to its XML element, with parameter and value as optional attributes.
 */
package data.xml;

/**
 * Castor descriptor of an argument.
 */
public class ArgumentDescriptor extends BindingDescriptor {

    public ArgumentDescriptor() {
        super(Argument.class, "Argument");
        addAttribute("parameter", String.class);
        addAttribute("value", String.class);
    }
}
