package data.xml;

/**
 * Castor descriptor of a program file name.
 */
public class FileNameDescriptor extends BindingDescriptor {

    public FileNameDescriptor() {
        super(FileName.class, "FileName");
        // OS is an attribute; the relative file path is the element's text.
        addAttribute("OS", String.class);
        addContent();
    }
}
