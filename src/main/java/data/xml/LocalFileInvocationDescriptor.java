package data.xml;

/**
 * Castor descriptor of a local file invocation, with the attributes of Invocation.
 */
public class LocalFileInvocationDescriptor extends BindingDescriptor {

    public LocalFileInvocationDescriptor() {
        super(LocalFileInvocation.class, "LocalFileInvocation");
        setExtends(new InvocationDescriptor());
        // Several FileName elements let one invocation name a program file per OS.
        addElements("FileName", FileName.class, 1);
    }
}
