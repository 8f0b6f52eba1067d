/*
 * Lists stored notifications newest first, drawing unread ones differently, and lets the user open
 * one, delete one, or delete all. onCreate wires the header, the list view and the adapter.
 * onResume calls reloadNotifications each time the screen comes back. That call updates the
 * header's unread count, refills the adapter from PPUController's list sorted by date descending,
 * and toggles the empty view. Each notification is identified by its date string: deleting and
 * marking as read both pass item.date to the controller.
 */
package kr.lorvelor.ppmain.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import kr.lorvelor.ppmain.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.TreeSet;

import kr.lorvelor.helperoflol.MainActivity;
import kr.lorvelor.ppboard.PPListActivity;
import kr.lorvelor.ppboard.PPViewActivity;
import kr.lorvelor.ppboard.data.Board;
import kr.lorvelor.ppboard.dialog.ConfirmDialog;
import kr.lorvelor.ppboard.utils.DateUtils;
import kr.lorvelor.ppboard.utils.Logger;
import kr.lorvelor.ppboard.utils.PPListView;
import kr.lorvelor.pplib.PPActivity;
import kr.lorvelor.pplib.model.PPNotifyDto;
import kr.lorvelor.ppmain.common.PPUController;
import kr.lorvelor.ppmain.tier.ChampionTierActivity;

public class NotifyManageActivity extends PPActivity {
    /**
     * Tag passed to Logger.debug when the view button routes to a board screen.
     */
    private static String logTag = "kr.lorvelor.ppmain.setting.NotifyManageActivity";

    /**
     * Items keep insertion order and the position doubles as the item id. Positions in
     * separatorPositions report view type 1, and all others report type 0.
     */
    public class ListNotifyAdapter extends BaseAdapter {
        private ArrayList<PPNotifyDto> items = new ArrayList<PPNotifyDto>();
        private TreeSet<Integer> separatorPositions = new TreeSet<Integer>();
        private LayoutInflater inflater;
        private int normalItemCount = 0;

        public class NotifyViewHolder {
            public TextView txtTitle = null;
            public TextView txtContent = null;
            public TextView txtDate = null;
            public Button btnView = null;
            public Button btnDelete = null;
        }

