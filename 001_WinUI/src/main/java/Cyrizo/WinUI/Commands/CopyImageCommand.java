/*
 * Copies a picture of a component to the system clipboard: execute paints the component into a new
 * image of the same size and hands it over wrapped in a transferable that offers only the image
 * flavor.
 */
package Cyrizo.WinUI.Commands;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;

/**
 * Puts a picture of the component, at its current size, on the system clipboard.
 */
public class CopyImageCommand implements ICommand {
	private JComponent _component;

	public CopyImageCommand(JComponent component) {
		_component = component;
	}

	public void execute() {
		// A component that was never laid out has no size to picture.
		if (_component.getWidth() <= 0 || _component.getHeight() <= 0) return;

		// TYPE_INT_RGB has no alpha, and a new image starts with all pixels black, so any part the
		// component leaves unpainted comes out black.
		BufferedImage image = new BufferedImage(_component.getWidth(), _component.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics2D graphics = image.createGraphics();
		// Paints the component and its children into the image off screen, without touching what
		// is on screen.
		_component.paint(graphics);
		graphics.dispose();
		// The clipboard owner is null, so nothing is told when another program replaces the
		// contents.
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new ImageTransferable(image), null);
	}

	/**
	 * Offers the image only as DataFlavor.imageFlavor.
	 */
	private static class ImageTransferable implements Transferable {
		private Image _image;

		public ImageTransferable(Image image) {
			_image = image;
		}

		public DataFlavor[] getTransferDataFlavors() {
			return new DataFlavor[] { DataFlavor.imageFlavor };
		}

		public boolean isDataFlavorSupported(DataFlavor flavor) {
			return DataFlavor.imageFlavor.equals(flavor);
		}

		public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
			// Any other flavor is refused with UnsupportedFlavorException, as the Transferable
			// contract requires.
			if (!isDataFlavorSupported(flavor)) throw new UnsupportedFlavorException(flavor);
			return _image;
		}
	}
}
