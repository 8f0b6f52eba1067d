/*
 * Runs the battle screen's dialogs. showMenuPopup offers save, load and Q&A buttons, which lead to
 * doSaveButton, doLoadButton and doQAboardButton. Save and load go through SimulatorDataApplier
 * for a given champion slot, and the file list comes from a SaveFilePopupView rooted at
 * "lolhelper/simulator". The remaining methods show plain message popups and a death popup with
 * the champion's image.
 */
package kr.lorvelor.ppmain.battle.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import kr.lorvelor.ppmain.R;

import app.champion.ChampionDetail;
import app.simulator.SimulatorDataApplier;
import app.simulator.SimulatorStorage;
import kr.lorvelor.ppboard.PPListActivity;
import kr.lorvelor.ppboard.data.Board;
import kr.lorvelor.ppboard.dialog.ConfirmDialog;
import kr.lorvelor.ppboard.utils.StringUtils;
import kr.lorvelor.pplib.util.SaveFilePopupView;
import kr.lorvelor.pplib.util.ResourceIdResolver;
import kr.lorvelor.ppmain.battle.BattleActivity;

public class PopupView {
	private BattleActivity battleActivity;
	private SimulatorDataApplier simulatorData;
	private SaveFilePopupView saveFilePopup;
	/**
	 * This stays null until setVersionString is called, and it is passed unchanged to
	 * saveSimulatorData.
	 */
	private String versionString;

	public PopupView(BattleActivity activity) {
		battleActivity = activity;
		simulatorData = new SimulatorDataApplier(activity);
		saveFilePopup = new SaveFilePopupView(battleActivity, "lolhelper/simulator");
	}	
	
