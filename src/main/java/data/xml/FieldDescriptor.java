package data.xml;

/**
 * Castor descriptor of a parser field.
 */
public class FieldDescriptor extends BindingDescriptor {

    public FieldDescriptor() {
        super(Field.class, "Field");
        // Both translation strings are attributes; the group name is the element's text.
        addAttribute("translateChars", String.class);
        addAttribute("translateTo", String.class);
        addContent();
    }
}
