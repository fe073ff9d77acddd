package data.xml;

/**
 * Castor descriptor of a package url.
 */
public class PackageUrlDescriptor extends BindingDescriptor {

    public PackageUrlDescriptor() {
        super(PackageUrl.class, "PackageUrl");
        // OS is an attribute, as in FileName; the url is the element's text.
        addAttribute("OS", String.class);
        addContent();
    }
}
