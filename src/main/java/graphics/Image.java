package graphics;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import java.io.IOException;
import java.io.InputStream;

import kr.lorvelor.ppmain.common.AppManager;

/**
 * 이미지 클래스
 * 
 */
public class Image {
	
	private Bitmap bitmap;
	private Graphics graphics;
	
	private Image(Bitmap b) {
		this.bitmap = b;
	}
	
	/**
	 * 이미지 생성
	 * 
	 * @param w (넓이)
	 * @param h (높이)
	 * 
	 * @return 이미지
	 */
	public static Image createImage(int w, int h) {
	    // RGB_565 has no alpha channel; the bitmap created here is mutable, so getGraphics works
	    // on it.
	    return new Image (Bitmap.createBitmap (w, h, Bitmap.Config.RGB_565));
	}
	
	/**
	 * 이미지 객체의 Graphics 객체를 가져온다.
	 * 
	 * @return 그래픽
	 */
	public Graphics getGraphics() {
		// Bitmaps decoded from resources or assets are immutable by default, so getGraphics throws
		// for them.
		if(!this.isMutable ()) {
			throw new IllegalStateException("Image is immutable");
		}
		// The Graphics is created once and cached, so font and color state carries over between
		// callers.
		if(this.graphics == null) {
			Canvas c = new Canvas(this.bitmap);
			this.graphics = new Graphics(c);
		}
		return this.graphics;
	}
	
	/**
	 * 높이를 가져온다.
	 * 
	 * @return 높이
	 */
	public int getHeight() {
		return this.bitmap.getHeight();
	}
	
	/**
	 * bitmap을 가져온다.
	 * 
	 * @return bitmap
	 */
	public Bitmap getImage() {
		return this.bitmap;
	}
	
	/**
	 * 넓이를  가져온다.
	 * 
	 * @return 넓이
	 */
	public int getWidth() {
		return this.bitmap.getWidth();
	}
	
	/**
	 * 변경 가능 여부
	 * 
	 * @return 변경 가능 여부
	 */
	public boolean isMutable() {
		return this.bitmap.isMutable();
	}
	
	/**
	 * 픽셀의 RGB 값을 설정한다.
	 * 
	 * @param pX (x 좌표)
	 * @param pY (y 좌표)
	 * @param rgb (rgb)
	 */
	public void setRGB(int pX, int pY, int rgb) {
		// Writes to immutable images are silently ignored.
		if(this.isMutable ()) {
			this.bitmap.setPixel (pX, pY, rgb);
		}
	}
	
	/**
	 * 이미지 생성
	 * 
	 * @param pDrawable (리소스 ID)
	 * 
	 * @return 이미지
	 */
	public static Image createImage(int pDrawable) {
		Resources res = AppManager.getInstance ().getAppContext ().getResources ();
		return new Image (BitmapFactory.decodeResource (res, pDrawable));
	}
	
	/**
	 * 이미지 생성
	 * 
	 * @param pFileName (파일 명)
	 * 
	 * @return 이미지
	 */
	public static Image createImage(String pFileName) {
		Image graphicsImage = null;
		
		try {
			Context con = AppManager.getInstance ().getAppContext ();
			AssetManager am = con.getResources ().getAssets ();
			InputStream is = am.open(pFileName, AssetManager.ACCESS_BUFFER);
			graphicsImage = new Image(BitmapFactory.decodeStream(is));
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// Returns null when the asset cannot be opened; a failed decode yields an Image wrapping a
		// null bitmap.
		return graphicsImage;
	}
	
}
