package data.xml;

/**
 * Castor descriptor of an HTTP basic authentication login.
 */
public class HttpAuthLoginDescriptor extends BindingDescriptor {

    public HttpAuthLoginDescriptor() {
        super(HttpAuthLogin.class, "HttpAuthLogin");
        // Both are attributes; the login has no element content.
        addAttribute("user", String.class);
        addAttribute("password", String.class);
    }
}
