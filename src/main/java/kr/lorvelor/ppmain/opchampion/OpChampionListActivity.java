/*
 * Fetches a list of featured champions from the board API when the screen opens, then puts one
 * thumbnail per entry into one of five position panels and shows the newest entry date as a
 * heading. onCreate shows a progress dialog and calls loadHotChamps. Its listener parses the reply
 * with the shared Gson instance and does all view work through runOnUiThread, calling
 * addChampionView for each item. Parse and request failures go to hideProgressAndShowError, whose
 * alert finishes the activity on OK. Tapping a thumbnail opens OpChampionDetailActivity with that
 * entry's data.
 */
package kr.lorvelor.ppmain.opchampion;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.lorvelor.ppmain.R;

import app.boardapi.BoardApiClient;
import app.boardapi.ResponseResult;
import app.boardapi.ResultListener;

import app.champion.ChampionManager;
import app.champion.ChampionSummary;

import kr.lorvelor.ppboard.utils.Logger;
import kr.lorvelor.pplib.PPActivity;
import kr.lorvelor.pplib.model.PPHotChampDto;
import kr.lorvelor.pplib.model.PPHotChampItemDto;
import kr.lorvelor.pplib.util.ResourceIdResolver;

public class OpChampionListActivity extends PPActivity {

    /**
     * Tag passed to Logger.exception by both the parse-failure path and the request-failure path.
     */
    private static String TAG13 = "kr.lorvelor.ppmain.opchampion.OpChampionListActivity";

    private void loadHotChamps() {
        // The listener is built before the request is sent. Every view change inside its callbacks
        // is posted through runOnUiThread, so it runs on the main thread whatever thread delivers
        // the reply.
        BoardApiClient requestManager = new BoardApiClient(null, new ResultListener() {

            @Override
            public void onComplete(ResponseResult rPacket) {
                int requestName = rPacket.getRequestName();
                // The status code is compared as a string, so only the exact text "200" counts as
                // success.
                String resultCode = rPacket.getStatusCode();

                // Any reply to request 3013, a parse failure or a request error hides the progress
                // dialog; other request names leave it showing.
                if ("200".equals(resultCode)) {
                    if(3013 == requestName) {
                        //PROPERTY PARSE JSON
                        try {
                            // Parsing runs on the callback thread, outside the Runnable. A JSON
                            // error thrown here is caught below and leads to the error popup, but
                            // exceptions thrown later inside run() fall outside this try.
                            final PPHotChampDto hotChampDto = BoardApiClient.GsonInstance().fromJson(rPacket.getResultMessage(), PPHotChampDto.class);

                            runOnUiThread(new Runnable() {
                                public void run() {
                                    hideProgressDialog();

                                    // A null parse result, as Gson gives for an empty body, leaves
                                    // the panels empty and shows no error popup.
                                    if(hotChampDto == null) {
                                        return;
                                    }

                                    ChampionManager championManager = ChampionManager.getInstance();

                                    // The first pass only finds the largest date. For example,
                                    // with dates 5, 7 and 7, latestDate ends at 7 and both entries
                                    // dated 7 get the badge in the second pass.
                                    int latestDate = 0;
                                    for(int i = 0 ; i < hotChampDto.champions.size(); i++ ){
                                        int date = Integer.parseInt(hotChampDto.champions.get(i).date);
                                        if(date > latestDate) {
                                            latestDate = date;
                                        }
                                    }
                                    for(int i = 0 ; i < hotChampDto.champions.size(); i++ ){
                                        PPHotChampItemDto itemDto = hotChampDto.champions.get(i);
                                        ChampionSummary champion = championManager.getChampionInfoByName(itemDto.name);

                                        String position = itemDto.position;

                                        // Positions are matched exactly and case-sensitively. Any
                                        // other value, such as "top", adds no thumbnail to any
                                        // panel.
                                        if(position.equals("TOP")) {
                                            // latestDate passed here is the maximum over the whole
                                            // list, so the badge marks only items with the latest
                                            // date.
                                            addChampionView(R.id.top_champ_info, itemDto, champion, latestDate);
                                        } else if(position.equals("JUNGLE")) {
                                            addChampionView(R.id.jungle_champ_info, itemDto, champion, latestDate);
                                        } else if(position.equals("MID")) {
                                            addChampionView(R.id.middle_champ_info, itemDto, champion, latestDate);
                                        } else if(position.equals("AD")) {
                                            addChampionView(R.id.ad_champ_info, itemDto, champion, latestDate);
                                        } else if(position.equals("SUPPORT")) {
                                            addChampionView(R.id.support_champ_info, itemDto, champion, latestDate);
                                        }
                                    }

                                    // Skips the heading when no item had a date above zero.
                                    if(latestDate == 0) {
                                        return;
                                    }

                                    TextView dateTextView = (TextView)findViewById(R.id.date);

                                    String strLatestDate = String.valueOf(latestDate);
                                    // Assumes the eight-digit yyyyMMdd form; with no items
                                    // latestDate stays 0 and the date text is left unset.
                                    String year = strLatestDate.substring(0,4);
                                    String month = strLatestDate.substring(4, 6);
                                    String day = strLatestDate.substring(6, 8);

                                    // Month and day go through Integer.parseInt, so a leading zero
                                    // is dropped ("05" shows as 5), while the year keeps all four
                                    // characters.
                                    dateTextView.setText(year + "년 " + Integer.parseInt(month) + "월 " + Integer.parseInt(day) + "일");
                                }
                             });

                        } catch (Exception e) {
                            // Logging has its own try, so a failure inside Logger still reaches
                            // hideProgressAndShowError.
                            try {
                                Logger.exception(TAG13, e);
                            } catch (Exception ignored) {
                            }
                            hideProgressAndShowError();
                        }
                    }
                } else if (3013 == requestName) {
                    //UI RELATED TASK
                    try {
                        // A non-200 reply only closes the progress dialog. No popup appears, and
                        // the panels stay empty.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                hideProgressDialog();
                            }
                        });
                    } catch (Exception ignored) {
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                // A request-level failure is logged and then handled the same way as a parse
                // error.
                Logger.exception(TAG13, e);
                hideProgressAndShowError();
            }
        }, false);


