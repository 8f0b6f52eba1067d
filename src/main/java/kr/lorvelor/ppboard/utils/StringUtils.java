/*
 * Collects static string helpers: null-safe comparison and quoting, number parsing with defaults,
 * MD5 hashing, UTF-8 byte counting and truncation, YouTube ID extraction from HTML, and rendering
 * HTML into a TextView with clickable links. The two MD5 methods share one lazily created
 * MessageDigest that is guarded by the class lock. getEllipsisString relies on
 * getUTF8BytesSubstring for its cut. setTextViewHTML runs makeLinkClickable over every URL span
 * before it sets the text. Several methods log exceptions through Logger and return null or a
 * default instead of throwing.
 */
package kr.lorvelor.ppboard.utils;

import android.net.Uri;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kr.lorvelor.pplib.util.LocaleUtil;

public class StringUtils
{
    private static final String logTag = StringUtils.class.getName();

    /**
     * Created on first use by getMD5 or getMD5Digest and reused afterwards; it is only touched
     * under the StringUtils class lock.
     */
    private static MessageDigest md5Digest = null;

    public static boolean checkAlphanumeric(String chk)
    {
        // The pattern allows letters, digits and underscore, and the * quantifier lets an empty
        // string match and return true.
        return Pattern.compile("^[a-zA-Z0-9_]*$").matcher(chk).matches();
    }

    public static String nullValue()
    {
        return "(null)";
    }

    public static String emptyValue()
    {
        return "";
    }

    public static String colorToHexString(int color)
    {
        // %06X pads to at least six hex digits but keeps alpha, so 0x00FF0000 gives "#FF0000"
        // while opaque 0xFFFF0000 gives "#FFFF0000".
        return String.format("#%06X", (0xFFFFFFFF & color));
    }

    public static boolean equals(String lhs, String rhs, boolean ignoreCase)
    {
        if (lhs == null || rhs == null)
        {
            // Two nulls count as equal, and a null against a string does not.
            return lhs == null && rhs == null;
        }
        else
        {
            if (ignoreCase)
            {
                return lhs.equalsIgnoreCase(rhs);
            }
            else
            {
                return lhs.equals(rhs);
            }
        }
    }

    public static String getEllipsisString(String src, int len)
    {
        String result = src;
        // The limit assumes up to three bytes per character, so len 10 allows 30 bytes. Only text
        // whose byte length is longer than that is cut by getUTF8BytesSubstring and gets "..."
        // appended.
        int limit = len * 3;

        if (result.getBytes().length > limit)
        {
            result = getUTF8BytesSubstring(result, limit) + "...";
        }

        return result;
    }

    public static String getFileExt(String src)
    {
        // Takes everything after the last dot, so "a.tar.gz" gives "gz". With no dot, lastIndexOf
        // gives -1 and the whole name is returned.
        return src.substring(src.lastIndexOf(".") + 1, src.length());
    }

    public static String getMD5(String pre)
    {
        String hash = null;

        if (pre != null)
        {
            try
            {
                BigInteger bigInt;
                // One MessageDigest instance is shared and keeps state between calls, so creation,
                // reset and digest run under the class lock.
                synchronized (StringUtils.class)
                {
                    if (md5Digest == null)
                    {
                        md5Digest = MessageDigest.getInstance("MD5");
                    }

                    md5Digest.reset();
                    bigInt = new BigInteger(1, md5Digest.digest(pre.getBytes("UTF-8")));
                }

                // BigInteger drops leading zero bytes, so the hex text is left-padded to the full
                // 32 characters of a 128-bit digest.
                hash = bigInt.toString(16);
                while (hash.length() < 32)
                {
                    hash = "0" + hash;
                }
            }
            catch (Exception e)
            {
                Logger.exception(logTag, e);
            }
        }

        return hash;
    }


    /**
     * Uses the same shared digest as getMD5 but returns the raw 16 bytes. Null input or a failure
     * gives null.
     */
    public static byte[] getMD5Digest(String pre)
    {
        if (pre != null)
        {
            try
            {
                synchronized (StringUtils.class)
                {
                    if (md5Digest == null)
                    {
                        md5Digest = MessageDigest.getInstance("MD5");
                    }

                    md5Digest.reset();
                    return md5Digest.digest(pre.getBytes("UTF-8"));
                }
            }
            catch (Exception e)
            {
                Logger.exception(logTag, e);
            }
        }

        return null;
    }

