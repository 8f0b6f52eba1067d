package graphics;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import kr.lorvelor.ppgames.minesweeper.swing.Color;

/**
 * 그래픽 클래스
 * 
 */
public class Graphics {
	
	/** 수평 중앙 상수(키) */
	public static final int HCENTER = 1;
	
	/** 수직 중앙 상수(키) */
    public static final int VCENTER = 2;
    
    /** 왼쪽 상수(키) */
	public static final int LEFT = 4;
	
	/** 오른쪽 상수(키) */
	public static final int RIGHT = 8;
	
	/** 상단 상수(키) */
	public static final int TOP = 16;
	
	/** 하단 상수(키) */
	public static final int BOTTOM = 32;
	
	/** 기준선 상수(키) */
	public static final int BASELINE = 64;
	
	/**
	 * The no-argument constructor leaves canvas and font null; setGraphics must run before drawing
	 * or setting colors.
	 */
	private Canvas canvas;
	private Paint paint;
	private Font font;
	
	/**
	 * 기본 생성자
	 */
	public Graphics() {
		// Anti-aliasing is only enabled once setGraphics is called.
		this.paint = new Paint();
	}
	
	/**
	 * 생성자
	 * 
	 * @param c (캔버스)
	 */
	public Graphics(Canvas c) {
		this.paint = new Paint();
		this.canvas = c;
		this.font = Font.getDefaultFont();
		this.paint.setAntiAlias(true);
	}
	
	/**
	 * 알파를 가미한 이미지 그려주기
	 * 
	 * @param i	  (이미지)
	 * @param src (소스 사각형)
	 * @param dst (출력 사각형)
	 * @param a   (알파)
	 */
	public void drawAlphaImage(Image i, Rect src, Rect dst, int a) {
		this.paint.setAlpha(a);
		this.canvas.drawBitmap (i.getImage (), src, dst, this.paint);
		// Alpha is reset to fully opaque afterwards, so any alpha set earlier through setColor is
		// lost.
		this.paint.setAlpha(255);
	}
	
	/**
	 * 이미지 그리기
	 * 
	 * @param i 	   (이미지)
	 * @param x 	   (x 좌표)
	 * @param y 	   (y 좌표)
	 * @param anchor   (키)
	 */
	public void drawImage(Image i, int x, int y, int anchor) {
		int w = i.getWidth();
		int h = i.getHeight();
		
		// Only BOTTOM, HCENTER and RIGHT move the image; TOP, LEFT, VCENTER and BASELINE keep (x,
		// y) as the top-left. E.g. a 40x20 image with HCENTER|BOTTOM at (100,100) lands at
		// (80,80).
		if ((anchor & Graphics.BOTTOM) != 0) {
			y -= h;
		}
		if ((anchor & Graphics.HCENTER) != 0) {
			x -= w >> 1;
		}
		if ((anchor & Graphics.RIGHT) != 0) {
			x -= w;
		}
		this.canvas.drawBitmap(i.getImage(), x, y, this.paint);
	}
	
	/**
	 * 이미지 그리기
	 * 
	 * @param i	  (이미지)
	 * @param x	  (x 좌표)
	 * @param y	  (y 좌표)
	 * @param sx  (소스 x 좌표)
	 * @param sy  (소스 y 좌표)
	 * @param sw  (소스 넓이)
	 * @param sh  (소스 높이)
	 */
	public void drawImage(Image i, int x, int y, int sx, int sy, int sw, int sh) {
		Rect src = new Rect();
		Rect out = new Rect();
		src.left   = sx;
		src.top    = sy;
		src.right  = sx + sw;
		src.bottom = sy + sh;
		out.left   = x;
		out.top    = y;
		// The destination has the same size as the source region, so this copies without scaling.
		out.right  = sw + x;
		out.bottom = sh + y;
		
		this.canvas.drawBitmap(i.getImage(), src, out, this.paint);
	}
	
	/**
	 * 이미지 그리기
	 * 
	 * @param i (이미지)
	 * @param x (x 좌표)
	 * @param y (y 좌표)
	 */
	public void drawImage(Image i, int x, int y) {
		this.canvas.drawBitmap(i.getImage(), x, y, this.paint);
	}
	
	/**
	 * 이미지 그리기
	 * 
	 * @param i   		 (이미지)
	 * @param srcRect  (소스 사각형)
	 * @param dstRect  (출력 사각형)
	 */
	public void drawImage(Image i, Rect srcRect, Rect dstRect) {
		this.canvas.drawBitmap(i.getImage(), srcRect, dstRect, this.paint);
	}
	
