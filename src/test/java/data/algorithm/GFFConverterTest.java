/*
 * Checks that GFFConverter turns a tool's raw text output into GFF lines using parsers read from
 * XML: input lines that do not match a site parser are skipped, and captured groups fill the GFF
 * columns. The cases also cover width fields and zero-based starts, character translation, a
 * [bracket] shortcut in the pattern, and the error raised when a site has no start.
 */
package data.algorithm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import data.xml.Parsers;

import java.io.StringReader;
import java.io.StringWriter;

import org.junit.Test;

/**
 * A tool's raw output converted to GFF with a description's parsers.
 */
public class GFFConverterTest {

    /**
     * Every result names its source Scan(TATA); line separators are turned into \n so the expected
     * strings hold on any system.
     */
    private static String convert(String parsersXml, String raw) throws Exception {
        Parsers parsers = (Parsers) Parsers.unmarshalParsers(new StringReader(parsersXml));
        StringWriter gff = new StringWriter();
        new GFFConverter("Scan(TATA)", parsers).convert(raw, gff);
        return gff.toString().replace(System.getProperty("line.separator"), "\n");
    }

    @Test
    public void sitesBecomeGffLines() throws Exception {
        // The sixth group, named site, is written as the attribute site "TATAAA" in the last GFF
        // column.
        String xml = "<Parsers gffFeatureType='protein_bind'><SiteParser regExp='^(\\S+) (\\d+) (\\d+) ([+-]) (\\S+) (\\w+)'>"
            + "<Field>sequence</Field><Field>start</Field><Field>end</Field><Field>strand</Field>"
            + "<Field>SCORE</Field><Field>site</Field></SiteParser></Parsers>";
        // Only the two lines that match the pattern appear; "scanning..." and "no hit here"
        // produce nothing.
        assertEquals("s1\tScan(TATA)\tprotein_bind\t4\t9\t0.9\t+\t.\tsite \"TATAAA\"\n"
                     + "s2\tScan(TATA)\tprotein_bind\t10\t15\t1.0\t-\t.\tsite \"TTTATA\"\n",
                     convert(xml, "scanning...\ns1 4 9 + 0.9 TATAAA\nno hit here\ns2 10 15 - 1.0 TTTATA\n"));
    }

    @Test
    public void widthZeroBasedTranslatedAndMissingStart() throws Exception {
        // Zero-based start 0 becomes GFF start 0+1=1, and width 5 gives end 1+5-1=5; R is
        // translated to the strand -.
        String xml = "<Parsers gffFeatureType='motif' ZeroBasedCoordinates='true'><SiteParser regExp='(\\S+) at (\\d+) len (\\d+) ([FR])'>"
            + "<Field>sequence</Field><Field>start</Field><Field>width</Field>"
            + "<Field translateChars='FR' translateTo='+-'>strand</Field></SiteParser></Parsers>";
        assertEquals("chr\tScan(TATA)\tmotif\t1\t5\t.\t-\t.\t\n", convert(xml, "chr at 0 len 5 R"));
        try {
            // With start marked IGNORE no field supplies the start, and the converter must throw
            // an AlgorithmException whose message names start.
            convert(xml.replace("<Field>start</Field>", "<Field>IGNORE</Field>"), "chr at 0 len 5 R");
            fail("a site without start must not convert");
        } catch (AlgorithmException e) {
            assertEquals(true, e.getMessage().indexOf("start") >= 0);
        }
    }

    @Test
    public void bracketShortcutAndLiteralTranslation() throws Exception {
        // The [bracket] tokens match the round brackets around the strand in "(+)"; only the dot
        // is translated, so chr.1 becomes chr_1 rather than every character being replaced.
        String xml = "<Parsers gffFeatureType='motif'><SiteParser regExp='(\\S+) (\\d+) (\\d+) [bracket]([+-])[bracket]'>"
            + "<Field translateChars='.' translateTo='_'>sequence</Field><Field>start</Field><Field>end</Field>"
            + "<Field>strand</Field></SiteParser></Parsers>";
        assertEquals("chr_1\tScan(TATA)\tmotif\t3\t8\t.\t+\t.\t\n", convert(xml, "chr.1 3 8 (+)"));
    }
}
