package kr.lorvelor.ppmain.calculator;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.DecimalFormat;

import kr.lorvelor.ppboard.utils.StringUtils;
import kr.lorvelor.pplib.PPActivity;
import kr.lorvelor.pplib.util.CashConverter;
import kr.lorvelor.pplib.util.DiscountCashConverter;
import kr.lorvelor.pplib.util.LocaleUtil;
import kr.lorvelor.pplib.util.RoundedCashConverter;
import kr.lorvelor.ppmain.R;

/**
 * Calculator screen with three modes, where each mode button shows only its own panel. The shared
 * field calculatorMode tells the calculate button which input to read. On each click, a
 * CashConverter does the conversion: DiscountCashConverter for the Korean UI and
 * RoundedCashConverter otherwise. Its totals are written into string resources, and its package
 * counts are shown with setCountText. The screen starts in mode 3.
 */
public class RPCalculatorActivity extends PPActivity {

	public static final String TAG = "kr.lorvelor.ppmain.calculator.RPCalculatorActivity";
	// 1: RP -> 캐시, 2: 캐시 -> RP, 3: RP 구매 계산
	private int calculatorMode = 3;
	
	private void inflateLayout() {
		RelativeLayout leftMenuLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.side_menu_rp, null);
		getSideActionBarView().setContent(leftMenuLayout);
	}
	
	/**
	 * A count above zero shows in the highlight colour, and zero or less shows grey; for example,
	 * 2 becomes "X 2".
	 */
	private void setCountText(TextView textView, int value) {
		if(value > 0) {
			textView.setTextColor(Color.parseColor("#eb6100"));
		} else {
			textView.setTextColor(Color.parseColor("#a0a0a0"));
		}
		textView.setText("X "+String.valueOf(value));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both layouts are read with the same view ids below, so each must define all of them.
		if(LocaleUtil.isKoreaUI())
			setContentView(R.layout.activity_rpcalculator);
		else
			setContentView(R.layout.activity_rpcalculator_en);
		initHomeActionBar();
		createSideMenu();
		inflateLayout();
		
		final View mode2panel = findViewById(R.id.panel_mode2);
		final View mode1panel = findViewById(R.id.panel_mode1);
		final View mode3panel = findViewById(R.id.panel_mode3);

		final Button btnMode2 = (Button)findViewById(R.id.btn_mode2);
		btnMode2.setSelected(false);
		final Button btnMode1 = (Button)findViewById(R.id.btn_mode1);
		btnMode1.setSelected(false);
		final Button btnMode3 = (Button)findViewById(R.id.btn_mode3);
		// This initial state matches calculatorMode starting at 3.
		btnMode3.setSelected(true);
		
		mode2panel.setVisibility(View.GONE);
		mode1panel.setVisibility(View.GONE);
		mode3panel.setVisibility(View.VISIBLE);
		
		// Each mode button selects itself, clears the other two, and shows only its panel, keeping
		// the buttons, panels and calculatorMode in step.
		btnMode2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				btnMode2.setSelected(true);
				btnMode1.setSelected(false);
				btnMode3.setSelected(false);
				calculatorMode = 2;
				
				mode2panel.setVisibility(View.VISIBLE);
				mode1panel.setVisibility(View.GONE);
				mode3panel.setVisibility(View.GONE);
			}
		});
		
		btnMode1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				btnMode2.setSelected(false);
				btnMode1.setSelected(true);
				btnMode3.setSelected(false);
				calculatorMode = 1;
				
				mode2panel.setVisibility(View.GONE);
				mode1panel.setVisibility(View.VISIBLE);
				mode3panel.setVisibility(View.GONE);
			}
		});
		
		btnMode3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				btnMode2.setSelected(false);
				btnMode1.setSelected(false);
				btnMode3.setSelected(true);
				calculatorMode = 3;
				
				mode2panel.setVisibility(View.GONE);
				mode1panel.setVisibility(View.GONE);
				mode3panel.setVisibility(View.VISIBLE);
			}
		});
		
		
		// Mode 2 reads edtCash and fills the views from here to txtRemainCash. Mode 1 reads edtRP
		// into txtTotalCash. Mode 3 reads edtBuy and fills the views ending in _buy.
		final EditText edtCash = (EditText)findViewById(R.id.edt_cash);
		final TextView txtTotalRP = (TextView)findViewById(R.id.txt_total_rp);
		final TextView txtRP13000 = (TextView)findViewById(R.id.rp13000);
		final TextView txtRP6275 = (TextView)findViewById(R.id.rp6275);
		final TextView txtRP4350 = (TextView)findViewById(R.id.rp4350);
		final TextView txtRP2450 = (TextView)findViewById(R.id.rp2450);
		final TextView txtRP1200 = (TextView)findViewById(R.id.rp1200);
		final TextView txtRP565 = (TextView)findViewById(R.id.rp565);
		final TextView txtRemainCash = (TextView)findViewById(R.id.txt_remain_cash);
		
		final EditText edtRP = (EditText)findViewById(R.id.edt_rp);
		final TextView txtTotalCash = (TextView)findViewById(R.id.txt_total_cash);
		
		final EditText edtBuy = (EditText)findViewById(R.id.edt_buy);
		final TextView txtBuyTotalRP = (TextView)findViewById(R.id.txt_buy_total_rp);
		final TextView txtBuyRP13000 = (TextView)findViewById(R.id.rp13000_buy);
		final TextView txtBuyRP6275 = (TextView)findViewById(R.id.rp6275_buy);
		final TextView txtBuyRP4350 = (TextView)findViewById(R.id.rp4350_buy);
		final TextView txtBuyRP2450 = (TextView)findViewById(R.id.rp2450_buy);
		final TextView txtBuyRP1200 = (TextView)findViewById(R.id.rp1200_buy);
		final TextView txtBuyRP565 = (TextView)findViewById(R.id.rp565_buy);
		final TextView txtRemainBuyRP = (TextView)findViewById(R.id.txt_remain_buy_rp);
		final TextView txtBuyTotalBuy = (TextView)findViewById(R.id.txt_buy_total_buy);
		
		Button btnCalculate = (Button)findViewById(R.id.btn_calculate);
		btnCalculate.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				hideSoftKeyboard();
				
				// A new converter on each click means its results and counts never carry over from
				// an earlier calculation.
				CashConverter cashConverter = new DiscountCashConverter();
				if(!LocaleUtil.isKoreaUI()) // 한국 UI가 아닐 때 다른 변환기 사용
					cashConverter = new RoundedCashConverter();
				
				if(calculatorMode == 2) {
					String param1 = edtCash.getText().toString();
					// Empty input returns at once and leaves the previous results on screen.
					if(StringUtils.isNullOrEmpty(param1))
						return;
					
					try {
						// Input is trimmed before parsing. Text such as "12a", or a number beyond
						// the int range, throws and returns without updating any view.
						cashConverter.convertCashToRP(Integer.parseInt(param1.trim()));
					} catch (NumberFormatException e) {
						return;
					}
					
					// "#,###" groups thousands with the default locale's separator; for example,
					// 15300 becomes "15,300" where that separator is a comma.
					DecimalFormat dformat = new DecimalFormat("#,###");
					// replace swaps every '0' character in the resource text for the formatted
					// number, so the resource should hold a single zero as its placeholder.
					String totalRPText = getString(R.string.total_rp).replace("0", dformat.format(cashConverter.getTotalRP()));
					txtTotalRP.setText(totalRPText);
					
					String remainCashText = getString(R.string.remain_cash).replace("0", dformat.format(cashConverter.getRemainCash()));
					txtRemainCash.setText(remainCashText);
					
					// Reads the converter's public package counts, which are filled by the
					// conversion call above.
					setCountText(txtRP13000, cashConverter.cRP13000);
					setCountText(txtRP6275, cashConverter.cRP6275);
					setCountText(txtRP4350, cashConverter.cRP4350);
					setCountText(txtRP2450, cashConverter.cRP2450);
					setCountText(txtRP1200, cashConverter.cRP1200);
					setCountText(txtRP565, cashConverter.cRP565);
				} else if(calculatorMode == 1) {
					String param1 = edtRP.getText().toString();
					if(StringUtils.isNullOrEmpty(param1))
						return;
					
					try {
						// Mode 1 shows only the total cash and no package counts.
						cashConverter.convertRPtoCash(Integer.parseInt(param1.trim()));
					} catch (NumberFormatException e) {
						return;
					}
					
					DecimalFormat dformat = new DecimalFormat("#,###");
					String totalCashText = getString(R.string.total_cash).replace("0", dformat.format(cashConverter.getTotalCash()));
					txtTotalCash.setText(totalCashText);
				} else { // RP 구매 계산
					String param1 = edtBuy.getText().toString();
					if(StringUtils.isNullOrEmpty(param1))
						return;
					
					try {
						// Mode 3 shows the total RP, remaining RP and purchase total, then the
						// package counts on the _buy views.
						cashConverter.convertRPtoBuy(Integer.parseInt(param1.trim()));
					} catch (NumberFormatException e) {
						return;
					}
					
					DecimalFormat dformat = new DecimalFormat("#,###");
					String totalText = getString(R.string.total_rp_text).replace("0", dformat.format(cashConverter.getTotalRP()));
					txtBuyTotalRP.setText(totalText);
					
					String remainRpText = getString(R.string.remain_rp).replace("0", dformat.format(cashConverter.getRemainRP()));
					txtRemainBuyRP.setText(remainRpText);

					String buyText = getString(R.string.buy_text).replace("0", dformat.format(cashConverter.getTotalBuy()));
					txtBuyTotalBuy.setText(buyText);
					
					setCountText(txtBuyRP13000, cashConverter.cRP13000);
					setCountText(txtBuyRP6275, cashConverter.cRP6275);
					setCountText(txtBuyRP4350, cashConverter.cRP4350);
					setCountText(txtBuyRP2450, cashConverter.cRP2450);
					setCountText(txtBuyRP1200, cashConverter.cRP1200);
					setCountText(txtBuyRP565, cashConverter.cRP565);
				
				}
			}
		});
		
	}
	
}
