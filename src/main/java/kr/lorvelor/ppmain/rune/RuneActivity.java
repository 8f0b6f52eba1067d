/*
 * Loads the full rune list and a RuneSelection on a background task, then builds three collapsible
 * sections: a rune page image, a panel of selected runes with statistics, and a category panel
 * grouped by rune color and filtered by a spinner. Tapping a rune adds it to the shared selection,
 * up to a per-color limit. Plus and minus buttons change the counts. Each change goes through
 * refreshSelectedView, which rebuilds the selected list, the total price, the statistics and the
 * page layout. Selections can be saved under a name, then loaded or deleted through
 * SaveFilePopupView. The intent flags "simulator" and "fromppboard" change how the screen exits,
 * returning either the whole selection or a single tapped rune.
 */
package kr.lorvelor.ppmain.rune;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.rune.RuneSlotLayout;
import app.rune.RuneCategory;
import app.rune.RuneColor;
import app.rune.RunePage;
import app.rune.RuneRepository;
import app.rune.RuneSelection;
import app.rune.RuneStat;
import app.rune.RuneStorage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kr.lorvelor.helperoflol.rune.data.RuneInfo;
import kr.lorvelor.ppboard.dialog.ConfirmDialog;
import kr.lorvelor.ppboard.utils.Logger;
import kr.lorvelor.ppboard.utils.StringUtils;
import kr.lorvelor.ppmain.R;
import kr.lorvelor.pplib.AdActivity;
import kr.lorvelor.pplib.PPActivity;
import kr.lorvelor.pplib.util.ExpandToggle;
import kr.lorvelor.pplib.util.LocaleUtil;
import kr.lorvelor.pplib.util.MaxHeightScrollView;
import kr.lorvelor.pplib.util.ResourceIdResolver;
import kr.lorvelor.pplib.util.RxAsyncTask;
import kr.lorvelor.pplib.util.SaveFilePopupView;
import kr.lorvelor.riot.model.RuneDto;

public class RuneActivity extends PPActivity {
	public static final String TAG = RuneActivity.class.getName();

	/**
	 * Spinner positions map directly onto this array, because setupCategorySection builds the
	 * spinner text list by walking it in order; reordering entries here reorders the spinner too.
	 */
	private RuneCategory[] categoryButtons = null;
	private RuneCategory allCategoryButton = null;
	/**
	 * Current category filter, null until setupCategorySection sets it to allCategoryButton;
	 * addRunesForType reads it on every repopulation.
	 */
	private RuneCategory selectedCategoryButton = null;
	private List<RuneDto> runeList = null;
	/**
	 * Holds the last toast from showToast so that the next call can cancel it first.
	 */
	private Toast toast = null;
	/**
	 * Read from the "simulator" intent extra in onCreate; when set, a prior selection is restored
	 * and the selection is returned on back.
	 */
	private boolean simulatorMode = false;
	/**
	 * Read from the "fromppboard" intent extra; when set, tapping a rune returns it to the caller
	 * instead of adding it to the selection.
	 */
	private boolean fromPpBoard = false;

	// 룬 페이지 섹션
	private ExpandToggle pageSection = null;

	// 스테이터스 섹션
	private ExpandToggle statsSection = null;

	// 카테고리 섹션
	private ExpandToggle categorySection = null;

	/**
	 * 룬의 색상별 전체 데이터 및 데이터 연산 클래스
	 */
	private RuneSelection selection = null;

	/**
	 * 저장/불러오기용 팝업뷰
	 */
	private SaveFilePopupView savePopup = null;

	/**
	 * Must run before setupCategorySection, which reads both categoryButtons and
	 * allCategoryButton; the first array entry is also kept as allCategoryButton so the "all"
	 * filter can be recognised later.
	 */
	private void initCategoryButtons() {
		categoryButtons = new RuneCategory[] {
				allCategoryButton = new RuneCategory(this, R.string.rune__string__all),
				new RuneCategory(this, R.string.rune__string__marksman),
				new RuneCategory(this, R.string.rune__string__fighter),
				new RuneCategory(this, R.string.rune__string__mage),
				new RuneCategory(this, R.string.rune__string__tanker),
				new RuneCategory(this, R.string.rune__string__supporter),
				new RuneCategory(this, R.string.rune__string__complex) };
	}