    public static String getNameWithoutExt(String src)
    {
        // The name must contain a dot. Without one, lastIndexOf returns -1 and substring throws.
        return src.substring(0, src.lastIndexOf("."));
    }

    public static String getPPString(String userId)
    {
        StringBuilder result = new StringBuilder();
        int maxLength = 12;

        // XOR key, at least maxLength characters long
        String key = "YOUR_XOR_KEY";

        // Each output char is the XOR of the ID char and the key char at the same index, and only
        // the first maxLength (12) chars are used, so a 20-char ID yields 12 chars. Applying it
        // again with the same key restores that prefix.
        for (int index = 0; (index < userId.length()) && (index < maxLength); index++)
        {
            result.append((char) (userId.charAt(index) ^ key.charAt(index)));
        }

        return result.toString();
    }

    public static String getThousandNumber(int value)
    {
        // The lookbehind needs a digit before the position, and the lookahead needs whole groups
        // of three digits up to the end. So 1234567 becomes "1,234,567". A minus sign is not a
        // digit, so -1234 becomes "-1,234".
        return String.valueOf(value).replaceAll("(?<=[0-9])(?=([0-9][0-9][0-9])+(?![0-9]))", ",");
    }

    public static int getUTF8BytesLength(String src)
    {
        int result = 0;

        if (isNullOrEmpty(src))
        {
            return result;
        }

        int strLength = src.length();
        for (int index = 0; index < strLength; index++)
        {
            // Sizes each code point by its UTF-8 byte length. A code point above 0xFFFF comes from
            // a surrogate pair, so after adding 4 the loop skips the low surrogate. For "aé€" the
            // sum is 1 + 2 + 3 = 6.
            if ((src.codePointAt(index) > 0xFFFF) && (src.codePointAt(index) <= 0x1FFFFF))
            {
                result += 4;
                index++;
            }
            else if ((src.codePointAt(index) > 0x7FF) && (src.codePointAt(index) <= 0xFFFF))
            {
                result += 3;
            }
            else if ((src.codePointAt(index) > 0x7F) && (src.codePointAt(index) <= 0x7FF))
            {
                result += 2;
            }
            else if (src.codePointAt(index) <= 0x7F)
            {
                result += 1;
            }
        }

        return result;
    }

    public static String getUTF8BytesSubstring(String src, int size)
    {
        String result = null;

        if (isNullOrEmpty(src))
        {
            return result;
        }

        // resultLength sums the bytes kept so far, and offsetCount counts the characters seen
        // since the last time size was raised.
        int resultLength = 0;
        int offsetCount = 0;

        int strLength = src.length();
        for (int index = 0; index < strLength; index++)
        {
            int charLength = 0;

            if ((src.codePointAt(index) > 0xFFFF) && (src.codePointAt(index) <= 0x1FFFFF))
            {
                charLength = 4;
                index++;
            }
            else if ((src.codePointAt(index) > 0x7FF) && (src.codePointAt(index) <= 0xFFFF))
            {
                charLength = 3;
            }
            else if ((src.codePointAt(index) > 0x7F) && (src.codePointAt(index) <= 0x7FF))
            {
                charLength = 2;
            }
            else if (src.codePointAt(index) <= 0x7F)
            {
                charLength = 1;
            }
            else
            {
                charLength = 0;
            }

            resultLength += charLength;
            offsetCount += 1;

            // Whenever a three-byte character is reached after more than three characters, size
            // grows by 3 and the count restarts. With five three-byte characters and size 12, the
            // fourth character raises size to 15, so all 15 bytes are kept.
            if ((charLength == 3) && (offsetCount > 3))
            {
                size += charLength;
                offsetCount = 0;
            }

            // The loop stops only once the total reaches size, so the last character is kept whole
            // even if it passes size. For example, size 4 over three-byte characters keeps 6
            // bytes.
            if (resultLength >= size)
            {
                break;
            }
        }

        // src.getBytes() uses the platform default charset, which is UTF-8 on Android, so the
        // counted length ends on a character boundary.
        result = new String(src.getBytes(), 0, resultLength);
        return result;
    }

