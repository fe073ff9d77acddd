package data.xml;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.exolab.castor.xml.FieldValidator;
import org.exolab.castor.xml.NodeType;
import org.exolab.castor.xml.XMLFieldHandler;
import org.exolab.castor.xml.util.XMLClassDescriptorAdapter;
import org.exolab.castor.xml.util.XMLFieldDescriptorImpl;

/**
 * Base of the Castor descriptors of the bound classes (Castor finds a descriptor as the class
 * <code>&lt;Class&gt;Descriptor</code> next to the class). A subclass calls, in its no-argument
 * constructor, <code>super(BoundClass.class, "ElementName")</code> and then one add method per
 * attribute, text content or child element; only what is added is written and read. The values
 * are reached through the bound class's methods:
 * <ul>
 * <li>{@link #addAttribute}, {@link #addElement}: <code>getX()</code> / <code>setX(..)</code>,
 * where X is the name with its first letter in upper case; a primitive whose class has
 * <code>hasX()</code> / <code>deleteX()</code> is left out while hasX() is false;</li>
 * <li>{@link #addContent}: <code>getContent()</code> / <code>setContent(String)</code>;</li>
 * <li>{@link #addElements}: <code>getXAsReference()</code> (a List) / <code>addX(..)</code>, one
 * element per entry in list order;</li>
 * <li>{@link #addSubclassElement}, {@link #addSubclassElements}: as above, but each value is
 * written under the element name of its own class's descriptor (LocalFileInvocation,
 * ListArgument, ..) and any such element of a subclass in this package is read back into it.</li>
 * </ul>
 * {@link #addElements(String, Class, int, XMLFieldHandler)} takes a handler of one's own when
 * the list is not held as getXAsReference/addX. A descriptor of a subclass calls
 * <code>setExtends(new SuperclassDescriptor())</code> first to take over the inherited fields.
 * It extends XMLClassDescriptorAdapter because only then does Castor's Marshaller write a
 * subclass value under its own element name without an xsi:type attribute.
 */
public class BindingDescriptor extends XMLClassDescriptorAdapter {

    /**
     * @param javaClass the bound class
     * @param xmlName the name of its element
     */
    public BindingDescriptor(Class javaClass, String xmlName) {
        super();
        // Must be set before any add method, because PropertyHandler looks up the accessors on
        // getJavaClass().
        setJavaClass(javaClass);
        setXMLName(xmlName);
    }

    /**
     * Adds an optional attribute.
     *
     * @param name the attribute name, also the property name
     * @param type String.class, Integer.TYPE or Boolean.TYPE
     */
    public void addAttribute(String name, Class type) {
        // minOccurs 0, so validation never demands the attribute.
        addField(name, name, type, NodeType.Attribute, false, 0);
    }

    /**
     * Adds the text content, held as the String property 'content'.
     */
    public void addContent() {
        // The handler uses getContent/setContent. "PCDATA" becomes the XML name, and the field
        // name becomes "_PCDATA".
        addField("content", "PCDATA", String.class, NodeType.Text, false, 0);
    }

    /**
     * Adds a child element that occurs at most once.
     *
     * @param name the element name, also the property name
     * @param type the class of the value
     * @param required whether validation demands it
     */
    public void addElement(String name, Class type, boolean required) {
        // required becomes minOccurs 1, which both marks the field required and sets the
        // validator's minimum.
        addField(name, name, type, NodeType.Element, false, required ? 1 : 0);
    }

    /**
     * Adds a repeated child element.
     *
     * @param name the element name, also the property name
     * @param type the class of the entries
     * @param minOccurs the least number of entries that validation accepts
     */
    public void addElements(String name, Class type, int minOccurs) {
        addField(name, name, type, NodeType.Element, true, minOccurs);
    }

    /**
     * Adds a repeated child element whose values a handler of the caller's own gets (a List or
     * an array) and sets (once per element read, in document order) and creates.
     */
    public void addElements(String name, Class type, int minOccurs, XMLFieldHandler handler) {
        addField(name, handler, type, NodeType.Element, true, minOccurs);
    }

    /**
     * Adds a child element that occurs at most once and is named after the class of its value.
     *
     * @param property the property name
     * @param type the common superclass of the values
     * @param required whether validation demands it
     */
    public void addSubclassElement(String property, Class type, boolean required) {
        // The XML name is null, so the element name comes from the descriptor of each value's own
        // class. The field name falls back to the type name, e.g. "_data.xml.Invocation".
        addField(null, new PropertyHandler(getJavaClass(), property, type, false), type,
                NodeType.Element, false, required ? 1 : 0);
    }

