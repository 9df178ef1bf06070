/*
 * Holds a single help dialog that pages through seven images in a fixed order. _page holds the
 * index of the shown page, and the arrow buttons call show with one less or one more than it. show
 * keeps navigation in range by disabling Previous on the first page and Next on the last. The
 * constructor shows page 0 before pack, so the dialog first takes the size of the first image.
 */
package Cyrizo.WinUI.Editor;

import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Resource.Common.CommonResource;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The help pages, one image each, with previous, first and next page buttons.
 */
public class CyrizoHelpDialog extends JDialog {
    static CyrizoHelpDialog _cyrizoHelpDialog;

    /**
     * Seven image URLs; their order in this array is the page order.
     */
    URL[] _pages;
    int _page;
    JLabel _pageImage;
    JLabel _pageNumber;
    JButton _previousButton;
    JButton _nextButton;

    private CyrizoHelpDialog() {
        // The title reuses the help button label from the model task's bundle.
        setTitle(LocaleInformation.instance().getBundle("Cyrizo/WinUI/modelTask").getString("Help_Button_Label"));
        CommonResource resource = CommonResource.instance();
        _pages = new URL[] { resource.getHelpImageA(), resource.getHelpImageB(), resource.getHelpImageC(),
                resource.getHelpImageD(), resource.getHelpImageE(), resource.getHelpImageF(), resource.getHelpImageG() };

        _previousButton = new JButton(new ImageIcon(resource.getPreviousBlackImage()));
        JButton homeButton = new JButton(new ImageIcon(resource.getHomeImage()));
        _nextButton = new JButton(new ImageIcon(resource.getNextBlackImage()));
        _pageNumber = new JLabel();
        _previousButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Previous is disabled on page 0, so this never passes a negative index.
                show(_page - 1);
            }
        });
        homeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                show(0);
            }
        });
        _nextButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Next is disabled on the last page, so this never passes an index past the end.
                show(_page + 1);
            }
        });

        JPanel navigationPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
        navigationPanel.add(_previousButton);
        navigationPanel.add(homeButton);
        navigationPanel.add(_nextButton);
        navigationPanel.add(_pageNumber);

        _pageImage = new JLabel();
        getContentPane().add(navigationPanel, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(_pageImage), BorderLayout.CENTER);
        // Must run before pack, so the layout is measured with the first image already in place.
        show(0);
        pack();
    }

    /**
     * The shared help dialog, built on first use.
     */
    public static CyrizoHelpDialog getInstance() {
        if (_cyrizoHelpDialog == null)
            _cyrizoHelpDialog = new CyrizoHelpDialog();
        return _cyrizoHelpDialog;
    }

    /**
     * Shows the given page, from 0; it does not make the dialog visible.
     */
    public void show(int page) {
        // page must be from 0 to 6; indexing _pages rejects any other value.
        _page = page;
        _pageImage.setIcon(new ImageIcon(_pages[page]));
        // One-based for the reader: page 2 shows "3 / 7".
        _pageNumber.setText((page + 1) + " / " + _pages.length);
        _previousButton.setEnabled(page > 0);
        // With seven pages, Next stays enabled while page is below 6.
        _nextButton.setEnabled(page < _pages.length - 1);
    }

    public void center() {
        // Passing null centers the dialog on the screen.
        setLocationRelativeTo(null);
    }
}
