/*
 * Rich comment editor that turns image tokens into ImageSpans and back. addImageGetter and
 * setImageGetterText both pass through appendImage, which puts one placeholder character per token
 * with an ImageSpan whose source is the token text. getImageGetterText walks those spans in text
 * order and writes each back as an img tag, so setImageGetterText followed by getImageGetterText
 * returns the same string when every tag matches IMG_TAG.
 */
package kr.lorvelor.pplib.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.Arrays;
import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kr.lorvelor.ppboard.utils.ImageGetterParser;
import kr.lorvelor.ppboard.utils.ImageUtils;
import kr.lorvelor.ppboard.utils.TextDrawable;

/**
 * Comment editor that shows the tokens <img src="#src@type@key@name#"> (champions, items, skills...)
 * as pictures, and gives them back as tokens in getImageGetterText.
 */
public class ImageGetterEditText extends EditText {
    /**
     * Group 1 is the src value; whitespace and a closing slash before the final bracket are
     * allowed, so both <img src="x"> and <img src="x" /> match.
     */
    private static final Pattern IMG_TAG = Pattern.compile("<img src=\"([^\"]*)\"\\s*/?>");

    public ImageGetterEditText(Context context) {
        super(context);
    }

    public ImageGetterEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** src is "image" or "text": the token shows the picture imageName or the text name. */
    public void addImageGetter(String src, String type, String key, String name) {
        SpannableStringBuilder token = new SpannableStringBuilder();
        appendImage(token, "#" + src + ImageGetterParser.SEPARATOR + type + ImageGetterParser.SEPARATOR + key
                + ImageGetterParser.SEPARATOR + name + "#");
        // The selection is -1 when there is none, hence the clamp to 0; min and max order a
        // backward selection, so the token replaces the selected text or is inserted at the caret.
        int start = Math.max(getSelectionStart(), 0), end = Math.max(getSelectionEnd(), 0);
        getText().replace(Math.min(start, end), Math.max(start, end), token);
    }

    /** The text with each picture written back as its <img src="..."> tag. */
    public String getImageGetterText() {
        final Editable text = getText();
        ImageSpan[] spans = text.getSpans(0, text.length(), ImageSpan.class);
        // getSpans gives no guaranteed order, so spans are sorted by start to rebuild the text
        // left to right.
        Arrays.sort(spans, new Comparator<ImageSpan>() {
            @Override
            public int compare(ImageSpan a, ImageSpan b) {
                return text.getSpanStart(a) - text.getSpanStart(b);
            }
        });
        StringBuilder out = new StringBuilder();
        int pos = 0;
        for (ImageSpan span : spans) {
            int start = text.getSpanStart(span);
            // A span starting before pos overlaps one already written and is skipped, so no text
            // is written twice.
            if (start < pos) continue;
            // Text up to the span is copied, then the tag replaces the span's placeholder
            // character; pos jumps to the span end. For "ab" plus a span at 2..3 plus "c" this
            // gives ab<img src="...">c.
            out.append(text, pos, start).append("<img src=\"").append(span.getSource()).append("\">");
            pos = text.getSpanEnd(span);
        }
        return out.append(text, pos, text.length()).toString();
    }

    /** Shows text whose <img src="..."> tags become pictures again. */
    public void setImageGetterText(String text) {
        SpannableStringBuilder out = new SpannableStringBuilder();
        Matcher m = IMG_TAG.matcher(text);
        int pos = 0;
        while (m.find()) {
            out.append(text, pos, m.start());
            appendImage(out, m.group(1));
            pos = m.end();
        }
        out.append(text.substring(pos));
        setText(out);
    }

    private void appendImage(SpannableStringBuilder out, String source) {
        Drawable drawable = ImageGetterParser.getImageGetter(getContext()).getDrawable(source);
        if (drawable == null) {
            // Without a picture the last field of the token, after removing '#' and splitting on
            // SEPARATOR as a regex, is drawn as 12-size text with a trailing space.
            String[] parts = source.replace("#", "").split(ImageGetterParser.SEPARATOR);
            TextDrawable textDrawable = new TextDrawable(getContext());
            textDrawable.setText(parts[parts.length - 1] + " ");
            textDrawable.setTextSize(12.0F);
            textDrawable.setBounds(0, 0, textDrawable.getIntrinsicWidth(), textDrawable.getIntrinsicHeight());
            drawable = textDrawable;
        } else if (drawable.getBounds().isEmpty()) {
            int size = (int) ImageUtils.getPixelInDP(getResources(), ImageGetterParser.IMAGE_SIZE);
            drawable.setBounds(0, 0, size, size);
        }
        int start = out.length();
        // U+FFFC is the object replacement character the span draws over; exclusive-exclusive
        // keeps text typed at either side out of the span.
        out.append('\uFFFC');
        out.setSpan(new ImageSpan(drawable, source), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
