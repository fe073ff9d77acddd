package data.algorithm;

import data.xml.Field;
import data.xml.Parser;
import data.xml.Parsers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

/**
 * A GFFConverter is a class that can convert the output of a (stupid)
 * algorithm String of the form
 * "xyz 333 334 asdf sequence actgacctgtc score 1000 11111" it can be series of
 * alignments e.g. the :match, ... xmd output of the lassap-algorithm
 * 
 * to the gff format and output to a given writer.
 *  
 */
/*
 * Some Tips for the programmers: *************************** - To find out
 * what this class does, search for the 'convert' -method and continue from
 * there! - for debugging you can.. + call setDebug(true) to switch on
 * debugging output. + extend the logger.warn/error statements
 */
public final class GFFConverter {

	static Logger logger = Logger.getLogger(GFFConverter.class.getName());

	private String gffFeatureType = "protein_bind";

	private static final String UNKNOWN_FLAG = "unknownSequence";

	private String gffSequence = UNKNOWN_FLAG;

	private String gffSource = "unknownSource"; // The name of the algorithm

	private ArrayList alignmentStartParsers;

	private ArrayList alignmentEndParsers;

	private ArrayList siteParsers;

	private BufferedReader input;

	private Writer output;

	private String line;

	// Whether to output verbose parsing output
	private static boolean debug = false;

	private boolean zeroBased;

	/**
	 * If debug == true, debug output is printed.
	 */
	public void setDebug(boolean debug) {
		GFFConverter.debug = debug;
	}

	public GFFConverter(String gffSrc, Parsers parserData) {
		this(gffSrc, UNKNOWN_FLAG, parserData);
	}

	public GFFConverter(String gffSrc, String gffSeqName, Parsers parserData) {
		this.gffSource = gffSrc;
		this.gffSequence = gffSeqName;

		this.alignmentStartParsers = parserData
				.getAlignmentStartParserAsReference();
		this.alignmentEndParsers = parserData
				.getAlignmentEndParserAsReference();
		this.siteParsers = parserData.getSiteParserAsReference();
		this.gffFeatureType = parserData.getGffFeatureType();
		this.zeroBased = parserData.getZeroBasedCoordinates();
	}

	/**
	 * Read aligned sequences as output by e.g. the lassap algorithm from the
	 * given input-stream and convert them to gff.
	 * 
	 * @param out
	 *            The gff-sequences are written out gff-formatted with this
	 *            writer.
	 * @param in
	 *            here the unformatted alignment sequences are read from
	 */
	public void convert(String in, Writer out) throws AlgorithmException {
		output = out;
		input = new BufferedReader(new StringReader(in));
		while (true) {
			try {
				// A failed read is the only way out of this loop. nextLine() throws IOException at
				// end of input, so any IOException closes both streams and ends the conversion
				// normally.
				convertOneAlignment();
			} catch (IOException e) { // No file exception -> So EOF exception
				try {
					output.close();
					input.close();
				} catch (IOException e1) {
					// Ignore;
				}
				return;
			}
		}
	}

	/**
	 * Reads one alignment. The start parsers run in order, then site blocks are collected until a
	 * line matches the first alignment-end parser. Only the first site parser and the first end
	 * parser are used to find block boundaries.
	 */
	private void convertOneAlignment() throws AlgorithmException, IOException {
		Parser firstAlignEndParser = null;
		Parser firstSiteParser = null;
		if (alignmentEndParsers != null && alignmentEndParsers.size() > 0)
			firstAlignEndParser = (Parser) alignmentEndParsers
					.get(0);
		if (siteParsers != null && siteParsers.size() > 0)
			firstSiteParser = (Parser) siteParsers.get(0);
		HashMap alignment = new HashMap();
		ArrayList sites = new ArrayList();
		try {
			boolean alignLineFound = false;
			nextLine();
			searchAndExtract(this.alignmentStartParsers, alignment);
			// searchAndExtract has already moved past the last matched line, so this skips one
			// further line before the site search begins.
			if (alignmentStartParsers.size() > 0)
				nextLine();
			boolean siteLineFound = false;
			while (!alignLineFound) { // Search for
									  // site-parser-infos until algnmnt end
									  // arrives
				siteLineFound = false;
				alignLineFound = false;
				Map m = new HashMap();
				// Added before the search, so a site matched on the last line is kept when the end of
				// input follows it.
				sites.add(m);
				searchAndExtract(this.siteParsers, m);
				// Reads lines until the first site parser or the first end parser matches. If a
				// line matches both, the end match wins and no new site map is started. If neither
				// parser is set, lines are read until end of input.
				while (!alignLineFound && !siteLineFound) {
					siteLineFound = (findRegExp(firstSiteParser) != null);
					alignLineFound = (findRegExp(firstAlignEndParser) != null);
					if (!alignLineFound && !siteLineFound)
						nextLine();
				}
			}
			searchAndExtract(this.alignmentEndParsers, alignment);
			outputGffAlignment(alignment, sites);
		} catch (IOException e) {
			outputGffAlignment(alignment, sites);
			throw e;
		}
	}

