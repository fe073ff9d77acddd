package data.xml;

/**
 * Castor descriptor of a cookie login.
 */
public class CookieLoginDescriptor extends BindingDescriptor {

    public CookieLoginDescriptor() {
        // Only text content is bound; a cookie login has no attributes here.
        super(CookieLogin.class, "CookieLogin");
        addContent();
    }
}
