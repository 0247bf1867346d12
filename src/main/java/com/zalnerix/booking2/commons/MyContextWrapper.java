/*
 * Produces a Context whose resources use a chosen app language instead of the system one. wrap
 * reads the current locale, maps the language code through getLocaleFor, and writes the result
 * into the configuration with the API call that fits the running Android version. It then returns
 * a ContextWrapper over createConfigurationContext.
 */
package com.zalnerix.booking2.commons;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

public class MyContextWrapper {
    public static ContextWrapper wrap(Context context, final String language) {
        Configuration config = context.getResources().getConfiguration();
        Locale sysLocale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? getSystemLocale(config) : getSystemLocaleLegacy(config);

        // Skips the override for an empty code or one equal to the system language; a null
        // language throws. The check compares the whole code, so system "en" against "en_US" still
        // differs and the override runs.
        if (!language.equalsIgnoreCase("") && !sysLocale.getLanguage().equalsIgnoreCase(language)) {
            final Locale locale = getLocaleFor(language);
            // Also changes the process-wide default Locale, which affects formatting elsewhere,
            // not just this Context.
            Locale.setDefault(locale);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                LocaleList localeList = new LocaleList(locale);
                LocaleList.setDefault(localeList);
                config.setLocales(localeList);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                setSystemLocale(config, locale);
            } else {
                setSystemLocaleLegacy(config, locale);
            }
        }
        // Runs even when no override happened, so the caller always gets a wrapper over a
        // configuration context.
        return new ContextWrapper(context.createConfigurationContext(config));
    }

    private static Locale getLocaleFor(final String language) {
        switch (language) {
            case "en_US":
                return new Locale("en");
            case "it_IT":
                return Locale.ITALY;
            case "ca_ES":
                return new Locale("ca", "ES");
            case "pt_PT":
                return new Locale("pt", "PT");
            case "pt_BR":
                return new Locale("pt", "BR");
            case "eu_ES":
                return new Locale("eu", "ES");
            case "gl_ES":
                return new Locale("gl", "ES");
            default:
                // Any unlisted code falls back to Spanish, while "en_US" maps to language-only
                // English.
                return new Locale("es");
        }
    }

    private static Locale getCustomLocale(final String[] localeData) {
        // Two or more elements give language plus country and the rest are ignored; one element
        // gives language only; an empty array throws ArrayIndexOutOfBoundsException.
        if (localeData.length > 1) {
            return new Locale(localeData[0], localeData[1]);
        } else {
            return new Locale(localeData[0]);
        }
    }

    @SuppressWarnings("deprecation")
    public static Locale getSystemLocaleLegacy(Configuration config){
        return config.locale;
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static Locale getSystemLocale(Configuration config){
        return config.getLocales().get(0);
    }

    @SuppressWarnings("deprecation")
    public static void setSystemLocaleLegacy(Configuration config, Locale locale){
        config.locale = locale;
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static void setSystemLocale(Configuration config, Locale locale){
        config.setLocale(locale);
    }
}
