/*
 * Shows a champion build screen: the champion icon, name and prices, seven item icons, and a board
 * article with its comments rendered as HTML in a WebView. onCreate reads the champion key, item
 * names and document number from the launching Intent, binds the native views, then requests the
 * article. Each board request reports back through onComplete or onError; onComplete renders the
 * article, or reloads it after a comment is written, deleted or blamed. The generated HTML calls
 * back into the activity through the JsInterface bridge, which opens user cards and images, shows
 * confirm dialogs, or stores a reply target in pendingComment for the next postComment call.
 */
package kr.lorvelor.ppmain.opchampion;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.boardapi.BoardApiClient;
import app.boardapi.ResponseResult;
import app.boardapi.ResultListener;
import app.champion.ChampionManager;
import app.champion.ChampionSummary;
import item.category.ItemCategoryCache;
import item.category.ItemInfo;

import com.google.gson.Gson;

import java.util.ArrayList;

import kr.lorvelor.ppboard.PPImageViewerActivity;
import kr.lorvelor.ppboard.PPUserCardActivity;
import kr.lorvelor.ppboard.data.Comment;
import kr.lorvelor.ppboard.data.UploadedFile;
import kr.lorvelor.ppboard.data.User;
import kr.lorvelor.ppboard.data.ViewArticle;
import kr.lorvelor.ppboard.dialog.ConfirmDialog;
import kr.lorvelor.ppboard.utils.DateUtils;
import kr.lorvelor.ppboard.utils.FileUtils;
import kr.lorvelor.ppboard.utils.Logger;
import kr.lorvelor.ppboard.utils.StringUtils;
import kr.lorvelor.ppboard.utils.TextDrawable;
import kr.lorvelor.pplib.PPActivity;
import kr.lorvelor.pplib.util.ResourceIdResolver;
import kr.lorvelor.ppmain.R;
import kr.lorvelor.ppmain.champion.ChampionDetailActivity;
import kr.lorvelor.ppmain.common.PPUController;
import kr.lorvelor.ppmain.item.ItemDetailActivity;
import kr.lorvelor.ppmain.web.ChampionWebViewActivity;

/**
 * Acts as its own ResultListener, so every BoardApiClient created here passes this instance twice:
 * once as the context and once as the receiver of results in onComplete and onError.
 */
public class OpChampionDetailActivity extends PPActivity implements ResultListener {
    public final static String TAG = OpChampionDetailActivity.class.getCanonicalName();
    /**
     * Replaced by a fresh WebView on each render, so any code holding an older reference would
     * point at a destroyed view.
     */
    private WebView webView = null;
    /**
     * Parent of the WebView; renderArticle uses it to put the new WebView back at the same child
     * index as the old one.
     */
    private LinearLayout contentLayout = null;
    private EditText commentInput = null;
    private ImageButton commentSubmitButton = null;
    private ViewArticle article = null;
    /**
     * Decimal text of the long "document_srl" extra; it becomes "0" when the extra is absent, and
     * postComment parses it back to a long.
     */
    private String documentSrl = null;
    /**
     * Reply target set by onClickSetCommentTarget (head, parent_srl, target_nickname and depth
     * already filled) and consumed, then cleared, by postComment.
     */
    private Comment pendingComment = null;

