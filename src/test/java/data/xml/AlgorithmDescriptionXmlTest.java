/*
 * Checks that algorithm descriptions survive being read with Castor's unmarshaller, added to an
 * AlgorithmBatch, saved, loaded into a second batch and saved again. roundTrip compares the text
 * of the two saves and returns the reloaded description, which the tests then query field by
 * field: general information, package URLs per OS, local and HTTP invocations, arguments in
 * document order, and parser fields with translations. A description without a SiteParser must be
 * rejected while it is read.
 */
package data.xml;

import static org.junit.Assert.*;

import data.algorithm.Algorithm;
import data.algorithm.AlgorithmBatch;

import java.io.File;
import java.io.StringReader;
import java.nio.file.Files;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;
import org.junit.Test;

/**
 * Algorithm descriptions read as the program reads them, saved in a batch and loaded
 * back equal; an invalid one is not read.
 */
public class AlgorithmDescriptionXmlTest {

    /**
     * Covers most optional parts at once: general information, an OS-specific package URL, a
     * single-sequence local invocation with empty localBaseDir and OS attributes, a list argument
     * before a plain one, and a field with a strand translation.
     */
    static final String FULL = "<AlgorithmDescription algorithmName='Scan' category='Motif search'>"
            + "<GeneralInformation fullName='Scanner' authors='A' pubmedId='42'>"
            + "<PackageUrl OS='linux'>http://h/p.zip</PackageUrl><SrcPackageUrl>http://h/s.zip</SrcPackageUrl>"
            + "</GeneralInformation>"
            + "<LocalFileInvocation singleSeq='true' localBaseDir=''><FileName OS=''>scan.sh</FileName></LocalFileInvocation>"
            + "<Arguments progressParameter='max'>"
            + "<ListArgument parameter='strand' value='both'><PossibleValue>both</PossibleValue>"
            + "<PossibleValue>forward</PossibleValue></ListArgument>"
            + "<Argument parameter='max' value='10'/></Arguments>"
            + "<Parsers ResolveSeqNameNumber='true'><SiteParser regExp='^(\\S+)\\s+([+-])'>"
            + "<Field>sequence</Field><Field translateChars='+-' translateTo='-+'>strand</Field>"
            + "</SiteParser></Parsers></AlgorithmDescription>";

    /**
     * Carries both login forms and no singleSeq attribute, so the reloaded invocation must report
     * that attribute as absent.
     */
    static final String HTTP = "<AlgorithmDescription algorithmName='Web'>"
            + "<HttpPostInvocation url='http://127.0.0.1:8642/scan'><HttpAuthLogin user='u' password='p'/>"
            + "<CookieLogin>id=7</CookieLogin></HttpPostInvocation>"
            + "<Parsers><SiteParser regExp='x'/></Parsers></AlgorithmDescription>";

    /**
     * Reads the text as MainFrame does, saves it in a batch, loads that back and checks both
     * batches save the same.
     */
    static AlgorithmDescription roundTrip(String xml) throws Exception {
        AlgorithmBatch batch = new AlgorithmBatch();
        batch.addAlgorithmDescription((AlgorithmDescription) AlgorithmDescription
                .unmarshalAlgorithmDescription(new StringReader(xml)));
        // One temporary file serves both saves; the first save's text is read before the second
        // overwrites it.
        File file = File.createTempFile("batch", ".algbatch");
        String written = save(batch, file);
        AlgorithmBatch copy = new AlgorithmBatch();
        copy.load(file);
        // Equal text after load and resave shows that loading keeps everything the first save
        // wrote.
        assertEquals(written, save(copy, file));
        // Passing the saved text as the message shows the whole file when the check fails.
        assertFalse(written, written.contains("xsi") || written.contains("valid"));
        // The batch holds one algorithm, so the first one returned by the iterator is the reloaded
        // description.
        return ((Algorithm) copy.iterator().next()).getAlgDesc();
    }

    static String save(AlgorithmBatch batch, File file) throws Exception {
        batch.save(file);
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }

    @Test
    public void fullDescriptionRoundTripsAndInvalidOneFails() throws Exception {
        AlgorithmDescription desc = roundTrip(FULL);
        assertEquals("Motif search", desc.getCategory());
        // The pubmedId attribute '42' comes back as the int 42.
        assertEquals(42, desc.getGeneralInformation().getPubmedId());
        assertEquals("linux", desc.getGeneralInformation().getPackageUrl(0).getOS());
        assertEquals("http://h/s.zip", desc.getGeneralInformation().getSrcPackageUrl(0).getContent());
        LocalFileInvocation inv = (LocalFileInvocation) desc.getInvocation();
        assertTrue(inv.getSingleSeq());
        assertEquals("scan.sh", inv.getFileName(0).getContent());
        // document order kept: the ListArgument stays before the Argument
        ListArgument list = (ListArgument) desc.getArguments().getArgumentAsReference().get(0);
        assertEquals("forward", list.getPossibleValue(1).getContent());
        assertEquals("10", ((Argument) desc.getArguments().getArgumentAsReference().get(1)).getValue());
        Field strand = desc.getParsers().getSiteParser(0).getField(1);
        assertEquals("+-", strand.getTranslateChars());
        assertEquals("-+", strand.getTranslateTo());
        // The sequence field has no translateChars attribute, and its getter is expected to return
        // the empty string for it rather than null.
        assertEquals("", desc.getParsers().getSiteParser(0).getField(0).getTranslateChars());

        // The greedy .* removes everything from the first <SiteParser to the last </SiteParser>,
        // leaving an empty Parsers element.
        String noSiteParser = FULL.replaceAll("<SiteParser.*</SiteParser>", "");
        try {
            AlgorithmDescription.unmarshalAlgorithmDescription(new StringReader(noSiteParser));
            fail("a description without SiteParser was read");
        } catch (MarshalException expected) {
            // The validation failure arrives wrapped as the cause of the MarshalException.
            assertTrue(expected.getCause() instanceof ValidationException);
        }
    }

    @Test
    public void httpPostInvocationWithLoginsRoundTrips() throws Exception {
        HttpPostInvocation inv = (HttpPostInvocation) roundTrip(HTTP).getInvocation();
        assertEquals("http://127.0.0.1:8642/scan", inv.getUrl());
        assertEquals("u", inv.getHttpAuthLogin().getUser());
        assertEquals("p", inv.getHttpAuthLogin().getPassword());
        assertEquals("id=7", inv.getCookieLogin().getContent());
        // HTTP lacks the singleSeq attribute, so hasSingleSeq is false after the round trip.
        assertFalse(inv.hasSingleSeq());
    }
}
