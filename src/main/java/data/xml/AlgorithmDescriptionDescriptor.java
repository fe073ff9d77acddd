/*
 * Maps AlgorithmDescription to its XML element with two attributes and four child elements, of
 * which only invocation and Parsers are required.
 */
package data.xml;

/**
 * Castor descriptor of an algorithm description.
 */
public class AlgorithmDescriptionDescriptor extends BindingDescriptor {

    public AlgorithmDescriptionDescriptor() {
        super(AlgorithmDescription.class, "AlgorithmDescription");
        addAttribute("algorithmName", String.class);
        addAttribute("category", String.class);
        addElement("GeneralInformation", GeneralInformation.class, false);
        // Written under the element name of the value's own class, such as LocalFileInvocation.
        addSubclassElement("invocation", Invocation.class, true);
        addElement("Arguments", Arguments.class, false);
        addElement("Parsers", Parsers.class, true);
    }
}