	/** Read until the next parser's regex is matched.
	 * @param parsers
	 * @param map
	 * @throws IOException
	 */
	private void searchAndExtract(ArrayList parsers, Map map)
			throws IOException, AlgorithmException {
		if (parsers == null) {
			return;
		}
		Iterator parserIter = parsers.iterator();
		while (parserIter.hasNext()) {
			Parser parser = (Parser) parserIter.next();
			Matcher match;
			// Each parser consumes lines until it matches, then moves one line past it. Parsers
			// therefore match successive lines in list order, and a parser that never matches
			// reads to end of input.
			while ((match = findRegExp(parser)) == null) {
				nextLine();
			}
			extractGroups(match, parser.getFieldAsReference(), map);
			nextLine();
		}
	}

	/** Extracts information from a match. It puts all named information that is
	 * derived from the XMLparser into the given map.
	 * 
	 * @param match
	 *                 the matcher match
	 * @param fields is a vector of type Field. field[0] describes
	 *                 the Name of the jth regexp
	 * @param map
	 *                 for every new information a key-value entry is put in the
	 *                 map. e.g. if fields[0-->'gene_id'], fields[1-->'start'],
	 *                 then after extractGroups had been called on a match by a
	 *                 java.util.pattern instance, map will look like {gene_id:
	 *                 xxx; start: 255}.
	 */

	private void extractGroups(Matcher match, ArrayList fields, Map map)
			throws AlgorithmException {
		if (match == null) {
			return; // Nothing to do.
		}
		// Groups map to fields by position: group n uses field n-1. Extra fields are ignored,
		// extra groups throw, and fields named IGNORE (any case, trimmed) are not stored.
		for (int group = 1; group <= match.groupCount(); group++) {
			String key;
			Field field;
			try {
				field = (Field) fields.get(group - 1);
				key = field.getContent();
			} catch (IndexOutOfBoundsException e) {
				throw new AlgorithmException(
						e,
						"While trying to extract info from Regexp-Match: There are more (...)-groups in a RegEx than <field>-tags in the XML-file");
			}
			String value = match.group(group);
			
			if (!key.trim().toUpperCase().equals("IGNORE")) {
				String replace = field.getTranslateChars();
				String with = field.getTranslateTo();
				int charIndex = 0;
				// Translations are applied one after another, so later ones see earlier results.
				// Replacing "ab" with "bc" turns "a" into "b" and then "c". Each character is taken
				// literally. Extra characters in translateTo are ignored.
				while (charIndex < replace.length()) {
					try {						
						value = value.replace(replace.charAt(charIndex), with.charAt(charIndex));
						charIndex++;
					} catch (IndexOutOfBoundsException e) {
						throw new AlgorithmException(
								"While trying to output gff-Line: The 'Replace' and 'with' "
										+ "attributes of a <field> tag do not have equal length.");
					}
				}
				map.put(key, value);
				if (debug) {
					System.err.println("  Field extracted, Name=" + key
							+ ", Value=" + value);
				}
			}
		}
	}

