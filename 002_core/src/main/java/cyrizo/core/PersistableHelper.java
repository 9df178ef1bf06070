/*
 * Writes and reads typed values as attributes and child nodes of XML DOM nodes through XmlUtils,
 * in matching save and load pairs. Booleans and flags are stored as "1" or "0", colors as a child
 * node with four channel attributes, and images as PNG bytes written in hex. Loaders treat an
 * empty attribute string as absent and return a default, null or zero instead of parsing it.
 */
package cyrizo.core;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;

import javax.imageio.ImageIO;

import cyrizo.core.animator.IPropertyProxy;
import cyrizo.core.model.XmlUtils;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PersistableHelper {

	XmlUtils xml = new XmlUtils();

	public Node saveHeader(Node context, String name) {
		return xml.addNode(context, name);
	}
	
	/**
	 * Stores a property proxy as one child node; loadProperty reads the same five attributes back.
	 */
	public void saveProperty(Node context, String name, IPropertyProxy property) {
		Node c = xml.addNode(context, name);
		xml.addAttribute(c, "Name", property.getName());
		xml.addAttribute(c, "Situation", String.valueOf(property.getSituation()));
		xml.addAttribute(c, "Value", String.valueOf(property.getValue()));
		xml.addAttribute(c, "IsNumber", property.isNumber() ? "1" : "0");
		xml.addAttribute(c, "IsFixed", property.isFixed() ? "1" : "0");
	}
	
	public void saveFloat(Node context, String name, Float data) {
		xml.addAttribute(context, name, data.toString());
	}

	public void saveDouble(Node context, String name, Double data) {
		xml.addAttribute(context, name, data.toString());
	}
	
	public void saveBigDecimal(Node context, String name, BigDecimal data) {
		xml.addAttribute(context, name, data.toString());
	}
	
	public void saveInteger(Node context, String name, int data) {
		xml.addAttribute(context, name, String.valueOf(data));
	}
	
	public void saveBoolean(Node context, String name, boolean data) {
		xml.addAttribute(context, name, data ? "1" : "0");
	}
	
	public void saveString(Node context, String name, String data) {
		xml.addAttribute(context, name, data);
	}

	/**
	 * A null color writes nothing, so loadColor later finds no child node and returns null.
	 */
	public void saveColor(Node context, String name, Color color) {
		if (color == null) return;
		Node c = xml.addNode(context, name);
		xml.addAttribute(c, "Alpha", String.valueOf(color.getAlpha()));
		xml.addAttribute(c, "Red", String.valueOf(color.getRed()));
		xml.addAttribute(c, "Green", String.valueOf(color.getGreen()));
		xml.addAttribute(c, "Blue", String.valueOf(color.getBlue()));
	}
	
	/**
	 * Width and Height are written beside the hex bytes, but loadImage reads only Bytes and takes
	 * the dimensions from the decoded PNG.
	 */
	public void saveImage(Node context, String name, BufferedImage image) {
		Node n = xml.addNode(context, name);
		xml.addAttribute(n, "Bytes", getImageHexString(image));
		xml.addAttribute(n, "Width", String.valueOf(image.getWidth()));
		xml.addAttribute(n, "Height", String.valueOf(image.getHeight()));
	}
	
	public void saveCData(Node context, String name, String data) {
		Node n = xml.addNode(context, name);
		xml.addCData(n, data);
	}

	
	
	public Node loadHeader(Node context, String name) {
		return xml.getChildNode(context, name);
	}

	public NodeList loadChildren(Node context) {
		return context.getChildNodes();
	}
	
	public void loadProperty(Node context, String name, IPropertyProxy property) {
		Node c = xml.getChildNode(context, name);		
		boolean isNumber;
		
		if (c == null) return;
		
		// A number property gets no name from the file; any other property has its stored name
		// restored instead.
		isNumber = xml.getAttribute(c, "IsNumber").equalsIgnoreCase("1");
		if (isNumber)
			property.setIsNumber(true);
		else
			property.setName(xml.getAttribute(c, "Name"));

		String situation = xml.getAttribute(c, "Situation");
		// Empty attributes are skipped, leaving the proxy's current situation and value. Only a
		// number takes the stored value; a term's value is the model's.
		if (situation.length() != 0)
			property.setSituation(Integer.parseInt(situation));
		String value = xml.getAttribute(c, "Value");
		if (value.length() != 0 && isNumber)
			property.setValue(Double.valueOf(value));
		// IsFixed is compared case-insensitively with "1", so an empty or any other value gives
		// false.
		property.setIsFixed(xml.getAttribute(c, "IsFixed").equalsIgnoreCase("1"));
	}

	/**
	 * An empty attribute returns the caller's default; otherwise Float.valueOf parses it and
	 * throws NumberFormatException on malformed text.
	 */
	public Float loadFloat(Node context, String name, float defaultValue) {
		String d = xml.getAttribute(context, name);
		if (d.length() == 0)
			return defaultValue;

		return Float.valueOf(d);
	}

	/**
	 * Unlike loadFloat, an empty attribute here yields 0.0 with no caller-supplied default.
	 */
	public Double loadDouble(Node context, String name) {
		String d = xml.getAttribute(context, name);
		if (d.length() == 0)
			return 0.0;

		return Double.valueOf(d);
	}

	public BigDecimal loadBigDecimal(Node context, String name) {
		String d = xml.getAttribute(context, name);
		// An empty attribute gives null.
		if (d.length() == 0)
			return null;
		
		return new BigDecimal(d);
	}
	
	public int loadInteger(Node context, String name, int defaultValue) {
		String i = xml.getAttribute(context, name);
		if (i.length() == 0)
			return defaultValue;
		return Integer.valueOf(i);
	}
	
	/**
	 * Only "1", matched case-insensitively, gives true; empty, "0" or any other text gives false.
	 */
	public boolean loadBoolean(Node context, String name) {
		String i = xml.getAttribute(context, name);
		return i.length() == 0 ? false
				: i.equalsIgnoreCase("1");
	}
	
	public String loadString(Node context, String name) {
		return xml.getAttribute(context, name);
	}	

	public Color loadColor(Node context, String name) {		
		Node c = xml.getChildNode(context, name);		
		if (c == null) return null;

		// Missing channels stay 0, and alpha 0 is fully transparent in java.awt.Color, so a node
		// holding only Red="255" loads as Color(255,0,0,0), an invisible red.
		int red = 0, green = 0, blue = 0, alpha = 0;
		
		String a = xml.getAttribute(c, "Alpha");
		if (a.length() != 0) 
			alpha = Integer.valueOf(a);
		
		a = xml.getAttribute(c, "Red");
		if (a.length() != 0)
			red = Integer.valueOf(a);
		
		a = xml.getAttribute(c, "Green");
		if (a.length() != 0)
			green = Integer.valueOf(a);
		
		a = xml.getAttribute(c, "Blue");
		if (a.length() != 0)
			blue = Integer.valueOf(a);
		
		// The four-int Color constructor throws IllegalArgumentException if any stored channel
		// lies outside 0 to 255.
		return new Color(red, green, blue, alpha);		
	}

	public BufferedImage loadImage(Node context, String name) {
		Node c = xml.getChildNode (context, name);
		if (c == null) return null;
		
		String bytes = xml.getAttribute(c, "Bytes");
		return getImageFromHexString (bytes);
	}
	
	public BufferedImage loadImage (Node c) {
		String bytes = xml.getAttribute(c, "Bytes");
		return getImageFromHexString (bytes);
	}

	/**
	 * A missing child node gives an empty string rather than null.
	 */
	public String loadCData(Node context, String name) {
		Node n = xml.getChildNode (context, name);
		if (n == null) return "";
		
		return n.getTextContent();
	}
	
	// Encodes the image as PNG and returns its bytes as a hex string
	private String getImageHexString(BufferedImage image) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(image, "png", out);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		byte[] bytes = out.toByteArray();
		final StringBuilder sb = new StringBuilder(bytes.length * 2);

		for (final byte chunk : bytes) {
			// Masking with 0xFF turns the signed byte into 0 to 255 before formatting: byte -1
			// becomes 255, giving "ff", and byte 10 gives "a", padded to "0a", so every byte takes
			// exactly two characters.
			String current = Integer.toHexString(0xFF & chunk);
			if (current.length() == 1)
				current = "0" + current;
			sb.append(current);
		}
		return sb.toString();
	}

	private BufferedImage getImageFromHexString(String imageBytes) {
		// Each pair of hex characters yields one byte; an odd trailing character is dropped.
		int byteCount = imageBytes.length() / 2;		
		byte[] bytes = new byte[byteCount];
		String temp;
		
		for (int i = 0; i < byteCount; i++) {
			temp = imageBytes.substring(i * 2, i * 2 + 2);
			// Parsing "ff" gives 255, and byteValue wraps it to -1, reversing the masking done
			// when saving.
			bytes[i] = Integer.valueOf(temp, 16).byteValue();
		}
		ByteArrayInputStream in = new ByteArrayInputStream(bytes);
		BufferedImage bufferedImage;
		try {
			// ImageIO.read returns null when no registered reader recognises the bytes, so a
			// caller can receive null here as well as after an IOException.
			bufferedImage = ImageIO.read(in);
		} catch (IOException e) {
			e.printStackTrace();
			bufferedImage = null;
		}
		return bufferedImage;
	}
	
}
