/*
 * Holds the application's current locale and a fixed table of thirteen supported locales with
 * their native display names, shared through one static instance created when the class loads. The
 * current locale starts as the JVM default, which need not be in the table. setLocale replaces it,
 * and later getBundle calls load resource bundles for the new locale.
 */
package Cyrizo.WinUI;

import java.util.HashMap;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Set;

public class LocaleInformation {
	
	Locale currentLocale;
	
	HashMap<Locale, String> localeToLocaleDisplayName = new HashMap<Locale, String>();

	/**
	 * The constructor is public, so other instances with their own current locale can still be
	 * created besides this shared one.
	 */
	static LocaleInformation  LocaleInformationInstance = new LocaleInformation();
	
	public LocaleInformation() {
	
		localeToLocaleDisplayName.put(new Locale("en", "GB"), "English (UK)");
		localeToLocaleDisplayName.put(new Locale("pt", "PT"), "Português (PT)");
		localeToLocaleDisplayName.put(new Locale("es", "ES"), "Español (ES)");
		localeToLocaleDisplayName.put(new Locale("nl", "NL"), "Nederlands (NL)");
		localeToLocaleDisplayName.put(new Locale("pt", "BR"), "Português (BR)");
		localeToLocaleDisplayName.put(new Locale("ca", "ES"), "Cat (ES)");
		localeToLocaleDisplayName.put(new Locale("sk", "SK"), "Slovensky (SK)");
		localeToLocaleDisplayName.put(new Locale("el", "GR"), "Ελληνικά (GR)");
		localeToLocaleDisplayName.put(new Locale("zh", "TW"), "中文繁體 (TW)");
		localeToLocaleDisplayName.put(new Locale("zh", "CN"), "简体中文 (CN)");
		localeToLocaleDisplayName.put(new Locale("fr", "FR"), "Français (FR)");
		localeToLocaleDisplayName.put(new Locale("de", "DE"), "Deutsch (DE)");
		localeToLocaleDisplayName.put(new Locale("cs", "CZ"), "Czech (CZ)");
		
		currentLocale = Locale.getDefault();
	}
	
	public static LocaleInformation instance() {
		return LocaleInformationInstance;
	}
	
	public Set<Locale> getAvailableLocales() {
		// Returns the map's live key view rather than a copy, in HashMap's unspecified order.
		return localeToLocaleDisplayName.keySet();
	}
	
	public ResourceBundle getBundle(String bundleName) {
		// Standard ResourceBundle fallback applies: for pt_BR it tries bundleName_pt_BR, then
		// bundleName_pt, then the default locale, then the base bundle, and throws
		// MissingResourceException if none exists.
		return ResourceBundle.getBundle(bundleName, currentLocale);
	}
	
	public void setLocale(Locale newLocale) {
		currentLocale = newLocale;
	}
	
	public Locale getLocale() {
		return currentLocale;
	}
	
	public String toDisplayName(Locale locale) {
		return localeToLocaleDisplayName.get(locale);
	}
	
	public String getCurrentLocaleDisplayName() {
		// Returns null when the current locale is not in the table, e.g. a default of en_US, since
		// only en_GB is listed.
		return localeToLocaleDisplayName.get(currentLocale);
	}
}
