package Cyrizo.WinUI.Utils;

import java.awt.Desktop;
import java.net.URI;

/**
 * Opens web addresses in the system browser; where no browser can be launched, it reports the
 * address instead of failing.
 */
public class HyperLinker {

    public static void displayURL(String url) {
        try {
            if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
                Desktop.getDesktop().browse(new URI(url));
                return;
            }
            System.out.println("No browser available, please open " + url);
        } catch (Exception e) {
            System.out.println("Cannot open " + url + ": " + e.getMessage());
        }
    }
}
