/*
 * Registers GeneralInformation under the element name "GeneralInformation" through the
 * BindingDescriptor helpers, declaring its nine attributes and two kinds of child element,
 * PackageUrl and SrcPackageUrl.
 */
package data.xml;

/**
 * Castor descriptor of the general information of a tool.
 */
public class GeneralInformationDescriptor extends BindingDescriptor {

    public GeneralInformationDescriptor() {
        super(GeneralInformation.class, "GeneralInformation");
        addAttribute("fullName", String.class);
        addAttribute("description", String.class);
        addAttribute("authors", String.class);
        addAttribute("homepageUrl", String.class);
        // pubmedId is the only attribute typed with Integer.TYPE, the primitive int class; all
        // others are String.
        addAttribute("pubmedId", Integer.TYPE);
        addAttribute("manualUrl", String.class);
        addAttribute("articleFulltextUrl", String.class);
        addAttribute("availability", String.class);
        addAttribute("licenseFilename", String.class);
        addElements("PackageUrl", PackageUrl.class, 0);
        addElements("SrcPackageUrl", SrcPackageUrl.class, 0);
    }
}
