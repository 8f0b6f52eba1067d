/*
 * Reads device facts from the Android platform: the SDK level, the secure Android ID, the serial
 * number through reflection, the configuration locale and a display model name. Several lookups
 * catch exceptions and return 0 or null instead of throwing, so callers must handle those values.
 * getModelName runs the manufacturer and model through capitalizeWords, which upper-cases the
 * first letter after each whitespace run.
 */
package kr.lorvelor.ppboard.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.Locale;

public class DeviceUtils
{
    /**
     * Walks the characters once and upper-cases a letter only when it is the first letter since
     * the start or since the last whitespace. Non-letters after whitespace leave the flag set, so
     * "(abc" becomes "(Abc". Null or empty input is returned as is.
     */
    private static String capitalizeWords(String src)
    {
        String result = src;

        if (StringUtils.isNullOrEmpty(src) == false)
        {
            result = "";
            char[] tmp = src.toCharArray();
            boolean prevWhitespace = true;
            for (char ch : tmp)
            {
                if (prevWhitespace && Character.isLetter(ch))
                {
                    prevWhitespace = false;
                    result += Character.toUpperCase(ch);
                }
                else
                {
                    if (Character.isWhitespace(ch))
                    {
                        prevWhitespace = true;
                    }
                    result += ch;
                }
            }
        }

        return result;
    }

    public static int getAndroidSDK()
    {
        try
        {
            return Build.VERSION.SDK_INT;
        }
        catch (Exception e)
        {
        }

        return 0;
    }

    public static String getDeviceAndoidID(Context context)
    {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceSerialNumber()
    {
        try
        {
            // Reads the SERIAL field by reflection, so a missing field or an access failure yields
            // null rather than an exception.
            return (String) Build.class.getField("SERIAL").get(null);
        }
        catch (Exception ignored)
        {
        }

        return null;
    }

    public static String getDeviceID(Context context)
    {
        return null;
    }

    public static Locale getLocale(Context context)
    {
        try
        {
            return context.getResources().getConfiguration().locale;
        }
        catch (Exception e)
        {
        }

        return null;
    }

    public static String getModelName()
    {
        try
        {
            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;

            // When the model already begins with the manufacturer, only the capitalized model is
            // returned, so manufacturer "abc" and model "abc x1" give "Abc X1". Otherwise the
            // capitalized manufacturer is put in front of the raw model.
            if (model.startsWith(manufacturer))
            {
                return capitalizeWords(model);
            }
            else
            {
                return capitalizeWords(manufacturer) + " " + model;
            }
        }
        catch (Exception e)
        {
        }

        return null;
    }
}
