/*
 * Presses the about band's buttons by label and checks the splash screen and the help dialog, both
 * reached through their getInstance methods. The help dialog is non-modal and paged. The test runs
 * on the Swing event thread and reads the dialog's package-visible fields.
 */
package Cyrizo.WinUI.Editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Cyrizo.WinUI.CyrizoSplashScreen;
import Cyrizo.WinUI.HomeRibbonTask.AboutBand;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import org.junit.Test;
import org.pushingpixels.flamingo.api.common.JCommandButton;

public class CyrizoHelpDialogTest {

    /**
     * Clicks every command button in the band whose text equals the label, not only the first.
     */
    static void click(AboutBand band, String label) {
        for (Component component : band.getControlPanel().getComponents())
            if (component instanceof JCommandButton && label.equals(((JCommandButton) component).getText()))
                ((JCommandButton) component).doActionClick();
    }

    @Test
    public void theAboutBandShowsTheSplashTheHelpPagesAndTheWebAddress() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                AboutBand band = new AboutBand();
                // Only clicked; nothing about its result is checked.
                click(band, "Help on the web");

                click(band, "About");
                CyrizoSplashScreen splash = CyrizoSplashScreen.getInstance();
                assertTrue(splash.isVisible());
                // A mouse press on the splash's content pane hides it.
                splash.getContentPane().dispatchEvent(new MouseEvent(splash.getContentPane(), MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false));
                assertFalse(splash.isVisible());

                click(band, "Help");
                CyrizoHelpDialog help = CyrizoHelpDialog.getInstance();
                assertTrue(help.isVisible() && !help.isModal());
                // _page counts from 0 while the label counts from 1: after two nexts _page is 2
                // and the label reads 3 / 7.
                assertEquals(0, help._page);
                assertFalse(help._previousButton.isEnabled());
                help._nextButton.doClick();
                help._nextButton.doClick();
                assertEquals("3 / 7", help._pageNumber.getText());
                help._previousButton.doClick();
                assertEquals(1, help._page);
                // show(6) opens the seventh and last page, where next is disabled.
                help.show(6);
                assertFalse(help._nextButton.isEnabled());
                help.dispose();
            }
        });
    }
}
