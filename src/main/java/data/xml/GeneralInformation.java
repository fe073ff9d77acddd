package data.xml;

import java.util.ArrayList;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.Validator;

/**
 * General information about a tool: full name, description, authors,
 * homepage, PubMed id, manual and article urls, availability, license file
 * name and the urls of its binary and source packages.
 */
public class GeneralInformation implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String _fullName;

    private java.lang.String _description;

    private java.lang.String _authors;

    private java.lang.String _homepageUrl;

    /**
     * Meaningful only while _has_pubmedId is true; an int cannot be null, so 0 cannot mark "no
     * id".
     */
    private int _pubmedId;

    /**
     * keeps track of state for field: _pubmedId
     */
    private boolean _has_pubmedId;

    private java.lang.String _manualUrl;

    private java.lang.String _articleFulltextUrl;

    private java.lang.String _availability;

    private java.lang.String _licenseFilename;

    private java.util.ArrayList _packageUrlList;

    private java.util.ArrayList _srcPackageUrlList;


      //----------------/
     //- Constructors -/
    //----------------/

    public GeneralInformation() {
        super();
        // Both lists start empty rather than null, so the count, array and enumeration methods
        // work on a new object before anything is added.
        _packageUrlList = new ArrayList();
        _srcPackageUrlList = new ArrayList();
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Appends the given package url.
     * 
     * @param vPackageUrl
     */
    public void addPackageUrl(PackageUrl vPackageUrl)
        throws java.lang.IndexOutOfBoundsException
    {
        _packageUrlList.add(vPackageUrl);
    }

    /**
     * Inserts the given package url at the given index.
     * 
     * @param index
     * @param vPackageUrl
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addPackageUrl(int index, PackageUrl vPackageUrl)
        throws java.lang.IndexOutOfBoundsException
    {
        _packageUrlList.add(index, vPackageUrl);
    }

    /**
     * Appends the given source package url.
     * 
     * @param vSrcPackageUrl
     */
    public void addSrcPackageUrl(SrcPackageUrl vSrcPackageUrl)
        throws java.lang.IndexOutOfBoundsException
    {
        _srcPackageUrlList.add(vSrcPackageUrl);
    }

    /**
     * Inserts the given source package url at the given index.
     * 
     * @param index
     * @param vSrcPackageUrl
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addSrcPackageUrl(int index, SrcPackageUrl vSrcPackageUrl)
        throws java.lang.IndexOutOfBoundsException
    {
        _srcPackageUrlList.add(index, vSrcPackageUrl);
    }

    /**
     * Method clearPackageUrl
     */
    public void clearPackageUrl()
    {
        _packageUrlList.clear();
    }

    /**
     * Method clearSrcPackageUrl
     */
    public void clearSrcPackageUrl()
    {
        _srcPackageUrlList.clear();
    }

    /**
     * Method deletePubmedId
     */
    public void deletePubmedId()
    {
        // Only the flag is cleared; getPubmedId keeps returning the old number, so callers must
        // check hasPubmedId first.
        this._has_pubmedId= false;
    }

    /**
     * Method enumeratePackageUrl
     * 
     * 
     * @return Enumeration
     */
    public java.util.Enumeration enumeratePackageUrl()
    {
        // The enumeration walks the live list, so changing the list while enumerating can make the
        // iterator fail.
        return new org.exolab.castor.util.IteratorEnumeration(_packageUrlList.iterator());
    }

    /**
     * Method enumerateSrcPackageUrl
     * 
     * 
     * @return Enumeration
     */
    public java.util.Enumeration enumerateSrcPackageUrl()
    {
        // Walks the live source package list; changes made during the walk can make the iterator
        // fail.
        return new org.exolab.castor.util.IteratorEnumeration(_srcPackageUrlList.iterator());
    }

    /**
     * Returns the value of field 'articleFulltextUrl'.
     * 
     * @return String
     * @return the value of field 'articleFulltextUrl'.
     */
    public java.lang.String getArticleFulltextUrl()
    {
        return this._articleFulltextUrl;
    }

    /**
     * Returns the value of field 'authors'.
     * 
     * @return String
     * @return the value of field 'authors'.
     */
    public java.lang.String getAuthors()
    {
        return this._authors;
    }

    /**
     * Returns the value of field 'availability'.
     * 
     * @return String
     * @return the value of field 'availability'.
     */
    public java.lang.String getAvailability()
    {
        return this._availability;
    }

    /**
     * Returns the value of field 'description'.
     * 
     * @return String
     * @return the value of field 'description'.
     */
    public java.lang.String getDescription()
    {
        return this._description;
    }

    /**
     * Returns the value of field 'fullName'.
     * 
     * @return String
     * @return the value of field 'fullName'.
     */
    public java.lang.String getFullName()
    {
        return this._fullName;
    }

    /**
     * Returns the value of field 'homepageUrl'.
     * 
     * @return String
     * @return the value of field 'homepageUrl'.
     */
    public java.lang.String getHomepageUrl()
    {
        return this._homepageUrl;
    }

    /**
     * Returns the value of field 'licenseFilename'.
     * 
     * @return String
     * @return the value of field 'licenseFilename'.
     */
    public java.lang.String getLicenseFilename()
    {
        return this._licenseFilename;
    }

    /**
     * Returns the value of field 'manualUrl'.
     * 
     * @return String
     * @return the value of field 'manualUrl'.
     */
    public java.lang.String getManualUrl()
    {
        return this._manualUrl;
    }

    /**
     * Returns the value of field 'packageUrl'.
     * 
     * @param index
     * @return PackageUrl
     * @return the value of field 'packageUrl'.
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public PackageUrl getPackageUrl(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index > _packageUrlList.size())) {
            throw new IndexOutOfBoundsException();
        }
        
        // The cast fails with ClassCastException if a non-PackageUrl entry was put in through the
        // reference methods.
        return (PackageUrl) _packageUrlList.get(index);
    }

    /**
     * Returns the value of field 'packageUrl'.
     * 
     * @return PackageUrl
     * @return the value of field 'packageUrl'.
     */
    public PackageUrl[] getPackageUrl()
    {
        int size = _packageUrlList.size();
        // The array is new on every call, so changing it does not change the list, but its
        // elements are the same objects the list holds.
        PackageUrl[] mArray = new PackageUrl[size];
        for (int index = 0; index < size; index++) {
            // Each element is cast, so a foreign object in the list makes this whole call fail.
            mArray[index] = (PackageUrl) _packageUrlList.get(index);
        }
        return mArray;
    }

    /**
     * Method getPackageUrlAsReference
     * 
     * 
     * @return ArrayList
     */
    public java.util.ArrayList getPackageUrlAsReference()
    {
        // Returns the live list itself, not a copy; changes through it go straight into this
        // object.
        return _packageUrlList;
    }

    /**
     * Method getPackageUrlCount
     * 
     * 
     * @return int
     */
    public int getPackageUrlCount()
    {
        return this._packageUrlList.size();
    }

    /**
     * Returns the value of field 'pubmedId'.
     * 
     * @return int
     * @return the value of field 'pubmedId'.
     */
    public int getPubmedId()
    {
        // Returns 0 or a stale value when no id is set; check hasPubmedId.
        return this._pubmedId;
    }

    /**
     * Returns the value of field 'srcPackageUrl'.
     * 
     * @param index
     * @return SrcPackageUrl
     * @return the value of field 'srcPackageUrl'.
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public SrcPackageUrl getSrcPackageUrl(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index > _srcPackageUrlList.size())) {
            throw new IndexOutOfBoundsException();
        }
        
        // A foreign entry in the list makes this cast throw ClassCastException.
        return (SrcPackageUrl) _srcPackageUrlList.get(index);
    }

    /**
     * Returns the value of field 'srcPackageUrl'.
     * 
     * @return SrcPackageUrl
     * @return the value of field 'srcPackageUrl'.
     */
    public SrcPackageUrl[] getSrcPackageUrl()
    {
        int size = _srcPackageUrlList.size();
        // A new array each call; for example, three urls give a length-3 array and no urls give a
        // length-0 array.
        SrcPackageUrl[] mArray = new SrcPackageUrl[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (SrcPackageUrl) _srcPackageUrlList.get(index);
        }
        return mArray;
    }

    /**
     * Method getSrcPackageUrlAsReference
     * 
     * 
     * @return ArrayList
     */
    public java.util.ArrayList getSrcPackageUrlAsReference()
    {
        // The live list is returned, so the caller and this object share every change.
        return _srcPackageUrlList;
    }

    /**
     * Method getSrcPackageUrlCount
     * 
     * 
     * @return int
     */
    public int getSrcPackageUrlCount()
    {
        return this._srcPackageUrlList.size();
    }

    /**
     * Method hasPubmedId
     * 
     * 
     * @return boolean
     */
    public boolean hasPubmedId()
    {
        return this._has_pubmedId;
    }

    /**
     * Method isValid
     * 
     * 
     * @return boolean
     */
    public boolean isValid()
    {
        try {
            // Any ValidationException is turned into false; other runtime exceptions still
            // propagate.
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }

    /**
     * Method marshal
     * 
     * 
     * @param out
     */
    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Castor writes this object as XML and may validate it first, which is why
        // ValidationException can come out of here.
        Marshaller.marshal(this, out);
    }

    /**
     * Method marshal
     * 
     * 
     * @param handler
     */
    public void marshal(org.xml.sax.ContentHandler handler)
        throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        Marshaller.marshal(this, handler);
    }

    /**
     * Method removePackageUrl
     * 
     * 
     * @param vPackageUrl
     * @return boolean
     */
    public boolean removePackageUrl(PackageUrl vPackageUrl)
    {
        // Removes only the first entry equal to the argument; later duplicates stay.
        boolean removed = _packageUrlList.remove(vPackageUrl);
        return removed;
    }

    /**
     * Method removeSrcPackageUrl
     * 
     * 
     * @param vSrcPackageUrl
     * @return boolean
     */
    public boolean removeSrcPackageUrl(SrcPackageUrl vSrcPackageUrl)
    {
        // Only the first equal entry goes; false means nothing matched.
        boolean removed = _srcPackageUrlList.remove(vSrcPackageUrl);
        return removed;
    }

    /**
     * Sets the value of field 'articleFulltextUrl'.
     * 
     * @param articleFulltextUrl the value of field
     * 'articleFulltextUrl'.
     */
    public void setArticleFulltextUrl(java.lang.String articleFulltextUrl)
    {
        this._articleFulltextUrl = articleFulltextUrl;
    }

    /**
     * Sets the value of field 'authors'.
     * 
     * @param authors the value of field 'authors'.
     */
    public void setAuthors(java.lang.String authors)
    {
        this._authors = authors;
    }

    /**
     * Sets the value of field 'availability'.
     * 
     * @param availability the value of field 'availability'.
     */
    public void setAvailability(java.lang.String availability)
    {
        this._availability = availability;
    }

    /**
     * Sets the value of field 'description'.
     * 
     * @param description the value of field 'description'.
     */
    public void setDescription(java.lang.String description)
    {
        this._description = description;
    }

    /**
     * Sets the value of field 'fullName'.
     * 
     * @param fullName the value of field 'fullName'.
     */
    public void setFullName(java.lang.String fullName)
    {
        this._fullName = fullName;
    }

    /**
     * Sets the value of field 'homepageUrl'.
     * 
     * @param homepageUrl the value of field 'homepageUrl'.
     */
    public void setHomepageUrl(java.lang.String homepageUrl)
    {
        this._homepageUrl = homepageUrl;
    }

    /**
     * Sets the value of field 'licenseFilename'.
     * 
     * @param licenseFilename the value of field 'licenseFilename'.
     */
    public void setLicenseFilename(java.lang.String licenseFilename)
    {
        this._licenseFilename = licenseFilename;
    }

    /**
     * Sets the value of field 'manualUrl'.
     * 
     * @param manualUrl the value of field 'manualUrl'.
     */
    public void setManualUrl(java.lang.String manualUrl)
    {
        this._manualUrl = manualUrl;
    }

    /**
     * Replaces the package url at the given index.
     * 
     * @param index
     * @param vPackageUrl
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setPackageUrl(int index, PackageUrl vPackageUrl)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index > _packageUrlList.size())) {
            throw new IndexOutOfBoundsException();
        }
        _packageUrlList.set(index, vPackageUrl);
    }

    /**
     * Sets the value of 'packageUrl' by copying the given array.
     * 
     * @param packageUrlArray
     */
    public void setPackageUrl(PackageUrl[] packageUrlArray)
    {
        //-- copy array
        _packageUrlList.clear();
        // The list is cleared before the loop, so a null array empties the list and then throws
        // NullPointerException.
        for (int i = 0; i < packageUrlArray.length; i++) {
                // Elements are added as given, including nulls and duplicates.
                _packageUrlList.add(packageUrlArray[i]);
        }
    }

    /**
     * Sets the value of 'packageUrl' by copying the given
     * ArrayList.
     * 
     * @param packageUrlCollection the ArrayList to copy.
     */
    public void setPackageUrl(java.util.ArrayList packageUrlCollection)
    {
        //-- copy collection
        _packageUrlList.clear();
        // The cast is checked per element, so a wrong type fails part-way and leaves the list
        // holding only the entries before it.
        for (int i = 0; i < packageUrlCollection.size(); i++) {
                _packageUrlList.add((PackageUrl)packageUrlCollection.get(i));
        }
    }

    /**
     * Method setPackageUrlAsReference
     * 
     * 
     * @param packageUrlCollection
     */
    public void setPackageUrlAsReference(java.util.ArrayList packageUrlCollection)
    {
        // The list is shared, not copied; later changes by the caller show up here, and a null
        // argument makes the count and array methods throw.
        _packageUrlList = packageUrlCollection;
    }

    /**
     * Sets the value of field 'pubmedId'.
     * 
     * @param pubmedId the value of field 'pubmedId'.
     */
    public void setPubmedId(int pubmedId)
    {
        this._pubmedId = pubmedId;
        // Setting any value, 0 included, marks the id as present.
        this._has_pubmedId = true;
    }

    /**
     * Replaces the source package url at the given index.
     * 
     * @param index
     * @param vSrcPackageUrl
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setSrcPackageUrl(int index, SrcPackageUrl vSrcPackageUrl)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index > _srcPackageUrlList.size())) {
            throw new IndexOutOfBoundsException();
        }
        _srcPackageUrlList.set(index, vSrcPackageUrl);
    }

    /**
     * Sets the value of 'srcPackageUrl' by copying the given array.
     * 
     * @param srcPackageUrlArray
     */
    public void setSrcPackageUrl(SrcPackageUrl[] srcPackageUrlArray)
    {
        //-- copy array
        _srcPackageUrlList.clear();
        // Cleared first: a null array leaves the list empty and then throws NullPointerException.
        for (int i = 0; i < srcPackageUrlArray.length; i++) {
                _srcPackageUrlList.add(srcPackageUrlArray[i]);
        }
    }

    /**
     * Sets the value of 'srcPackageUrl' by copying the given
     * ArrayList.
     * 
     * @param srcPackageUrlCollection the ArrayList to copy.
     */
    public void setSrcPackageUrl(java.util.ArrayList srcPackageUrlCollection)
    {
        //-- copy collection
        _srcPackageUrlList.clear();
        for (int i = 0; i < srcPackageUrlCollection.size(); i++) {
                // A non-SrcPackageUrl element throws ClassCastException after the earlier elements
                // were already added.
                _srcPackageUrlList.add((SrcPackageUrl)srcPackageUrlCollection.get(i));
        }
    }

    /**
     * Method setSrcPackageUrlAsReference
     * 
     * 
     * @param srcPackageUrlCollection
     */
    public void setSrcPackageUrlAsReference(java.util.ArrayList srcPackageUrlCollection)
    {
        // Stores the caller's list itself; passing null breaks every later list method.
        _srcPackageUrlList = srcPackageUrlCollection;
    }

    /**
     * Method unmarshalGeneralInformation
     * 
     * 
     * @param reader
     */
    public static java.lang.Object unmarshalGeneralInformation(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Castor builds a new GeneralInformation from the XML; this does not fill the current
        // object.
        return (GeneralInformation) Unmarshaller.unmarshal(data.xml.GeneralInformation.class, reader);
    }

    /**
     * Method validate
     * 
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        Validator validator = new Validator();
        // Castor checks this object against its class descriptor and throws on the first rule
        // broken.
        validator.validate(this);
    }

}
