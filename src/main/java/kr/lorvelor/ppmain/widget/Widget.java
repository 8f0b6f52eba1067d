/*
 * Drives a home screen widget that shows up to 18 rotation champions fetched from a server. An
 * update, whether scheduled or started by the refresh button's broadcast, runs once per widget id.
 * Each run builds a RemoteViews with the refresh button, shows a refreshing message with the
 * champion rows hidden, and pushes that to every instance. It then starts an asynchronous request,
 * and its callback either fills the champion slots or sets an error message on the same
 * RemoteViews object before updating that one widget id. Taps on a champion icon open its detail
 * screen on top of a synthetic back stack.
 */
package kr.lorvelor.ppmain.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.app.TaskStackBuilder;

import kr.lorvelor.ppmain.R;

import app.boardapi.BoardApiClient;
import app.boardapi.ResultListener;
import app.boardapi.ResponseResult;

import java.util.ArrayList;

import model.ChampionState;

import kr.lorvelor.helperoflol.MainActivity;
import kr.lorvelor.ppboard.utils.StringUtils;
import kr.lorvelor.ppboard.utils.Logger;
import kr.lorvelor.pplib.model.PPRotaionChampionDto;
import kr.lorvelor.pplib.util.ResourceIdResolver;
import kr.lorvelor.ppmain.LoLActivity;
import kr.lorvelor.ppmain.champion.ChampionDetailActivity;
import kr.lorvelor.ppmain.common.PPUController;

/**
 * 홈화면 기본 위젯
 */
public class Widget extends AppWidgetProvider {
    /**
     * The refresh button broadcasts this action, and onReceive matches it to start a fresh update
     * of all instances.
     */
    public static final String ACTION_REFRESH = "kr.lorvelor.helperoflol.REFRESH";
    private static String TAG = Widget.class.getCanonicalName();