        String url = getServer("https://{api_server}/api/lol/lolboard/hotchamp_list");
        requestManager.getHotchampList(url);
    }

    private void hideProgressAndShowError() {
        // The progress dialog is hidden before showParsingErrorPopup posts its own Runnable, so
        // the alert comes after the dialog is closed.
        runOnUiThread(new Runnable() {
            public void run() {
                hideProgressDialog();
            }
        });
        showParsingErrorPopup();
    }

    /**
     * Finds the panel for one position by id, sets its label to the raw position string, and
     * appends a newly inflated op_champ_thumb view to the panel's champ_info row. Items with the
     * same position therefore accumulate in list order.
     */
    private void addChampionView(int touchLayoutId, final PPHotChampItemDto item, final ChampionSummary champion, int latestDate) {
        RelativeLayout topRelative = (RelativeLayout)findViewById(touchLayoutId);
        TextView position = (TextView)topRelative.findViewById(R.id.position);
        position.setText(item.position);


        LinearLayout champInfoLayout = (LinearLayout)topRelative.findViewById(R.id.champ_info);
        // The thumbnail is inflated without a parent. It joins the view tree only through the
        // addView at the end of this method.
        RelativeLayout championImage = (RelativeLayout)getLayoutInflater().inflate(R.layout.op_champ_thumb, null);
        ImageView image = (ImageView)championImage.findViewById(R.id.champ_image);
        try {
            // Any exception here is caught and printed, including one from a null champion, and
            // the thumbnail is left without its image.
            image.setImageResource(ResourceIdResolver.getInstance(this).getResID(champion.getImageName()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        championImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OpChampionListActivity.this, OpChampionDetailActivity.class);
                // The detail screen receives the champion key plus the item's items and
                // document_srl under these extra names.
                intent.putExtra("champion_key", champion.getKey());
                intent.putExtra("items", item.items);
                intent.putExtra("document_srl", item.document_srl);
                startActivity(intent);
            }
        });


        ImageView todayChamp = (ImageView)championImage.findViewById(R.id.today_champ_image);
        // Because latestDate is the maximum over the whole list, only entries sharing the newest
        // date show the badge. Older entries keep the visibility set in the layout.
        if(latestDate == Integer.parseInt(item.date)) {
            todayChamp.setVisibility(View.VISIBLE);
        }

        champInfoLayout.addView(championImage);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callbacks look up ids in this layout, so setContentView must come before
        // loadHotChamps.
        setContentView(R.layout.op_champ_list);
        initHomeActionBar();
        createSideMenu();
        setTitle(R.string.op_today_champion);

        // Shown before the request starts and hidden by any reply to the request, or when
        // parsing or the request fails.
        showProgressDialog(0, R.string.dialog_loading_message);
        loadHotChamps();
    }

    /**
     * show alter message and request finnish activity.
     */
    public void showParsingErrorPopup() {
        runOnUiThread(new Runnable() {
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(OpChampionListActivity.this);
                builder.setTitle(R.string.app_name);
                builder.setIcon(R.mipmap.icon);
                builder.setMessage(R.string.error_comm_fail);
                // Only the OK button calls finish(). Closing the dialog any other way leaves the
                // activity open with whatever panels were filled.
                builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                // Create the alert dialog and display
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });
    }


}
