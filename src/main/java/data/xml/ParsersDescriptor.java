/*
 * Tells Castor how a Parsers object maps to an XML element named "Parsers" with three attributes
 * followed by three repeatable Parser child elements. Each field gets a descriptor, a handler that
 * reads and writes through the Parsers accessors, and a validator. When reading XML, newInstance
 * supplies each child Parser object and setValue stores values into the Parsers object. When
 * writing XML, getValue pulls values out through the getters. The two boolean attributes consult
 * the has-flags, so an unset flag is reported as no value rather than false.
 */
package data.xml;

import org.exolab.castor.xml.FieldValidator;
import org.exolab.castor.xml.NodeType;
import org.exolab.castor.xml.XMLFieldHandler;
import org.exolab.castor.xml.util.XMLFieldDescriptorImpl;
import org.exolab.castor.xml.validators.BooleanValidator;
import org.exolab.castor.xml.validators.StringValidator;

/**
 * Class ParsersDescriptor.
 */
public class ParsersDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    /**
     * Never assigned in this class, so getNameSpacePrefix and getNameSpaceURI return null.
     */
    private java.lang.String nsPrefix;
    private java.lang.String nsURI;
    private java.lang.String xmlName;
    /**
     * Never assigned here, so getIdentity returns null.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    public ParsersDescriptor() {
	super();
	xmlName = "Parsers";
	// Treats the content as a sequence, so the element descriptors added below fix the expected
	// child order: AlignmentStartParser, SiteParser, AlignmentEndParser.
	setCompositorAsSequence();
	XMLFieldDescriptorImpl desc = null;
	XMLFieldHandler handler = null;
	FieldValidator fieldValidator = null;

	// attribute gffFeatureType
	desc = new XMLFieldDescriptorImpl(
			java.lang.String.class,
			"_gffFeatureType",
			"gffFeatureType",
			NodeType.Attribute);
	desc.setImmutable(true);
	handler = new XMLFieldHandler() {
		public Object getValue(final Object object) throws IllegalStateException {
		    Parsers target = (Parsers) object;
		    return target.getGffFeatureType();
		}
		public void setValue(final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
			try {
				Parsers target = (Parsers) object;
				target.setGffFeatureType((java.lang.String) value);
			} catch (Exception ex) {
				// Any failure is rethrown as IllegalStateException with ex.toString() as its
				// message, for example a ClassCastException when value is not a String.
				throw new IllegalStateException(ex.toString());
			}
		}
		public Object newInstance(final Object parent) {
		    // Returns null because an attribute holds a plain value and has no child object to
		    // create.
		    return null;
		}
	    };
	desc.setHandler(handler);
	addFieldDescriptor(desc);
	fieldValidator = new FieldValidator();
	StringValidator stringValidator = new StringValidator();
	// Keeps attribute text exactly as written, without trimming or collapsing spaces.
	stringValidator.setWhiteSpace("preserve");
	fieldValidator.setValidator(stringValidator);
	desc.setValidator(fieldValidator);

	// attribute ResolveSeqNameNumber
	desc = new XMLFieldDescriptorImpl(
			java.lang.Boolean.TYPE,
			"_resolveSeqNameNumber",
			"ResolveSeqNameNumber",
			NodeType.Attribute);
	handler = new XMLFieldHandler() {
		public Object getValue(final Object object) throws IllegalStateException {
		    Parsers target = (Parsers) object;
		    // A null result means the flag was never set or was deleted. After
		    // deleteResolveSeqNameNumber this returns null even if _resolveSeqNameNumber still
		    // holds true.
		    if (!target.hasResolveSeqNameNumber()) { return null; }
		    return (target.getResolveSeqNameNumber() ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE);
		}
		public void setValue(final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
			try {
				Parsers target = (Parsers) object;
				// if null, use delete method for optional primitives 
				if (value == null) {
								// A null value only clears the has-flag; the stored boolean keeps
								// its old value.
								target.deleteResolveSeqNameNumber();
								return;
						}
				// A non-Boolean value fails this cast, and the catch below turns that into
				// IllegalStateException.
				target.setResolveSeqNameNumber( ((java.lang.Boolean) value).booleanValue());
			} catch (Exception ex) {
				throw new IllegalStateException(ex.toString());
			}
		}
		public Object newInstance(final Object parent) {
		    return null;
		}
	    };
	desc.setHandler(handler);
	addFieldDescriptor(desc);
	fieldValidator = new FieldValidator();
	fieldValidator.setValidator(new BooleanValidator());
	desc.setValidator(fieldValidator);

	// attribute ZeroBasedCoordinates
	desc = new XMLFieldDescriptorImpl(
			java.lang.Boolean.TYPE,
			"_zeroBasedCoordinates",
			"ZeroBasedCoordinates",
			NodeType.Attribute);
	handler = new XMLFieldHandler() {
		public Object getValue(final Object object) throws IllegalStateException {
		    Parsers target = (Parsers) object;
		    // Same rule as ResolveSeqNameNumber: the has-flag, not the stored default false,
		    // decides whether a value is reported.
		    if (!target.hasZeroBasedCoordinates()) { return null; }
		    return (target.getZeroBasedCoordinates() ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE);
		}
		public void setValue(final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
			try {
				Parsers target = (Parsers) object;
				// if null, use delete method for optional primitives 
				if (value == null) {
								target.deleteZeroBasedCoordinates();
								return;
						}
				target.setZeroBasedCoordinates( ((java.lang.Boolean) value).booleanValue());
			} catch (Exception ex) {
				throw new IllegalStateException(ex.toString());
			}
		}
		public Object newInstance(final Object parent) {
		    return null;
		}
	    };
	desc.setHandler(handler);
	addFieldDescriptor(desc);
	fieldValidator = new FieldValidator();
	fieldValidator.setValidator(new BooleanValidator());
	desc.setValidator(fieldValidator);

	// element AlignmentStartParser, optional and repeatable
	desc = new XMLFieldDescriptorImpl(
			data.xml.Parser.class,
			"_alignmentStartParserList",
			"AlignmentStartParser",
			NodeType.Element);
	handler = new XMLFieldHandler() {
		public Object getValue(final Object object) throws IllegalStateException {
		    Parsers target = (Parsers) object;
		    // Returns a new array sized to the list, so changing the array does not change the
		    // Parsers object.
		    return target.getAlignmentStartParser();
		}
		public void setValue(final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
			try {
				Parsers target = (Parsers) object;
				// Appends rather than replaces, so setValue runs once per child element. For
				// example, three AlignmentStartParser elements give a list of three in document
				// order.
				target.addAlignmentStartParser( (data.xml.Parser) value);
			} catch (Exception ex) {
				throw new IllegalStateException(ex.toString());
			}
		}
		public Object newInstance(final Object parent) {
		    // Supplies the empty Parser that Castor fills from the child element before it is
		    // passed to setValue.
		    return new data.xml.Parser();
		}
	    };
	desc.setHandler(handler);
	desc.setMultivalued(true);
	addFieldDescriptor(desc);
	fieldValidator = new FieldValidator();
	// Zero AlignmentStartParser elements is acceptable.
	fieldValidator.setMinOccurs(0);
	desc.setValidator(fieldValidator);

	// element SiteParser, required and repeatable
	desc = new XMLFieldDescriptorImpl(
			data.xml.Parser.class,
			"_siteParserList",
			"SiteParser",
			NodeType.Element);
	handler = new XMLFieldHandler() {
		public Object getValue(final Object object) throws IllegalStateException {
		    Parsers target = (Parsers) object;
		    return target.getSiteParser();
		}
		public void setValue(final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
			try {
				Parsers target = (Parsers) object;
				target.addSiteParser( (data.xml.Parser) value);
			} catch (Exception ex) {
				throw new IllegalStateException(ex.toString());
			}
		}
		public Object newInstance(final Object parent) {
		    return new data.xml.Parser();
		}
	    };
	desc.setHandler(handler);
	// Together with minOccurs 1 below, a Parsers with an empty site list fails validate, and
	// isValid returns false.
	desc.setRequired(true);
	desc.setMultivalued(true);
	addFieldDescriptor(desc);
	fieldValidator = new FieldValidator();
	fieldValidator.setMinOccurs(1);
	desc.setValidator(fieldValidator);

	// element AlignmentEndParser, optional and repeatable
	desc = new XMLFieldDescriptorImpl(
			data.xml.Parser.class,
			"_alignmentEndParserList",
			"AlignmentEndParser",
			NodeType.Element);
	handler = new XMLFieldHandler() {
		public Object getValue(final Object object) throws IllegalStateException {
		    Parsers target = (Parsers) object;
		    return target.getAlignmentEndParser();
		}
		public void setValue(final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
			try {
				Parsers target = (Parsers) object;
				target.addAlignmentEndParser( (data.xml.Parser) value);
			} catch (Exception ex) {
				throw new IllegalStateException(ex.toString());
			}
		}
		public Object newInstance(final Object parent) {
		    return new data.xml.Parser();
		}
	    };
	desc.setHandler(handler);
	desc.setMultivalued(true);
	addFieldDescriptor(desc);
	fieldValidator = new FieldValidator();
	// Like the start list, the end list may be empty.
	fieldValidator.setMinOccurs(0);
	desc.setValidator(fieldValidator);
    }

	public org.exolab.castor.mapping.AccessMode getAccessMode() {
	    // Returns null, so no access mode is declared for Parsers.
	    return null;
	}

	public org.exolab.castor.mapping.ClassDescriptor getExtends() {
	    // Returns null, so Parsers is described without a parent class descriptor.
	    return null;
	}

	public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
	    return identity;
	}

	public java.lang.Class getJavaClass() {
		// Binds this descriptor to Parsers, the class whose accessors every handler above casts
		// to.
		return data.xml.Parsers.class;
	}

	public java.lang.String getNameSpacePrefix() {
	    return nsPrefix;
	}

	public java.lang.String getNameSpaceURI() {
	    return nsURI;
	}

	public org.exolab.castor.xml.TypeValidator getValidator() {
	    // The descriptor serves as its own type validator, applying the field validators
	    // registered in the constructor.
	    return this;
	}

	public java.lang.String getXMLName() {
	    return xmlName;
	}
}
