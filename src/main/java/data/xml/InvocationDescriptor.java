package data.xml;

/**
 * Castor descriptor of the part common to all invocations.
 */
public class InvocationDescriptor extends BindingDescriptor {

    public InvocationDescriptor() {
        super(Invocation.class, "Invocation");
        // singleSeq binds as a primitive boolean; the other two are strings.
        addAttribute("singleSeq", Boolean.TYPE);
        // MainFrame replaces an empty value with the description's folder for local file
        // invocations.
        addAttribute("localBaseDir", String.class);
        addAttribute("description", String.class);
    }
}