	/**
	 * 상단 액션바 구성
	 */
	private void setupActionBar() {
		RelativeLayout customActionBar = (RelativeLayout) getLayoutInflater().inflate(
			R.layout.side_actionbar_rune,
			null);

		// The save and load buttons are looked up on the activity only after the inflated bar has
		// been handed to setContent.
		getSideActionBarView().setContent(customActionBar);

		Button saveRuneButton = (Button) findViewById(R.id.rune_save_button);
		saveRuneButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				doSaveButton();
			}
		});

		Button loadRuneButton = (Button) findViewById(R.id.rune_load_button);
		loadRuneButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				doLoadButton();
			}
		});
	}

	/**
	 * Needs selection to be non-null, so it is only called from RuneLoadTask.onPostExecute after
	 * the background step has created it.
	 */
	private void setupPageSection() {
		LinearLayout runePage = (LinearLayout) findViewById(R.id.rune_page);
		ImageView toggleIcon = (ImageView) runePage.findViewById(R.id.header_toggle_button);

		LinearLayout content = (LinearLayout) runePage.findViewById(R.id.content);

		LinearLayout selectedPanel = (LinearLayout) runePage.findViewById(R.id.selected_runes_layout);

		selectedPanel.setVisibility(View.GONE);

		// A second pair of save/load buttons inside the page section, wired to the same handlers
		// as the action bar buttons.
		Button saveButton = (Button) findViewById(R.id.rune_save_button2);
		saveButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				doSaveButton();
			}
		});

		Button loadButton = (Button) findViewById(R.id.rune_load_button2);
		loadButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				doLoadButton();
			}
		});

		TextView titleText = (TextView) runePage.findViewById(R.id.title_text);
		titleText.setText(R.string.rune__string__rune_page);

		pageSection = new ExpandToggle(toggleIcon, content, 1);

		// A click anywhere on the section header flips the section open or closed.
		runePage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pageSection.toggle();
			}
		});

		RelativeLayout runeImage = (RelativeLayout) getLayoutInflater().inflate(
			R.layout.rune_selected_image_layout,
			null);
		RelativeLayout frontImageParent = (RelativeLayout) runeImage.findViewById(R.id.rune_image_parent);
		LinearLayout imageFrame = (LinearLayout) runeImage.findViewById(R.id.rune_page_frame);
		// Height is width times 304/540, multiplied before dividing so integer division does not
		// truncate the ratio to zero; for example, a width of 1080 gives 1080*304/540 = 608.
		imageFrame.setLayoutParams(new RelativeLayout.LayoutParams(AdActivity.getWidth(), AdActivity.getWidth()
			* 304 / 540));

		// Every slot image from every page in the selected map is stacked into one parent, so all
		// colors are drawn together in the same frame.
		HashMap<String, RunePage> runes = selection.getSelectedRuneMap();
		// 지정한 룬들로 그리기
		Iterator<String> runeIterator = runes.keySet().iterator();
		while (runeIterator.hasNext()) {
			String key = runeIterator.next();
			RunePage page = runes.get(key);
			List<RuneSlotLayout.RuneSlot> runeItems = page.getPageRuneInfo().getPageRuneItemList();
			for (RuneSlotLayout.RuneSlot item : runeItems) {
				// The slot image views come from the selection's pages, so this frame shows the
				// views that the selection itself holds.
				frontImageParent.addView(item.getRuneItemImage());
			}
		}

		content.addView(runeImage);
	}

	private void setupStatsSection() {
		LinearLayout statsLayout = (LinearLayout) findViewById(R.id.selected_layout);
		ImageView toggleIcon = (ImageView) statsLayout.findViewById(R.id.header_toggle_button);
		MaxHeightScrollView scrollView = (MaxHeightScrollView) statsLayout.findViewById(R.id.rune_slot_scroll_view);
		// The selected-runes list scrolls once it grows past 205 dp, converted to pixels by
		// getDPSize.
		scrollView.setMaxHeight(getDPSize(205));

		LinearLayout content = (LinearLayout) statsLayout.findViewById(R.id.content);

		LinearLayout statLayout = (LinearLayout) statsLayout.findViewById(R.id.selected_items_layout);
		statLayout.setVisibility(View.VISIBLE);

		TextView titleText = (TextView) statsLayout.findViewById(R.id.title_text);
		titleText.setText(R.string.rune__string__statistics);

		statsSection = new ExpandToggle(toggleIcon, content, 1);

		statsLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				statsSection.toggle();
			}
		});
	}

	private void setupCategorySection() {
		LinearLayout categoryLayout = (LinearLayout) findViewById(R.id.category_layout);
		ImageView toggleIcon = (ImageView) categoryLayout.findViewById(R.id.header_toggle_button);

		// Final because the spinner listener below repopulates this same layout.
		final LinearLayout content = (LinearLayout) categoryLayout.findViewById(R.id.content);

		TextView titleText = (TextView) categoryLayout.findViewById(R.id.title_text);
		titleText.setText(R.string.rune__string__category);

		categorySection = new ExpandToggle(toggleIcon, content, 1);

		categoryLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				categorySection.toggle();
			}
		});

		// Starts on the "all" filter, so the first populate shows every rune of each color.
		selectedCategoryButton = allCategoryButton;
		ArrayList<String> categoryTextList = new ArrayList<String>();
		for (RuneCategory btn : categoryButtons) {
			categoryTextList.add(getString(btn.getTextId()));
		}
		Spinner spinnerView = (Spinner) categoryLayout.findViewById(R.id.category_spinner);
		spinnerView.setVisibility(View.VISIBLE);
		// 스피너 논리적 작업을 위한 데이터 어답터
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
			this,
			R.layout.custom_spinner_item,
			categoryTextList);
		adapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item);
		spinnerView.setAdapter(adapter);
		spinnerView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes categoryButtons directly, which relies on the adapter list
				// being built from that array in the same order.
				selectedCategoryButton = categoryButtons[position];
				populateCategoryButtons(content);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// Fills the panel immediately rather than waiting for the first spinner callback.
		populateCategoryButtons(content);
	}

	/**
	 * Save 버튼 클릭 핸들.
	 */
	public void doSaveButton() {
		// Final so the confirm listener can read the text typed into this same dialog.
		final ConfirmDialog saveDialog = new ConfirmDialog();
		saveDialog.show(
			this,
			R.mipmap.ic_launcher,
			getString(R.string.rune__save_popup__title),
			getString(R.string.rune__save_popup__message),
			getString(R.string.rune__save_popup__confirm_button_text),
			new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					String saveName = saveDialog.getEditText();
					// A null or empty name saves nothing and shows no toast; the dialog simply
					// closes.
					if (!StringUtils.isNullOrEmpty(saveName)) {
						// Stores the current selected rune info list under the typed name, then
						// confirms with a short toast.
						RuneStorage.saveData(RuneActivity.this, selection.getSelectedRuneInfoList(), saveName);
						Toast.makeText(RuneActivity.this, getString(R.string.rune__save_complete), Toast.LENGTH_SHORT).show();
					}
				}
			},
			getString(R.string.common_button_cancel),
			new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			},
			true,
			InputType.TYPE_CLASS_TEXT,
			32,
			true);
	}

	/**
	 * 문자열을 Toast 형태로 띄운다.
	 * @param message
	 */
	private void showToast(String message) {
		// Cancelling the previous toast lets a new message replace it instead of waiting behind
		// it.
		if (toast != null) {
			toast.cancel();
		}

		toast = Toast.makeText(RuneActivity.this, message, Toast.LENGTH_SHORT);
		toast.show();
	}

	/**
	 * 사용자가 카테고리에 선택된 Rune 을 클릭한 overlay 함수.
	 */
	private View.OnClickListener selectClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The tag must be a RuneDto; category items tag themselves with their dto, and plus
			// buttons carry the dto of their RuneInfo, so both go through the same capped add
			// path.
			addRuneToSelection((RuneDto) v.getTag());
		}
	};

	/**
	 * 사용자가 선택된 Rune 을 지우는 클릭이벤트 overlay 함수.
	 */
	private View.OnClickListener removeClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Minus buttons are tagged with the RuneInfo itself, which is what removeSelectedRune
			// needs to find its page.
			removeSelectedRune((RuneInfo) v.getTag());
		}
	};

	/**
	 * Builds a tap handler to load a file and a long-press handler to delete one, then shows the
	 * saved file list with both attached.
	 */
	public void doLoadButton() {
		AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
				// The file name is read from the adapter before the popup is dismissed.
				String fileName = savePopup.getAdapterItem(position);
				try {
					savePopup.dismiss();

					// If loadData throws, the clear below is never reached, so the current
					// selection stays as it was and only the failure message appears.
					ArrayList<RuneInfo> selectedRunes = RuneStorage.loadData(RuneActivity.this, fileName);

					// 기존 셀렉션 클리어 후 다시 셋업.
					selection.clearSelectedRuneInfoList();
					// The old selection is cleared first so loaded runes replace it rather than
					// adding to it.
					selection.addSelectedRuneInfoList(selectedRunes);

					refreshSelectedView();

					// All three sections are opened so the loaded page, its list and the
					// categories are visible together.
					pageSection.setOpened(true);
					statsSection.setOpened(true);
					categorySection.setOpened(true);
				} catch (Exception e) {
					savePopup.dismiss();
					savePopup.showMessagePopup(R.string.rune__load_popup__failed_message);
				}
			}
		};

		AdapterView.OnItemLongClickListener onItemLongClickLister = new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				final String fileName = savePopup.getAdapterItem(position);

				final ConfirmDialog confirmDialog = new ConfirmDialog();
				confirmDialog.show(
					RuneActivity.this,
					R.mipmap.ic_launcher,
					getString(R.string.rune__load_popup__delete_title),
					"\"" + fileName + "\"" + getString(R.string.rune__load_popup__delete_message),
					getString(R.string.rune__load_popup__confirm_button_text),
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The entry is removed from the popup list only when the file delete
							// reports success; otherwise the list is left as it is and an error
							// toast is shown.
							if (RuneStorage.deleteSavedFile(RuneActivity.this, fileName)) {
								savePopup.removeAdapterItem(fileName);
								Toast.makeText(
									RuneActivity.this,
									getString(R.string.rune__load_popup__delete_complete),
									Toast.LENGTH_SHORT).show();
							} else {
								Toast.makeText(
									RuneActivity.this,
									getString(R.string.rune__load_popup__delete_error),
									Toast.LENGTH_SHORT).show();
							}
						}
					},
					getString(R.string.common_button_cancel),
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					},
					false,
					InputType.TYPE_CLASS_TEXT,
					32,
					true);

				// Returning true marks the long press as handled, so the same press is not also
				// treated as a tap that would load the file.
				return true;
			}
		};

		savePopup.showFileSelectPopup(onItemClickListener, onItemLongClickLister);
	}

	/**
	 * 색상별 룬 섹션들을 해당 Layout 에 삽입한다.
	 * @param contentLayout
	 */
	private void populateCategoryButtons(LinearLayout contentLayout) {
		// Clearing first keeps a filter change from appending a second copy of every color
		// section.
		contentLayout.removeAllViews();

		// Four color sections in a fixed order; each literal is used only as the title text color
		// of its header.
		addCategorySection(contentLayout, RuneColor.Red, 0xffa74037);
		addCategorySection(contentLayout, RuneColor.Yellow, 0xffa79b10);
		addCategorySection(contentLayout, RuneColor.Blue, 0xff3e6f9a);
		addCategorySection(contentLayout, RuneColor.Black, 0xff715c95);
	}

	/**
	 * Red, Yellow, Blue, Black 으로 섹션이 구분된다. Drawer Tab UI 로 구성된다.
	 * @param contentLayout
	 * @param runeColor
	 */
	private void addCategorySection(LinearLayout contentLayout, RuneColor runeColor, int color) {
		LinearLayout categoryLayout = (LinearLayout) getLayoutInflater().inflate(
			R.layout.header_drawer_tab_layout,
			null);

		ImageView toggleIconView = (ImageView) categoryLayout.findViewById(R.id.header_toggle_button);
		LinearLayout headerLayout = (LinearLayout) categoryLayout.findViewById(R.id.header_layout);
		LinearLayout content = (LinearLayout) categoryLayout.findViewById(R.id.content);

		TextView titleTextView = (TextView) categoryLayout.findViewById(R.id.title_text);
		titleTextView.setText(getString(runeColor.getTextId()));
		titleTextView.setTextColor(color);

		final ExpandToggle drawerToggle = new ExpandToggle(toggleIconView,
			content,
			0);

		headerLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				drawerToggle.toggle();
			}
		});

		// The toggle is flipped once and then the content is forced to GONE, so every drawer
		// starts collapsed after each repopulation.
		drawerToggle.toggle();
		content.setVisibility(View.GONE);

		// Rune rows are added to the drawer before it is attached to the panel.
		addRunesForType(content, runeColor);

		contentLayout.addView(categoryLayout);
	}

	@Override
	public void onBackPressed() {
		// In simulator mode the selection goes back to the caller under "selectedRuneList" with
		// result code 3, the same key that restoreSelectedRunes reads. Otherwise back behaves as
		// normal.
		if (simulatorMode) {
			Intent returnIntent = new Intent();
			returnIntent.putExtra("selectedRuneList", selection.getSelectedRuneInfoList());
			setResult(3, returnIntent);
			finish();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * 카테고리 패널에 존재하는 각각의 Rune Item 을 구성한다.
	 * @param contentLayout
	 */
	private void addRunesForType(LinearLayout contentLayout, RuneColor runeColor) {
		// Runs once per color, so each populate walks the whole rune list four times; a dto is
		// kept only when its type matches this color.
		for (RuneDto dto : runeList) {
			if (runeColor.getType().equals(dto.type)) {
				// With the "all" filter every dto of the color is shown; otherwise the chosen
				// category decides by the dto's name through isCategory.
				if (selectedCategoryButton.equals(allCategoryButton)) {
					LinearLayout layout = createRuneItemView(dto);
					contentLayout.addView(layout);
				} else if (selectedCategoryButton.isCategory(dto.name)) {
					LinearLayout layout = createRuneItemView(dto);
					contentLayout.addView(layout);
				}
			}
		}
	}

	/**
	 * 룬 카테고리 패널의 Rune Item 을 구성한다.
	 * @param dto
	 * @return
	 */
	private LinearLayout createRuneItemView(final RuneDto dto) {
		LinearLayout itemLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.rune_detail, null);

		ImageView itemImage = (ImageView) itemLayout.findViewById(R.id.item_image);
		ResourceIdResolver idResolver = ResourceIdResolver.getInstance(this);
		// If the image lookup fails, the stack trace is printed and the row is still shown without
		// a background image.
		try {
			itemImage.setBackgroundResource(idResolver.getResID(RuneRepository.getImageName(dto)));
		} catch (Exception e) {
			e.printStackTrace();
		}

		TextView nameView = (TextView) itemLayout.findViewById(R.id.rune_name);
		nameView.setText(dto.name);

		TextView detailView = (TextView) itemLayout.findViewById(R.id.rune_description);
		detailView.setText(dto.description);

		TextView price = (TextView) itemLayout.findViewById(R.id.item_price);
		price.setText(String.valueOf(dto.price));

		// The dto tag is what selectClickListener reads when the row is tapped.
		itemLayout.setTag(dto);
		if (fromPpBoard) {
			// Here a tap returns this one rune's id as a string, its image name and its name with
			// RESULT_OK, then closes the screen without touching the selection.
			itemLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent returnIntent = new Intent();
					returnIntent.putExtra("key", String.valueOf(dto.id));
					returnIntent.putExtra("imageName", RuneRepository.getImageName(dto));
					returnIntent.putExtra("name", dto.name);
					setResult(Activity.RESULT_OK, returnIntent);
					finish();
				}
			});
		} else {
			itemLayout.setOnClickListener(selectClickListener);
		}

		return itemLayout;
	}

	/**
	 * Rune Category 내 룬들 중 선택된 룬의 View 를 구성한다.
	 * @param info
	 * @return
	 */
	private LinearLayout createSelectedRuneItemView(final RunePage.RuneViewInfo info) {
		LinearLayout itemLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.selected_rune_detail, null);

		ImageView itemImage = (ImageView) itemLayout.findViewById(R.id.item_image);
		ResourceIdResolver idResolver = ResourceIdResolver.getInstance(this);
		try {
			itemImage.setBackgroundResource(idResolver.getResID(info.getRuneInfo().getImageName()));
		} catch (Exception e) {
			e.printStackTrace();
		}

		TextView nameView = (TextView) itemLayout.findViewById(R.id.rune_name);
		nameView.setText(info.getRuneInfo().getName());

		TextView detailView = (TextView) itemLayout.findViewById(R.id.rune_description);
		detailView.setText(info.getRuneInfo().getDescription());

		TextView price = (TextView) itemLayout.findViewById(R.id.item_price);
		price.setText(String.valueOf(info.getRuneInfo().getPrice()));

		TextView countView = (TextView) itemLayout.findViewById(R.id.rune_item_count);
		// Shows how many copies of this rune the selection currently holds.
		countView.setText(String.valueOf(info.getCount()));

		Button plusButton = (Button) itemLayout.findViewById(R.id.plus_button);
		// Plus uses the dto so it goes through addRuneToSelection and is held to the same color
		// limit as tapping a category row.
		plusButton.setTag(info.getRuneInfo().getRuneDto());
		plusButton.setOnClickListener(selectClickListener);

		Button minusButton = (Button) itemLayout.findViewById(R.id.minus_button);
		minusButton.setTag(info.getRuneInfo());
		minusButton.setOnClickListener(removeClickListener);

		return itemLayout;
	}

	/**
	 * 선택된 룬의 통계자료를 표시한다.
	 * @param list
	 */
	private void updateStatistics(ArrayList<RunePage.RuneViewInfo> list) {
		// 영역 데이터들 운용용 리스트.
		ArrayList<RuneStat> statsInfo = selection.getStatisticsRuneInfoList(list);
		// 아웃풋 영역.
		LinearLayout statOutput = (LinearLayout) findViewById(R.id.statistics_layout);
		// Cleared before rebuilding so statistics rows do not pile up across refreshes.
		statOutput.removeAllViews();

		// 스테이터스 탭 내용 업데이트.
		for (RuneStat stats : statsInfo) {
			LinearLayout statsLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.statistics_info, null);
			TextView statsText = (TextView) statsLayout.findViewById(R.id.stat_text);
			statsText.setText(stats.getStatisticsText());
			statOutput.addView(statsLayout);
		}
	}

	private void addRuneToSelection(RuneDto runeDto) {
		// Looks up the page by the dto's type, so the selected map needs a page for every type
		// found in runeList.
		RunePage inputRunePage = selection.getSelectedRuneMap().get(runeDto.type);
		// Adds only while the page holds fewer than its color's maximum; if a color allowed 9 and
		// held 8, the ninth would be added and a tenth attempt would show the limit toast instead.
		if (inputRunePage.getType().getMaxCount() > inputRunePage.size()) {
			inputRunePage.addRuneInfo(new RuneInfo(runeDto));
			refreshSelectedView();
		} else {
			showMaxCountToast(inputRunePage.getType());
		}
	}

	private void removeSelectedRune(RuneInfo removeRuneInfo) {
		// Removal goes to the page keyed by the info's own type, then the whole selected view is
		// rebuilt.
		RunePage targetPage = selection.getSelectedRuneMap().get(removeRuneInfo.getType());
		targetPage.removeRuneInfo(removeRuneInfo);

		refreshSelectedView();
	}

	/**
	 * 선택된 룬 리스트를 패널에 올린다.
	 */
	private void refreshSelectedView() {
		LinearLayout statsLayout = (LinearLayout) findViewById(R.id.selected_layout);
		LinearLayout outputLayout = (LinearLayout) statsLayout.findViewById(R.id.content);
		// The stats section content is emptied and rebuilt from the selection on every call, so
		// the views always match the current selection.
		outputLayout.removeAllViews();
		// 패널 레이아웃에 선택된 룬들을 붙인다.
		ArrayList<RunePage.RuneViewInfo> list = selection.getRuneViewInfoList();
		for (RunePage.RuneViewInfo runeInfo : list) {
			LinearLayout itemLayout = createSelectedRuneItemView(runeInfo);
			outputLayout.addView(itemLayout);
		}
		TextView totalPriceView = (TextView) statsLayout.findViewById(R.id.item_price);
		// The total is taken from the selection after the rows are built; statistics and the page
		// layout follow, in that order.
		totalPriceView.setText(String.valueOf(selection.getTotalRunePrice()));

		// 스테이터스 탭에 내용을 보낸다.
		updateStatistics(list);

		// 아웃풋 룬 페이지 업데이트.
		selection.refreshPageRuneLayout();
	}

	/**
	 * 룬 요소 Count 오버시 Toast 메시지를 출력한다.
	 * @param runeType
	 */
	private void showMaxCountToast(RuneColor runeType) {
		String message;

		boolean isKoreaUI = LocaleUtil.isKoreaUI();

		// The Korean UI puts the color name first and picks the particle by color, with Black
		// taking a different one from the others. Other locales put the message first, then the
		// maximum and the color name, separated by spaces.
		if (isKoreaUI) {
			message = getString(runeType.getTextId()) + (runeType == RuneColor.Black ? "는 " : "은 ")
				+ runeType.getMaxCount() + getString(R.string.rune__common__max_select_message);
		} else {
			message = getString(R.string.rune__common__max_select_message) + " " +
				runeType.getMaxCount() + " " + getString(runeType.getTextId());
		}

		showToast(message);
	}

	/**
	 * 인텐트로 전달된 이전 선택을 복구한다.
	 */
	private void restoreSelectedRunes() {
		// Uses the same "selectedRuneList" key that onBackPressed writes, so a caller can hand a
		// returned selection back in.
		Serializable selectedRuneList = getIntent().getSerializableExtra("selectedRuneList");
		if (selectedRuneList != null) {
			ArrayList<RuneInfo> runes = (ArrayList<RuneInfo>) selectedRuneList;
			selection.addSelectedRuneInfoList(runes);
			// The views are rebuilt right away so the restored runes appear without any further
			// user action.
			refreshSelectedView();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view must be set before any findViewById lookups, including those in
		// setupActionBar.
		setContentView(R.layout.main_rune);

		initCategoryButtons();
		initHomeActionBar();
		createSideMenu();
		setupActionBar();

		// Popup used for saving and for listing saved files, opened with the path string given
		// here.
		savePopup = new SaveFilePopupView(this, "lolhelper/rune");

		simulatorMode = getIntent().getBooleanExtra("simulator", false);
		fromPpBoard = getIntent().getBooleanExtra("fromppboard", false);

		// Sections are not built here; they wait for RuneLoadTask.onPostExecute, once selection
		// and runeList exist.
		new RuneLoadTask().execute();
	}

	private class RuneLoadTask extends RxAsyncTask<String, Void, Boolean> {

		@Override
		protected void onPreExecute() {
			// The progress dialog stays up until onPostExecute, which hides it whether loading
			// succeeded or not.
			showProgressDialog(0, R.string.rune__loading_title);
		}

		@Override
		protected Boolean doInBackground(String... url) {
			boolean loadSuccess = false;
			try {
				// The null checks let a repeated run reuse the selection and list already loaded
				// instead of rebuilding them.
				if (selection == null) {
					selection = new RuneSelection(RuneActivity.this, AdActivity.getWidth());
				}

				if (runeList == null) {
					// 전체 Rune List 불러오기.
					runeList = RuneRepository.getInstance().getRuneList();
				}
				// Success is reported only when both steps finish without throwing; any exception
				// yields false and no sections are built.
				loadSuccess = true;
			} catch (Exception e) {
				e.printStackTrace();
				loadSuccess = false;
			}

			return loadSuccess;
		}

		@Override
		protected void onPostExecute(Boolean loadSuccess) {
			if (loadSuccess) {
				try {
					// Page setup must come before restoreSelectedRunes, since refreshSelectedView
					// updates the stats section views that these calls set up.
					setupPageSection();
					setupStatsSection();
					setupCategorySection();

					if (simulatorMode) {
						// 최초 셋업시 이전 셀렉션 복구.
						restoreSelectedRunes();
					}

					// When picking a single rune for the caller, the page and stats sections are
					// closed so only the category list stays open.
					if (fromPpBoard) {
						pageSection.setOpened(false);
						statsSection.setOpened(false);
					}
				} catch (Exception ex) {
					Logger.exception(TAG, ex);
					// A failure while building the sections is logged and reported as a toast; the
					// progress dialog is still hidden below.
					showToast(getString(R.string.rune__load_popup__failed_message));
				}
			}

			hideProgressDialog();
		}
	};

	@Override
	protected void onDestroy() {
		try {
			// The list is cleared and dropped on destroy; the null check covers a destroy that
			// happens before the background load assigned it.
			if (runeList != null) {
				runeList.clear();
				runeList = null;
			}
		} catch (Exception ex) {
			Logger.exception(TAG, ex);
		}
		super.onDestroy();
	}
}
