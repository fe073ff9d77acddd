package data.xml;

/**
 * Castor descriptor of a source package url.
 */
public class SrcPackageUrlDescriptor extends BindingDescriptor {

    public SrcPackageUrlDescriptor() {
        super(SrcPackageUrl.class, "SrcPackageUrl");
        // Unlike PackageUrl, a source package url carries no OS attribute.
        addContent();
    }
}