	/**
	 * 선 그리기
	 * 
	 * @param x1 (시작 x 좌표)
	 * @param y1 (시작 y 좌표)
	 * @param x2 (끝 x 좌표)
	 * @param y2 (끝 y 좌표)
	 */
	public void drawLine(int x1, int y1, int x2, int y2) {
		this.canvas.drawLine(x1, y1, x2, y2, this.paint);
	}
	
	/**
	 * 원(타원) 그리기
	 * 
	 * @param x   (해당 영역 x 좌표)
	 * @param y   (해당 영역 y 좌표)
	 * @param w   (너비)
	 * @param h   (높이)
	 */
	public void drawOval(int x, int y, int w, int h) {
		// Style persists on the shared paint, so each shape method sets it before drawing.
		paint.setStyle(Paint.Style.STROKE);
		RectF f = new RectF();
		f.left   = x;
		f.top    = y;
		f.right  = x + w;
		f.bottom = y + h;
		
		this.canvas.drawOval(f, this.paint);
	}
	
	/**
	 * 사각형 그리기
	 * 
	 * @param x  (x 좌표)
	 * @param y  (y 좌표)
	 * @param w  (너비)
	 * @param h  (높이)
	 */
	public void drawRect(int x, int y, int w, int h) {
		paint.setStyle(Paint.Style.STROKE);
		this.canvas.drawRect(x, y, x + w, y + h, this.paint);
	}
	
	/**
	 * 이미지 그리기
	 * 
	 * @param i (이미지)
	 * @param x (x 좌표)
	 * @param y (y 좌표)
	 * @param w (너비)
	 * @param h (높이)
	 */
	public void drawScaleImage(Image i, int x, int y, int w, int h) {
		Rect src = new Rect(0, 0, i.getWidth(), i.getHeight());
		Rect des = new Rect(x, y, w + x, h + y);
		this.canvas.drawBitmap(i.getImage(), src, des, this.paint);
	}
	
	/**
	 * 스트링 그리기
	 * 
	 * @param s  (스트링)
	 * @param x	 (x 좌표)
	 * @param y	 (y 좌표)
	 */
	public void drawString(String s, int x, int y) {
		// Text uses the font's paint, not this.paint, and y is the baseline here.
		Paint p = this.font.getFontPaint();
		this.canvas.drawText(s, x, y, p);
	}
	
	/**
	 * 스트링 그리기
	 * 
	 * @param pStr 		(스트링)
	 * @param pX   		(x 좌표)
	 * @param pY   		(y 좌표)
	 * @param pAnchor 	(키)
	 */
	public void drawString(String pStr, int pX, int pY, int pAnchor) {
		int width  = this.getFont ().stringWidth (pStr);
		int height = this.getFont ().getHeight ();
		// pY is treated as the top of the text: with height 35 and pY 100 the baseline is 135.
		// BOTTOM undoes this, making pY the baseline.
		int y      = pY + height;
		int x      = pX;
		
		if ((pAnchor & Graphics.BOTTOM) != 0) {
			y -= height;
		}
		if ((pAnchor & Graphics.HCENTER) != 0) {
			x -= width >> 1; //Anchor it to the center
		}
		if ((pAnchor & Graphics.RIGHT) != 0) {
			x -= width; //Anchor it to the right
		}
		
		this.canvas.drawText(pStr, x, y, this.font.getFontPaint ());
	}
	
	/**
	 * 원(타원) 채우기
	 * 
	 * @param x   (해당 영역 x 좌표)
	 * @param y   (해당 영역 y 좌표)
	 * @param w   (너비)
	 * @param h   (높이)
	 */
	public void fillOval(int x, int y, int w, int h) {
		paint.setStyle(Paint.Style.FILL);
		RectF f = new RectF();
		f.left = x;
		f.top = y;
		f.right = x + w;
		f.bottom = y + h;
		
		this.canvas.drawOval(f, this.paint);
	}
	
	/**
	 * 폴리곤 채우기
	 * 
	 * @param xPts 	(x 좌표)
	 * @param yPts 	(y 좌표)
	 * @param nPts	(개수)
	 */
	public void fillPolygon(int[] xPts, int[] yPts, int nPts) {
		Path polyPath = new Path();
		
		// nPts must not exceed either array length; zero points builds an empty path and draws
		// nothing.
		for (int i = 0; i < nPts; i++) {
			Point p = new kr.lorvelor.ppgames.minesweeper.swing.Point(xPts[i], yPts[i]);
			
			if (i == 0) {
				polyPath.moveTo(p.x, p.y);
			} else {
				polyPath.lineTo(p.x, p.y);
			}
		}
		paint.setStyle(Paint.Style.FILL);
		this.canvas.drawPath(polyPath, this.paint);
	}
	