	/**
	 * Takes the current line and finds a substring in it that matches the
	 * regexp of the given parser.
	 * 
	 * @param parser contains the expression to look for (Unix egrep-Style)
	 * @return the matcher, or null if no parser was given or the line does
	 *         not match
	 */
	private Matcher findRegExp(Parser parser) throws IOException,
			AlgorithmException {
		int options = 0; // Regexp Optionen, e.g. case-sensitive/ignore
		if (parser == null) { // User has not specified a parser
			return null;
		}
		String regexp = parser.getRegExp();
		if (regexp == null) {
			throw new AlgorithmException("There is no RegExp for parser "
					+ parser.getClass().getName()
					+ " check your xml if you've written the attribute's name"
					+ " correctly.");
		}

		// The replacement strings double their backslashes because replaceAll treats a backslash
		// in the replacement as an escape. [number], [string] and [text] can match an empty
		// string.
		regexp = regexp.replaceAll("\\[number\\]", "\\\\d*[.]*\\\\d*"); // 5237
																		// 4.6
		regexp = regexp.replaceAll("\\[spaces\\]", "\\\\s+"); // "     "
		regexp = regexp.replaceAll("\\[space\\]", "\\\\s"); // " "
		regexp = regexp.replaceAll("\\[string\\]", "\\\\w*"); // My_Dna299393
		regexp = regexp.replaceAll("\\[text\\]", "[a-zA-Z0-9_]*"); // My Text
																   // 299393
		regexp = regexp.replaceAll("\\[word\\]", "[a-zA-Z0-9_]+"); // NonEmpty,
																   // no space,
																   // M/my
		regexp = regexp.replaceAll("\\[sign\\]", "[+-]");
		regexp = regexp.replaceAll("\\[dnastring\\]", "[actgACTG]+");
		regexp = regexp.replaceAll("\\[quote\\]", "[\"'`]");
		regexp = regexp.replaceAll("\\[bracket\\]", "[<>()\\\\[\\\\]]");
		regexp = regexp.replaceAll("\\[any\\]", ".+");
		regexp = regexp.replaceAll("\\[int\\]","[0-9]+");
		
		Pattern motifpat;

		// Options stay 0, so matching is case-sensitive. The pattern is recompiled on every call.
		motifpat = Pattern.compile(regexp, options);
		Matcher matcher = motifpat.matcher(line);
		// find() accepts a match anywhere in the line, not only the whole line.
		if (matcher.find()) {
			if (debug) {
				System.err.println("+OK Match:__ " + regexp + " __against:__ "
						+ line);
			}
			return matcher;
		} else {
			if (debug) {
				System.err.println("-NO Match:__ " + regexp + " __against:__ "
						+ line);
			}
			return null;
		}
	}

	/**
	 * Reads in the next line of the input into the line field.
	 * 
	 * @throws IOException if the end of the input has been reached
	 */
	private void nextLine() throws IOException {
		line = input.readLine();
		if (line == null) {
			throw new IOException("EOF reached");
		}
	}

	/**
	 * @param alignment
	 * @param sites
	 * @throws AlgorithmException
	 */
	private void outputGffAlignment(HashMap alignment, ArrayList sites)
			throws AlgorithmException {
		Iterator siteIter = sites.iterator();
		while (siteIter.hasNext()) {
			HashMap site = (HashMap) siteIter.next();
			if (site.isEmpty()) // the input ended before the next site
				continue;
			// Alignment keys overwrite site keys of the same name, and every site line carries all
			// alignment fields. This changes the stored site maps.
			site.putAll(alignment); // Combine keys from site and alignment
			outputGffLine(site);
		}
	}

