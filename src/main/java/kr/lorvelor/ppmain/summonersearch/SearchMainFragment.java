/*
 * Shows one tab of the search screen as a list kept by SearchUtil: favorite searches on page 0,
 * recent searches on any other page. onViewCreated reads the page position, loads the matching
 * list and attaches SearchAdapter. onResume then reloads that list, so entries changed while the
 * user was away appear on return. Tapping a row asks the hosting SearchMainActivity to search
 * again, and a long press confirms deletion from both SearchUtil and the shown list.
 */
package kr.lorvelor.ppmain.summonersearch;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import kr.lorvelor.ppmain.R;
import kr.lorvelor.pplib.materialviewpager.header.HeaderOffsetDecoration;
import kr.lorvelor.pplib.util.ResourceIdResolver;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;

public class SearchMainFragment extends Fragment {

	private RecyclerView recyclerView;
	/**
	 * Pager position of this page: 0 means favorites, anything else means recent searches.
	 */
	private int tabType;
	private SearchAdapter searchAdapter;

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_recyclerview, container, false);
	}

	@Override
	public void onResume() {
		super.onResume();
		SearchUtil searchUtil = SearchUtil.getInstance();

		// Relies on onViewCreated having created searchAdapter, which the fragment lifecycle runs
		// before onResume.
		if (tabType == 0) {
			searchAdapter.setSearchList(searchUtil.getFavoriteSearchList());
		} else {
			searchAdapter.setSearchList(searchUtil.getRecentSearchList());
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The position comes from the arguments that FragmentPagerItemAdapter attached when it
		// created this page.
		tabType = FragmentPagerItem.getPosition(getArguments());
		SearchUtil searchUtil = SearchUtil.getInstance();
		ArrayList<SearchUtil.SearchEntry> searches;

		if (tabType == 0) {
			searches = searchUtil.getFavoriteSearchList();
		} else {
			searches = searchUtil.getRecentSearchList();
		}

		recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		recyclerView.setHasFixedSize(true);
		recyclerView.addItemDecoration(new HeaderOffsetDecoration());

		searchAdapter = new SearchAdapter(searches);
		recyclerView.setAdapter(searchAdapter);
	}

	class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchViewHolder> {
		ArrayList<SearchUtil.SearchEntry> searches;

		public SearchAdapter(ArrayList<SearchUtil.SearchEntry> searches) {
			ResourceIdResolver.getInstance(getContext());
			this.searches = searches;
		}

		@Override
		public int getItemCount() {
			return searches.size();
		}

		/**
		 * Replaces the list reference and redraws every row.
		 */
		public void setSearchList(ArrayList<SearchUtil.SearchEntry> searches) {
			this.searches = searches;
			this.notifyDataSetChanged();
		}

		/**
		 * Deletes only after confirmation. tabType picks which SearchUtil list to delete from, and
		 * the entry is then removed from the shown list so it disappears without a reload.
		 */
		public void showDeleteDialog(final SearchUtil.SearchEntry entry, Drawable image) {

			AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
			dialog.setTitle(R.string.dialog_delete_title);
			dialog.setIcon(image);
			dialog.setMessage(entry.name + " " + getString(R.string.dialog_delete_message));
			dialog.setCancelable(false);
			dialog.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					SearchUtil searchUtil = SearchUtil.getInstance();

					if (tabType == 0) {
						searchUtil.delFavoriteSearch(entry.name, entry.region);
					} else {
						searchUtil.delRecentSearch(entry.name, entry.region);
					}

					searches.remove(entry);
					notifyDataSetChanged();
				}
			});
			dialog.setNegativeButton(android.R.string.cancel, null);
			dialog.create().show();
		}

		@Override
		public void onBindViewHolder(final SearchViewHolder holder, final int position) {
			// Binding is skipped when the position lies beyond the current list.
			if (searches.size() > position) {
				final SearchUtil.SearchEntry entry = searches.get(position);
				holder.container.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// position is captured at bind time, so a tap is ignored if the list has
						// since shrunk to that size or below. When the tap goes through, the
						// captured entry is what gets searched.
						if (searches.size() > position) {
							((SearchMainActivity) getActivity()).searchSummoner(entry.name, entry.region);
						}
					}
				});
				holder.container.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						// The row's currently loaded icon becomes the dialog icon.
						showDeleteDialog(entry, holder.profileImage.getDrawable());
						return true;
					}
				});

				// Builds the Data Dragon profile icon URL from the version SearchUtil reports and
				// the entry's profile icon id; Glide then loads it asynchronously into the row.
				String imageUrl = "http://ddragon.leagueoflegends.com/cdn/{gameVersion}/img/profileicon/{profileIconId}.png".replace("{gameVersion}", SearchUtil.getVersionString());
				imageUrl = imageUrl.replace("{profileIconId}", String.valueOf(entry.profileId));
				Glide.with(getContext()).load(imageUrl).into(holder.profileImage);
				holder.nameView.setText(entry.name);
				// The region is shown in uppercase whatever case the entry stores.
				holder.regionView.setText(entry.region.toUpperCase());
			}
		}

		@Override
		public SearchViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
			View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_search_favorites, viewGroup, false);
			return new SearchViewHolder(view);
		}

		/**
		 * Holds the four row views, looked up once per created row.
		 */
		public class SearchViewHolder extends RecyclerView.ViewHolder {
			private final LinearLayout container;
			private final ImageButton profileImage;
			private final TextView nameView;
			private final TextView regionView;

			public SearchViewHolder(View itemView) {
				super(itemView);
				container = (LinearLayout) itemView.findViewById(R.id.row_favorites_container);
				profileImage = (ImageButton) itemView.findViewById(R.id.favorite_championImage);
				nameView = (TextView) itemView.findViewById(R.id.tv_summoner_name);
				regionView = (TextView) itemView.findViewById(R.id.region_name);
			}
		}
	}

}