    private void bindChampion(ChampionSummary info) {
        ImageView championIcon = (ImageView)findViewById(R.id.champion_icon);
        try {
            // A failure to resolve or set the icon is only printed; the click listener and name
            // below are still bound.
            championIcon.setImageResource(ResourceIdResolver.getInstance(this).getResID(info.getImageName()));
        }catch(Exception e){
            e.printStackTrace();
        }
        championIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The key is passed on as a String extra, whatever numeric type getKey returns.
                String championKey = String.valueOf(info.getKey());
                Intent intent = new Intent(OpChampionDetailActivity.this, ChampionDetailActivity.class);
                intent.putExtra("champion_key", championKey);
                startActivity(intent);
            }
        });

        TextView championName = (TextView)findViewById(R.id.champion_name);
        championName.setText(info.getName());
    }

    private void bindChampionStats(final ChampionSummary info) {
        TextView ip = (TextView)findViewById(R.id.ip);
        TextView rp = (TextView)findViewById(R.id.rp);

        // Both prices are shown as plain numbers, with no formatting.
        ip.setText(String.valueOf(info.getIP()));
        rp.setText(String.valueOf(info.getRP()));


        Button statsButton = (Button)findViewById(R.id.statistics);
        statsButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OpChampionDetailActivity.this, ChampionWebViewActivity.class);

                // The statistics page is built from the champion id rather than the key used
                // elsewhere in this class.
                String url = "http://lol.inven.co.kr/dataninfo/probuilder/list.php#type=1&code=" + info.getId();
                // Passed as the text "true", not as a boolean extra, so the receiving activity
                // must read it as a String.
                intent.putExtra("pc", "true");
                intent.putExtra("title",getString(R.string.web_champion_statistics));
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });
    }

    /**
     * Expects at least seven names in fixed order: positions 0 to 5 fill the six item slots and
     * position 6 the trinket slot. A shorter list throws IndexOutOfBoundsException in
     * ArrayList.get.
     */
    private void bindItems(ArrayList<String> items) {
        ItemCategoryCache ic = ItemCategoryCache.getInstance();
        bindItemIcon(R.id.item_1, ic.getItemInfoByName(items.get(0)));
        bindItemIcon(R.id.item_2, ic.getItemInfoByName(items.get(1)));
        bindItemIcon(R.id.item_3, ic.getItemInfoByName(items.get(2)));
        bindItemIcon(R.id.item_4, ic.getItemInfoByName(items.get(3)));
        bindItemIcon(R.id.item_5, ic.getItemInfoByName(items.get(4)));
        bindItemIcon(R.id.item_6, ic.getItemInfoByName(items.get(5)));
        bindItemIcon(R.id.item_trinket, ic.getItemInfoByName(items.get(6)));
    }

    private void deleteComment(String comment_srl){
        BoardApiClient client = new BoardApiClient(this, this, true);

        // When no user is signed in the request is silently skipped and no toast or reload
        // follows.
        if(PPUController.getInstance().getMyInfo() != null){
            client.deleteComment("hotchamp", comment_srl, documentSrl);
        }
    }

    private void blameComment(String comment_srl) {
        BoardApiClient client = new BoardApiClient(this, this, true);

        // Only sends the request; the toast and reload happen in onComplete when request code 92
        // returns.
        client.getCommentBlame("hotchamp", comment_srl);
    }

    private void recommendComment(String comment_srl) {
        BoardApiClient client = new BoardApiClient(this, this, true);

        client.getCommentRecommend("hotchamp", comment_srl);
    }

    /**
     * Passing false for both flags asks for the article body and its comment list together; each
     * reload after a comment action uses this same form.
     */
    private void loadArticle(String documentSrl, boolean no_content, boolean no_comment) {
        BoardApiClient client = new BoardApiClient(this, this, true);

        client.getView("hotchamp", documentSrl, no_content, no_comment, false, false);
    }

    private void bindItemIcon(int item_icon_id, final ItemInfo item) {
        // A name with no cache entry yields null, which leaves that slot's default image in place
        // and gives it no click listener.
        if(item != null) {
            try {
                ImageView iconView = (ImageView) findViewById(item_icon_id);
                // The listener is attached only after the image is set, so if resolution throws,
                // the slot stays without a click action.
                iconView.setImageResource(ResourceIdResolver.getInstance(this).getResID(item.getImageName()));
                iconView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(OpChampionDetailActivity.this, ItemDetailActivity.class);
                        intent.putExtra("item_id", item.getId());
                        startActivity(intent);
                    }
                });
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    private void postComment(String content, boolean is_reply) {
        BoardApiClient client = new BoardApiClient(this, this, true);

        // Only a signed-in user can post; otherwise the call does nothing.
        User myInfo = PPUController.getInstance().getMyInfo();

        if(myInfo != null) {
            Comment comment = pendingComment;

            // The stored reply target is reused only when the input still held the nickname
            // placeholder. A plain comment always starts from a new Comment, even if a target had
            // been picked before.
            if(pendingComment == null || !is_reply)
                comment = new Comment();

            if(comment != null) {
                String nick_name = myInfo.nick_name;

                comment.content = content;
                comment.nick_name = nick_name;
                comment.document_srl = Long.parseLong(documentSrl);
                // Cleared before the request is sent, so a later comment is not attached to the
                // same parent unless a target is picked again.
                pendingComment = null; // reset for reply
                client.postCommentWrite("hotchamp", comment);
            }
        }
    }

    private void renderArticle(ViewArticle viewArticle) {
        StringBuffer sbHTML = new StringBuffer();
        sbHTML.append("<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no\" />" +
                "<style type=\"text/css\">img{display: inline; max-width: 100%; height: auto; } p{color:white; font-size:80%; font-family: Malgun Gothic, 돋움, Serif;} " +
                "</style></head>" +
                "<body style='word-break:break-all;' bgcolor=\"#122338\">");

        // Each uploaded file becomes a centered image whose tap passes the JS-escaped URL to
        // onClickImageViewer; the same URL is HTML-escaped for the src attribute.
        for(int i = 0; i < viewArticle.files.size(); i++){
            UploadedFile img = viewArticle.files.get(i);
            String data = getServer("http://{web_server}/xe") + img.uploaded_filename.replaceFirst(".", "");
            sbHTML.append("<center><a onclick=\"window.JsInterface.onClickImageViewer('" + escapeJsString(data) + "');\"><img src=\"" + escapeHtml(data) + "\" style=\"display: inline; height: auto; max-width: 90%;\"></a></center><br/><br/>");
        }

        sbHTML.append("<p>" + viewArticle.document.content + "</p></br>");

        // check comment deny
        if(!viewArticle.document.comment_status.equalsIgnoreCase("DENY")){
            sbHTML.append("<p style='font-size: 80%'>나도 한마디 <b>'" + viewArticle.document.comment_count + "'</b><br/>");

            for(int i = 0; i < viewArticle.comments.size(); i++) {
                Comment comment = viewArticle.comments.get(i);

                // Caps indentation so deep reply chains cannot push the comment off screen.
                final int MAX_DEPTH = 11;
                int depth = comment.depth;
                if (comment.depth > MAX_DEPTH) {
                    depth = MAX_DEPTH;
                }

                float left_margin = 0.0f;
                if(depth > 0){
                    // The margin grows by 3.9% per level after the first. For example, depth 1
                    // gives 1.0%, depth 3 gives 1 + 2 × 3.9 = 8.8%, and depth 15 is capped to 11,
                    // giving 1 + 10 × 3.9 = 40.0%.
                    left_margin = 1.0f + (depth - 1) * 3.9f;
                }

                sbHTML.append("<div style='font-size: 80%; margin-left: " + left_margin + "%;'>");

                // Replies get an extra 16-wide leading cell holding an indent icon before the
                // 32-wide avatar cell; top-level comments start directly with the avatar cell.
                if(depth > 0)
                    sbHTML.append("<table width='100%' border='0' cellpadding='0' cellspacing='0' style='margin-top:2%;  word-break:break-all;'><tr><td rowspan=2 width='16' valign=\"top\" nowrap>");
                if(depth > 0) {
                    sbHTML.append("<img src=\"file:///android_asset/img/ic_tab_white.png\" width=\"16\" valign=\"top\" >");
                    sbHTML.append("</td><td rowspan=2 width='32' valign=\"top\" nowrap>");
                }
                else
                    sbHTML.append("<table width='100%' border='0' cellpadding='0' cellspacing='0' style='margin-top:2%;  word-break:break-all;'><tr><td rowspan=2 width='32' valign=\"top\" nowrap>");

                sbHTML.append("<a onclick=\"window.JsInterface.onClickUserCard('" + escapeJsString(comment.nick_name) + "');\">");
                sbHTML.append("<div style=\"position:relative;\">");

                // Without a homepage value a bundled placeholder photo is shown. Otherwise the
                // photo is loaded from the API server path built from member_srl and the escaped
                // homepage value. In both cases a tier frame is overlaid on top.
                if(StringUtils.isNullOrEmpty(comment.homepage)){
                    sbHTML.append("<div style=\"position:absolute; left: 2px; top: 2px;\"><img src=\"file:///android_asset/img/no_photo_thumb.jpg\" style=\"width:24px;height:24px;\" width=\"24\" height=\"24\" valign=\"middle\" ></div>");
                    sbHTML.append("<div style=\"position:absolute; left: 0px; top: 0px;\"><img src=\"file:///android_asset/img/user_card_icon_box1_" + comment.member_tier + ".png\" style=\"width:28px;height:28px;\" width=\"28\" height=\"28\" valign=\"middle\" ></div>");
                }else{
                    sbHTML.append("<div style=\"position:absolute; left: 2px; top: 2px;\"><img src=\"" + getServer("http://{api_server}/lolhelper/user_card/") + comment.member_srl + "/" + escapeHtml(comment.homepage) + "\" style=\"width:24px;height:24px;\" width=\"24\" height=\"24\" valign=\"middle\" ></div>");
                    sbHTML.append("<div style=\"position:absolute; left: 0px; top: 0px;\"><img src=\"file:///android_asset/img/user_card_icon_box1_" + comment.member_tier + ".png\" style=\"width:28px;height:28px;\" width=\"28\" height=\"28\" valign=\"middle\" ></div>");
                }

                sbHTML.append("</div>");
                sbHTML.append("</a>");
                sbHTML.append("</td>");

                // Tapping the name line makes this comment the reply target; head is inserted
                // unquoted-escaped into the JS string, while the id and nickname go through
                // escapeJsString.
                sbHTML.append("<td colspan='2' nowrap style='font-size: 70%'><a onclick=\"window.JsInterface.onClickSetCommentTarget('" + comment.head + "','" + escapeJsString(String.valueOf(comment.comment_srl)) + "', '" + escapeJsString(comment.nick_name) + "', " + comment.depth +");\"><font color=gray>");
                if(comment.member_srl == 185 || comment.member_srl == 14286) {
                    sbHTML.append("<img src=\"file:///android_asset/img/ic_sheriff.png\" width=\"14\" valign=\"middle\" >");
                }

                sbHTML.append(escapeHtml(comment.nick_name) + "&nbsp;&nbsp;&nbsp;" + DateUtils.parseDateString(comment.regdate, false) + "</font></a></td><td nowrap>");

                if(PPUController.getInstance().getMyInfo() != null) {

                    // The delete icon appears only on comments whose nickname matches the
                    // signed-in user's, compared without regard to case.
                    if(PPUController.getInstance().getMyInfo().nick_name.equalsIgnoreCase(comment.nick_name)) {
                        sbHTML.append("&nbsp;&nbsp;&nbsp;&nbsp;<a onclick=\"window.JsInterface.onClickDeleteCommentButton('" + escapeJsString(String.valueOf(comment.comment_srl)) +
                                "');\"><img src=\"file:///android_asset/img/btn_comment_delete.png\" width=\"16\"></a>");
                    }
                }

                sbHTML.append("</td><td width='100%' align='right' style='font-size: 80%'>");
                // The blame link is added only for comments whose status is 1.
                if(comment.status == 1){
                    sbHTML.append("<p><a onclick=\"window.JsInterface.onClickBlameCommentButton('" + escapeJsString(String.valueOf(comment.comment_srl)) + "', '" + escapeJsString(comment.nick_name) + "');\"><font color=gray>" + getString(R.string.notify_blame_comment) + "</font></a></p>");
                }

                // The comment body is a second tap target for choosing the same reply target as
                // the name line above.
                sbHTML.append("</td></tr><tr><td width='" + getDPSize(1) + "' nowrap>&nbsp;</td><td colspan='3'><p><a onclick=\"window.JsInterface.onClickSetCommentTarget('" + comment.head + "','" + escapeJsString(String.valueOf(comment.comment_srl)) + "', '" + escapeJsString(comment.nick_name) + "', " + comment.depth +");\">");
                sbHTML.append(comment.content + "</a></p></td></tr></table></div>");
            }

            // Once shown, the input stays visible for later renders of this activity.
            commentInput.setVisibility(View.VISIBLE);
            commentSubmitButton.setVisibility(View.VISIBLE);
        }

        sbHTML.append("</p></body></html>");

        if(webView != null){
            // The old WebView is destroyed and a new one is inserted at its former index, so each
            // render starts from an empty page with the bridge attached once.
            final int index = contentLayout.indexOfChild(webView);
            contentLayout.removeView(webView);
            webView.destroy();
            webView = new WebView(this);
            contentLayout.addView(webView, index);

            webView.setBackgroundColor(0xFF122338);

            // JavaScript must be on for the onclick handlers in the generated HTML. The bridge
            // name "JsInterface" must match the window.JsInterface calls written above.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClientClass());

            webView.addJavascriptInterface(new JsInterface(), "JsInterface");

            try {
                webView.loadDataWithBaseURL(null, sbHTML.toString(), "text/html", "utf-8", null);
            }catch(Exception e){
                Logger.exception(TAG, e);
            }
        }
    }

    /**
     * Null input becomes the text "null" through String.valueOf. Escaping the five characters lets
     * the value sit inside element text and double- or single-quoted attributes.
     */
    private static String escapeHtml(String text) {
        String s = String.valueOf(text);
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    private static String escapeJsString(String text) {
        String s = String.valueOf(text);
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if ((c < 128 && Character.isLetterOrDigit(c)) || c == '_' || c == '-' || c == '.') {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    private class WebViewClientClass extends WebViewClient{

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            try {

                if (url != null) {
                    if (url.startsWith("http://") || url.startsWith("https://")) {
                        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } else if (url.startsWith("mailto:")) {
                        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                        startActivity(intent);
                    } else if (url.startsWith("sms:")) {
                        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                        startActivity(intent);
                    }

                    return true;
                }

                return false;
            }catch(Exception ex){

                return false;
            }
        }
    }

    class JsInterface {
        @JavascriptInterface
        public void onClickPostCommentButton(Comment comment) {
        }

        @JavascriptInterface
        public void onClickUserCard(String userCard) {
            Intent intent = new Intent(OpChampionDetailActivity.this, PPUserCardActivity.class);
            intent.putExtra("user_card", userCard);
            startActivity(intent);
        }

        @JavascriptInterface
        public void onClickBlameCommentButton(final String comment_srl, String nick_name) {

            ConfirmDialog dialog = new ConfirmDialog();
            dialog.show(OpChampionDetailActivity.this,
                    R.style.Theme_Dialog_Default_TranslucentBG,
                    getString(R.string.notify_blame_comment),
                    nick_name + getString(R.string.dialog_blame_comment),
                    getString(R.string.dialog_confirm),
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            blameComment(comment_srl);
                        }
                    },
                    getString(R.string.dialog_cancel),
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
        }

        @JavascriptInterface
        public void onClickDeleteCommentButton(final String comment_srl) {

            ConfirmDialog dialog = new ConfirmDialog();
            dialog.show(OpChampionDetailActivity.this,
                    R.style.Theme_Dialog_Default_TranslucentBG,
                    getString(R.string.notify_delete_comment),
                    getString(R.string.dialog_delete_comment),
                    getString(R.string.dialog_delete),
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deleteComment(comment_srl);
                        }
                    },
                    getString(R.string.dialog_cancel),
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
        }

        @JavascriptInterface
        public void onClickImageViewer(String url) {
            String fileName = url.substring(url.lastIndexOf('/') + 1, url.length());
            Intent intent = new Intent(OpChampionDetailActivity.this, PPImageViewerActivity.class);
            intent.putExtra("image", FileUtils.getPPBoardPath(OpChampionDetailActivity.this) +  "/" + fileName);
            intent.putExtra("screen", false);
            startActivity(intent);
        }

        @JavascriptInterface
        public void onClickRecommendCommentButton(final String comment_srl, String nick_name) {

            ConfirmDialog dialog = new ConfirmDialog();
            dialog.show(OpChampionDetailActivity.this,
                    R.style.Theme_Dialog_Default_TranslucentBG,
                    getString(R.string.notify_give_like),
                    nick_name + getString(R.string.dialog_give_like),
                    getString(R.string.dialog_give),
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            recommendComment(comment_srl);
                        }
                    },
                    getString(R.string.dialog_cancel),
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
        }

        @JavascriptInterface
        public void onClickYouTubeThumbnail(String videoId) {
            // Opens the video page for the given id with ACTION_VIEW. Any failure, such as no app
            // able to handle the intent, is ignored.
            try {
                Uri mLaunchURI = Uri.parse("https://www.youtube.com/watch?v=" + videoId);
                Intent mWebIntent = new Intent(Intent.ACTION_VIEW, mLaunchURI);
                startActivity(mWebIntent);
            }catch(Exception e){

            }
        }

        @JavascriptInterface
        public void onClickSetCommentTarget(final String head, final String parentSrl, final String targetNickname, final int depth) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    try {
                        if (pendingComment != null) {
                            pendingComment = null;
                        }
                        pendingComment = new Comment();
                        pendingComment.head = Long.parseLong(head);
                        pendingComment.parent_srl = Long.parseLong(parentSrl);
                        pendingComment.target_nickname = targetNickname;
                        pendingComment.depth = depth + 1;

                        Html.ImageGetter imgGetter = new Html.ImageGetter() {

                            @Override
                            public Drawable getDrawable(String source) {
                                Drawable drawable = null;

                                // Only the placeholder source "targetNickname" gets a drawable:
                                // the nickname with a leading "h_" removed, drawn as colored text.
                                // Other sources return null.
                                if (source.equals("targetNickname")) {
                                    String targetNick = targetNickname;
                                    targetNick = targetNick.replaceFirst("^h_", "");
                                    TextDrawable td = new TextDrawable(OpChampionDetailActivity.this);
                                    td.setText(targetNick + " ");
                                    td.setTextColor(Color.parseColor("#32b5e1"));
                                    td.setTextSize(13.0f);
                                    // Html.fromHtml needs bounds on the drawable, or the image
                                    // span would take no space in the EditText.
                                    td.setBounds(0, 0, td.getIntrinsicWidth(), td.getIntrinsicHeight());

                                    return td;
                                }

                                return drawable;
                            }
                        };

                        // Replaces the input with the nickname image span. The submit handler
                        // later detects this span, via Html.toHtml, to decide whether the text is
                        // a reply.
                        commentInput.setText(Html.fromHtml("<img src=\"targetNickname\">", imgGetter, null));
                        // Places the cursor after the nickname so typed text follows it.
                        commentInput.setSelection(commentInput.length());
                        commentInput.requestFocus();
                    } catch (Exception e_) {
                    }
                }
            });
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_op_champion_detail);

        initHomeActionBar();

        createSideMenu();

        // These views must be bound before loadArticle, because renderArticle uses contentLayout,
        // webView, commentInput and commentSubmitButton when the response arrives.
        contentLayout = (LinearLayout)findViewById(R.id.content);
        webView = (WebView)findViewById(R.id.webView);
        commentInput = (EditText)findViewById(R.id.txtComment);
        commentSubmitButton = (ImageButton)findViewById(R.id.btnCommentSubmit);
        commentSubmitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(PPUController.getInstance().getMyInfo() != null) {
                    String content = commentInput.getText().toString();
                    if (!StringUtils.isNullOrEmpty(content)) {
                        // The text counts as a reply only if the nickname span from
                        // onClickSetCommentTarget is still present. If the user deleted it,
                        // postComment sends a top-level comment.
                        boolean is_reply = Html.toHtml(commentInput.getText()).contains("<img src=\"targetNickname\">");

                        // The input is cleared before posting, so a failed request does not leave
                        // the typed text in place.
                        commentInput.setText("");

                        postComment(content, is_reply);
                    }
                }
            }
        });

        // Hidden until renderArticle confirms that comments are allowed on this article.
        commentInput.setVisibility(View.GONE);
        commentSubmitButton.setVisibility(View.GONE);

        final Intent intent = getIntent();
        if(intent != null){
            final String championKey = intent.getStringExtra("champion_key");
            final ArrayList<String> items = (ArrayList<String>)intent.getSerializableExtra("items");
            documentSrl = intent.getLongExtra("document_srl", 0) + "";
            final ChampionSummary info = ChampionManager.getInstance().getChampionInfoByKey(championKey);

            bindChampion(info);
            bindItems(items);
            bindChampionStats(info);

            // Starts the request; the page content appears only when onComplete receives request
            // code 20.
            loadArticle(documentSrl, false, false);

            setTitle(info.getName());
        }
    }

    @Override
    public void onComplete(ResponseResult r) {
        final String statusCode = r.getStatusCode();

        try {
            // Status codes are compared as strings, and only the listed request codes react; any
            // other code or status is ignored without feedback.
            if ("200".equals(statusCode)) {

                switch (r.getRequestName()) {
                    case 70: //게시글 댓글 작성
                        Toast.makeText(this, getString(R.string.write_comment_success), Toast.LENGTH_SHORT).show();
                        loadArticle(documentSrl, false, false);
                        break;
                    case 20://게시글 보기 성공
                        Gson gsonV = BoardApiClient.GsonInstance();
                        ViewArticle viewArticle = gsonV.fromJson(r.getResultMessage(), ViewArticle.class);
                        article = viewArticle;

                        renderArticle(viewArticle);
                        break;
                    case 60://게시글 삭제 성공
                        Toast.makeText(this, getString(R.string.write_delete_success), Toast.LENGTH_SHORT).show();
                        // A successful article delete closes this screen instead of reloading it.
                        finish();
                        break;
                    case 90://덧글 삭제
                        Toast.makeText(this, getString(R.string.write_comment_delete_success), Toast.LENGTH_SHORT).show();
                        loadArticle(documentSrl, false, false);
                        break;
                    // Handled the same way as code 70: the success toast, then a reload.
                    case 91:
                        Toast.makeText(this, getString(R.string.write_comment_success), Toast.LENGTH_SHORT).show();
                        loadArticle(documentSrl, false, false);
                        break;

                    case 92: // 덧글 신고
                        Toast.makeText(this, getString(R.string.write_comment_blame_success), Toast.LENGTH_SHORT).show();
                        loadArticle(documentSrl, false, false);
                        break;
                }

            } else if ("500".equals(statusCode)) {

                switch (r.getRequestName()) {
                    case 70:
                        Toast.makeText(this, getString(R.string.error_failure_on_server), Toast.LENGTH_SHORT).show();
                        break;

                    case 90:
                        Toast.makeText(this, getString(R.string.write_comment_delete_fail), Toast.LENGTH_SHORT).show();
                        break;

                    case 91:
                        Toast.makeText(this, getString(R.string.error_failure_on_server), Toast.LENGTH_SHORT).show();
                        break;
                }

            } else if ("400".equals(statusCode)) {
                switch (r.getRequestName()) {
                    case 20: // 게시글보기 에러
                        Toast.makeText(this, getString(R.string.error_bad_request), Toast.LENGTH_SHORT).show();
                        break;
                    case 70:
                    case 80:
                    case 30:
                    case 50:
                        Toast.makeText(this, getString(R.string.error_loggin_err_403), Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        } catch (Exception ec) {
            Logger.exception(TAG, ec);
            Toast.makeText(this, getString(R.string.error_failure_on_server), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(Exception e) {
        // Transport errors are only logged; no toast is shown and nothing is retried.
        Logger.exception(TAG, e);
    }

    @Override
    protected void onDestroy() {
        try {
            article = null;

            if (webView != null) {
                // Loading an empty page before super.onDestroy clears the rendered article; any
                // exception here is swallowed so that destruction still completes.
                webView.loadData("", "text/html", "utf-8");
            }

        } catch(Exception e_){

        }

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to the foreground, not only at creation.
        this.refreshNativeAD();
    }
}