    /**
     * Request code 0 with FLAG_UPDATE_CURRENT means every call yields the same broadcast
     * PendingIntent, so repeated builds never pile up separate intents.
     */
    private RemoteViews createRefreshViews(Context context) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_rotation);
        views.setOnClickPendingIntent(R.id.widget_refresh_button, PendingIntent.getBroadcast(context, 0, new Intent(ACTION_REFRESH), PendingIntent.FLAG_UPDATE_CURRENT));
        return views;
    }

    /**
     * Each call builds a new list of 18 slots in display order, and each slot pairs an icon view
     * id with a name view id; list position 0 maps to the views ending in 1, up to position 17 for
     * those ending in 18.
     */
    private ArrayList<ChampionState> createChampionSlots() {
        ArrayList<ChampionState> championStates = new ArrayList<>();

        championStates.add(new ChampionState(R.id.widget_champion_icon_1, R.id.widget_champion_name_1));
        championStates.add(new ChampionState(R.id.widget_champion_icon_2, R.id.widget_champion_name_2));
        championStates.add(new ChampionState(R.id.widget_champion_icon_3, R.id.widget_champion_name_3));
        championStates.add(new ChampionState(R.id.widget_champion_icon_4, R.id.widget_champion_name_4));
        championStates.add(new ChampionState(R.id.widget_champion_icon_5, R.id.widget_champion_name_5));
        championStates.add(new ChampionState(R.id.widget_champion_icon_6, R.id.widget_champion_name_6));
        championStates.add(new ChampionState(R.id.widget_champion_icon_7, R.id.widget_champion_name_7));
        championStates.add(new ChampionState(R.id.widget_champion_icon_8, R.id.widget_champion_name_8));
        championStates.add(new ChampionState(R.id.widget_champion_icon_9, R.id.widget_champion_name_9));
        championStates.add(new ChampionState(R.id.widget_champion_icon_10, R.id.widget_champion_name_10));
        championStates.add(new ChampionState(R.id.widget_champion_icon_11, R.id.widget_champion_name_11));
        championStates.add(new ChampionState(R.id.widget_champion_icon_12, R.id.widget_champion_name_12));
        championStates.add(new ChampionState(R.id.widget_champion_icon_13, R.id.widget_champion_name_13));
        championStates.add(new ChampionState(R.id.widget_champion_icon_14, R.id.widget_champion_name_14));
        championStates.add(new ChampionState(R.id.widget_champion_icon_15, R.id.widget_champion_name_15));
        championStates.add(new ChampionState(R.id.widget_champion_icon_16, R.id.widget_champion_name_16));
        championStates.add(new ChampionState(R.id.widget_champion_icon_17, R.id.widget_champion_name_17));
        championStates.add(new ChampionState(R.id.widget_champion_icon_18, R.id.widget_champion_name_18));

        return championStates;
    }

    /**
     * On API 23 and up, only an active network with Wi-Fi or cellular transport counts, so no
     * active network (null capabilities) or any other transport gives false. Older versions check
     * the legacy mobile and Wi-Fi NetworkInfo entries instead.
     */
    private boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network network = connectivityManager.getActiveNetwork();
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);

            if (networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))) {
                return true;
            }

            return false;
        } else {
            NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            boolean _active = mobile != null && mobile.isConnected();
            boolean _active2 = wifi != null && wifi.isConnected();
            return (_active || _active2);
        }
    }

    /**
     * Results arrive later through the listener, which writes into the same views object that
     * updateWidgetInstance already pushed, then updates only this _wId.
     */
    private void requestRotationChampions(Context context, RemoteViews views, AppWidgetManager manager, int _wId) {
        BoardApiClient apiClient;
        ResultListener listener = new ResultListener() {
            @Override
            public void onComplete(ResponseResult rst) {
                final int requestCode = rst.getRequestName();
                final String respCode = rst.getStatusCode();

                // Only a "200" or "404" status with request name 3001 changes the widget; any
                // other status or request name does nothing, leaving the refreshing message on
                // screen.
                if ("200".equals(respCode)) {
                    if (requestCode == 3001) {
                        try {
                            // This parse and bindChampionViews both sit inside the try, so bad
                            // JSON or a champion with a null key ends in the catch below and shows
                            // the server error text.
                            PPRotaionChampionDto[] rotaionChampionDtos = BoardApiClient.GsonInstance().fromJson(rst.getResultMessage(), PPRotaionChampionDto[].class);
                            if (rotaionChampionDtos != null && rotaionChampionDtos.length > 0) {
                                bindChampionViews(context, views, rotaionChampionDtos);
                                // 마지막 결과를 업데이트
                                manager.updateAppWidget(_wId, views);
                            } else {
                                // A null or empty array is treated like a server failure, with
                                // only the message text changing; the message stays visible from
                                // the refreshing state while the rows stay hidden.
                                views.setTextViewText(R.id.widget_message, context.getString(R.string.widget_sever_error));
                                // 마지막 결과를 업데이트
                                manager.updateAppWidget(_wId, views);
                            }
                        } catch (Exception ex) {
                            // The nested try keeps a failure while logging or showing the error
                            // from escaping the callback.
                            try {
                                Logger.exception(TAG, ex);
                                views.setTextViewText(R.id.widget_message, context.getString(R.string.widget_sever_error));
                                // 마지막 결과를 업데이트
                                manager.updateAppWidget(_wId, views);
                            } catch (Exception ignored) {
                                // 실패 표시 중의 오류는 무시한다
                            }
                        }
                    }
                } else if ("404".equals(respCode)) {
                    if (requestCode == 3001) {
                        try {
                            views.setTextViewText(R.id.widget_message, context.getString(R.string.widget_sever_error));
                            // 마지막 결과를 업데이트
                            manager.updateAppWidget(_wId, views);
                        } catch (Exception ignored) {
                            // 실패 표시 중의 오류는 무시한다
                        }
                    }
                }
            }

            @Override
            public void onError(Exception ex) {
                // A transport failure reported by the client gets the same server error text as a
                // bad response.
                Logger.exception(TAG, ex);
                views.setTextViewText(R.id.widget_message, context.getString(R.string.widget_sever_error));
                // 마지막 결과를 업데이트
                manager.updateAppWidget(_wId, views);
            }
        };

        apiClient = new BoardApiClient(null, listener, false);
        // The placeholder in the template is resolved by PPUController into the actual server
        // address before the request starts.
        final String apiUrl = PPUController.getInstance().getServer("https://{api_server}/api/lol/lolhelper/rotation");
        apiClient.getRotationChampion(apiUrl, context);
    }

    private void bindChampionViews(Context context, RemoteViews views, PPRotaionChampionDto[] rotaionChampionDtos) {
        ArrayList<ChampionState> championList = createChampionSlots();
        ResourceIdResolver idResolver = ResourceIdResolver.getInstance(context);
        // The current time, cut to an int, is the base for the per-slot PendingIntent request
        // codes.
        int _t = (int) System.currentTimeMillis();
        int _championIndex = 0;

        for (int i = 0; i < rotaionChampionDtos.length; i++) {
            // Once all 18 slots are filled, the remaining entries are dropped.
            if (_championIndex >= championList.size()) {
                // 챔피언 슬롯 수를 넘는 챔피언은 표시하지 않는다
                break;
            }

            String _champname = rotaionChampionDtos[i].name;

            // An entry with no name is skipped without using a slot. For example, with 20 entries
            // where the 2nd has an empty name, slots take entries 1 and 3 through 19, and the 20th
            // is dropped at this check.
            if (!StringUtils.isNullOrEmpty(_champname)) {
                String _champid = rotaionChampionDtos[i].key.toLowerCase();

                // The lowercased key picks the drawable named "champion_" plus the key, and the
                // same key goes into the detail intent.
                views.setImageViewResource(championList.get(_championIndex).getImageId(), idResolver.getResID("champion_" + _champid));
                views.setTextViewText(championList.get(_championIndex).getTextId(), _champname);

                // 상위 액티비티 백스택을 포함한 상세 화면 PendingIntent
                final Intent side3 = new Intent(context, ChampionDetailActivity.class);
                side3.putExtra("champion_key", _champid);

                PendingIntent side3Pending = null;

                TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
                // The stack puts the parents declared for these activities before the detail
                // screen, so pressing back from the detail screen goes to them instead of leaving
                // the app.
                stackBuilder.addParentStack(LoLActivity.class);
                stackBuilder.addParentStack(MainActivity.class);
                stackBuilder.addNextIntentWithParentStack(side3);

                // Each slot gets the request code _t plus its slot index, e.g. _t=1000 gives 1000
                // to 1017. If the codes were equal, the detail intents would differ only in
                // extras, and FLAG_UPDATE_CURRENT would make every icon open the last champion.
                side3Pending = stackBuilder.getPendingIntent(_t + _championIndex, PendingIntent.FLAG_UPDATE_CURRENT);

                // Only the icon is clickable; the name text gets no PendingIntent.
                views.setOnClickPendingIntent(championList.get(_championIndex).getImageId(), side3Pending);

                _championIndex++;
            }
        }


        // 새로고침 안내문구를 숨기고..
        views.setViewVisibility(R.id.widget_message, View.INVISIBLE);
        // 각 텍스트를 보여준다
        views.setViewVisibility(R.id.top_layout, View.VISIBLE);
        // These visibility calls undo what updateWidgetInstance hid; slots past the last named
        // champion receive nothing from this pass.
        views.setViewVisibility(R.id.widget_champion_row_2, View.VISIBLE);
        views.setViewVisibility(R.id.widget_champion_row_3, View.VISIBLE);
    }

    private void updateWidgetInstance(Context context, AppWidgetManager manager, int appWidgetId) {
        // Each run starts from a new RemoteViews, so no state from an earlier refresh carries
        // over.
        final RemoteViews views = createRefreshViews(context);
        // 최초 진입시 새로고침 중
        views.setTextViewText(R.id.widget_message, context.getString(R.string.widget_refresh));
        views.setViewVisibility(R.id.widget_message, View.VISIBLE);


        // 각 텍스트를 안보여준다
        views.setViewVisibility(R.id.top_layout, View.INVISIBLE);
        views.setViewVisibility(R.id.widget_champion_row_3, View.INVISIBLE);
        views.setViewVisibility(R.id.widget_champion_row_2, View.INVISIBLE);

        final int _wId = appWidgetId;
        ComponentName componentName = new ComponentName(context, getClass());
        // This placeholder state goes to every instance of the provider through the ComponentName,
        // but each finished result updates only its own appWidgetId.
        manager.updateAppWidget(componentName, views);

        // This catch handles only exceptions thrown while starting the request; later failures
        // come back through the listener.
        try {
            requestRotationChampions(context, views, manager, _wId);
        } catch (Exception ex) {
            ex.printStackTrace();
            views.setTextViewText(R.id.widget_message, context.getString(R.string.widget_sever_error));
            // 마지막 결과를 업데이트
            manager.updateAppWidget(appWidgetId, views);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The superclass still dispatches the standard widget broadcasts, such as the system's
        // scheduled update, to onUpdate.
        super.onReceive(context, intent);

        String action = intent.getAction();

        if (action != null && action.equals(ACTION_REFRESH)) {
            // With no Wi-Fi or cellular connection, a toast is shown and the widgets keep what
            // they last displayed.
            if (isNetworkAvailable(context)) {
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                ComponentName widgetComponent = new ComponentName(context, getClass());
                // Every placed instance is refreshed, not only the one whose button was tapped.
                int[] appWidgetIds = appWidgetManager.getAppWidgetIds(widgetComponent);

                onUpdate(context, appWidgetManager, appWidgetIds);
            } else {
                Toast.makeText(context, context.getString(R.string.widget_network_error), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        // 각 위젯마다 실행됨
        for (int i = 0; i < appWidgetIds.length; i++) {
            int appWidgetId = appWidgetIds[i];
            updateWidgetInstance(context, appWidgetManager, appWidgetId);
        }
    }
}
