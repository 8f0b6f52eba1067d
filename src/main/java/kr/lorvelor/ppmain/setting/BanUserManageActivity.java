/*
 * Shows the user's ban list and lets each entry be removed after a confirmation dialog. onCreate
 * builds the list view and adapter, then calls reloadBanUsers. reloadBanUsers pulls the list from
 * the PPUController singleton, refills the adapter, and shows either the list or the empty-text
 * view. A row's delete button opens a ConfirmDialog; its OK handler removes the user by user_srl,
 * reloads, shows a toast and sets RESULT_CODE_BANUSER_CHANGED as the activity result.
 */
package kr.lorvelor.ppmain.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import kr.lorvelor.ppmain.R;

import java.util.ArrayList;
import java.util.TreeSet;

import kr.lorvelor.ppboard.dialog.ConfirmDialog;
import kr.lorvelor.ppboard.utils.DateUtils;
import kr.lorvelor.ppboard.utils.PPListView;
import kr.lorvelor.ppboard.utils.StringUtils;
import kr.lorvelor.pplib.PPActivity;
import kr.lorvelor.pplib.model.PPBanedUserDto;
import kr.lorvelor.ppmain.AppConstants;
import kr.lorvelor.ppmain.common.PPUController;

public class BanUserManageActivity extends PPActivity {
    /**
     * Items are kept in insertion order and getItemId returns the position. Positions recorded in
     * separatorPositions report view type 1 and every other position reports type 0.
     */
    public class ListBanUserAdapter extends BaseAdapter {
        private ArrayList<PPBanedUserDto> items = new ArrayList<PPBanedUserDto>();
        /**
         * Holds indices into items, so entries stay valid only until reset clears both collections
         * together.
         */
        private TreeSet<Integer> separatorPositions = new TreeSet<Integer>();
        private LayoutInflater inflater;
        private int normalItemCount = 0;

        public class BanUserViewHolder {
            public TextView txtNickname = null;
            public TextView txtDate = null;
            public Button btnBanDelete = null;
        }

        public ListBanUserAdapter(Context context) {
            super();
            inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * A row is inflated only when no recycled view is passed in, and its holder is cached in
         * the view tag so findViewById runs once per view. The delete listener is set again on
         * every bind, so it always captures the item at the current position rather than the one
         * the view was first built for.
         */
        private View getItemView(final int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            final PPBanedUserDto item = items.get(position);
            BanUserViewHolder holder;

            // Because getViewTypeCount returns 2, the list hands back only a convertView of the
            // same type as this position, so the cached holder matches the row kind.
            if (convertView == null) {
                holder = new BanUserViewHolder();
                switch (type) {
                    case 0:
                        convertView = inflater.inflate(R.layout.list_item_ban_user, null);
                        holder.txtDate = (TextView)convertView.findViewById(R.id.date);
                        holder.txtNickname = (TextView)convertView.findViewById(R.id.ban_user_nickname);
                        holder.btnBanDelete = (Button)convertView.findViewById(R.id.ban_user_delete_button);
                        break;
                    case 1:
                        convertView = inflater.inflate(R.layout.list_item_ban_user, null);
                        holder.txtNickname = (TextView)convertView.findViewById(R.id.ban_user_separator);
                        break;
                }
                convertView.setTag(holder);
            } else {
                holder = (BanUserViewHolder)convertView.getTag();
            }

            if (item != null) {
                holder.txtNickname.setText(StringUtils.stripNickname(item.nick_name));
                holder.txtDate.setText(DateUtils.parseDateString(item.date, false));

                holder.btnBanDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ConfirmDialog dialog = new ConfirmDialog();
                        // The dialog message puts the stripped nickname in place of the "{$}"
                        // placeholder in the string resource.
                        dialog.show(BanUserManageActivity.this, R.mipmap.ic_launcher,
                                getString(R.string.dialog_title_ban_delete), getString(R.string.dialog_content_comment_ban_delete).replace("{$}", StringUtils.stripNickname(item.nick_name)), getString(R.string.dialog_ok_ban_delete),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        PPUController ppuc = PPUController.getInstance();
                                        ppuc.removeBanUser(item.user_srl);

                                        // Reloading clears and refills the adapter from the
                                        // controller, so the removed row disappears and the empty
                                        // text appears if no bans remain.
                                        reloadBanUsers();

                                        Toast.makeText(BanUserManageActivity.this, getString(R.string.toast_banremove_complete), Toast.LENGTH_SHORT).show();
                                        // The result code is set on each removal and stays set
                                        // until the activity finishes.
                                        setResult(AppConstants.RESULT_CODE_BANUSER_CHANGED);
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
            return convertView;
        }

        public void addItem(PPBanedUserDto item) {
            items.add(item);
            normalItemCount++;
        }

        public void addSeparatorItem(PPBanedUserDto item) {
            items.add(item);
            // The separator's index is the slot just appended; for example, after two items the
            // separator is recorded at index 2.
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

        /**
         * Callers must follow reset with notifyDataSetChanged, which reloadBanUsers does after
         * refilling.
         */
        public void reset() {
            items.clear();
            separatorPositions.clear();
            normalItemCount = 0;
        }
    }

    private ListBanUserAdapter listAdapter = null;
    private PPListView listView = null;
    private TextView emptyView = null;

    /**
     * Returns without doing anything if the adapter does not exist yet. A null or empty ban list
     * hides the list and shows the empty text.
     */
    private void reloadBanUsers() {
        if (listAdapter != null) { listAdapter.reset(); }
        else { return; }
        PPUController ppuc = PPUController.getInstance();
        ArrayList<PPBanedUserDto> banList = ppuc.getBanUserList();
        if (banList != null && banList.size() > 0) {
            for (PPBanedUserDto item : banList) {
                listAdapter.addItem(item);
            }
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
        // notifyDataSetChanged is routed through runOnUiThread, which runs it at once when already
        // on the UI thread.
        runOnUiThread(new Runnable() { @Override public void run() { listAdapter.notifyDataSetChanged(); } });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ban_user_manage);
        initHomeActionBar();
        createSideMenu();
        getSideActionBarView().hideFrontButton();
        getSideActionBarView().hideRear();

        listView = (PPListView)findViewById(R.id.ban_user_list);
        // The adapter gets the application context, which it uses only to obtain the layout
        // inflater.
        listAdapter = new ListBanUserAdapter(getApplicationContext());
        listView.setAdapter(listAdapter);
        emptyView = (TextView)findViewById(R.id.empty_text);

        setTitle(R.string.setting_banuser_manage);

        reloadBanUsers();
    }
}
