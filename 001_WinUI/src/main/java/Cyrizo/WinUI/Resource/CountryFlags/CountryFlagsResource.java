package Cyrizo.WinUI.Resource.CountryFlags;

import java.net.URL;
import java.util.Locale;

/**
 * Resource manager created to isolate all calls to image files without compromising
 * the flexibility and performance of having an folder and image analogy.
 */
public class CountryFlagsResource {
    /**
     * Created once when the class loads; instance() always returns this same object.
     */
    static CountryFlagsResource countryFlagsResource = new CountryFlagsResource();

    private CountryFlagsResource() {

    }

    public static CountryFlagsResource instance() {
        return countryFlagsResource;
    }

    /**
     * Gets the flag icon of the locale's country
     * @param country - country
     * @return URL - URL of image, or null for an unknown country
     */
    public URL getCountryFlagImage(Locale country) {
        // Only the country code is compared and the language is ignored, so pt_BR gets the Brazil
        // flag and pt_PT the Portugal flag. A null locale throws here, and a locale with no
        // country falls through to null.
        if (country.getCountry().equals("PT"))
            return getClass().getResource("flag_portugal.png");

        if (country.getCountry().equals("GB"))
            return getClass().getResource("flag_united_kingdom.png");

        if (country.getCountry().equals("ES"))
            return getClass().getResource("flag_spain.png");

        if (country.getCountry().equals("GR"))
            return getClass().getResource("flag_greece.png");

        if (country.getCountry().equals("CN"))
            return getClass().getResource("flag_china.png");

        if (country.getCountry().equals("NL"))
            return getClass().getResource("flag_netherlands.png");

        if (country.getCountry().equals("BR"))
            return getClass().getResource("flag_brazil.png");

        if (country.getCountry().equals("SK"))
            return getClass().getResource("flag_slovakia.png");

        if (country.getCountry().equals("TW"))
            return getClass().getResource("flag_taiwan.png");

        if (country.getCountry().equals("CZ"))
            return getClass().getResource("flag_czech_republic.png");

        if (country.getCountry().equals("FR"))
            return getClass().getResource("flag_france.png");

        if (country.getCountry().equals("JP"))
            return getClass().getResource("flag_japan.png");

        if (country.getCountry().equals("DE"))
            return getClass().getResource("flag_germany.png");

        // Callers must handle null for any country not listed above.
        return null;
    }



}
