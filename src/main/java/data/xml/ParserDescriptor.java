package data.xml;

/**
 * Castor descriptor of a parser (AlignmentStartParser, SiteParser or AlignmentEndParser element).
 */
public class ParserDescriptor extends BindingDescriptor {

    public ParserDescriptor() {
        super(Parser.class, "Parser");
        addAttribute("regExp", String.class);
        // Each Field names one group of the regular expression held in regExp.
        addElements("Field", Field.class, 0);
    }
}