	/**
	 * 폴리곤 채우기
	 * 
	 * @param pListPoint (폴리곤 점)
	 */
	public void fillPolygon(PointList pListPoint) {
		Path polyPath = new Path();
		
		for (int i = 0; i < pListPoint.size(); i++) {
			Point p = pListPoint.get(i);
			
			if (i == 0) {
				polyPath.moveTo(p.x, p.y);
			} else {
				polyPath.lineTo(p.x, p.y);
			}
		}
		paint.setStyle(Paint.Style.FILL);
		this.canvas.drawPath(polyPath, this.paint);
	}
	
	/**
	 * 사각영역 채우기
	 * 
	 * @param x  (x 좌표)
	 * @param y  (y 좌표)
	 * @param w  (너비)
	 * @param h  (높이)
	 */
	public void fillRect(int x, int y, int w, int h) {
		paint.setStyle(Paint.Style.FILL);
		this.canvas.drawRect(x, y, x + w, y + h, this.paint);
	}
	
	/**
	 * 색상 가져오기
	 * 
	 * @return 색상
	 */
	public int getColor() {
	    return this.paint.getColor();
	}
	
	/**
	 * 폰트 가져오기
	 * 
	 * @return 폰트
	 */
	public Font getFont() {
		return this.font;
	}
	
	/**
	 * 그래픽 가져오기
	 * 
	 * @return 그래픽
	 */
	public Canvas getGraphics() {
	    return this.canvas;
	}
	
	/**
	 * paint 가져오기
	 * 
	 * @return paint
	 */
	public Paint getPaint() {
		return this.paint;
	}
	
	/**
	 * RGB로 색상 변경
	 * 
	 * @param red   (red)
	 * @param green (green)
	 * @param blue  (blue)
	 */
	public void setColor(int red, int green, int blue) {
		int alpha = 255;
		// Each channel is masked to 8 bits, so out-of-range values wrap; e.g. (255, 128, 0) packs
		// to 0xFFFF8000.
		int color = (alpha & 0xff) << 24 | (red & 0xff) << 16 | (green & 0xff) << 8 | (blue & 0xff);
		paint.setColor(color);
		// The font paint gets the same color so text matches shapes; when it is the shared default
		// font, every user sees the change.
		this.font.getFontPaint().setColor(color);
	}
	
	/**
	 * ARGB로 색상 변경
	 * 
	 * @param red   (red)
	 * @param green (green)
	 * @param blue  (blue)
	 * @param alpha (alpha)
	 */
	public void setColor(int red, int green, int blue, int alpha) {
		int color = (alpha & 0xff) << 24 | (red & 0xff) << 16 | (green & 0xff) << 8 | (blue & 0xff);
		paint.setAlpha(alpha);
		paint.setColor(color);
		this.font.getFontPaint().setColor(color);
	}
	
	/**
	 * 색상 변경
	 * 
	 * @param c (color)
	 */
	public void setColor(int c) {
		paint.setColor(c);
		this.font.getFontPaint().setColor(c);
	}
	
	/**
	 * Color 객체로 색상 변경
	 * 
	 * @param color (color)
	 */
	public void setColor(Color color) {
		// The Color's alpha is not passed on, so the result is always opaque.
		setColor(color.getRed(), color.getGreen(), color.getBlue());
	}
	
	/**
	 * 기본 폰트로 설정
	 * 
	 */
	public void setDefaultFont() {
		// The current text color is carried over onto the new font's paint, mutating it even when
		// it is the shared default.
		int color = this.font.getFontPaint ().getColor ();
		this.font = Font.getDefaultFont();
		this.font.getFontPaint().setColor(color);
	}
	
	/**
	 * 폰트 변경
	 * 
	 * @param face  (face)
	 * @param style (style)
	 * @param size  (size)
	 */
	public void setFont(int face, int style, int size) {
		int color = this.font.getFontPaint ().getColor ();
		this.font = Font.getFont(face, style, size);
		this.font.getFontPaint().setColor(color);
	}
	
	/**
	 * 폰트 변경
	 * 
	 * @param f (font)
	 */
	public void setFont(Font f) {
		int color = this.font.getFontPaint ().getColor ();
		this.font = f;
		this.font.getFontPaint().setColor(color);
	}
	
	/**
	 * 캔버스 설정
	 * 
	 * @param c (canvas)
	 */
	public void setGraphics(Canvas c) {
		this.canvas = c;
		// Switching canvas resets the font to the default, dropping any font set earlier.
		this.font = Font.getDefaultFont();
		this.paint.setAntiAlias(true);
	}
	
	public void dispose() {
	}
	
}