    public static ArrayList<String> getYoutubeVideoId(String src)
    {
        ArrayList<String> result = new ArrayList<String>();
        src = src.replaceAll("<", "+");
        src = src.replaceAll(">", "+");
        src = src.replaceAll("https", "http");
        src = src.replaceAll("src=\"//", "http://");

        String[] strArray = src.split("http://");

        for (int index = 0; index < strArray.length; index++)
        {
            String url = "http://" + strArray[index];

            if ((url != null) && (url.trim().length() > 0))
            {
                // Group 1 captures the 11-character ID after youtu.be/ or a youtube.com path. The
                // negative lookahead rejects a match that is followed by a quoted attribute ending
                // in '>' or by </a>.
                final Pattern pattern = Pattern.compile("https?:\\/\\/(?:[0-9A-Z-]+\\.)?(?:youtu\\.be\\/|youtube\\.com\\S*[^\\w\\-\\s])([\\w\\-]{11})(?=[^\\w\\-]|$)(?![?=&+%\\w]*(?:['\"][^<>]*>|<\\/a>))[?=&+%\\w]*", Pattern.CASE_INSENSITIVE);
                final Matcher matcher = pattern.matcher(url);

                while (matcher.find())
                {
                    String group = matcher.group();

                    String id = null;
                    // URLs with a query take the v parameter and fall back to group 1. Others use
                    // the first 11 characters of the last path segment.
                    if ((group.contains("?")) || (group.contains("v=")))
                    {
                        Uri uri = Uri.parse(group);
                        id = uri.getQueryParameter("v");
                        if (id == null)
                        {
                            id = matcher.group(1);
                        }
                    }
                    else
                    {
                        Uri uri = Uri.parse(group);
                        id = uri.getLastPathSegment().substring(0, 11);
                    }

                    // Duplicate IDs are skipped, so the list keeps first-seen order.
                    if (result.contains(id) == false)
                    {
                        result.add(id);
                    }
                }
            }
        }

        return result;
    }

    // Check for null or empty
    public static boolean isNullOrEmpty(String src)
    {
        return (src == null) || ("".equals(src));
    }

    // Check for blank or consists of spaces entirely.
    public static boolean isBlankOrSpacing(String src)
    {
        return (src == null) || ("".equals(src)) || (src.matches("\\s+"));
    }

    public static boolean isNumber(String src)
    {
        boolean result = false;

        // An empty string has no non-digit and so returns true. Character.isDigit also accepts
        // non-ASCII digits, and a sign or a decimal point returns false.
        for (int index = 0; index < src.length(); index++)
        {
            if (Character.isDigit(src.charAt(index)) == false)
            {
                return result;
            }
        }

        result = true;
        return result;
    }

    public static boolean isValidMD5String(String src)
    {
        // Only the length of a hex MD5 string is checked
        return (src != null) && (src.length() == 32);
    }

    /**
     * Receives the view and the original URLSpan, so a handler can still read getURL() after that
     * span has been replaced.
     */
    public interface LinkClickListener
    {
        public void onClick(View widget, URLSpan span);
    }

