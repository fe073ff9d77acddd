package data.xml;

/**
 * Castor descriptor of a list argument, with the attributes of Argument.
 */
public class ListArgumentDescriptor extends BindingDescriptor {

    public ListArgumentDescriptor() {
        super(ListArgument.class, "ListArgument");
        // Adds the attributes of Argument before the list's own.
        setExtends(new ArgumentDescriptor());
        addAttribute("argument", String.class);
        // Each PossibleValue becomes one entry of the ArgumentEditPane combo box.
        addElements("PossibleValue", PossibleValue.class, 0);
    }
}
