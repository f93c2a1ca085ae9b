package com.hp.cssc.commons.utils;

/**
 * Converts strings between character sets.
 */
public class Translator
{

    /**
     * Returns the source string unchanged; no ISO-8859-1 to GBK conversion is applied.
     */
    public static String iso2gbk(String aStrSource)
    {
        return aStrSource;
    }


    /**
     * Returns the source string unchanged; no GBK to ISO-8859-1 conversion is applied.
     */
    public static String gbk2iso(String aStrSource)
    {
        return aStrSource;
    }


    /**
     * Re-decodes the bytes of the source string from aSrcSet as aTargetSet.
     * Returns null when the source is null or the conversion fails.
     */
    public static String translate(String aStrSource, String aSrcSet, String aTargetSet)
    {
        // A null source returns null without any charset lookup.
        if (null == aStrSource)
        {
            return null;
        }

        String strTemp = null;

        try
        {
            // The string is encoded with aSrcSet and its bytes decoded as aTargetSet. An unknown
            // charset name is caught, its stack trace printed, and null returned.
            strTemp = new String(aStrSource.getBytes(aSrcSet), aTargetSet);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return strTemp;
    }
}