    /**
     * Adds a repeated child element, each entry named after its own class, kept in one list in
     * document order.
     *
     * @param property the property name
     * @param type the common superclass of the entries
     */
    public void addSubclassElements(String property, Class type) {
        // Always minOccurs 0, so an empty list validates.
        addField(null, new PropertyHandler(getJavaClass(), property, type, true), type,
                NodeType.Element, true, 0);
    }

    private void addField(String property, String xmlName, Class type, NodeType nodeType,
            boolean multivalued, int minOccurs) {
        addField(xmlName, new PropertyHandler(getJavaClass(), property, type, multivalued), type,
                nodeType, multivalued, minOccurs);
    }

    private void addField(String xmlName, XMLFieldHandler handler, Class type, NodeType nodeType,
            boolean multivalued, int minOccurs) {
        // For example, addAttribute("category", ..) gives "_category", and a subclass element with
        // no XML name gives "_data.xml.Invocation".
        String fieldName = "_" + (xmlName != null ? xmlName : type.getName());
        XMLFieldDescriptorImpl desc = new XMLFieldDescriptorImpl(type, fieldName, xmlName, nodeType);
        // Immutable makes Castor hand a String over through setValue instead of altering one.
        desc.setImmutable(type == String.class);
        desc.setHandler(handler);
        desc.setMultivalued(multivalued);
        desc.setRequired(minOccurs > 0);
        FieldValidator fieldValidator = new FieldValidator();
        fieldValidator.setMinOccurs(minOccurs);
        // A multivalued field gets no maximum, so any number of entries validates. A single field
        // allows at most one.
        if (!multivalued) {
            fieldValidator.setMaxOccurs(1);
        }
        desc.setValidator(fieldValidator);
        addFieldDescriptor(desc);
    }

    /**
     * Reaches a property through the bound class's get/set (or getXAsReference/addX) methods and,
     * where they exist, has/delete.
     */
    static class PropertyHandler extends XMLFieldHandler {

        private Class type;
        private Method getter;
        private Method setter;
        private Method has;
        private Method delete;

        PropertyHandler(Class owner, String property, Class type, boolean multivalued) {
            this.type = type;
            // Only the first letter is raised: "progressParameter" gives getProgressParameter, and
            // a multivalued "argument" gives getArgumentAsReference and addArgument. An empty
            // property throws here.
            String name = Character.toUpperCase(property.charAt(0)) + property.substring(1);
            try {
                getter = owner.getMethod("get" + name + (multivalued ? "AsReference" : ""));
                // getMethod matches parameter types exactly, so the setter or add method must take
                // exactly type, not a subclass or superclass of it.
                setter = owner.getMethod((multivalued ? "add" : "set") + name, type);
            } catch (NoSuchMethodException e) {
                // Thrown while the descriptor is being constructed, so a missing accessor fails
                // there rather than on a later read or write.
                throw new IllegalArgumentException(owner.getName() + " has no accessors for "
                        + property + ": " + e.getMessage());
            }
            // has and delete are used only as a pair. If either is missing, both are dropped.
            try {
                has = owner.getMethod("has" + name);
                delete = owner.getMethod("delete" + name);
            } catch (NoSuchMethodException e) {
                has = null;
                delete = null;
            }
        }

        public Object getValue(Object object) throws IllegalStateException {
            // While hasX() is false the value is reported as null, so the primitive's default is
            // not written.
            if (has != null && !((Boolean) invoke(has, object, null)).booleanValue()) {
                return null;
            }
            return invoke(getter, object, null);
        }

        public void setValue(Object object, Object value)
                throws IllegalStateException, IllegalArgumentException {
            // With delete available, null clears the value through it. For a primitive without
            // delete, null is dropped, because invoking a primitive setter with null would throw
            // IllegalArgumentException. For object types, null is passed on to the setter.
            if (value == null && delete != null) {
                invoke(delete, object, null);
            } else if (value != null || !type.isPrimitive()) {
                invoke(setter, object, new Object[] {value});
            }
        }

        public Object newInstance(Object parent) throws IllegalStateException {
            // Attribute and text values are built by Castor from the text.
            if (type.isPrimitive() || type == String.class) {
                return null;
            }
            try {
                // Needs an accessible no-argument constructor. Any failure to create the value
                // becomes IllegalStateException.
                return type.getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                throw new IllegalStateException(e.toString());
            }
        }

        private Object invoke(Method method, Object object, Object[] args) {
            try {
                // A null args array is accepted for an accessor without parameters.
                return method.invoke(object, args);
            } catch (InvocationTargetException e) {
                // The accessor's own exception is unwrapped, and its text is carried in the
                // IllegalStateException.
                throw new IllegalStateException(e.getCause().toString());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e.toString());
            }
        }
    }
}