	/**
	 * Each line has the format <seqname> <source> <feature> <start> <end>
	 * <score> <strand> <frame>; the last entry being a tag/value pairlist that
	 * specifies things like the preferred display name of this feature, et
	 * cetera.
	 * 
	 * @param site
	 * @throws AlgorithmException
	 */
	private void outputGffLine(HashMap site) throws AlgorithmException {
		try {
			// takeOut removes each key it finds, so only fields not consumed as columns remain to
			// be written as tag/value attributes.
			String sequence = takeOut(site, "sequence", gffSequence);
			if (sequence.equals(UNKNOWN_FLAG)) {// Try to resolve Sequence Name
												// from SequenceNumber (if the
												// user misspelled
				// sequence but wrote SequenceNumber, no error "unresolved..."
				// occurs)
				sequence = takeOut(site, "SequenceNumber", this.gffSequence);
				try {
					Integer.parseInt(sequence);
				} catch (NumberFormatException e) {
					logger
							.error("SequenceNumber field could not be parsed to Integer");
				}
			}//if

			String startstr = takeOut(site, "start", "");
			if (startstr.equals("")) {
				throw new AlgorithmException(
						"While outputting GFF-Line: No <field> found with "
								+ "name='start' OR empty match. No "
								+ "start position found for feature.");
			}
			int start = -1;

			try {
				start = Integer.parseInt(startstr);
			} catch (NumberFormatException e) {
				throw new AlgorithmException(
						"While outputting GFF-Line: The Start position "
								+ "could not be parsed into a number. Are you sure that '"
								+ startstr + "' is a number?", e);
			}

			//strand
			String strand = takeOut(site, "strand", "");
			if (strand.equals("")) {
				throw new AlgorithmException(
						"While outputting GFF-Line: No <field> found with name "
								+ "strand OR field exists, but empty match.");
			}

			// end or width given?
			String endstr = takeOut(site, "end", "");
			int end;
			if (!endstr.equals("")) {
				end = Integer.parseInt(endstr);
			} else {
				String widthstr = takeOut(site, "width", "");
				int width;
				if (widthstr.length() == 0) {
					width = takeOut(site, "SiteSequence", "").trim().length();
					if (width == 0) {
						throw new AlgorithmException(
								"While trying to output GFF-Line:"
										+ " No 'end', 'width' or 'sitesequence' <field> specified ->"
										+ " Confused: How long is the annotation?");
					}
				} else { // width field could be parsed into a num
					width = Integer.parseInt(widthstr);
				}
				// The end is inclusive: start 100 with width 10 gives end 109. Without a width,
				// the trimmed length of SiteSequence is used.
				end = start + width - 1;
			}//else
			// "." is the GFF placeholder for a missing score.
			String score = takeOut(site, "SCORE", ".");
			// The shift comes after end is derived, so both move by one. A zero-based start 0 with
			// width 5 is written as 1..5.
			if(this.zeroBased){
				//Convert to 1-based coordinate-system -> gff-storable coordinates!
				start++;
				end++;
			}
			StringBuffer gffline = new StringBuffer();
			gffline.append(sequence + "\t"); //Sequence ~~ Chromosome
			gffline.append(gffSource + "\t"); //Algorithm Name
			gffline.append(gffFeatureType + "\t"); //FeatureType ~~ Motif etc.
			gffline.append(start + "\t"); //Start
			gffline.append(end + "\t"); //End
			gffline.append(score + "\t"); //Score
			gffline.append(strand + "\t");
			gffline.append(".\t"); //Frame.
			//Rest of Field is Tag-Value Pairs seperated by ";"
			Iterator keys = site.keySet().iterator();
			while (keys.hasNext()) {

				String key = (String) keys.next();
				String value = (String) site.get(key);
				gffline.append(key + " " + "\"" + value + "\"");
				if (keys.hasNext()) {
					gffline.append(" ; ");
				}
			}

			output.write(gffline.toString()
					+ System.getProperty("line.separator"));
		} catch (NumberFormatException e) {
			throw new AlgorithmException(
					"A number could not be parsed, RegExp or field wrong.", e);
		} catch (IOException e) {
			throw new AlgorithmException("Could not write to output gff file.",
					e);
		}
	}

	//Takes out the first key that matches.
	//precondition: site is a filled Map.
	private String takeOut(Map m, String removeKey, String defaultValue) {
		Iterator keyIter = m.keySet().iterator();
		while (keyIter.hasNext()) {
			String key = (String) keyIter.next();
			// Stored keys are trimmed and compared case-insensitively; removeKey itself is not
			// trimmed. Returning right after remove() keeps the iterator from being used on a
			// changed map. A blank value still removes the key but yields the default.
			if (key.trim().toUpperCase().equals(removeKey.toUpperCase())) {
				String value = (String) m.remove(key);
				if (value == null || value.trim().equals(""))
					return defaultValue;
				else
					return value;
			}
		}
		return defaultValue;

	}

}//Class
