/*
 * Shows every summoner spell from the repository as a grid of prebuilt cells, and opens a detail
 * dialog when a cell is tapped. onCreate reads two launch flags, builds all cells at once through
 * createSpellList, and hands them to SpellAdapter, which only returns them by position. Each
 * cell's click listener builds its dialog with createSpellDetailView. When either flag is set, the
 * dialog's OK button sends the chosen spell back to the caller as a result and closes the
 * activity; otherwise the dialog is view-only.
 */
package kr.lorvelor.ppmain.spell;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import spell.SummonerSpell;
import spell.SummonerSpellRepository;

import java.util.ArrayList;

import kr.lorvelor.ppmain.R;
import kr.lorvelor.pplib.AdActivity;
import kr.lorvelor.pplib.PPActivity;
import kr.lorvelor.pplib.util.ResourceIdResolver;
import kr.lorvelor.riot.model.SummonerSpellDto;

public class SummonerSpellActivity extends PPActivity {

	/**
	 * Set from the "simulator" launch extra; makes the detail dialog offer OK and No, and return
	 * the spell key on OK.
	 */
	private boolean simulatorMode = false;
	/**
	 * Set from the "fromppboard" launch extra; it takes precedence over simulatorMode when the
	 * result is built.
	 */
	private boolean fromPpBoard = false;

	/**
	 * Builds one inflated cell per spell, in repository order, each with its own click listener
	 * already attached, so the adapter never has to bind data. Any exception stops the loop, and
	 * the cells built so far are still returned, so a failure yields a partial or empty grid
	 * instead of a crash.
	 */
	private ArrayList<LinearLayout> createSpellList() {
		final LayoutInflater inflater = getLayoutInflater();
		ArrayList<LinearLayout> views = new ArrayList<LinearLayout>();

		try {
			for (SummonerSpellDto ssd : SummonerSpellRepository.getInstance().getSpellInfoList()) {
				final SummonerSpell spell = new SummonerSpell(ssd);
				final LinearLayout itemView = (LinearLayout) inflater.inflate(R.layout.gridview_spell_cell, null);
				ImageView imageView = (ImageView) itemView.findViewById(R.id.iv_spell_image);
				TextView nameTextView = (TextView) itemView.findViewById(R.id.tv_spell_key);
				TextView nameEnTextView = (TextView) itemView.findViewById(R.id.tv_spell_name_en);
				// Resolved once per spell and captured by the listener, so the detail dialog
				// reuses the same drawable id.
				final int imageResId = ResourceIdResolver.getInstance(this).getResID(spell.getImageName());
				imageView.setBackgroundResource(imageResId);
				// The icon is a square one seventh of the width AdActivity reports; with integer
				// division, 1080 gives 154 px.
				int size = AdActivity.getWidth() / 7;
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
				params.gravity = Gravity.CENTER;
				imageView.setLayoutParams(params);
				nameTextView.setText(spell.getName());
				nameEnTextView.setText("(" + spell.getNameEn() + ")");

				itemView.setOnClickListener(new View.OnClickListener() {

					public void onClick(View view) {
						LinearLayout spellDetailView = createSpellDetailView(inflater, imageResId, spell);

						AlertDialog.Builder builder = new AlertDialog.Builder(SummonerSpellActivity.this);
						builder.setView(spellDetailView);

						// Only a caller that asked for a pick gets a confirm button; plain
						// browsing gets a single dismiss button.
						if (simulatorMode || fromPpBoard) {
							builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									// fromPpBoard is checked first. With both flags set, the
									// caller gets RESULT_OK with key, image name and name;
									// simulator mode alone gets result code 5 with just
									// "spell_key".
									if (fromPpBoard) {
										Intent replyIntent = new Intent();
										replyIntent.putExtra("key", spell.getKey());
										replyIntent.putExtra("imageName", spell.getImageName());
										replyIntent.putExtra("name", spell.getName());
										setResult(RESULT_OK, replyIntent);
									} else {
										Intent replyIntent = new Intent();
										replyIntent.putExtra("spell_key", spell.getKey());
										setResult(5, replyIntent);
									}
									// Closing right after setResult hands the pick straight back
									// to the caller.
									finish();
								}
							});
							builder.setNegativeButton(android.R.string.no, null);

						} else {
							builder.setNeutralButton(android.R.string.ok, null);
						}

						builder.create().show();
					}
				});

				views.add(itemView);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return views;
	}

	/**
	 * Fills the detail layout for one spell. Its icon is larger than the grid icon, one fifth of
	 * the width, so 1080 gives 216 px.
	 */
	private LinearLayout createSpellDetailView(LayoutInflater inflater, int imageResId, SummonerSpell spell) {

		LinearLayout itemView = (LinearLayout) inflater.inflate(R.layout.detail_spell_info, null);
		ImageView imageView = (ImageView) itemView.findViewById(R.id.iv_spell_image);
		TextView nameTextView = (TextView) itemView.findViewById(R.id.tv_spell_name);
		TextView levelTextView = (TextView) itemView.findViewById(R.id.tv_spell_summoner_level);
		TextView cooldownTextView = (TextView) itemView.findViewById(R.id.tv_spell_cooldown);
		TextView rangeTextView = (TextView) itemView.findViewById(R.id.tv_spell_range);
		TextView descriptionTextView = (TextView) itemView.findViewById(R.id.tv_spell_description);

		imageView.setBackgroundResource(imageResId);
		int size = AdActivity.getWidth() / 5;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
		params.gravity = Gravity.CENTER;
		imageView.setLayoutParams(params);

		nameTextView.setText(spell.getName() + "(" + spell.getNameEn() + ")");
		levelTextView.setText(getString(R.string.summoner_level) + " " + spell.getSummonerLevel());
		cooldownTextView.setText(getString(R.string.spell_cooldown) + " " + spell.getCooldown() + " " + getString(R.string.seconds));
		// The range line is written only when a range exists and is not "self"; otherwise the text
		// view keeps whatever the layout gives it.
		if (spell.getRange() != null && !spell.getRange().equals("self")) {
			rangeTextView.setText(getString(R.string.range) + " " + spell.getRange());
		}
		// The description is parsed as HTML, so markup in the spell text renders as formatting.
		descriptionTextView.setText(Html.fromHtml(spell.getDescription()));

		return itemView;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_spell);
		initHomeActionBar();
		createSideMenu();

		setTitle(R.string.menu_spell);
		// Both flags default to false, so a plain launch gives a browse-only grid.
		simulatorMode = getIntent().getBooleanExtra("simulator", false);
		fromPpBoard = getIntent().getBooleanExtra("fromppboard", false);

		ArrayList<LinearLayout> spellList = createSpellList();
		GridView gridView = (GridView) findViewById(R.id.gv_spell_gridview);
		gridView.setAdapter(new SpellAdapter(this, spellList));
	}

	/**
	 * Serves the prebuilt cells directly. getView ignores convertView and returns the stored cell
	 * for the position, so each position always shows the same view with its listener. getItem
	 * returns null and getItemId returns 0.
	 */
	private class SpellAdapter extends BaseAdapter {

		private ArrayList<LinearLayout> spells;

		public SpellAdapter(Context c, ArrayList<LinearLayout> spells) {

			this.spells = spells;
		}

		public int getCount() {
			return this.spells.size();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			LinearLayout spellItemView = this.spells.get(position);
			return spellItemView;
		}
	}

}
