/*
 * Creates, parses, queries, edits, serializes and compares W3C DOM documents through JAXP, and
 * keeps no state between calls. Each parse method builds a new factory bound to the JDK's bundled
 * Xerces class and switches off external entity and DTD loading before it creates a builder.
 * getEmptyDocument uses the same class but parses nothing. XPath lookups all go through
 * getObjectNode; getNodes and getNode only fix the result type and the cast. The edit helpers
 * create each node from the target's owner document and then append or set it. getXml and
 * saveDocument write trees out through an identity transformer from the bundled XSLTC factory.
 */
package cyrizo.core.model;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import cyrizo.core.CyrizoException;
import cyrizo.core.CyrizoParserConfigurationException;
import cyrizo.core.CyrizoXPathExpressionException;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Thin wrapper over the JAXP DOM, XPath and transform APIs; configuration, parse and transform
 * failures are rethrown as Cyrizo unchecked exceptions.
 */
public class XmlUtils {

	public XmlUtils() {
	}

	public Document getEmptyDocument() {
		// Each call builds a new factory that names the bundled Xerces class, so JAXP's lookup of
		// a configured implementation is bypassed. Nothing is parsed here, so no entity features
		// are set.
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance("com.sun.org.apache.xerces.internal.jaxp.DocumentBuilderFactoryImpl", null);//$NON-NLS-1$
		Document doc = null;

		try {
			DocumentBuilder builder = factory.newDocumentBuilder();
			doc = builder.newDocument();

		} catch (ParserConfigurationException pce) {
			// Parser with specified options can't be built
			throw new CyrizoParserConfigurationException(pce);
		}

		return doc;
	}

