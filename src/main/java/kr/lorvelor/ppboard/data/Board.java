/*
 * Describes one board: its id, optional title and header, three mode flags, and an optional list
 * of tabs. The shorter constructors fill only the id and flags, leaving title, header and tabs
 * null. Callers then get null from getTabs. getTabs turns the stored list of maps into a flat list
 * of key/value pairs.
 */
package kr.lorvelor.ppboard.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import kr.lorvelor.ppboard.utils.Pair2;

public class Board implements Serializable{
	private static final long serialVersionUID = 20170509001L;

	/**
	 * Every constructor sets isAdmin, so the true written on the field is always replaced.
	 */
	public Board(String _boardID) {
		boardID = _boardID;
		isAdmin = false;
		isGallaryMode = false;
		isGuideMode = false;
	}

	public Board(String _boardID, boolean _isAdmin) {
		boardID = _boardID;
		isAdmin = _isAdmin;
		isGallaryMode = false;
		isGuideMode = false;
	}

	public Board(String _boardID, boolean _isAdmin, boolean _isGallaryMode) {
		boardID = _boardID;
		isAdmin = _isAdmin;
		isGallaryMode = _isGallaryMode;
		isGuideMode = false;
	}

	public Board(String _boardID, boolean _isAdmin, boolean _isGallaryMode,
			boolean _isGuideMode) {
		boardID = _boardID;
		isAdmin = _isAdmin;
		isGallaryMode = _isGallaryMode;
		isGuideMode = _isGuideMode;
	}

	public String boardID = null;

	public String boardTitle = null;

	public String boardHeader = null;

	public boolean isAdmin = true;

	public boolean isGallaryMode = false;

	public boolean isGuideMode = false;

	private ArrayList<HashMap<String, String>> tabs = null;

	/**
	 * Maps are visited in list order, but entries within one map follow HashMap iteration order,
	 * not insertion order. A map with two entries yields two pairs, and an empty list gives an
	 * empty result rather than null.
	 */
	public ArrayList<Pair2<String, String>> getTabs() {
		if (tabs == null) {
			return null;
		}

		ArrayList<Pair2<String, String>> result = new ArrayList<>();

		for (HashMap<String, String> hm : tabs) {
			Iterator<?> iterator = hm.entrySet().iterator();

			while (iterator.hasNext()) {
				Map.Entry i = (Map.Entry) iterator.next();

				result.add(new Pair2<String, String>((String) i.getKey(),
						(String) i.getValue()));
			}
		}

		return result;
	}

	public Board(String boardID, String boardTitle, String boardHeader,
			boolean isAdmin, boolean isGallaryMode, boolean isGuideMode,
			ArrayList<HashMap<String, String>> tabs) {
		this.boardID = boardID;
		this.boardTitle = boardTitle;
		this.boardHeader = boardHeader;
		this.isAdmin = isAdmin;
		// Keeps the caller's list itself, so later changes to it show up in getTabs.
		this.tabs = tabs;
		this.isGallaryMode = isGallaryMode;
		this.isGuideMode = isGuideMode;
	}

}
