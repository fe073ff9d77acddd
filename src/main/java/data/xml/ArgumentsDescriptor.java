package data.xml;

/**
 * Castor descriptor of the arguments; Argument and ListArgument children in one list, in document order.
 */
public class ArgumentsDescriptor extends BindingDescriptor {

    public ArgumentsDescriptor() {
        super(Arguments.class, "Arguments");
        addAttribute("progressParameter", String.class);
        // Reached through getArgumentAsReference and addArgument. With minOccurs 0, an empty list
        // validates.
        addSubclassElements("argument", Argument.class);
    }
}