    public static void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span, final LinkClickListener listener)
    {
        // The ClickableSpan takes over the URLSpan's exact range and flags. The URLSpan is removed
        // afterwards so that only the new span answers a tap. With a null listener, a click only
        // logs the URL.
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);

        ClickableSpan clickable = new ClickableSpan()
        {
            @Override
            public void onClick(View widget)
            {
                Logger.d(logTag, span.getURL());

                if (listener != null)listener.onClick(widget, span);
            }
        };

        strBuilder.setSpan(clickable, start, end, flags);
        strBuilder.removeSpan(span);
    }

    public static int parseInt(String src, int defVal)
    {
        try
        {
            // Null or empty text gives defVal without logging. Text that does not parse, such as
            // "12a" or a value beyond int range, is logged and also gives defVal.
            return isNullOrEmpty(src) ? defVal : Integer.parseInt(src);
        }
        catch (NumberFormatException e)
        {
            Logger.exception(logTag, e);
        }

        return defVal;
    }

    public static long parseLong(String src, long defVal)
    {
        try
        {
            // Follows the same rules as parseInt, using long range.
            return isNullOrEmpty(src) ? defVal : Long.parseLong(src);
        }
        catch (NumberFormatException e)
        {
            Logger.exception(logTag, e);
        }

        return defVal;
    }

    public static String quote(String src, String quoteMark)
    {
        // Returns src unchanged when either src or the mark is null or empty.
        if ((!isNullOrEmpty(src)) && (!isNullOrEmpty(quoteMark)))
        {
            return quoteMark + src + quoteMark;
        }

        return src;
    }

    public static String removeHtmlTag(String src)
    {
        // Matches opening, closing and self-closing tags whose names are letters only, with
        // attributes after whitespace. "<br/>" and "<a href=x>" are removed, while "<h1>" stays
        // because of its digit.
        return src.replaceAll("<(/)?([a-zA-Z]*)(\\s[a-zA-Z]*=[^>]*)?(\\s)*(/)?>", "");
    }

    public static void setTextViewHTML(TextView text, String html, Html.ImageGetter imageGetter, final LinkClickListener listener)
    {
        CharSequence sequence;

        // With an ImageGetter, img tags get their drawables from it. No TagHandler is passed in
        // either branch.
        if (imageGetter != null)
        {
            sequence = Html.fromHtml(html, imageGetter, null);
        }
        else
        {
            sequence = Html.fromHtml(html);
        }

        // The Spanned result is copied into a SpannableStringBuilder so its URL spans can be
        // replaced in place.
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
        URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);

        for (URLSpan span : urls)
        {
            makeLinkClickable(strBuilder, span, listener);
        }

        text.setText(strBuilder);
        // LinkMovementMethod is what routes taps in the TextView to the ClickableSpan's onClick.
        text.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static boolean startsWith(String lhs, String rhs, boolean ignoreCase)
    {
        if (lhs == null || rhs == null)
        {
            return lhs == null && rhs == null;
        }
        else
        {
            if (ignoreCase)
            {
                // Case-insensitive mode lower-cases both sides in the default locale before
                // comparing. As in equals, two nulls count as a match.
                return lhs.toLowerCase().startsWith(rhs.toLowerCase());
            }
            else
            {
                return lhs.startsWith(rhs);
            }
        }
    }

    // Strip nickname prefixes
    public static String stripNickname(String src)
    {
        try
        {
            // Each prefix is removed only at the start, in this order, so "h_he_x" loses "h_" and
            // then "he_" and becomes "x".
            src = src.replaceFirst("^h_", "");
            src = src.replaceFirst("^he_", "");
            src = src.replaceFirst("^ow_", "");
            src = src.replaceFirst("^le_", "");
            src = src.replaceFirst("^bg_", "");

            // Outside the Korean UI, a name exactly equal to the Korean administrator label
            // becomes "Administrator".
            if (!LocaleUtil.isKoreaUI()) {
                if (src.equals("운영자")) {
                    src = src.replace("운영자", "Administrator");
                }
            }
            return src;
        }
        catch (Exception e)
        {
            // Any exception, including one caused by a null src, yields null.
            return null;
        }
    }

    public static int subStringCount(String src, String sub)
    {
        int result = 0;
        int index = 0;

        while (index != -1)
        {
            // The search restarts one character after each hit, so overlapping matches count:
            // "aaa" contains "aa" twice.
            index = src.indexOf(sub, index);

            if (index != -1)
            {
                index++;
                result++;
            }
        }

        return result;
    }

    public static String unquote(String src, String quoteMark)
    {
        if ((isNullOrEmpty(src)) || (isNullOrEmpty(quoteMark)))
        {
            return src;
        }

        // The length check keeps a lone mark such as "\"" from being stripped at both ends.
        // "\"abc\"" with mark "\"" gives "abc".
        if (src.length() >= quoteMark.length() * 2 && src.startsWith(quoteMark) && src.endsWith(quoteMark))
        {
            return src.substring(quoteMark.length(), src.length() - quoteMark.length());
        }

        return src;
    }
}