	/**
	 * saveName only pre-fills the save dialog's text field. slot picks which champion controller
	 * is saved or loaded.
	 */
	public void showMenuPopup(final String saveName, final int slot){
		LinearLayout menu = (LinearLayout) battleActivity.getLayoutInflater().inflate(R.layout.layout_popup_menu, null);
		
		final Dialog menuDialog = new Dialog(new ContextThemeWrapper(battleActivity, R.style.CustomPopupTheme));
		// Removing the title and using a transparent window background leave only the inflated
		// menu layout visible.
		menuDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		menuDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		menuDialog.setCanceledOnTouchOutside(true);
		menuDialog.setContentView(menu);
		menuDialog.show();

		// The save, load and Q&A roles are bound to the ids menu_login, menu_team and menu_qna.
		// Keep these ids when editing the layout.
		Button saveButton = (Button) menu.findViewById(R.id.menu_login);
		Button loadButton = (Button) menu.findViewById(R.id.menu_team);
		Button qnaboardButton = (Button) menu.findViewById(R.id.menu_qna);
		ImageButton closeButton = (ImageButton) menu.findViewById(R.id.close_button);

		saveButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Each button handler opens its next step and then dismisses the menu.
				doSaveButton(saveName, slot);
				menuDialog.dismiss();
			}
		});

		loadButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				doLoadButton(slot);
				menuDialog.dismiss();
			}
		});

		qnaboardButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				doQAboardButton();
				menuDialog.dismiss();
			}
		});
		
		closeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				menuDialog.dismiss();
			}
		});
	}
	/**
	 * Opens the board list activity, passing a Board built from "lolhelper_qna" under the extra
	 * key "ppboard".
	 */
	public void doQAboardButton() {
		Intent intent = new Intent(battleActivity, PPListActivity.class);
		intent.putExtra("ppboard", new Board("lolhelper_qna"));
		battleActivity.startActivity(intent );
	}

	/**
	 * Shows the saved-file list. A tap loads the chosen file into slot, and a long press asks
	 * before deleting that file.
	 */
	public void doLoadButton(final int slot){
		OnItemClickListener loadEvent = new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				String saveName = saveFilePopup.getAdapterItem(position);

				// The list is dismissed on both paths. If loading throws any exception, the
				// save_fail_understand_value message is shown instead.
				try {
					saveFilePopup.dismiss();
					simulatorData.loadSimulatorData(saveName, slot);
				} catch (Exception e) {
					saveFilePopup.dismiss();
					showMessagePopup(R.string.save_fail_understand_value);
				}
			}
		};

		OnItemLongClickListener deleteEvent = new OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					final int position, long id) {
				final String saveName = saveFilePopup.getAdapterItem(position);
				ConfirmDialog confirmDialog = new ConfirmDialog();
				confirmDialog.show(battleActivity, R.mipmap.ic_launcher, battleActivity.getString(R.string.save_title), "\""+saveName+"\"" + battleActivity.getString(R.string.saved_message2), battleActivity.getString(R.string.delete), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The name is removed from the list only when the storage delete reports
						// success. A toast reports either outcome.
						if(SimulatorStorage.deleteSavedFile(battleActivity, saveName)){
							saveFilePopup.removeAdapterItem(saveName);
							Toast.makeText(battleActivity, battleActivity.getString(R.string.deleted_message), Toast.LENGTH_SHORT).show();
						}else{
							Toast.makeText(battleActivity, battleActivity.getString(R.string.not_deleted_message), Toast.LENGTH_SHORT).show();
						}
					}
				}, battleActivity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						return;
					}
				}, false, TypedValue.COMPLEX_UNIT_DIP, 32, true );
				// Returning true marks the long press as handled, so the item's click listener
				// does not also load the file.
				return true;
			}
		};

		saveFilePopup.showFileSelectPopup(loadEvent,deleteEvent);
	}

	/**
	 * Asks for a save name. On confirm, it rejects an empty name, requires a champion in slot, and
	 * then saves that slot together with versionString.
	 */
	public void doSaveButton(final String saveName, final int slot){
		final ConfirmDialog confirmDialog = new ConfirmDialog();
		confirmDialog.setEditText(saveName);
		confirmDialog.show(battleActivity, R.mipmap.ic_launcher, battleActivity.getString(R.string.save_title2), battleActivity.getString(R.string.save_message), battleActivity.getString(R.string.save), new OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// This local variable shadows the parameter. It holds whatever the user typed,
				// which may differ from the suggested name.
				String saveName = confirmDialog.getEditText();
				if(StringUtils.isNullOrEmpty(saveName)){
					showMessagePopup(R.string.save_fail_empty);
					return;
				}
				// Without a selected champion in slot, nothing is saved and a message explains
				// why.
				if(battleActivity.getChampionControllerByPosition(slot).isChampionSelected()){
					simulatorData.saveSimulatorData(saveName, slot, versionString);
					Toast.makeText(battleActivity, battleActivity.getString(R.string.saved_message), Toast.LENGTH_SHORT).show();
				}else{
					showMessagePopup(R.string.save_fail_select_champion);
				}
			}
		}, battleActivity.getString(R.string.cancel), new OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				return;
			}
		}, true, TypedValue.COMPLEX_UNIT_DIP, 32, true );
	}

	public void setVersionString(String versionString){
		this.versionString = versionString;
	}

	/**
	 * 메세지 출력 팝업창
	 * @param id 메세지 string resource에 정의된 아이디
	 *
	 */
	public void showMessagePopup(int id){
		AlertDialog.Builder alert = new AlertDialog.Builder(battleActivity);
		alert.setTitle(R.string.alert);
		alert.setIcon(R.mipmap.ic_launcher);
		alert.setMessage(id);
		alert.setPositiveButton(android.R.string.ok, null);
		alert.create().show();
	}

	/**
	 * Shows a popup announcing the champion's death. setCancelable(false) means the back key
	 * cannot close it, so only OK does.
	 */
	public void showDieMessagePopup(ChampionDetail champion){
		ResourceIdResolver resource = ResourceIdResolver.getInstance(battleActivity);
		// The champion's image name is resolved to a drawable id, decoded, and scaled to 100 by
		// 100 pixels without filtering to serve as the icon.
		Bitmap originImage = BitmapFactory.decodeResource(battleActivity.getResources(), resource.getResID(champion.getImageName()));
		BitmapDrawable image = new BitmapDrawable(battleActivity.getResources(), Bitmap.createScaledBitmap(originImage, 100, 100, false));
		AlertDialog.Builder alert = new AlertDialog.Builder(battleActivity);
		alert.setTitle(champion.getName());
		alert.setIcon(image);
		alert.setMessage(champion.getName() + " " + battleActivity.getString(R.string.popup_message_die) +"!!");
		alert.setPositiveButton(android.R.string.ok, null);
		alert.setCancelable(false);
		alert.create().show();
	}

	/**
	 * Same as the resource-id overload, but with a title and message given as strings.
	 */
	public void showMessagePopup(String title, String message){
		AlertDialog.Builder alert = new AlertDialog.Builder(battleActivity);
		alert.setTitle(title);
		alert.setIcon(R.mipmap.ic_launcher);
		alert.setMessage(message);
		alert.setPositiveButton(android.R.string.ok, null);
		alert.create().show();
	}

}