	// Keeps parsed documents from resolving external entities and DTDs
	private void disableExternalEntities(DocumentBuilderFactory factory) throws ParserConfigurationException {
		// These features must be set before newDocumentBuilder is called, because a builder takes
		// the factory's settings when it is created. A factory that does not support a feature
		// throws ParserConfigurationException, and the loaders rethrow it wrapped.
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);//$NON-NLS-1$
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);//$NON-NLS-1$
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);//$NON-NLS-1$
	}

	public NodeList getNodes(Object document, String expression) {
		return (NodeList) getObjectNode(document, expression,
				XPathConstants.NODESET);
	}

	public Node getNode(Object document, String expression) {
		return (Node) getObjectNode(document, expression, XPathConstants.NODE);
	}

	/**
	 * Scans only direct children, in document order, and returns the first whose node name matches
	 * exactly. Text children are named #text, so they match only that literal name. Returns null
	 * when nothing matches.
	 */
	public Node getChildNode(Node parentNode, String name) {
		NodeList nodeList = parentNode.getChildNodes();
		for (int i = 0; i < nodeList.getLength(); i++) {
			if (nodeList.item(i).getNodeName().compareTo(name) == 0) {
				return nodeList.item(i);
			}
		}
		return null;
	}

	/**
	 * The document argument is the XPath context item, so a Document searches from the root and an
	 * Element makes relative paths start at that element. A new XPath is made per call. An
	 * expression that cannot be compiled, or cannot be evaluated to the requested type, comes back
	 * as CyrizoXPathExpressionException.
	 */
	public Object getObjectNode(Object document, String expression,
			QName xPathConstant) {
		XPath xpath = XPathFactory.newInstance().newXPath();
		Object result = null;
		try {
			result = xpath.evaluate(expression, document, xPathConstant);
		} catch (XPathExpressionException e) {
			// invalid
			throw new CyrizoXPathExpressionException(e);
		}

		return result;
	}

	public Element createRootNode(Document doc, String nodeName) {
		Element rootElement = doc.createElement(nodeName);
		// A Document takes only one element child, so calling this on a document that already has
		// a root makes the DOM throw HIERARCHY_REQUEST_ERR.
		rootElement = (Element) doc.appendChild(rootElement);
		return rootElement;
	}

	public Element addNode(Element node, String name) {
		Element subNode = node.getOwnerDocument().createElement(name);
		node.appendChild(subNode);
		return subNode;
	}

	/**
	 * Behaves like the Element overload but is typed as Node. A Document passed here has a null
	 * owner document, so this call fails for it.
	 */
	public Node addNode(Node node, String name) {
		Node subNode = node.getOwnerDocument().createElement(name);
		node.appendChild(subNode);
		return subNode;
	}

	public Element addAttribute(Element node, String attrName,
			String attrValue) {
		// setAttributeNode replaces any attribute of the same name, so repeated calls overwrite
		// the value instead of adding duplicates.
		Attr attrNode = node.getOwnerDocument().createAttribute(attrName);
		attrNode.setValue(attrValue);
		node.setAttributeNode(attrNode);
		return node;
	}

	public Node addAttribute(Node node, String attrName, String attrValue) {
		Attr attrNode = node.getOwnerDocument().createAttribute(attrName);
		attrNode.setValue(attrValue);
		// The attribute map is null for non-element nodes, so this overload works only when the
		// node is an element.
		node.getAttributes().setNamedItem(attrNode);
		return node;
	}

	/**
	 * A node with no attribute map and a missing attribute both give an empty string, so an absent
	 * attribute looks the same as one set to empty. For example, a text node asked for "id" and an
	 * element without "id" both return "".
	 */
	public String getAttribute(Node node, String attrName) {
		NamedNodeMap nnm = node.getAttributes();
		if (nnm == null) {
			return "";
		} else {
			Node nd = nnm.getNamedItem(attrName);
			if (nd == null) {
				return "";
			} else {
				return nd.getNodeValue();
			}
		}
	}

	public Node addCData(Node node, String cData) {
		Node cdataNode = node.getOwnerDocument().createCDATASection(cData);
		node.appendChild(cdataNode);
		return cdataNode;
	}

	/**
	 * Returns the value of the first child only. That child is the section from addCData when it
	 * is the sole child. If text or whitespace comes first, that text is returned instead, and a
	 * childless node makes item(0) null and the call throw NullPointerException.
	 */
	public String getCData(Node node) {
		return node.getChildNodes().item(0).getNodeValue();
	}

	public Document loadDocument(String fileName) {
		File file = new File(fileName);
		// A missing path returns null instead of throwing, unlike the parse and read failures
		// below, so callers must check for null.
		if (!file.exists()) {
			return null;
		}

		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance("com.sun.org.apache.xerces.internal.jaxp.DocumentBuilderFactoryImpl", null);//$NON-NLS-1$
		Document doc = null;

		try {
			disableExternalEntities(factory);
			DocumentBuilder builder = factory.newDocumentBuilder();

			InputSource inputSrc = new InputSource(new FileInputStream(file));
			doc = builder.parse(inputSrc);

		} catch (ParserConfigurationException pce) {
			// Parser with specified options can't be built
			throw new CyrizoParserConfigurationException(pce); 
		} catch (IOException ioe) {
			// I/O and SAX parse failures are wrapped in the same parser-configuration type, so
			// callers see one exception class for any load failure.
			throw new CyrizoParserConfigurationException(ioe);
		} catch (SAXException se) {
			throw new CyrizoParserConfigurationException(se); 
		}

		return doc;
	}

	public Document loadDocument(File file) {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance("com.sun.org.apache.xerces.internal.jaxp.DocumentBuilderFactoryImpl", null);//$NON-NLS-1$
		Document doc = null;

		try {
			disableExternalEntities(factory);
			DocumentBuilder builder = factory.newDocumentBuilder();
			// The parser opens the file itself here. Unlike the String overload, nothing checks
			// first whether the file exists, so a missing file comes back as a wrapped
			// IOException.
			doc = builder.parse(file);

		} catch (ParserConfigurationException pce) {
			// Parser with specified options can't be built
			throw new CyrizoParserConfigurationException(pce); 
		} catch (IOException ioe) {
			throw new CyrizoParserConfigurationException(ioe);
		} catch (SAXException se) {
			throw new CyrizoParserConfigurationException(se); 
		}
		return doc;
	}

	public Document loadDocument(InputStream is) {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance("com.sun.org.apache.xerces.internal.jaxp.DocumentBuilderFactoryImpl", null);//$NON-NLS-1$
		Document doc = null;
		try {
			disableExternalEntities(factory);
			DocumentBuilder builder = factory.newDocumentBuilder();
			InputSource inputSrc = new InputSource(is);
			doc = builder.parse(inputSrc);

		} catch (ParserConfigurationException pce) {
			// Parser with specified options can't be built
			throw new CyrizoParserConfigurationException(pce); 
		} catch (IOException ioe) {
			throw new CyrizoParserConfigurationException(ioe);
		} catch (SAXException se) {
			throw new CyrizoParserConfigurationException(se); 
		}
		return doc;
	}

	public void saveDocument(Document doc, File file) {
		// The identity transform runs with no output properties set, so the file gets the
		// transformer's default output without the indentation that getXml adds.
		TransformerFactory xformFactory = TransformerFactory.newInstance("com.sun.org.apache.xalan.internal.xsltc.trax.TransformerFactoryImpl", null);//$NON-NLS-1$
		try {
			Transformer idTransform = xformFactory.newTransformer();
			Source input = new DOMSource(doc);
			Result output = new StreamResult(file);
			// Transform and configuration errors are thrown, so the caller knows the save failed.
			try {
				// The inner catch keeps failures during writing apart from the outer failure to
				// create the transformer, so each gets its own message prefix.
				idTransform.transform(input, output);
			} catch (TransformerException e) {
				throw new CyrizoException("Error transform: " + e.getMessage(), e);//$NON-NLS-1$
			}

		} catch (TransformerConfigurationException e) {
			throw new CyrizoException("Transformer configuration error: " + e.getMessage(), e);//$NON-NLS-1$
		}

	}

	public Document getDocument(String xml) {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance("com.sun.org.apache.xerces.internal.jaxp.DocumentBuilderFactoryImpl", null);//$NON-NLS-1$

		// The string is read as characters, so an encoding named in its XML declaration does not
		// change how it is decoded.
		InputSource stream = new InputSource(new StringReader(xml));
		Document doc = null;
		try {
			disableExternalEntities(factory);
			DocumentBuilder builder = factory.newDocumentBuilder();
			doc = builder.parse(stream);

		} catch (ParserConfigurationException pce) {
			// Parser with specified options can't be built
			throw new CyrizoParserConfigurationException(pce);
		} catch (IOException ioe) {
			throw new CyrizoParserConfigurationException(ioe);
		} catch (SAXException se) {
			throw new CyrizoParserConfigurationException(se); 
		}
		return doc;
	}

	public String getXml(Document doc) {
		StringWriter w = new StringWriter();
		try {
			// normalizeDocument changes the caller's document in place before it is written, for
			// example by merging adjacent text nodes. The Node overload skips this step.
			doc.normalizeDocument();
			TransformerFactory xformFactory = TransformerFactory
					.newInstance("com.sun.org.apache.xalan.internal.xsltc.trax.TransformerFactoryImpl", null);//$NON-NLS-1$
			// indent-number is an attribute of this factory implementation and sets two spaces per
			// level. It takes effect only together with the INDENT output property set below.
			xformFactory.setAttribute("indent-number", 2);//$NON-NLS-1$
			Transformer idTransform = xformFactory.newTransformer();
			Source input = new DOMSource(doc);
			Result output = new StreamResult(w);
			idTransform.setOutputProperty(OutputKeys.INDENT, "yes");//$NON-NLS-1$
			idTransform.transform(input, output);
			w.flush();
			return new String(w.getBuffer());

		} catch (TransformerConfigurationException e) {
			throw new CyrizoParserConfigurationException(e);
		} catch (TransformerException e) {
			throw new CyrizoParserConfigurationException(e);
		}
	}

	/**
	 * Serializes one node and its subtree, so a fragment can be printed without the rest of the
	 * document, and without normalizing it first.
	 */
	public String getXml(Node node) {
		StringWriter w = new StringWriter();
		try {
			TransformerFactory xformFactory = TransformerFactory
					.newInstance("com.sun.org.apache.xalan.internal.xsltc.trax.TransformerFactoryImpl", null);//$NON-NLS-1$
			xformFactory.setAttribute("indent-number", 2);//$NON-NLS-1$
			Transformer idTransform = xformFactory.newTransformer();
			Source input = new DOMSource(node);
			Result output = new StreamResult(w);
			idTransform.setOutputProperty(OutputKeys.INDENT, "yes");//$NON-NLS-1$
			idTransform.transform(input, output);
			w.flush();
			return new String(w.getBuffer());

		} catch (TransformerConfigurationException e) {
			throw new CyrizoParserConfigurationException(e);
		} catch (TransformerException e) {
			throw new CyrizoParserConfigurationException(e);
		}
	}

	/**
	 * Compares structure recursively: child counts, node names, children pairwise in order, then
	 * attributes. Node values of non-attribute nodes are never compared. For example, <a>1</a> and
	 * <a>2</a> each have one child named #text with no attribute map, so the result is true.
	 */
	public boolean areEqual(Node node1, Node node2) {
		if (node1.getChildNodes().getLength() != node2.getChildNodes()
				.getLength()) {
			return false;
		}

		if (!node1.getNodeName().equals(node2.getNodeName())) {
			return false;
		}

		for (int i = 0; i < node1.getChildNodes().getLength(); i++) {
			if (!areEqual(node1.getChildNodes().item(i), node2.getChildNodes()
					.item(i))) {
				return false;
			}
		}

		// Non-element nodes such as text have no attribute map
		if (node1.getAttributes() == null || node2.getAttributes() == null) {
			return node1.getAttributes() == null && node2.getAttributes() == null;
		}
		if (node1.getAttributes().getLength() != node2.getAttributes().getLength()) {
			return false;
		}

		// Attributes are paired by their index in each map, not looked up by name, so equality
		// needs both maps to list the same names in the same order.
		for (int i = 0; i < node1.getAttributes().getLength(); i++) {
			if (!node1.getAttributes().item(i).getNodeName().equals(
					node2.getAttributes().item(i).getNodeName())) {
				return false;
			}
			if (!node1.getAttributes().item(i).getNodeValue().equals(
					node2.getAttributes().item(i).getNodeValue())) {
				return false;
			}
		}

		return true;

	}

}
