package app.rune;

import android.content.Context;
import android.graphics.Point;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import kr.lorvelor.helperoflol.rune.data.RuneInfo;
import kr.lorvelor.pplib.util.ResourceIdResolver;

/**
 * 룬슬롯을 그리고 제어한다.
 */
public class RuneSlotLayout {
	private ArrayList<RuneSlotLayout.RuneSlot> slots = null;
	private Context context = null;

	/**
	 * Creates one slot per point, in the order of slotPos, and every slot starts empty with
	 * emptyResId. The views are not attached to any parent here.
	 */
	public RuneSlotLayout(Point[] slotPos, int emptyResId, int runeSize, Context context, int referenceSize) {

		this.slots = new ArrayList<RuneSlotLayout.RuneSlot>();
		this.context = context;

		for (Point pos : slotPos) {
			ImageView slot = createSlotView(emptyResId, pos.x, pos.y, runeSize, referenceSize);
			slots.add(new RuneSlot(slot, emptyResId, null));
		}
	}

	/**
	 * 룬 대지를 생성한다.
	 * @param emptyResId
	 *                 대지 이미지 ID
	 * @param xPos
	 *                 대지 위치 x 좌표
	 * @param yPos
	 *                 대지 위치 y 좌표
	 * @param runeSize
	 *                 룬 대지 크기
	 * @param referenceSize
	 *                 레퍼런스 사이즈
	 * @return 생성된 룬 대지
	 */
	private ImageView createSlotView(int emptyResId, int xPos, int yPos, int runeSize, int referenceSize) {
		// Positions and sizes are on a 360-unit grid scaled to two thirds of referenceSize, using
		// integer division. For example, referenceSize 1080 gives parentSize 720, runeSize 60
		// gives 120 px, and xPos 180 gives x = 360 - 60 = 300.
		int parentSize = referenceSize * 2 / 3;
		ImageView slot = new ImageView(context);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(parentSize * runeSize / 360, parentSize * runeSize / 360);

		slot.setBackgroundResource(emptyResId);
		slot.setLayoutParams(params);
		// Half the slot size is subtracted, so the point marks the slot's center.
		slot.setX(parentSize * xPos / 360 - parentSize * runeSize / 360 / 2);
		slot.setY(parentSize * yPos / 360 - parentSize * runeSize / 360 / 2);

		slot.setScaleType(ImageView.ScaleType.FIT_CENTER);

		return slot;
	}

	/**
	 * 룬을 추가한다.
	 * @param info
	 *                 추가할 룬 정보
	 */
	public void add(RuneInfo info) {
		// Fills the first empty slot in list order. When every slot is taken, the rune is dropped
		// without notice.
		for (RuneSlot slot : slots) {
			if (slot.getRuneInfo() == null) {
				slot.setRuneInfo(info);
				break;
			}
		}
	}

	/**
	 * 룬슬롯을 초기화한다.
	 */
	public void clear() {
		for (RuneSlot slot : slots) {
			slot.setRuneInfo(null);
		}
	}

	/**
	 * Returns the internal list itself, so changes made through it affect this layout.
	 */
	public ArrayList<RuneSlotLayout.RuneSlot> getPageRuneItemList() {
		return slots;
	}

	/**
	 * 룬슬롯을 새로고침한다.
	 */
	public void refreshPageRuneItem() {
		for (RuneSlot slot : slots) {
			slot.refreshImage();
		}
	}

	/**
	 * 룬을 제거한다.
	 * @param info
	 *                 제거할 룬 정보
	 */
	public void remove(RuneInfo info) {
		int size = slots.size();

		// Scans from the last slot backward and clears only the last slot with the same rune id.
		// Each call removes one copy.
		for (int i = size; i > 0; i--) {
			RuneSlot slot = slots.get(i - 1);
			if (slot.getRuneInfo() != null) {
				if (slot.getRuneInfo().getId() == info.getId()) {
					slot.setRuneInfo(null);
					break;
				}
			}
		}
	}

	/**
	 * 룬슬롯 객체이다.
	 */
	public class RuneSlot {
		private int emptyResId = 0;
		private ImageView image = null;
		private RuneInfo runeInfo = null;

		public RuneSlot(ImageView image, int emptyResId, RuneInfo runeInfo) {
			this.image = image;
			this.emptyResId = emptyResId;
			this.runeInfo = runeInfo;
		}

		/**
		 * This is the only place the background changes. add, remove and clear change only data
		 * until refreshPageRuneItem is called.
		 */
		private void refreshImage() {
			if (runeInfo != null) {
				ResourceIdResolver resourceIdResolver = ResourceIdResolver.getInstance(context);
				image.setBackgroundResource(resourceIdResolver.getResID(runeInfo.getImageName()));
			} else {
				image.setBackgroundResource(emptyResId);
			}
		}

		/**
		 * 룬정보 객체를 반환한다.
		 * @return 룬 정보
		 */
		public RuneInfo getRuneInfo() {
			return runeInfo;
		}

		/**
		 * 룬 이미지객체를 반환한다.
		 * @return 룬 이미지 객체
		 */
		public ImageView getRuneItemImage() {
			return image;
		}

		/**
		 * 룬슬롯의 룬의 정보를 설정한다.
		 * @param info
		 *                 룬 정보
		 */
		public void setRuneInfo(RuneInfo info) {
			runeInfo = info;
		}
	}
}
