package data.xml;

/**
 * Castor descriptor of an HTTP POST invocation, with the attributes of Invocation.
 */
public class HttpPostInvocationDescriptor extends BindingDescriptor {

    public HttpPostInvocationDescriptor() {
        super(HttpPostInvocation.class, "HttpPostInvocation");
        // Takes singleSeq, localBaseDir and description from the Invocation descriptor.
        setExtends(new InvocationDescriptor());
        addAttribute("url", String.class);
        // Each login kind is a single child element, not a list.
        addElement("HttpAuthLogin", HttpAuthLogin.class, false);
        addElement("CookieLogin", CookieLogin.class, false);
    }
}