        public ListNotifyAdapter(Context context) {
            super();
            inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * The holder is cached in the view tag on first inflation and reused for recycled views of
         * the same type. Both button listeners are set again on every bind, so they capture the
         * item now at this position.
         */
        private View getItemView(final int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            final PPNotifyDto item = items.get(position);
            NotifyViewHolder holder;

            if (convertView == null) {
                holder = new NotifyViewHolder();
                switch (type) {
                    case 0:
                        convertView = inflater.inflate(R.layout.list_item_notify, null);
                        holder.txtTitle = (TextView)convertView.findViewById(R.id.title);
                        holder.txtDate = (TextView)convertView.findViewById(R.id.date);
                        holder.txtContent = (TextView)convertView.findViewById(R.id.content);
                        holder.btnView = (Button)convertView.findViewById(R.id.notify_view_button);
                        holder.btnDelete = (Button)convertView.findViewById(R.id.notify_delete_button);
                        break;
                    case 1:
                        convertView = inflater.inflate(R.layout.list_item_notify, null);
                        holder.txtTitle = (TextView)convertView.findViewById(R.id.title);
                        break;
                }
                convertView.setTag(holder);
            } else {
                holder = (NotifyViewHolder)convertView.getTag();
            }

            if (item != null) {
                holder.txtTitle.setText(item.title);
                holder.txtContent.setText(item.content);
                holder.txtDate.setText(DateUtils.parseDateAllString(item.date, true));
                // unread notifications are drawn black and bold, read ones grey and normal
                int color = 0xff7e7e7e;
                int style = Typeface.BOLD;
                if (!item.isRead) { color = 0xff000000; } else { style = Typeface.NORMAL; }
                // Passing null as the typeface keeps the default font family and changes only the
                // style.
                holder.txtTitle.setTextColor(color);
                holder.txtTitle.setTypeface(null, style);
                holder.txtContent.setTypeface(null, style);
                holder.txtContent.setTextColor(color);
                holder.txtDate.setTypeface(null, style);
                holder.txtDate.setTextColor(color);

                holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ConfirmDialog dialog = new ConfirmDialog();
                        dialog.show(NotifyManageActivity.this, R.mipmap.ic_launcher,
                                getString(R.string.dialog_title_notify_delete), getString(R.string.dialog_content_notify_delete), getString(R.string.dialog_ok_notify_delete),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        PPUController ppuc = PPUController.getInstance();
                                        // After removal the list is rebuilt, which re-sorts it and
                                        // refreshes the unread count in the header.
                                        ppuc.removeNotify(item.date);

                                        reloadNotifications();

                                        Toast.makeText(NotifyManageActivity.this, getString(R.string.toast_notify_remove_complete), Toast.LENGTH_SHORT).show();
                                    }
                                },
                                getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });
                    }
                });
                holder.btnView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PPUController ppuc = PPUController.getInstance();
                        // The notification is marked read before navigating. Because onResume
                        // reloads the list, the row appears as read when the user comes back.
                        ppuc.readNotify(item.date);

                        // Types are matched ignoring case. "ppboard" and "ppboard_blamed" both
                        // open PPViewActivity for document_srl on board item.mid with direct set
                        // to false. "ppboard_regret" opens that board's list, "hotchamp" opens the
                        // champion tier screen, and any other type opens MainActivity.
                        if (item.type.equalsIgnoreCase("ppboard")) {
                            Intent intent = new Intent(NotifyManageActivity.this, PPViewActivity.class);
                            intent.putExtra("ppboard", new Board(item.mid));
                            intent.putExtra("direct", false);
                            // Long.parseLong throws NumberFormatException if document_srl is not a
                            // decimal number.
                            intent.putExtra("document_srl", Long.parseLong(item.document_srl));
                            NotifyManageActivity.this.startActivity(intent);

                            Logger.debug(logTag, "pppush => ppboard");
                        } else if (item.type.equalsIgnoreCase("hotchamp")) {
                            Intent intent = new Intent(NotifyManageActivity.this, ChampionTierActivity.class);
                            NotifyManageActivity.this.startActivity(intent);
                        } else if (item.type.equalsIgnoreCase("ppboard_blamed")) {
                            Intent intent = new Intent(NotifyManageActivity.this, PPViewActivity.class);
                            intent.putExtra("ppboard", new Board(item.mid));
                            intent.putExtra("direct", false);
                            intent.putExtra("document_srl", Long.parseLong(item.document_srl));
                            NotifyManageActivity.this.startActivity(intent);

                            Logger.debug(logTag, "pppush => ppboard_blamed");
                        } else if (item.type.equalsIgnoreCase("ppboard_regret")) {
                            Intent intent = new Intent(NotifyManageActivity.this, PPListActivity.class);
                            intent.putExtra("ppboard", new Board(item.mid));
                            NotifyManageActivity.this.startActivity(intent);

                            Logger.debug(logTag, "pppush => ppboard_regret");
                        } else {
                            Intent intent = new Intent(NotifyManageActivity.this, MainActivity.class);
                            NotifyManageActivity.this.startActivity(intent);
                        }
                    }
                });
            }
            return convertView;
        }

        public void addItem(PPNotifyDto item) {
            items.add(item);
            normalItemCount++;
        }

        public void addSeparatorItem(PPNotifyDto item) {
            items.add(item);
            separatorPositions.add(items.size() - 1);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int pos) {
            return items.get(pos);
        }

        @Override
        public long getItemId(int pos) {
            return pos;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int pos) {
            return separatorPositions.contains(pos) ? 1 : 0;
        }

        @Override
        public View getView(int pos, View view, ViewGroup parent) {
            return getItemView(pos, view, parent);
        }

        public void reset() {
            items.clear();
            separatorPositions.clear();
            normalItemCount = 0;
        }
    }

    private ListNotifyAdapter listAdapter = null;
    private PPListView listView = null;
    private TextView emptyView = null;
    /**
     * Set by setupHeader; null until it runs.
     */
    private TextView titleView = null;

    /**
     * The header title is updated before the adapter check, so the count refreshes whenever the
     * header exists. An empty or null list hides the list view and shows the empty text.
     */
    private void reloadNotifications() {
        if (titleView != null) {
            // For example, with three unread notifications this is the label resource followed by
            // " (3)".
            String title = getString(R.string.setting_unread_notify) + " (" + PPUController.getInstance().getUnreadNotifyCount() + ")";
            titleView.setText(title);
        }

        if (listAdapter != null) { listAdapter.reset(); }
        else { return; }
        PPUController ppuc = PPUController.getInstance();
        ArrayList<PPNotifyDto> notifyList = ppuc.getNotifyList();
        if (notifyList != null && notifyList.size() > 0) {
            // newest first
            Collections.sort(notifyList, new Comparator<PPNotifyDto>() {
                public int compare(PPNotifyDto first, PPNotifyDto second) {
                    if (Long.parseLong(first.date) > Long.parseLong(second.date)) { return -1; } else if (Long.parseLong(first.date) < Long.parseLong(second.date)) { return 1; } return 0;
                }
            });
            for (PPNotifyDto item : notifyList) {
                listAdapter.addItem(item);
            }
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
        // notifyDataSetChanged is routed through runOnUiThread, which runs it immediately when
        // already on the UI thread.
        runOnUiThread(new Runnable() { @Override public void run() { listAdapter.notifyDataSetChanged(); } });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_notify_manage);
        initHomeActionBar();
        createSideMenu();
        // setupHeader must run before the first reloadNotifications so that titleView exists.
        // Android's lifecycle ensures this, since onCreate precedes onResume.
        setupHeader();
        getSideActionBarView().hideFrontButton();
        getSideActionBarView().hideRear();

        listView = (PPListView)findViewById(R.id.notify_list);
        listAdapter = new ListNotifyAdapter(getApplicationContext());
        listView.setAdapter(listAdapter);
        emptyView = (TextView)findViewById(R.id.empty_text);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading here rather than in onCreate lets read-state changes and new notifications
        // show whenever the screen is resumed.
        reloadNotifications();
    }

    /**
     * The header is inflated into the bar supplied by getSideActionBarView(), and its title view is kept so that
     * reloadNotifications can update the unread count.
     */
    private void setupHeader() {
        LayoutInflater inflater = getLayoutInflater();
        RelativeLayout content = (RelativeLayout)inflater.inflate(R.layout.header_notify_manage, null);
        getSideActionBarView().setContent(content);

        titleView = (TextView)content.findViewById(R.id.notify_header_title);

        // The delete-all button asks for confirmation. Its OK handler clears every notification
        // through the controller, then reloads, which sets the header count and shows the empty
        // text.
        Button btnOK = (Button)content.findViewById(R.id.notify_delete_all_button);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmDialog dialog = new ConfirmDialog();
                dialog.show(NotifyManageActivity.this, R.mipmap.ic_launcher,
                        getString(R.string.dialog_title_notify_all_delete), getString(R.string.dialog_content_notify_all_delete), getString(R.string.dialog_ok_notify_all_delete),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                PPUController ppuc = PPUController.getInstance();
                                ppuc.removeAllNotify();

                                reloadNotifications();

                                Toast.makeText(NotifyManageActivity.this, getString(R.string.toast_notify_remove_complete), Toast.LENGTH_SHORT).show();
                            }
                        },
                        getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {
                            // The cancel handler performs no action.
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
            }
        });
    }
}
